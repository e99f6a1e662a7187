package com.sellefen.utility;

/**
 * A counter held for GameInfo (money-like values, days, item counts). Starts at 0.
 */
public class ShieldData
{
	private long value;

	public long getValue()
	{
		return value;
	}

	public void setValue(long v)
	{
		value = v;
	}

	public void addValue(long v)
	{
		value += v;
	}

	// The value as shown on screen.
	public long getDisplayValue()
	{
		return value;
	}
}
