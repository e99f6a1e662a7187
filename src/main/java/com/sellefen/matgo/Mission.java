package com.sellefen.matgo;

import java.nio.ByteBuffer;

/**
 * One main mission (the four cards of a month) and one sub mission (three cards) per round.
 * Column 0 of a mission card is its id, column 1 the player who captured it (99 for none).
 * A player who captures all of a mission's cards multiplies their mission slot by its double.
 */
public class Mission {
	private Calculate calculate;
	private byte[][] mainMission = new byte[4][2];
	private byte[][] subMission = new byte[3][2];
	private long[] mainDouble = new long[1];
	private long[] subDouble = new long[1];
	private boolean mainDone;
	private boolean subDone;
	
	Mission(Calculate calculate)
	{
		this.calculate = calculate;
		setMission(0);
	}
	
	/** The main double grows with the number of opponents beaten: 2 to 4. */
	public void setMission(int npcCount)
	{
		int month = MatGoUtils.getRandomInt(12);
		for(int i = 0; i < 4; i++)
		{
			mainMission[i][0] = (byte)(month * 4 + i);
			mainMission[i][1] = 99;
		}
		for(int i = 0; i < 3; i++)
		{
			byte pae;
			boolean used;
			do {
				pae = (byte)MatGoUtils.getRandomInt(48);
				used = (pae / 4 == month);
				for(int j = 0; j < i; j++) used |= (subMission[j][0] == pae);
			} while(used);
			subMission[i][0] = pae;
			subMission[i][1] = 99;
		}
		mainDouble[0] = 2 + MatGoUtils.getRandomInt(Math.min(3, 1 + npcCount / 50));
		subDouble[0] = 2;
		mainDone = false;
		subDone = false;
	}
	
	public int getMainMissionPae(int i, int col)
	{
		return mainMission[i][col];
	}
	
	public int getSubMissionPae(int i, int col)
	{
		return subMission[i][col];
	}
	
	public long getMainMissionDouble(int i)
	{
		return mainDouble[i];
	}
	
	public long getSubMissionDouble(int i)
	{
		return subDouble[i];
	}
	
	/** Records who now holds the card. */
	void eatPae(int who, int pae)
	{
		for(int i = 0; i < 4; i++)
			if(mainMission[i][0] == pae) mainMission[i][1] = (byte)who;
		for(int i = 0; i < 3; i++)
			if(subMission[i][0] == pae) subMission[i][1] = (byte)who;
	}
	
	/** True once, when who has captured all four main mission cards. */
	public boolean mainMission_Check(byte who)
	{
		if(mainDone || !allEatenBy(mainMission, who)) return false;
		mainDone = true;
		calculate.multiplyDoubleValue(who, 6, (int)mainDouble[0]);
		return true;
	}
	
	/** True once, when who has captured all three sub mission cards. */
	public boolean subMission_Check(byte who)
	{
		if(subDone || !allEatenBy(subMission, who)) return false;
		subDone = true;
		calculate.multiplyDoubleValue(who, 6, (int)subDouble[0]);
		return true;
	}
	
	private static boolean allEatenBy(byte[][] mission, byte who)
	{
		for(int i = 0; i < mission.length; i++)
			if(mission[i][1] != who) return false;
		return true;
	}
	
	void save(ByteBuffer buf)
	{
		for(int i = 0; i < 4; i++) buf.put(mainMission[i]);
		for(int i = 0; i < 3; i++) buf.put(subMission[i]);
		buf.putLong(mainDouble[0]);
		buf.putLong(subDouble[0]);
		buf.put((byte)(mainDone ? 1 : 0));
		buf.put((byte)(subDone ? 1 : 0));
	}
	
	void load(ByteBuffer buf)
	{
		for(int i = 0; i < 4; i++) buf.get(mainMission[i]);
		for(int i = 0; i < 3; i++) buf.get(subMission[i]);
		mainDouble[0] = buf.getLong();
		subDouble[0] = buf.getLong();
		mainDone = buf.get() == 1;
		subDone = buf.get() == 1;
	}
}
