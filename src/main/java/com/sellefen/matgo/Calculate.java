package com.sellefen.matgo;

import java.nio.ByteBuffer;

/**
 * Score, go count and multipliers of both players.
 * Multiplier slots: 0 shake/bomb, 1 animal penalty, 2 bright penalty, 3 pi penalty, 4 go penalty
 * (1-4 sit on the loser's row), 5 go, 6 mission, 7 nagari/push, 8-10 other, 11 player 0's item.
 */
public class Calculate {
	private EatPae eatPae;
	private JokBo jokBo;
	
	/** [who][0] current score, [who][1] score at the last go. */
	private int[][] score = new int[2][2];
	private int[] goCount = new int[2];
	private int[][] doubleValue = new int[2][12];
	private int tempScore;
	
	Calculate(EatPae eatPae, JokBo jokBo)
	{
		this.eatPae = eatPae;
		this.jokBo = jokBo;
		init();
	}
	
	void init()
	{
		for(int w = 0; w < 2; w++)
		{
			score[w][0] = 0;
			score[w][1] = 0;
			goCount[w] = 0;
			for(int i = 0; i < 12; i++) doubleValue[w][i] = 1;
		}
		tempScore = 0;
	}
	
	public int getScore(int who, int slot)
	{
		return score[who][slot];
	}
	
	public void setScore(int who, int slot, int value)
	{
		score[who][slot] = value;
	}
	
	public int getGoCount(int who)
	{
		return goCount[who];
	}
	
	/** One more go for who. */
	public void addGoCount(int who)
	{
		goCount[who]++;
		doubleValue[who][5] = (goCount[who] >= 3) ? (1 << (goCount[who] - 2)) : 1;
	}
	
	/** Score of the last player calculated with card 32 as double pi, while that choice is open; else 0. */
	public int getTempScore()
	{
		return tempScore;
	}
	
	public int getDoubleValue(int who, int index)
	{
		return doubleValue[who][index];
	}
	
	public void setDoubleValue(int who, int index, int value)
	{
		doubleValue[who][index] = value;
	}
	
	public void multiplyDoubleValue(int who, int index, int value)
	{
		doubleValue[who][index] *= value;
	}
	
	/** Multiplier who is paid with on winning: own slots 0 and 5-10 times the opponent's penalties 1-4. */
	public long getTotalDoubleValue(int who)
	{
		int op = (who == 0) ? 1 : 0;
		long total = 1;
		for(int i = 0; i < 11; i++)
			total *= (i >= 1 && i <= 4) ? doubleValue[op][i] : doubleValue[who][i];
		return total;
	}
	
	/**
	 * Scores who's captured cards and sets the opponent's penalties against them:
	 * animal (who holds 7 or more animals), bright (who scores brights, the opponent has none),
	 * pi (who scores pi, the opponent holds 1 to 7 pi) and go (the opponent has called go).
	 */
	void calculate(int who)
	{
		int op = (who == 0) ? 1 : 0;
		int kwang = eatPae.getEatPaeCount(who, 0);
		int ten = eatPae.getEatPaeCount(who, 1);
		int pi = eatPae.getPiValue(who);
		
		score[who][0] = baseScore(who, kwang, ten, pi);
		if(WhaToo.check_9P == who)
			tempScore = baseScore(who, kwang, ten - 1, pi + 2);
		else
			tempScore = 0;
		
		int opPi = eatPae.getPiValue(op);
		doubleValue[op][1] = (ten >= 7) ? 2 : 1;
		doubleValue[op][2] = (kwang >= 3 && eatPae.getEatPaeCount(op, 0) == 0) ? 2 : 1;
		doubleValue[op][3] = (pi >= 10 && opPi > 0 && opPi <= 7) ? 2 : 1;
		doubleValue[op][4] = (goCount[op] > 0) ? 2 : 1;
	}
	
	private int baseScore(int who, int kwang, int ten, int pi)
	{
		int s = 0;
		// 광: 3장 3점(비광이 끼면 2점), 4장 4점, 5장 15점
		if(kwang == 3) s += eatPae.hasPae(who, 44) ? 2 : 3;
		else if(kwang == 4) s += 4;
		else if(kwang == 5) s += 15;
		// 열끗, 띠: 5장 1점부터 한 장에 1점
		if(ten >= 5) s += ten - 4;
		int five = eatPae.getEatPaeCount(who, 2);
		if(five >= 5) s += five - 4;
		// 피: 10장 1점부터 한 장에 1점
		if(pi >= 10) s += pi - 9;
		// 고도리 5점, 청단 홍단 초단 3점
		if(jokBo.getJokboCount(who)[0] == 3) s += 5;
		for(int i = 1; i < 4; i++)
			if(jokBo.getJokboCount(who)[i] == 3) s += 3;
		return s;
	}
	
	void save(ByteBuffer buf)
	{
		for(int w = 0; w < 2; w++)
		{
			buf.putInt(score[w][0]);
			buf.putInt(score[w][1]);
			buf.putInt(goCount[w]);
			for(int i = 0; i < 12; i++) buf.putInt(doubleValue[w][i]);
		}
	}
	
	void load(ByteBuffer buf)
	{
		for(int w = 0; w < 2; w++)
		{
			score[w][0] = buf.getInt();
			score[w][1] = buf.getInt();
			goCount[w] = buf.getInt();
			for(int i = 0; i < 12; i++) doubleValue[w][i] = buf.getInt();
		}
		tempScore = 0;
	}
}
