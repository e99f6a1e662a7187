package com.sellefen.matgo;

import java.nio.ByteBuffer;

/**
 * The cards each player has captured, in four lists: brights, animals, ribbons and pi. The pi list
 * mixes single, double and triple pi. 99 marks an empty entry.
 */
public class EatPae {
	private byte[][] kwang = new byte[2][5];
	private byte[][] ten = new byte[2][10];
	private byte[][] five = new byte[2][10];
	private byte[][] p = new byte[2][30];
	
	EatPae()
	{
		init();
	}
	
	void init()
	{
		MatGoUtils.array_Init(kwang, 99);
		MatGoUtils.array_Init(ten, 99);
		MatGoUtils.array_Init(five, 99);
		MatGoUtils.array_Init(p, 99);
	}
	
	/** Pi units a card in the pi list is worth: card 32 and double pi 2, triple pi 3, others 1. */
	static int piValue(int pae)
	{
		if(pae == 32) return 2;
		return WhaToo.whaToo[pae][1] - 3;
	}
	
	/**
	 * cat 0 brights, 1 animals, 2 ribbons, 3 single pi, 4 double pi, 5 triple pi.
	 */
	public int getEatPaeCount(int who, int cat)
	{
		switch(cat)
		{
		case 0:	return count(kwang[who]);
		case 1:	return count(ten[who]);
		case 2:	return count(five[who]);
		}
		int n = 0;
		for(int i = 0; i < p[who].length; i++)
			if(p[who][i] != 99 && piValue(p[who][i]) == cat - 2) n++;
		return n;
	}
	
	/** Pi units held: single 1, double 2, triple 3. */
	int getPiValue(int who)
	{
		return getEatPaeCount(who, 3) + getEatPaeCount(who, 4) * 2 + getEatPaeCount(who, 5) * 3;
	}
	
	public int getKwangEatPaeNum(int who, int i)
	{
		return kwang[who][i];
	}
	
	public int getTenEatPaeNum(int who, int i)
	{
		return ten[who][i];
	}
	
	public int getFiveEatPaeNum(int who, int i)
	{
		return five[who][i];
	}
	
	public int getPEatPaeNum(int who, int i)
	{
		return p[who][i];
	}
	
	boolean hasPae(int who, int pae)
	{
		return indexOf(kwang[who], pae) >= 0 || indexOf(ten[who], pae) >= 0
				|| indexOf(five[who], pae) >= 0 || indexOf(p[who], pae) >= 0;
	}
	
	/** Files a card by its kind; asPi puts card 32 into the pi list. */
	void add(int who, int pae, boolean asPi)
	{
		if(asPi) { put(p[who], pae); return; }
		switch(WhaToo.whaToo[pae][1])
		{
		case 1:	put(kwang[who], pae);	break;
		case 2:	put(ten[who], pae);		break;
		case 3:	put(five[who], pae);	break;
		default: put(p[who], pae);		break;
		}
	}
	
	void removeTen(int who, int pae)
	{
		remove(ten[who], pae);
	}
	
	/** Takes the first pi card worth value units out of who's pi list; returns it, or 99. */
	byte takePi(int who, int value)
	{
		for(int i = 0; i < p[who].length; i++)
		{
			if(p[who][i] != 99 && piValue(p[who][i]) == value)
			{
				byte pae = p[who][i];
				remove(p[who], pae);
				return pae;
			}
		}
		return 99;
	}
	
	void save(ByteBuffer buf)
	{
		for(int w = 0; w < 2; w++)
		{
			buf.put(kwang[w]);
			buf.put(ten[w]);
			buf.put(five[w]);
			buf.put(p[w]);
		}
	}
	
	void load(ByteBuffer buf)
	{
		for(int w = 0; w < 2; w++)
		{
			buf.get(kwang[w]);
			buf.get(ten[w]);
			buf.get(five[w]);
			buf.get(p[w]);
		}
	}
	
	private static int count(byte[] list)
	{
		int n = 0;
		while(n < list.length && list[n] != 99) n++;
		return n;
	}
	
	private static int indexOf(byte[] list, int pae)
	{
		for(int i = 0; i < list.length; i++)
			if(list[i] == pae) return i;
		return -1;
	}
	
	private static void put(byte[] list, int pae)
	{
		int n = count(list);
		if(n < list.length) list[n] = (byte)pae;
	}
	
	/** Removes a card and closes the gap, so each list stays packed from the front. */
	private static void remove(byte[] list, int pae)
	{
		int i = indexOf(list, pae);
		if(i < 0) return;
		System.arraycopy(list, i + 1, list, i, list.length - i - 1);
		list[list.length - 1] = 99;
	}
}
