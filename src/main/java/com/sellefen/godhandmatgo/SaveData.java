/*
 * Persists game state held in static GameInfo fields into four fixed-size files. Each file is
 * packed field by field at fixed offsets and passed through AES with the class key before it is
 * written. dataSave and dataLoad select one file or all four by kind. Each load method mirrors its
 * save method's byte layout exactly, and when decryption yields null it applies any defaults and
 * writes the file back. getUploadData joins the four decrypted files, two raw play-data files and
 * four raw player files into one buffer. setDownloadData splits a buffer in that same order and
 * rewrites each file; the class is reached through one lazily created instance.
 */
package com.sellefen.godhandmatgo;

import android.util.Log;

import com.sellefen.utility.AES;
import com.sellefen.utility.ByteOrder;
import com.sellefen.utility.Utils;

public class SaveData
{
	/**
	 * Kind codes for dataSave and dataLoad: 0 selects all four files, and 1 to 4 select save_data1
	 * to save_data4 in turn. Any other value makes both methods do nothing, because their switches
	 * have no default.
	 */
	public static final int ALL_DATA	= 0;
	public static final int SETUP_DATA	= 1;
	public static final int ITEM_DATA	= 2;
	public static final int GAME_DATA	= 3;
	public static final int AUTO_PLAY_DATA = 4;

	/**
	 * Plain-content size of each file. The same numbers size the sections in getUploadData and
	 * setDownloadData, so changing one shifts every later section of the upload layout.
	 */
	private final int save_data1_length = 64;
	private final String save_data1_name = "save_data1";
	
	private final int save_data2_length = 80;
	private final String save_data2_name = "save_data2";	
	
	private final int save_data3_length = 180;
	private final String save_data3_name = "save_data3";	

	private final int save_data4_length = 120;
	private final String save_data4_name = "save_data4";
		
	// 플레이 정보
	private final int save_playdata_length = 600;
	
	// placeholder
	private final byte[] SECRET_KEY = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
	/**
	 * Single shared instance, created by the first getInstance call and returned by every later
	 * one.
	 */
	private static SaveData saveData = null;
	
	private SaveData(){}
	
	public static SaveData getInstance()
	{
		if(saveData == null)
			saveData = new SaveData();
		
		return saveData;
	}

	/**
	 * Builds the play-data file name from the mode byte as decimal text, so kind 1 gives
	 * play_data_1.
	 */
	public String getPlayDataName(byte kind)
	{
		return "play_data_" + kind;
	}
	
	// 저장하기
	public void dataSave(int kind)
	{
		// ALL_DATA writes files 1 to 4 in order, and each one is encrypted and written on its own.
		switch(kind)
		{
			case ALL_DATA:
				savePlayData1();
				savePlayData2();
				savePlayData3();
				savePlayData4();
				break;
			case SETUP_DATA:
				savePlayData1();
				break;
			case ITEM_DATA:
				savePlayData2();
				break;
			case GAME_DATA:
				savePlayData3();
				break;
			case AUTO_PLAY_DATA:
				savePlayData4();
				break;
		}
	}
	
	public void dataLoad(int kind)
	{
		// Same kind mapping as dataSave, but loading a file that decrypts to null also writes it,
		// so a load can create files.
		switch(kind)
		{
			case ALL_DATA:
				loadPlayData1();
				loadPlayData2();
				loadPlayData3();
				loadPlayData4();
				break;
			case SETUP_DATA:
				loadPlayData1();
				break;
			case ITEM_DATA:
				loadPlayData2();
				break;
			case GAME_DATA:
				loadPlayData3();
				break;
			case AUTO_PLAY_DATA:
				loadPlayData4();
				break;			
		}
	}
	
