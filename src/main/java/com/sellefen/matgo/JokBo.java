/*
 * Tracks a count per player for five categories, plus seven event slots. addJokboCount changes a
 * count and clamps it. isJokbo turns one category into a code that compares the player's count
 * with the opponent's. jokbo_Check sets event slots when counts reach thresholds. init resets both
 * arrays to zero.
 */
package com.sellefen.matgo;

public class JokBo {
	/**
	 * Row 0 or 1 per player, column per category 0-4.
	 */
	private byte[][] eat_jokbo_count;
	private byte[] jokbo_event_check;
	
	public JokBo()
	{
		this.eat_jokbo_count = new byte[2][5];
		// Slots 0-3 follow categories 0-3; slots 4-6 follow counts 3, 4 and 5 of category 4.
		this.jokbo_event_check = new byte[7];
	}
	
	public void init()
	{
		MatGoUtils.array_Init(this.eat_jokbo_count, 0);
		MatGoUtils.array_Init(this.jokbo_event_check, 0);
	}
	
	public int isJokbo(int category, int player)
	{
		// Any player value other than 0 takes 0 as its opponent.
		int op = (player == 0)?1:0;
		
		// Example: player 3 returns 3 whatever the opponent holds; player 1 with opponent 1
		// returns 4; player 0 with opponent 2 returns 5; player 2 with opponent 0 returns 2.
		if(this.eat_jokbo_count[player][category] == 3)
			return 3;
		else if((this.eat_jokbo_count[player][category] > 0) && (this.eat_jokbo_count[op][category] > 0))
			return 4;
		else if(this.eat_jokbo_count[op][category] > 0)
			return 5;
		
		return this.eat_jokbo_count[player][category];
	}
	
	public void addJokboCount(int category, int player, int count)
	{
		this.eat_jokbo_count[player][category] += count;
		// Counts clamp at 0 below and at 3 above, except category 4, which can reach 5. For
		// example, 2 + 2 in category 0 gives 3, 4 + 3 in category 4 gives 5, and 0 - 1 gives 0.
		if(this.eat_jokbo_count[player][category] < 0) this.eat_jokbo_count[player][category] = 0;
		else if(this.eat_jokbo_count[player][category] > 3)
		{
			if(category == 4){
				if(this.eat_jokbo_count[player][category] > 5) this.eat_jokbo_count[player][category] = 5;
			} else this.eat_jokbo_count[player][category] = 3;
		}
	}
	
	public byte[] getJokboCount(int player)
	{
		return this.eat_jokbo_count[player];
	}
	
	public void setJokboCount(int player, byte[] jokboCountArray)
	{
		System.arraycopy(jokboCountArray, 0, this.eat_jokbo_count[player], 0, jokboCountArray.length);
	}
	
	public void jokbo_Check(byte player)
	{
		byte op = (byte)((player == 0)?1:0);
		
		// For categories 0-3 a slot becomes 1 when the player has exactly 2, the opponent has none
		// and the slot is still 0. A count of 3 sets the slot to 3 unless it already holds 4.
		if((this.eat_jokbo_count[player][0] == 2)&&(this.eat_jokbo_count[op][0] == 0)&&(this.jokbo_event_check[0] == 0))
		{
			this.setJokboEvent(0, 1);
		}
		else if((this.eat_jokbo_count[player][0] == 3)&&(this.jokbo_event_check[0] != 4)) this.setJokboEvent(0, 3);
		
		if((this.eat_jokbo_count[player][1] == 2)&&(this.eat_jokbo_count[op][1] == 0)&&(this.jokbo_event_check[1] == 0))
		{
			this.setJokboEvent(1, 1);
		}
		else if((this.eat_jokbo_count[player][1] == 3)&&(this.jokbo_event_check[1] != 4)) this.setJokboEvent(1, 3);
		
		if((this.eat_jokbo_count[player][2] == 2)&&(this.eat_jokbo_count[op][2] == 0)&&(this.jokbo_event_check[2] == 0))
		{
			this.setJokboEvent(2, 1);
		}
		else if((this.eat_jokbo_count[player][2] == 3)&&(this.jokbo_event_check[2] != 4)) this.setJokboEvent(2, 3);
		
		if((this.eat_jokbo_count[player][3] == 2)&&(this.eat_jokbo_count[op][3] == 0)&&(this.jokbo_event_check[3] == 0))
		{
			this.setJokboEvent(3, 1);
		}
		else if((this.eat_jokbo_count[player][3] == 3)&&(this.jokbo_event_check[3] != 4)) this.setJokboEvent(3, 3);
		
		// Category 4 maps counts 3, 4 and 5 onto slots 4, 5 and 6, and each is set to 3 unless it
		// already holds 4.
		if((this.eat_jokbo_count[player][4] == 3)&&(this.jokbo_event_check[4] != 4))	this.setJokboEvent(4, 3);
		else if((this.eat_jokbo_count[player][4] == 4)&&(this.jokbo_event_check[5] != 4))	this.setJokboEvent(5, 3);
		else if((this.eat_jokbo_count[player][4] == 5)&&(this.jokbo_event_check[6] != 4))	this.setJokboEvent(6, 3);
	}
	
	/*
	 * 족보의 이벤트 체크 부분
	 */
	
	public int isJokboEvent(int slot)
	{
		return this.jokbo_event_check[slot];
	}
	
	public byte[] getJokboEvent()
	{
		return this.jokbo_event_check;
	}
	
	public void setJokboEvent(byte[] jokboEvent)
	{
		System.arraycopy(jokboEvent, 0, this.jokbo_event_check, 0, jokboEvent.length);
	}
	
	public void setJokboEvent(int slot, int jokboEvent)
	{
		this.jokbo_event_check[slot] = (byte)jokboEvent;
	}
}
