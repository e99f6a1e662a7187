/*
 * Shared helpers: a single time-seeded Random for draws, and fills of flat or nested byte arrays
 * with one value cast to byte.
 */
package com.sellefen.matgo;

import java.util.Random;

public class MatGoUtils {
	private static Random random = new Random(System.currentTimeMillis());
	
	/** 0 to n - 1. */
	public static int getRandomInt(int n)
	{
		return random.nextInt(n);
	}
	
	public static void array_Init(byte[] array, int value)
	{
		for(int i = 0; i < array.length; i++)
			array[i] = (byte)value;
	}
	
	public static void array_Init(byte[][] array, int value)
	{
		for(int i = 0; i < array.length; i++)
			array_Init(array[i], value);
	}
}
