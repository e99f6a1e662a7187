/*
 * Keeps a player's money as 13 base-10000 groups, lowest first, passing whole group arrays to
 * Utils.bigNumberCalculation and comparing them from the top group down to tell bankruptcy.
 */
package com.sellefen.matgo;

import com.sellefen.utility.Utils;

/**
 * A player's money: 13 groups of base 10000, the lowest first.
 */
public class GameMoney {
	private int[] money = new int[13];
	
	public void init(int value)
	{
		Utils.array_Init(money, value);
	}
	
	public int[] getMoney()
	{
		return money;
	}
	
	public void setMoney(int[] value)
	{
		// Copies only the groups both arrays have, so extra input groups are dropped and missing
		// ones keep their old values.
		System.arraycopy(value, 0, money, 0, Math.min(value.length, money.length));
	}
	
	public void calculatePlus(long value)
	{
		calculatePlus(toGroups(value));
	}
	
	public void calculatePlus(int[] value)
	{
		Utils.bigNumberCalculation(money, value, Utils.PLUS);
	}
	
	public void calculateMinus(int[] value)
	{
		Utils.bigNumberCalculation(money, value, Utils.MINUS);
	}
	
	/** True when the money is gone. */
	public boolean bankruptcyCheck()
	{
		return compare(money, new int[13]) <= 0;
	}
	
	/** True when paying value would leave nothing. */
	public boolean bankruptcyCheck(int[] value)
	{
		return compare(money, value) <= 0;
	}
	
	private static int[] toGroups(long value)
	{
		int[] groups = new int[13];
		for(int i = 0; i < groups.length && value != 0; i++)
		{
			// Example: 123456789 splits into 6789, then 2345, then 1.
			groups[i] = (int)(value % 10000);
			value /= 10000;
		}
		return groups;
	}
	
	private static int compare(int[] a, int[] b)
	{
		// The highest differing group decides; a group one array lacks counts as 0.
		for(int i = Math.max(a.length, b.length) - 1; i >= 0; i--)
		{
			int x = (i < a.length) ? a[i] : 0;
			int y = (i < b.length) ? b[i] : 0;
			if(x != y) return (x > y) ? 1 : -1;
		}
		return 0;
	}
}
