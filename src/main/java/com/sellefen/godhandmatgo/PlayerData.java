/*
 * Holds one player's statistics and money and stores them in a file named
 * save_data_<game_mode>_<playerIndex>. writePlayerData packs the fields into a fixed byte layout,
 * and readPlayerData unpacks them in the same order. A missing file is created on first read from
 * the values currently in memory. Changing, adding or reordering a field means editing both
 * methods together.
 */
package com.sellefen.godhandmatgo;

import android.content.Context;

import com.sellefen.matgo.GameMoney;
import com.sellefen.utility.ByteOrder;
import com.sellefen.utility.Utils;

public class PlayerData
{
	/**
	 * The layout uses 153 bytes (1 for imgKind, 6 ints, 6 best scores, 1 long, 11 ints, 13 money
	 * ints); the remaining 7 bytes stay zero.
	 */
	int playerData_length = 160;
	
	public byte imgKind;
	int win, lose;
	int streak_win, streak_lose;
	int best_streak_win, best_streak_lose;
	int[] bestScore = new int[6];
	long rankBestScore;
	
	int bankruptcy_count;	//파산카운트
	int godori;				//고도리
	int hongdan;			//홍단
	int chungdan;			//청단
	int chodan;				//초단 
	int jjok;				//쪽 
	int ddadak;				//따닥 
	int bbuck;				//뻑
	int ssul;				//쓸
	int main_mission;		//메인미션
	int sub_mission;		//서브미션
		
	/**
	 * Money is stored as the 13 ints that getMoney returns and setMoney accepts, at bytes 101
	 * through 152.
	 */
	GameMoney money = new GameMoney(); 
	
	private Context context;
	
	public PlayerData(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Clears everything in memory only; nothing is written until writePlayerData is called.
	 */
	public void destroy()
	{		
		imgKind = 0;
		win = 0;
		lose = 0;
		streak_win = 0;
		streak_lose = 0;
		best_streak_win = 0;
		best_streak_lose = 0;
		
		Utils.array_Init(bestScore, 0);
		rankBestScore = 0;
		
		bankruptcy_count = 0;
		
		godori = 0;
		hongdan = 0;
		chungdan = 0;
		chodan = 0;
		jjok = 0;
		ddadak = 0;
		bbuck = 0;
		ssul = 0;
		main_mission = 0;
		sub_mission = 0;

		money.init(0);
	}
	
	public void readPlayerData(byte game_mode, int playerIndex)
	{
		byte[] buf;
		
		buf = Utils.file_Read("save_data_"+game_mode+"_"+playerIndex);
		
		// With no saved file, the current in-memory values (all zero on a new object) are written,
		// so the next read finds a file.
		if(buf == null)
		{
			writePlayerData(game_mode, playerIndex);
			
		}
		else
		{
			int i, len;
			
			len = 0;
			
			// Offsets follow writePlayerData exactly: win starts at byte 1, bestScore at 25,
			// rankBestScore at 49, bankruptcy_count at 57, the counters from 61 to 100.
			imgKind = buf[len++];			
			win = ByteOrder.getInt(buf, len);						len += 4;
			lose = ByteOrder.getInt(buf, len);						len += 4;
			streak_win = ByteOrder.getInt(buf, len);				len += 4;
			streak_lose = ByteOrder.getInt(buf, len);				len += 4;
			best_streak_win = ByteOrder.getInt(buf, len);			len += 4;
			best_streak_lose = ByteOrder.getInt(buf, len);			len += 4;
			
			for(i=0;i<6;i++)
			{
				bestScore[i] = ByteOrder.getInt(buf, len);				
				len += 4;
			}
			
			// rankBestScore is 8 bytes wide, unlike the 4-byte ints around it, so len advances by
			// 8 here.
			rankBestScore = ByteOrder.getLong(buf, len);			len += 8;
			
			bankruptcy_count = ByteOrder.getInt(buf, len);			len += 4;

			godori = ByteOrder.getInt(buf, len);					len += 4;
			hongdan = ByteOrder.getInt(buf, len);					len += 4;
			chungdan = ByteOrder.getInt(buf, len);					len += 4;
			chodan = ByteOrder.getInt(buf, len);					len += 4;
			jjok = ByteOrder.getInt(buf, len);						len += 4;
			ddadak = ByteOrder.getInt(buf, len);					len += 4;
			bbuck = ByteOrder.getInt(buf, len);						len += 4;
			ssul = ByteOrder.getInt(buf, len);						len += 4;
			main_mission = ByteOrder.getInt(buf, len);				len += 4;
			sub_mission = ByteOrder.getInt(buf, len);				len += 4;
			
			int[] array = new int[13];
			for(i=0;i<13;i++)
			{
				array[i] = ByteOrder.getInt(buf, len);				len += 4;
			}
			money.setMoney(array);
		}
	}
	
	public void writePlayerData(byte game_mode, int playerIndex)
	{
		byte[] buffer = new byte[playerData_length];
		
		int i, len;
		
		len = 0;
		
		buffer[len++] = imgKind;
		ByteOrder.setInt(buffer, len, win);				len += 4;
		ByteOrder.setInt(buffer, len, lose);			len += 4;
		ByteOrder.setInt(buffer, len, streak_win);		len += 4;
		ByteOrder.setInt(buffer, len, streak_lose);		len += 4;
		ByteOrder.setInt(buffer, len, best_streak_win);	len += 4;
		ByteOrder.setInt(buffer, len, best_streak_lose);len += 4;
		
		for(i=0;i<6;i++)
		{
			ByteOrder.setInt(buffer, len, bestScore[i]);				
			len += 4;
		}
		
		ByteOrder.setLong(buffer, len, rankBestScore);		len += 8;
		
		ByteOrder.setInt(buffer, len, bankruptcy_count);	len += 4;

		ByteOrder.setInt(buffer, len, godori);				len += 4;
		ByteOrder.setInt(buffer, len, hongdan);				len += 4;
		ByteOrder.setInt(buffer, len, chungdan);			len += 4;
		ByteOrder.setInt(buffer, len, chodan);				len += 4;
		ByteOrder.setInt(buffer, len, jjok);				len += 4;
		ByteOrder.setInt(buffer, len, ddadak);				len += 4;
		ByteOrder.setInt(buffer, len, bbuck);				len += 4;
		ByteOrder.setInt(buffer, len, ssul);				len += 4;
		ByteOrder.setInt(buffer, len, main_mission);		len += 4;
		ByteOrder.setInt(buffer, len, sub_mission);			len += 4;
		
		int[] array = money.getMoney();
		for(i=0;i<13;i++)
		{
			ByteOrder.setInt(buffer, len, array[i]);		len += 4;
		}

		// The file name must use the same game_mode and playerIndex pattern as readPlayerData, or the
		// saved data won't be found.
		Utils.file_Write(buffer, "save_data_"+game_mode+"_"+playerIndex);
	}
}