	// 데이터 읽기
	private void loadPlayData1()
	{
		byte[] data = dataDecryption(Utils.file_Read(save_data1_name));
			
		// A null decryption result counts as no saved setup, and the defaults below are written
		// back at once so the next load finds a file.
		if(data == null)
		{
			GameInfo.volume = 5;
			GameInfo.speed = 1;
			GameInfo.adChecksum = 1;
			GameInfo.effect = 1;
			
			GameInfo.getADPackage.setValue(0);
			GameInfo.getPresenceFirst.setValue(99);
			GameInfo.getPresenceDay.setValue(99);
			GameInfo.getPresence12.setValue(99);
			GameInfo.getPresence20.setValue(99);
					
			// Fields not set above, such as autoPlaying and the purchase days, keep whatever
			// GameInfo already holds and are saved with those values.
			savePlayData1();
		}
		else
		{
			// Offsets mirror savePlayData1, so a field moved in one method must move in the other
			// or every later value is read from the wrong bytes.
			GameInfo.volume = data[0];
			GameInfo.speed = data[1];
			GameInfo.adChecksum = data[2];
			GameInfo.effect = data[3];

			GameInfo.getADPackage.setValue(ByteOrder.getInt(data, 4));
			GameInfo.getPresenceFirst.setValue(ByteOrder.getInt(data, 8));
			GameInfo.getPresenceDay.setValue(ByteOrder.getInt(data, 12));
			GameInfo.getPresence12.setValue(ByteOrder.getInt(data, 16));
			GameInfo.getPresence20.setValue(ByteOrder.getInt(data, 20));
			
			GameInfo.autoPlaying = data[24];
			GameInfo.autoPlayBuyDay.setValue(ByteOrder.getInt(data, 25));
			GameInfo.autoPlayTerm.setValue(ByteOrder.getInt(data, 29));
			
			GameInfo.adRemoveBuyDay.setValue(ByteOrder.getInt(data, 33));
			GameInfo.adRemoveTerm.setValue(ByteOrder.getInt(data, 37));
			
			GameInfo.flatRateBuyDay.setValue(ByteOrder.getInt(data, 41));
			GameInfo.flatRate.setValue(ByteOrder.getInt(data, 45));
			GameInfo.flatRateExpiryDay.setValue(ByteOrder.getInt(data, 49));
		}
	}
	
	// 데이터 저장
	private void savePlayData1()
	{	
		// A new array is zero-filled, so the last int at bytes 49 to 52 leaves bytes 53 to 63
		// written as zeros.
		byte[] data = new byte[save_data1_length];
		
		data[0] = GameInfo.volume;
		data[1] = GameInfo.speed;
		data[2] = GameInfo.adChecksum;
		data[3] = GameInfo.effect;
		
		ByteOrder.setInt(data, 4, (int)GameInfo.getADPackage.getValue());
		ByteOrder.setInt(data, 8, (int)GameInfo.getPresenceFirst.getValue());
		ByteOrder.setInt(data, 12, (int)GameInfo.getPresenceDay.getValue());
		ByteOrder.setInt(data, 16, (int)GameInfo.getPresence12.getValue());
		ByteOrder.setInt(data, 20, (int)GameInfo.getPresence20.getValue());
		
		data[24] = GameInfo.autoPlaying;
		ByteOrder.setInt(data, 25, (int)GameInfo.autoPlayBuyDay.getValue());
		ByteOrder.setInt(data, 29, (int)GameInfo.autoPlayTerm.getValue());
		
		ByteOrder.setInt(data, 33, (int)GameInfo.adRemoveBuyDay.getValue());
		ByteOrder.setInt(data, 37, (int)GameInfo.adRemoveTerm.getValue());
		
		ByteOrder.setInt(data, 41, (int)GameInfo.flatRateBuyDay.getValue());
		ByteOrder.setInt(data, 45, (int)GameInfo.flatRate.getValue());
		ByteOrder.setInt(data, 49, (int)GameInfo.flatRateExpiryDay.getValue());
		
		// Only the encrypted form reaches the file; the plain buffer is replaced here.
		data = dataEncryption(data);

		Utils.file_Write(data, save_data1_name);			
	}
		
	// 데이터 읽기
	private void loadPlayData2()
	{
		byte[] data = dataDecryption(Utils.file_Read(save_data2_name));
			
		if(data == null)
		{	
			// Unlike the other loads, this sets no defaults and saves the current GameInfo values
			// to create the file.
			savePlayData2();
		}
		else
		{
			// idx moves by each field's width in the order savePlayData2 writes, so the GameInfo
			// array lengths fix every later offset. The fields must total at most 80 bytes, or
			// arraycopy or indexing runs past data and throws.
			int idx = 0;
			
			System.arraycopy(data, idx, GameInfo.save_point, 0, GameInfo.save_point.length);
			idx += GameInfo.save_point.length;
			
			GameInfo.popup = ByteOrder.getShort(data, idx);
			idx += 2;
			
			GameInfo.hideHardModePopup = data[idx];
			idx++;
			
			for(int i=0; i<GameInfo.shieldItem_count.length; i++)
			{
				GameInfo.shieldItem_count[i].setValue(ByteOrder.getInt(data, idx));
				idx += 4;
			}
				
			for(int i=0; i<GameInfo.itemUseCheck.length; i++)
			{
				System.arraycopy(data, idx, GameInfo.itemUseCheck[i], 0, GameInfo.itemUseCheck[i].length);
				idx += GameInfo.itemUseCheck[i].length;
			}
				
	 		for(int i=0; i<GameInfo.itemUseCount.length; i++)
			{
				System.arraycopy(data, idx, GameInfo.itemUseCount[i], 0, GameInfo.itemUseCount[i].length);
				idx += GameInfo.itemUseCount[i].length;
			}
			
	 		GameInfo.rankChallengeCheck = data[idx];

		}
	}

