package com.sellefen.matgo;

import java.nio.ByteBuffer;

/**
 * Pi taken from the opponent: addP collects the units earned during a turn (bomb, jjok, ttadak,
 * taking a bbuck pile, sweep, joker), plus_p_Check moves them.
 */
public class MoveEatPae {
	private EatPae eatPae;
	private Mission mission;
	private int p;
	/** Cards moved by the last plus_p_Check, 99 for none. */
	private byte[] plusP = new byte[8];
	
	MoveEatPae(EatPae eatPae, Mission mission)
	{
		this.eatPae = eatPae;
		this.mission = mission;
		init();
	}
	
	void init()
	{
		p = 0;
		MatGoUtils.array_Init(plusP, 99);
	}
	
	public void addP(int count)
	{
		p += count;
	}
	
	public int getP()
	{
		return p;
	}
	
	/**
	 * Moves up to count pi units from the opponent's pi to who, single pi first, and clears the
	 * count. True when a card moved.
	 */
	public boolean plus_p_Check(byte who, int count)
	{
		int op = (who == 0) ? 1 : 0;
		int moved = 0;
		MatGoUtils.array_Init(plusP, 99);
		while(count > 0 && moved < plusP.length)
		{
			byte pae = 99;
			int value = 0;
			while(pae == 99 && ++value <= 3)
				pae = eatPae.takePi(op, value);
			if(pae == 99) break;
			eatPae.add(who, pae, true);
			mission.eatPae(who, pae);
			plusP[moved++] = pae;
			count -= value;
		}
		p = 0;
		return moved > 0;
	}
	
	public int getPlusP(int i)
	{
		return plusP[i];
	}
	
	public int getPlusPLength()
	{
		return plusP.length;
	}
	
	/** Takes card 32 out of who's animals, to be filed again as double pi. */
	public void move_9P(byte who)
	{
		eatPae.removeTen(who, 32);
	}
	
	void save(ByteBuffer buf)
	{
		buf.putInt(p);
	}
	
	void load(ByteBuffer buf)
	{
		p = buf.getInt();
		MatGoUtils.array_Init(plusP, 99);
	}
}
