package com.sellefen.matgo;

import java.util.Random;

public class MatGoUtils {
	private static Random random = new Random(System.currentTimeMillis());
	
	/** 0 to n - 1. */
	public static int getRandomInt(int n)
	{
		return random.nextInt(n);
	}
	
	public static void array_Init(byte[] value, int n)
	{
		for(int i = 0; i < value.length; i++)
			value[i] = (byte)n;
	}
	
	public static void array_Init(byte[][] value, int n)
	{
		for(int i = 0; i < value.length; i++)
			array_Init(value[i], n);
	}
}