	// 데이터 저장
	private void savePlayData2()
	{
		// Field order here defines the format that loadPlayData2 reads and the second section of
		// the upload buffer.
		byte[] data = new byte[save_data2_length];
		int idx = 0;
		
		System.arraycopy(GameInfo.save_point, 0, data, idx, GameInfo.save_point.length);
		idx += GameInfo.save_point.length;
		
		ByteOrder.setShort(data, idx, GameInfo.popup);
		idx += 2;
		
		data[idx] = GameInfo.hideHardModePopup;
		idx++;
		
		for(int i=0; i<GameInfo.shieldItem_count.length; i++)
		{
			ByteOrder.setInt(data, idx, (int)GameInfo.shieldItem_count[i].getValue());
			idx += 4;
		}
			
		for(int i=0; i<GameInfo.itemUseCheck.length; i++)
		{
			System.arraycopy(GameInfo.itemUseCheck[i], 0, data, idx, GameInfo.itemUseCheck[i].length);
			idx += GameInfo.itemUseCheck[i].length;
		}
			
 		for(int i=0; i<GameInfo.itemUseCount.length; i++)
		{
			System.arraycopy(GameInfo.itemUseCount[i], 0, data, idx, GameInfo.itemUseCount[i].length);
			idx += GameInfo.itemUseCount[i].length;
		}
		
 		// This is the last field, and any bytes after it up to 80 stay zero.
 		data[idx] = GameInfo.rankChallengeCheck;
 		
 
		data = dataEncryption(data);

		Utils.file_Write(data, save_data2_name);	
	}

	// 데이터 읽기
	private void loadPlayData3()
	{
		byte[] data = dataDecryption(Utils.file_Read(save_data3_name));
		
		if(data == null)
		{	
			// With no readable file, every play_game byte becomes 99 and every pan_money entry
			// becomes 100. npc_count, save_money and the ranking fields keep their current values.
			for(int i=0; i<GameInfo.play_game.length; i++)
			{
				GameInfo.play_game[i] = 99;
			}
				
			for(int i=0; i<GameInfo.pan_money.length; i++)
			{
				GameInfo.pan_money[i] = 100;
			}

			savePlayData3();
		}
		else
		{
			// The layout is play_game bytes, npc_count as 4-byte ints, pan_money as 8-byte longs,
			// save_money ints, three ints, one long, one int and a final byte. All of it must fit
			// in 180 bytes.
			int idx = 0;
			
			System.arraycopy(data, idx, GameInfo.play_game, 0, GameInfo.play_game.length);
			idx += GameInfo.play_game.length;
			
			for(int i=0; i<GameInfo.npc_count.length; i++)
			{
				GameInfo.npc_count[i] = ByteOrder.getInt(data, idx);
				idx += 4;
			}
			
			for(int i=0; i<GameInfo.pan_money.length; i++)
			{
				GameInfo.pan_money[i] = ByteOrder.getLong(data, idx);
				idx += 8;
			}
			
			// Row-major order. Each game mode's row is stored in full before the next game mode.
			for(int mode=0; mode<GameInfo.save_money.length; mode++)
			{
				for(int group=0; group<GameInfo.save_money[mode].length; group++)
				{
					GameInfo.save_money[mode][group] = ByteOrder.getInt(data, idx);
					idx += 4;
				}
			}
			
			GameInfo.enter_point.setValue(ByteOrder.getInt(data, idx));
			idx += 4;
			
			GameInfo.rank_data_total.setValue(ByteOrder.getInt(data, idx));
			idx += 4;
			
			GameInfo.rank_data_week.setValue(ByteOrder.getInt(data, idx));
			idx += 4;
			
			GameInfo.rank_week_best_score = ByteOrder.getLong(data, idx); 
			idx += 8;
			
			GameInfo.week_number = ByteOrder.getInt(data, idx); 
			idx += 4;
			
			GameInfo.ranking_mode_kind = data[idx];
		}
	}

