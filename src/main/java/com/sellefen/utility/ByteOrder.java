package com.sellefen.utility;

/**
 * Puts numbers into byte arrays and takes them out again, big-endian, at any offset. Every save
 * file is written and read through these, so all of them share the one order.
 */
public class ByteOrder
{
	public static void setShort(byte[] buf, int off, short v)
	{
		buf[off] = (byte)(v >> 8);
		buf[off + 1] = (byte)v;
	}

	public static short getShort(byte[] buf, int off)
	{
		return (short)(((buf[off] & 0xFF) << 8) | (buf[off + 1] & 0xFF));
	}

	public static void setInt(byte[] buf, int off, int v)
	{
		for(int i=0; i<4; i++)
			buf[off + i] = (byte)(v >> (24 - 8 * i));
	}

	public static int getInt(byte[] buf, int off)
	{
		int v = 0;
		for(int i=0; i<4; i++)
			v = (v << 8) | (buf[off + i] & 0xFF);
		return v;
	}

	public static void setLong(byte[] buf, int off, long v)
	{
		for(int i=0; i<8; i++)
			buf[off + i] = (byte)(v >> (56 - 8 * i));
	}

	public static long getLong(byte[] buf, int off)
	{
		long v = 0;
		for(int i=0; i<8; i++)
			v = (v << 8) | (buf[off + i] & 0xFF);
		return v;
	}
}