	// 데이터 저장
	private void savePlayData3()
	{
		// Writes in exactly the order loadPlayData3 reads, with save_money going mode by mode to
		// match the row-major read.
		byte[] data = new byte[save_data3_length];
		int idx = 0;
		
		System.arraycopy(GameInfo.play_game, 0, data, idx, GameInfo.play_game.length);
		idx += GameInfo.play_game.length;
		
		for(int i=0; i<GameInfo.npc_count.length; i++)
		{
			ByteOrder.setInt(data, idx, GameInfo.npc_count[i]);
			idx += 4;
		}
		
		for(int i=0; i<GameInfo.pan_money.length; i++)
		{
			ByteOrder.setLong(data, idx, GameInfo.pan_money[i]);
			idx += 8;
		}
		
		for(int mode=0; mode<GameInfo.save_money.length; mode++)
		{
			for(int group=0; group<GameInfo.save_money[mode].length; group++)
			{
				ByteOrder.setInt(data, idx, GameInfo.save_money[mode][group]);
				idx += 4;
			}
		}
		
		ByteOrder.setInt(data, idx, (int)GameInfo.enter_point.getValue());
		idx += 4;
		
		ByteOrder.setInt(data, idx, (int)GameInfo.rank_data_total.getValue());
		idx += 4;

		ByteOrder.setInt(data, idx, (int)GameInfo.rank_data_week.getValue());
		idx += 4;
		
		ByteOrder.setLong(data, idx, GameInfo.rank_week_best_score);
		idx += 8;
		
		ByteOrder.setInt(data, idx, GameInfo.week_number);
		idx += 4;
		
		data[idx] = GameInfo.ranking_mode_kind;
		
		data = dataEncryption(data);
		
 		Utils.file_Write(data, save_data3_name);	
	}

	// 데이터 읽기
	private void loadPlayData4()
	{
		byte[] data = dataDecryption(Utils.file_Read(save_data4_name));
		
		if(data == null)
		{	
			// Only the three AI settings get defaults; the counters and arrays are saved with
			// their current values.
			GameInfo.autoPlayGoStopAI = 1;
			GameInfo.autoPlayCountAI = 0;
			GameInfo.autoPlayJackpot = 0;
			
			savePlayData4();
		}
		else
		{
			int idx = 0;
			
			GameInfo.autoPlayPossibleCount.setValue(ByteOrder.getInt(data, idx));
			idx += 4;
			
			GameInfo.autoPlayTotalCount = ByteOrder.getInt(data, idx);
			idx += 4;

			GameInfo.autoPlayWinCount = ByteOrder.getInt(data, idx);
			idx += 4;
			
			GameInfo.autoPlayLostCount = ByteOrder.getInt(data, idx);
			idx += 4;
			
			for(int i=0; i<GameInfo.autoPlayGetMoney.length; i++)
			{
				GameInfo.autoPlayGetMoney[i] = ByteOrder.getInt(data, idx);
				idx += 4;
			}

			// These three single bytes leave later ints unaligned. With two autoPlayGetMoney
			// entries, the bytes sit at 24, 25 and 26 and autoPlayGetItem starts at 27.
			GameInfo.autoPlayGoStopAI = data[idx];
			idx += 1;
			
			GameInfo.autoPlayCountAI = data[idx];
			idx += 1;
			
			GameInfo.autoPlayJackpot = data[idx];
			idx += 1;
			
			for(int i=0; i<GameInfo.autoPlayGetItem.length; i++)
			{
				GameInfo.autoPlayGetItem[i] = ByteOrder.getInt(data, idx);
				idx += 4;
			}
			
			GameInfo.myAutoPlayCount.setValue(ByteOrder.getInt(data, idx));
			idx += 4;

			for(int i=0; i<GameInfo.getADItem.length; i++)
			{
				GameInfo.getADItem[i].setValue(ByteOrder.getInt(data, idx));
				idx += 4;
			}			
		}
	}

	// 데이터 저장
	private void savePlayData4()
	{
		// Mirror of loadPlayData4; the fields must fit within 120 bytes, and the rest stays zero.
		byte[] data = new byte[save_data4_length];
		int idx = 0;
		
		ByteOrder.setInt(data, idx, (int)GameInfo.autoPlayPossibleCount.getValue());
		idx += 4;
		
		ByteOrder.setInt(data, idx, GameInfo.autoPlayTotalCount);
		idx += 4;
		
		ByteOrder.setInt(data, idx, GameInfo.autoPlayWinCount);
		idx += 4;
		
		ByteOrder.setInt(data, idx, GameInfo.autoPlayLostCount);
		idx += 4;
		
		for(int i=0; i<GameInfo.autoPlayGetMoney.length; i++)
		{
			ByteOrder.setInt(data, idx, GameInfo.autoPlayGetMoney[i]);
			idx += 4;
		}
		
		data[idx] = GameInfo.autoPlayGoStopAI;
		idx += 1;
		
		data[idx] = GameInfo.autoPlayCountAI;
		idx += 1;
		
		data[idx] = GameInfo.autoPlayJackpot;
		idx += 1;
		
		for(int i=0; i<GameInfo.autoPlayGetItem.length; i++)
		{
			ByteOrder.setInt(data, idx, GameInfo.autoPlayGetItem[i]);
			idx += 4;
		}

		ByteOrder.setInt(data, idx, (int)GameInfo.myAutoPlayCount.getValue());
		idx += 4;
		
		for(int i=0; i<GameInfo.getADItem.length; i++)
		{
			ByteOrder.setInt(data, idx, (int)GameInfo.getADItem[i].getValue());
			idx += 4;
		}
		
		data = dataEncryption(data);
		
 		Utils.file_Write(data, save_data4_name);	
	}
	
	public byte[] getUploadData()
	{
		// The upload layout is the four save files (64, 80, 180 and 120 bytes), two 600-byte play
		// sections, then the four player blocks. The fixed part totals 1644 bytes, so
		// save_data_0_0 begins at offset 1644.
		int commonSaveDataLength = save_data1_length + save_data2_length + save_data3_length + save_data4_length + save_playdata_length + save_playdata_length;
		
		// Player block sizes come from the live player objects, so mainViewer and all four players
		// must exist before the call. This line sits outside the try, so an exception here is not
		// caught by the handler below.
		int playerDataLength = GameInfo.mainViewer.player[0][0].playerData_length + 
								 GameInfo.mainViewer.player[0][1].playerData_length +
								 GameInfo.mainViewer.player[1][0].playerData_length +
								 GameInfo.mainViewer.player[1][1].playerData_length;
		
		byte[] mergeData = new byte[commonSaveDataLength + playerDataLength]; 
		
		try
		{
			// Save files enter the buffer decrypted. If decryption yields null or fewer bytes than
			// the section size, arraycopy throws and the catch returns null.
			int idx = 0;
			
			// 암호화된 저장 데이터는 복호화해서 담는다
			System.arraycopy(dataDecryption(Utils.file_Read(save_data1_name)), 0, mergeData, idx, save_data1_length); 
			idx += save_data1_length;
			
			System.arraycopy(dataDecryption(Utils.file_Read(save_data2_name)), 0, mergeData, idx, save_data2_length); 
			idx += save_data2_length;
			
			System.arraycopy(dataDecryption(Utils.file_Read(save_data3_name)), 0, mergeData, idx, save_data3_length); 
			idx += save_data3_length;

			System.arraycopy(dataDecryption(Utils.file_Read(save_data4_name)), 0, mergeData, idx, save_data4_length); 
			idx += save_data4_length;
			
			// Play data files are copied as stored, with no decryption. One that was never written
			// (no round of that mode yet) stays zeros, and the player files still follow.
			byte[] play = Utils.file_Read(getPlayDataName(GameInfo.NORMAL_MODE));
			if(play != null) System.arraycopy(play, 0, mergeData, idx, save_playdata_length); 
			idx += save_playdata_length;

			play = Utils.file_Read(getPlayDataName(GameInfo.HARD_MODE));
			if(play != null) System.arraycopy(play, 0, mergeData, idx, save_playdata_length); 
			idx += save_playdata_length;
			
			// Each copy takes exactly the expected length. A missing or shorter source throws and
			// fails the whole merge.
			System.arraycopy(Utils.file_Read("save_data_0_0"), 0, mergeData, idx, GameInfo.mainViewer.player[0][0].playerData_length); 
			idx += GameInfo.mainViewer.player[0][0].playerData_length;
			
			System.arraycopy(Utils.file_Read("save_data_0_1"), 0, mergeData, idx, GameInfo.mainViewer.player[0][1].playerData_length); 
			idx += GameInfo.mainViewer.player[0][1].playerData_length;
			
			System.arraycopy(Utils.file_Read("save_data_1_0"), 0, mergeData, idx, GameInfo.mainViewer.player[1][0].playerData_length); 
			idx += GameInfo.mainViewer.player[1][0].playerData_length;
			
			System.arraycopy(Utils.file_Read("save_data_1_1"), 0, mergeData, idx, GameInfo.mainViewer.player[1][1].playerData_length); 
		}
		catch (Exception e) 
		{
			// On any failure there is no buffer, so a partly filled one is never uploaded.
			Log.v(GameInfo.LOGTAG, "getUploadData Exception:" + e);
			return null;
		}	
		
		return mergeData;
	}	
	
	public void setDownloadData(byte[] data)
	{
		// A buffer shorter than the full upload layout is rejected before any file is written.
		// Longer buffers are accepted, and their trailing bytes are ignored.
		if(data.length < 
				(save_data1_length +
				save_data2_length +
				save_data3_length +
				save_data4_length +
				save_playdata_length +
				save_playdata_length +
				GameInfo.mainViewer.player[0][0].playerData_length + 
				GameInfo.mainViewer.player[0][1].playerData_length + 
				GameInfo.mainViewer.player[1][0].playerData_length + 
				GameInfo.mainViewer.player[1][1].playerData_length))
		{
			Log.v(GameInfo.LOGTAG, "setDownloadData fail:" + data.length);
			return;
		}
		
		int idx = 0;
		
		byte[] temp = new byte[save_data1_length];
		System.arraycopy(data, idx, temp, 0, temp.length); 
		idx += temp.length;
		
		// The first four sections arrive decrypted, as getUploadData built them, so each is
		// encrypted again to match what the load methods decrypt.
		Utils.file_Write(dataEncryption(temp), save_data1_name);
		
		temp = new byte[save_data2_length];
		System.arraycopy(data, idx, temp, 0, temp.length); 
		idx += temp.length;

		Utils.file_Write(dataEncryption(temp), save_data2_name);
		
		temp = new byte[save_data3_length];
		System.arraycopy(data, idx, temp, 0, temp.length); 
		idx += temp.length;
		
		Utils.file_Write(dataEncryption(temp), save_data3_name);
		
		temp = new byte[save_data4_length];
		System.arraycopy(data, idx, temp, 0, temp.length); 
		idx += temp.length;
		
		Utils.file_Write(dataEncryption(temp), save_data4_name);
		
		temp = new byte[save_playdata_length];
		System.arraycopy(data, idx, temp, 0, temp.length); 
		idx += temp.length;		
		
		// Play sections are written as received, without encryption, matching how getUploadData
		// read them.
		Utils.file_Write(temp, getPlayDataName(GameInfo.NORMAL_MODE));
		
		temp = new byte[save_playdata_length];
		System.arraycopy(data, idx, temp, 0, temp.length); 
		idx += temp.length;		

		Utils.file_Write(temp, getPlayDataName(GameInfo.HARD_MODE));
		
		// Each player file gets its current playerData_length bytes. These sizes must equal the
		// ones used when the buffer was built, or every later section is cut at the wrong offset.
		temp = new byte[GameInfo.mainViewer.player[0][0].playerData_length];
		System.arraycopy(data, idx, temp, 0, temp.length); 
		idx += temp.length;		
		
		Utils.file_Write(temp, "save_data_0_0");
		
		temp = new byte[GameInfo.mainViewer.player[0][1].playerData_length];
		System.arraycopy(data, idx, temp, 0, temp.length); 
		idx += temp.length;		
		
		Utils.file_Write(temp, "save_data_0_1");
		
		temp = new byte[GameInfo.mainViewer.player[1][0].playerData_length];
		System.arraycopy(data, idx, temp, 0, temp.length); 
		idx += temp.length;		
		
		Utils.file_Write(temp, "save_data_1_0");
		
		temp = new byte[GameInfo.mainViewer.player[1][1].playerData_length];
		System.arraycopy(data, idx, temp, 0, temp.length); 
		
		Utils.file_Write(temp, "save_data_1_1");
	}	
	
	/**
	 * Every save_data file passes through this pair with the same key, so the key must stay
	 * unchanged for files already written to decrypt.
	 */
	private byte[] dataEncryption(byte[] data)
	{
		return AES.dataEncryption(data, SECRET_KEY);
	}
	
	private byte[] dataDecryption(byte[] data)
	{
		return AES.dataDecryption(data, SECRET_KEY);
	}
	
	/**
	 * Size of each of the two play-data sections in the upload layout: 600 bytes.
	 */
	public int getPlayDataLength()
	{  
		return save_playdata_length;
	}
	
}
