/*
 * Picks moves for a computer player in a two-player card game, reading hands, bottom piles, eaten
 * counts, jokbo states and scores through the shared MatGoPlay. possible_eat_pae sorts each hand
 * slot into a code in eatPossible_check, and ai_ThrowPae then counts those codes and tries
 * numbered rule kinds in order through ai_EatPossible or ai_EatImpossible until one names a slot.
 * For player 1, fool_AI can cut in first with a weak random-leaning throw. eat_check is per-month
 * state the caller supplies through setEatCheck or setEatState, and classification reads it.
 * ai_SamePae, ai_President, ai_9p and ai_GoStop each answer one separate yes/no or which-card
 * question.
 */
package com.sellefen.matgo;

import com.sellefen.godhandmatgo.GameInfo;
import com.sellefen.utility.Utils;

public class MatGoAI {
	/**
	 * Every card, pile, count and score read here comes through this object; the AI itself keeps
	 * only the two byte arrays below.
	 */
	private MatGoPlay matGoPlay;
	
	/**
	 * One state byte per month, indexed month-1 for months 1 to 12; the caller writes it.
	 * Classification splits on 0 versus nonzero, and the rule kinds also test for the values 1 and
	 * 2.
	 */
	private byte eat_check[] = new byte[12];	
	/**
	 * Drawn once per init; when it is 0, player 1 gets a second chance to fall into fool_AI in
	 * ai_ThrowPae.
	 */
	private int select_ai;
	
	/**
	 * Row 0 holds a code per hand slot and row 1 the bottom pile index that slot matched; 99 means
	 * unset. Codes 0, 2 and 3 mean a match (0 when the month's eat_check is 0, 3 when three or
	 * more hand cards share the month, else 2). Codes 6, 5 and 7 are the same three cases without
	 * a match. Code 1 marks month 13 and code 4 marks month 14.
	 */
	private byte eatPossible_check[][] = new byte[2][10];
	
	public MatGoAI(MatGoPlay mgplay)
	{
		matGoPlay = mgplay;		
	}
	
	
	/**
	 * Resets the per-game state; filling eatPossible_check with 99 keeps empty slots from reading
	 * as code 0, which ai_EatPossible treats as a match.
	 */
	public void init()
	{
		select_ai = Utils.getRandomInt(5);	
		
		MatGoUtils.array_Init(eat_check, 0);	
		MatGoUtils.array_Init(eatPossible_check, 99);
	}
	/**
	 * Returns the live field rather than a copy, so writes made through it change what
	 * possible_eat_pae sees next.
	 */
	public byte[] getEatCheck() {
		return eat_check;
	}

	/**
	 * Copies into the fixed 12-byte array; a longer source throws ArrayIndexOutOfBoundsException,
	 * and a shorter one leaves the remaining months unchanged.
	 */
	public void setEatCheck(byte[] eat_check) {
		System.arraycopy(eat_check, 0, this.eat_check, 0, eat_check.length);
	}


	/**
	 * The argument selects a row (0 for codes, 1 for pile indices), not a player, and the live row
	 * is returned.
	 */
	public byte[] getEatPossibleCheck(int who) {
		return eatPossible_check[who];
	}

	/**
	 * Overwrites the start of row who; a source longer than 10 throws.
	 */
	public void setEatPossibleCheck(int who, byte[] eatPossible_check) {
		System.arraycopy(eatPossible_check, 0, this.eatPossible_check[who], 0, eatPossible_check.length);		
	}
	
	
	
	/**
	 * Weak throw in three tiers: the first month-13 or month-14 card, else the first card outside
	 * the protected set (ids 0, 8, 28, 40, 44, id 32 and type 5), else a random slot.
	 */
	private byte fool_AI(byte who)
	{
		byte throw_pae = 99;
		byte fool_slot = 99;
		
		// Only the first 10-throw_count slots are live, matching every other hand loop in this
		// class; 99 marks an empty slot.
		for(int x=0; x<10-WhaToo.throw_count; x++)
		{
			throw_pae = matGoPlay.gamePae.getPlayerPae(who, x);
			if((throw_pae != 99) && 
					(WhaToo.whaToo[throw_pae][0] == 13 || WhaToo.whaToo[throw_pae][0] == 14) )
			{
				fool_slot=(byte)x;
			}
			if(fool_slot!=99) break;			
		}
		
		// Reached only when the hand has no month-13 or month-14 card.
		if(fool_slot==99)
		{
			for(int x=0; x<10-WhaToo.throw_count; x++)
			{
				throw_pae = matGoPlay.gamePae.getPlayerPae(who, x);
				if((throw_pae!=99) && 
						(throw_pae!=0) &&
						(throw_pae!=8) &&
						(throw_pae!=28) &&
						(throw_pae!=40) &&
						(throw_pae!=44) &&					
						(WhaToo.whaToo[throw_pae][1]!=5) &&
						(throw_pae!=32)
						)
				{
					fool_slot=(byte)x;
				}
				
				if(fool_slot!=99) break;
			}
		}

		// Every live card is protected or empty, so the slot is drawn at random among the live
		// count.
		if(fool_slot==99) fool_slot=(byte)MatGoUtils.getRandomInt(10-WhaToo.throw_count);
		
		return fool_slot;

	}
	
	/**
	 * Returns the hand slot to throw. For player 1 it may first divert to fool_AI; otherwise it
	 * classifies the hand and walks the rule kinds in order.
	 */
	public byte ai_ThrowPae(byte who, int npc_count)
	{
		byte result = 0;
		int other;		

		int rand_num;
		
		// Only player 1 is ever steered into fool_AI; player 0 always goes straight to the rule
		// search.
		if(who==1)
		{
			rand_num = MatGoUtils.getRandomInt(20);			
			
			if(GameInfo.game_mode == GameInfo.NORMAL_MODE)
			{			
				
				
				// In normal mode the bar that rand_num must clear rises from 3 to 18 as npc_count
				// grows, so fool_AI fires less often. For example, npc_count 45 needs rand_num
				// above 8, and npc_count 600 or more never diverts here.
				if(npc_count < 5)
				{
					if(rand_num>3) return fool_AI(who);
				}
				else if((npc_count>=5) && (npc_count<10))
				{
					if(rand_num>4) return fool_AI(who);
				}				
				else if((npc_count>=10) && (npc_count<20))
				{
					if(rand_num>5) return fool_AI(who);
				}
				else if((npc_count>=20) && (npc_count<30))
				{
					if(rand_num>6) return fool_AI(who);
				}
				else if((npc_count>=30) && (npc_count<40))
				{
					if(rand_num>7) return fool_AI(who);
				}
				else if((npc_count>=40) && (npc_count<50))
				{
					if(rand_num>8) return fool_AI(who);
				}	
				else if((npc_count>=50) && (npc_count<60))
				{
					if(rand_num>9) return fool_AI(who);
				}
				else if((npc_count>=60) && (npc_count<80))
				{
					if(rand_num>10) return fool_AI(who);
				}
				else if((npc_count>=80) && (npc_count<100))
				{
					if(rand_num>11) return fool_AI(who);
				}
				else if((npc_count>=100) && (npc_count<120))
				{
					if(rand_num>12) return fool_AI(who);
				}
				else if((npc_count>=120) && (npc_count<150))
				{
					if(rand_num>13) return fool_AI(who);
				}
				else if((npc_count>=150) && (npc_count<200))
				{
					if(rand_num>14) return fool_AI(who);
				}
				else if((npc_count>=200) && (npc_count<300))
				{
					if(rand_num>15) return fool_AI(who);
				}
				else if((npc_count>=300) && (npc_count<400))
				{
					if(rand_num>16) return fool_AI(who);
				}
				else if((npc_count>=400) && (npc_count<500))
				{
					if(rand_num>17) return fool_AI(who);
				}
				else if((npc_count>=500) && (npc_count<600))
				{
					if(rand_num>18) return fool_AI(who);
				}
			}			
			else
			{
				// Outside normal mode a single fixed bar of 15 applies.
				if(rand_num > 15) return fool_AI(who);				
			}
			// This check runs after the mode check, giving a select_ai of 0 one more chance to
			// divert with the same rand_num.
			if(select_ai==0)
			{
				if(rand_num > 10) return fool_AI(who);
			}
		}
		
		if(who == 0) other = 1;
		else other = 0;

		// Must run before the counts below, which read row 0 of eatPossible_check.
		possible_eat_pae(who);
		
		byte joker_count = 0;
		byte eat_count = 0;
		
		// eat_count counts matching slots (codes 0, 2, 3) and joker_count counts month-13 slots
		// (code 1); the other codes count toward neither.
		for(int x=0;x<10-WhaToo.throw_count;x++)
		{
			if((eatPossible_check[0][x]==0) || (eatPossible_check[0][x]==2)
					|| (eatPossible_check[0][x]==3) )
			{
				eat_count++;
			}
			else if(eatPossible_check[0][x]==1)
			{
				joker_count++;				
			}			
		}
		
		// Plays the first month-13 slot when joker_count is exactly one more than the opponent's
		// count in group 3 (1 vs 0, 2 vs 1, 3 vs 2) and the opponent holds at least one card in
		// group 4 or group 5.
		if( ( ((joker_count==1) && 
					(matGoPlay.eatPae.getEatPaeCount(other, 3)==0) &&
					((matGoPlay.eatPae.getEatPaeCount(other, 4)>0) || (matGoPlay.eatPae.getEatPaeCount(other, 5)>0))) )
				|| ( ((joker_count==2) && 
						(matGoPlay.eatPae.getEatPaeCount(other, 3)==1) &&
						((matGoPlay.eatPae.getEatPaeCount(other, 4)>0) || (matGoPlay.eatPae.getEatPaeCount(other, 5)>0))) )
				|| ( ((joker_count==3) && 
						(matGoPlay.eatPae.getEatPaeCount(other, 3)==2) &&
						((matGoPlay.eatPae.getEatPaeCount(other, 4)>0) || (matGoPlay.eatPae.getEatPaeCount(other, 5)>0))) ) )
		{
			for(int x=0;x<10-WhaToo.throw_count;x++)
			{
				if(eatPossible_check[0][x]==1)
				{
					return (byte)x;					
				}
			}			
			return 99;
		}	
		//먹을 가능한 것이 하나도 없을 때
		else if(eat_count==0)
		{
			// No slot matches the bottom, so ai_EatImpossible kinds 0 to 8 are tried in that
			// order, and the first kind that names a slot wins.
			result = 99;
			for(int x=0;x<9;x++)
			{
				result = ai_EatImpossible(who, x);
				if(result!=99) break;
			}
			
			// If no kind fits, slot 0 is thrown by default.
			if(result==99) result = 0;
			return result;
		}
		else
		{
			//first먹을 수 있는자를 버린다.
			for(int x=0;x<10;x++)
			{			
				// Here x is the rule kind, not a slot. Code-2 and code-3 slots also pass through
				// the second switch in this pass, so kind 3 takes any of them and kind 9 takes any
				// code-0 slot. With eat_count above 0, this pass therefore always returns a slot.
				result = ai_EatPossible(who, x, 0);
				if(result != 99) break;
			}
			//second먹을 수 있는자를 버린다.
			if(result==99)
			{
				// The second pass also admits month-13 slots (code 1) but leaves out code 0, and
				// only kinds 0 to 3 exist for it.
				for(int x=0;x<4;x++)
				{
					result = ai_EatPossible(who, x, 1);
					if(result != 99) break;
				}
			}
			return result;
		}		
	}
	
	/**
	 * Returns true when the hand holds three or more of one group (two or more for the ids 4, 12
	 * and 29).
	 */
	public boolean ai_President(byte who)
	{
		boolean result = false;
		
		byte kwang_pae = 0;
		byte double_pae = 0;
		byte godori_pae = 0;
		byte hongdan_pae = 0;
		byte chungdan_pae = 0;
		byte chodan_pae = 0;
		
		// The else-if chain puts each card in its first matching group only, so a type-1 card is
		// never also counted as godori or dan.
		for(int x=0;x<10-WhaToo.throw_count;x++)
		{
			if(matGoPlay.gamePae.getPlayerPae(who, x) != 99)
			{				
				if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x)][1]==1)
				{
					kwang_pae++;
				}
				else if((WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x)][1]==5) ||
						(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x)][1]==6))
				{
					double_pae++;
				}
				else if((matGoPlay.gamePae.getPlayerPae(who, x) == 4) ||
						(matGoPlay.gamePae.getPlayerPae(who, x) == 12) ||
						(matGoPlay.gamePae.getPlayerPae(who, x) == 29))
				{
					godori_pae++;
				}
				else if((matGoPlay.gamePae.getPlayerPae(who, x) == 1) ||
						(matGoPlay.gamePae.getPlayerPae(who, x) == 5) ||
						(matGoPlay.gamePae.getPlayerPae(who, x) == 9))
				{
					hongdan_pae++;
				}
				else if((matGoPlay.gamePae.getPlayerPae(who, x) == 21) ||
						(matGoPlay.gamePae.getPlayerPae(who, x) == 33) ||
						(matGoPlay.gamePae.getPlayerPae(who, x) == 37))
				{
					chungdan_pae++;
				}
				else if((matGoPlay.gamePae.getPlayerPae(who, x) == 13) ||
						(matGoPlay.gamePae.getPlayerPae(who, x) == 17) ||
						(matGoPlay.gamePae.getPlayerPae(who, x) == 25))
				{
					chodan_pae++;
				}

			}
		}
		
		// For example, hand ids 4 and 12 give godori_pae 2, which passes the >1 test, while two
		// kwang_pae cards fall short of >2.
		if((kwang_pae>2) || (double_pae>2) || (godori_pae>1) || (hongdan_pae>2) || 
				(chungdan_pae>2) || (chodan_pae>2))
		{
			result = true;
		}
		
		return result;
		
	}
	
	
	
	/**
	 * Scores the two cards at bottom position pile. An empty position (99) scores 0. Returns 1
	 * when card 0 scores higher, 0 when card 1 does, and a random pick on a tie.
	 */
	public byte ai_SamePae(byte pile, byte who)
	{
		byte result = 0;
		byte keep_score[] = new byte[2];		
		int other, same_num = 0;
		
		if(who==0) other=1;
		else other=0;
		
		// 바닥의 두 패에 각각 점수를 매긴다.
		for(int b = 0; b<2; b++)
		{
			keep_score[b]=0;			
			byte keep_same_pae = matGoPlay.gamePae.getBottomPae(pile, b);			
			if(keep_same_pae==99) continue;
				
			// Type-1 cards score by the larger group-0 count of either player: 4 gives 15, 3 gives
			// 5, 2 gives 4. Otherwise they score 3 when same_num counts more than one type-1 card
			// in who's hand, else 2.
			if(WhaToo.whaToo[keep_same_pae][1]==1)
			{						
				if((matGoPlay.eatPae.getEatPaeCount(who, 0)==4) || (matGoPlay.eatPae.getEatPaeCount(other, 0)==4))
				{
					keep_score[b] += 15;
				}
				else if((matGoPlay.eatPae.getEatPaeCount(who, 0)==3) || (matGoPlay.eatPae.getEatPaeCount(other, 0)==3))
				{
					keep_score[b] += 5;
				}				
				else if((matGoPlay.eatPae.getEatPaeCount(who, 0)==2) || (matGoPlay.eatPae.getEatPaeCount(other, 0)==2))
				{
					keep_score[b] += 4;
				}				
				else
				{
					for(int i=0;i<10-WhaToo.throw_count;i++)
					{										
						if((matGoPlay.gamePae.getPlayerPae(who, i)!=99) && 
								(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, i)][1]==1) )
						{							
							same_num++;							
						}						
					}
					
					if(same_num>1) keep_score[b] += 3;
					else keep_score[b] += 2;
				}
			}
			else if(WhaToo.whaToo[keep_same_pae][1]==2)
			{
				// Type-2 cards of months 2, 4 and 8 score by jokbo 0 state: +6 at state 2, +2 at
				// state 1. Each type-2 branch adds another 4 when who holds exactly 6 in group 1.
				if((WhaToo.whaToo[keep_same_pae][0]==2) ||
						(WhaToo.whaToo[keep_same_pae][0]==4) ||
						(WhaToo.whaToo[keep_same_pae][0]==8))
				{	
					int me_jokbo = 0, other_jokbo = 0;
					me_jokbo = matGoPlay.jokBo.isJokbo(0, who);
					other_jokbo = matGoPlay.jokBo.isJokbo(0, other);
					
					if((me_jokbo==2) || (other_jokbo==2)) keep_score[b]+=6;
					else if((me_jokbo==1) || (other_jokbo==1)) keep_score[b]+=2;
					
					if(matGoPlay.eatPae.getEatPaeCount(who, 1)==6) keep_score[b]+=4;
				}
				else if(WhaToo.whaToo[keep_same_pae][0]==9)
				{
					keep_score[b]+=3;
					if(matGoPlay.eatPae.getEatPaeCount(who, 1)==6) keep_score[b]+=4;
				}
				else if(matGoPlay.eatPae.getEatPaeCount(who, 1)==6)
				{
					keep_score[b]+=4;
				}
			}
			else if(WhaToo.whaToo[keep_same_pae][1]==3)
			{	
				// Type-3 cards score by the jokbo their month belongs to: 6/9/10 use jokbo 1,
				// 1/2/3 use jokbo 2, and 4/5/7 use jokbo 3. Each gives +4 at state 2 and +2 at
				// state 1.
				if((WhaToo.whaToo[keep_same_pae][0]==6) ||
						(WhaToo.whaToo[keep_same_pae][0]==9) ||
						(WhaToo.whaToo[keep_same_pae][0]==10))
				{	
					int me_jokbo = 0, other_jokbo = 0;
					me_jokbo = matGoPlay.jokBo.isJokbo(1, who);
					other_jokbo = matGoPlay.jokBo.isJokbo(1, other);
					
					if((me_jokbo==2) || (other_jokbo==2)) keep_score[b]+=4;
					else if((me_jokbo==1) || (other_jokbo==1)) keep_score[b]+=2;
				}
				else if((WhaToo.whaToo[keep_same_pae][0]==1) ||
						(WhaToo.whaToo[keep_same_pae][0]==2) ||
						(WhaToo.whaToo[keep_same_pae][0]==3))
				{	
					int me_jokbo = 0, other_jokbo = 0;
					me_jokbo = matGoPlay.jokBo.isJokbo(2, who);
					other_jokbo = matGoPlay.jokBo.isJokbo(2, other);
					
					if((me_jokbo==2) || (other_jokbo==2)) keep_score[b]+=4;
					else if((me_jokbo==1) || (other_jokbo==1)) keep_score[b]+=2;
				}
				else if((WhaToo.whaToo[keep_same_pae][0]==4) ||
						(WhaToo.whaToo[keep_same_pae][0]==5) ||
						(WhaToo.whaToo[keep_same_pae][0]==7))
				{	
					int me_jokbo = 0, other_jokbo = 0;
					me_jokbo = matGoPlay.jokBo.isJokbo(3, who);
					other_jokbo = matGoPlay.jokBo.isJokbo(3, other);
					
					if((me_jokbo==2) || (other_jokbo==2)) keep_score[b]+=4;
					else if((me_jokbo==1) || (other_jokbo==1)) keep_score[b]+=2;
				}
			}
			else if(WhaToo.whaToo[keep_same_pae][1]==4) keep_score[b]+=1;
			else if(WhaToo.whaToo[keep_same_pae][1]==5) keep_score[b]+=3;			
		}
		// 두 패의 점수를 비교한다. 같으면 무작위로 고른다.
		if(keep_score[0] > keep_score[1]) result = 1;
		else if(keep_score[0] == keep_score[1]) result = (byte)MatGoUtils.getRandomInt(2);		
				
		// For example, card 0 is type 1 while who has eaten 3 in group 0 (score 5), and card 1 is
		// type 4 (score 1); since 5 > 1, the result is 1.
		return result;		
	}
	
	/**
	 * Returns true while who has at most 6 in group 1 and either could not pass 5 even with every
	 * type-2 card in hand, or the opponent already has 2 or more in group 1.
	 */
	public boolean ai_9p(byte who)
	{
		int other;
		boolean result = false;		
		
		if(who==0) other=1;
		else other=0;
		
		if(matGoPlay.eatPae.getEatPaeCount(who, 1)<=6)
		{
			int ten_in_hand = 0, ten_total = 0;
			for(int x=0;x<10-WhaToo.throw_count;x++)
			{
				if((matGoPlay.gamePae.getPlayerPae(who, x)!=99) && 
						(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x)][1]==2) )
				{
					ten_in_hand ++;
				}
			}

			// For example, 3 eaten plus 2 type-2 cards in hand gives 5, so the result is true.
			// With 4 eaten plus 2 in hand it is 6, and the result is true only if the opponent has
			// eaten at least 2 in group 1.
			ten_total = matGoPlay.eatPae.getEatPaeCount(who, 1)+ten_in_hand;
			
			if((ten_total<=5) || (matGoPlay.eatPae.getEatPaeCount(other, 1)>=2))
			{			
				result = true;			
			}
		}
		
		return result;
	}
	
	/**
	 * Judges by the opposing player's score plus go count: player 0 is compared with player 1's
	 * sum and player 1 with player 0's.
	 */
	public boolean ai_GoStop(byte who, int ai_kind)
	{
		boolean result = false;

		// ai_kind 0 to 3 sets the cutoff at 2 to 5 on player 1's sum; for example, a sum of 3
		// gives false for kind 1 and true for kind 2. Any other ai_kind leaves the result false.
		if(who==0)
		{
			switch(ai_kind)
			{
			case 0:
				if(matGoPlay.calculate.getScore(1, 0) + matGoPlay.calculate.getGoCount(1) < 2) result = true;								
				break;
			case 1:
				if(matGoPlay.calculate.getScore(1, 0) + matGoPlay.calculate.getGoCount(1) < 3) result = true;								
				break;
			case 2:
				if(matGoPlay.calculate.getScore(1, 0) + matGoPlay.calculate.getGoCount(1) < 4) result = true;								
				break;
			case 3:
				if(matGoPlay.calculate.getScore(1, 0) + matGoPlay.calculate.getGoCount(1) < 5) result = true;								
				break;			
			}
		}
		else
		{
			// The chance of true falls as player 0's sum rises: always true at 2 or below, then
			// true only when getRandomInt(2), (3) or (5) returns 0 for sums 3, 4 and 5, and always
			// false above 5.
			if((matGoPlay.calculate.getScore(0, 0) + matGoPlay.calculate.getGoCount(0)) <= 2)
			{
				result = true;
			}
			else if((matGoPlay.calculate.getScore(0, 0) + matGoPlay.calculate.getGoCount(0)) == 3)
			{					
				result = (MatGoUtils.getRandomInt(2)==0);
			}
			else if((matGoPlay.calculate.getScore(0, 0) + matGoPlay.calculate.getGoCount(0)) == 4)
			{					
				result = (MatGoUtils.getRandomInt(3)==0);
			}
			else if((matGoPlay.calculate.getScore(0, 0) + matGoPlay.calculate.getGoCount(0)) == 5)
			{					
				result = (MatGoUtils.getRandomInt(5)==0);
			}
		}		
		return result;
	}
	
	
	/**
	 * 내야하는 패
	 * @param who 0 or 1
	 * @param ai_kind 판단 종류
	 * @param first_or_second 0 or 1 첫번째 돌릴 때 || 두번째 돌릴때  
	 * @return 낼 패의 위치, 없으면 99
	 */
	public byte ai_EatPossible(byte who, int ai_kind, int first_or_second)
	{			
		int other = 0;
		
		if(who == 0) other=1;
		else other=0;
		
		byte result = 99;
		
		// 족보 0~3의 상황을 저장한다.
		int me_godori = matGoPlay.jokBo.isJokbo(0, who);
		int other_godori = matGoPlay.jokBo.isJokbo(0, other);
		int me_chungdan = matGoPlay.jokBo.isJokbo(1, who);
		int other_chungdan = matGoPlay.jokBo.isJokbo(1, other);
		int me_hongdan = matGoPlay.jokBo.isJokbo(2, who);
		int other_hongdan = matGoPlay.jokBo.isJokbo(2, other);
		int me_chodan = matGoPlay.jokBo.isJokbo(3, who);
		int other_chodan = matGoPlay.jokBo.isJokbo(3, other);
		
		//상황별 판단을 해서 돌릴 패를 찾는다.
		for(int x=0;x<10-WhaToo.throw_count;x++)
		{
			// A code-0 slot (a match whose month has eat_check 0) is judged by the kind's test on
			// either the matched bottom card or the hand card.
			if((first_or_second==0) && (eatPossible_check[0][x]==0))
			{
				byte ai_first = matGoPlay.gamePae.getPlayerPae(who, x);
				// Row 1 holds a pile index only for matched slots, and code 0 is set together with
				// it, so pile is valid here.
				byte pile = eatPossible_check[1][x];
				// pile is the pile index stored in row 1. Only the first card of that pile is
				// inspected.
				byte bottom_pae = matGoPlay.gamePae.getBottomPae(pile, 0);
				
				// Kinds 0, 3 and 6 test the bottom card; 2, 4 and 7 apply the same tests to the
				// hand card. Kinds 0 and 2 check the five listed ids when either player has eaten
				// more than 2 in group 0, or a jokbo's ids when either player's state for it is 2.
				// Kinds 3 and 4 use months instead of ids. Kinds 6 and 7 take the five ids
				// outright, or a jokbo id when the opponent's state is 0.
				switch(ai_kind)
				{
				case 0:
					if((((matGoPlay.eatPae.getEatPaeCount(who, 0) > 2) || (matGoPlay.eatPae.getEatPaeCount(other, 0) > 2)) &&
							((bottom_pae==0) || (bottom_pae==8) || (bottom_pae==28) || (bottom_pae==40) || (bottom_pae==44)))
						|| (((me_godori==2) || (other_godori==2)) &&
							((bottom_pae==4) || (bottom_pae==12) || (bottom_pae==29)))
						|| (((me_chungdan==2) || (other_chungdan==2)) &&
							((bottom_pae==21) || (bottom_pae==33) || (bottom_pae==37)))
						|| (((me_hongdan==2) || (other_hongdan==2)) &&
							((bottom_pae==1) || (bottom_pae==5) || (bottom_pae==9)))
						|| (((me_chodan==2) || (other_chodan==2)) &&
							((bottom_pae==13) || (bottom_pae==17) || (bottom_pae==25))))
					{
						result = (byte)x;
					}
					break;
				case 1:
					// Takes a match whose bottom card is type 5 or id 32.
					if((WhaToo.whaToo[bottom_pae][1]==5) || (bottom_pae==32))
					{
						result = (byte)x;
					}
					break;
				case 2:
					if((((matGoPlay.eatPae.getEatPaeCount(who, 0) > 2) || (matGoPlay.eatPae.getEatPaeCount(other, 0) > 2)) &&
							((ai_first==0) || (ai_first==8) || (ai_first==28) || (ai_first==40) || (ai_first==44)))
						|| (((me_godori==2) || (other_godori==2)) &&
							((ai_first==4) || (ai_first==12) || (ai_first==29)))
						|| (((me_chungdan==2) || (other_chungdan==2)) &&
							((ai_first==21) || (ai_first==33) || (ai_first==37)))
						|| (((me_hongdan==2) || (other_hongdan==2)) &&
							((ai_first==1) || (ai_first==5) || (ai_first==9)))
						|| (((me_chodan==2) || (other_chodan==2)) &&
							((ai_first==13) || (ai_first==17) || (ai_first==25))))
					{
						result = (byte)x;
					}
					break;
				case 3:
					if((bottom_pae!=99) && (
							(((matGoPlay.eatPae.getEatPaeCount(who, 0) > 2) || (matGoPlay.eatPae.getEatPaeCount(other, 0) > 2)) &&
								((WhaToo.whaToo[bottom_pae][0]==1) || (WhaToo.whaToo[bottom_pae][0]==3) ||
								 (WhaToo.whaToo[bottom_pae][0]==8) || (WhaToo.whaToo[bottom_pae][0]==11) ||
								 (WhaToo.whaToo[bottom_pae][0]==12)))
							|| (((me_godori==2) || (other_godori==2)) &&
								((WhaToo.whaToo[bottom_pae][0]==2) || (WhaToo.whaToo[bottom_pae][0]==4) ||
								 (WhaToo.whaToo[bottom_pae][0]==8)))
							|| (((me_chungdan==2) || (other_chungdan==2)) &&
								((WhaToo.whaToo[bottom_pae][0]==6) || (WhaToo.whaToo[bottom_pae][0]==9) ||
								 (WhaToo.whaToo[bottom_pae][0]==10)))
							|| (((me_hongdan==2) || (other_hongdan==2)) &&
								((WhaToo.whaToo[bottom_pae][0]==1) || (WhaToo.whaToo[bottom_pae][0]==2) ||
								 (WhaToo.whaToo[bottom_pae][0]==3)))
							|| (((me_chodan==2) || (other_chodan==2)) &&
								((WhaToo.whaToo[bottom_pae][0]==4) || (WhaToo.whaToo[bottom_pae][0]==5) ||
								 (WhaToo.whaToo[bottom_pae][0]==7)))))
					{
						result = (byte)x;
					}
					break;
				case 4:
					if((ai_first!=99) && (
							(((matGoPlay.eatPae.getEatPaeCount(who, 0) > 2) || (matGoPlay.eatPae.getEatPaeCount(other, 0) > 2)) &&
								((WhaToo.whaToo[ai_first][0]==1) || (WhaToo.whaToo[ai_first][0]==3) ||
								 (WhaToo.whaToo[ai_first][0]==8) || (WhaToo.whaToo[ai_first][0]==11) ||
								 (WhaToo.whaToo[ai_first][0]==12)))
							|| (((me_godori==2) || (other_godori==2)) &&
								((WhaToo.whaToo[ai_first][0]==2) || (WhaToo.whaToo[ai_first][0]==4) ||
								 (WhaToo.whaToo[ai_first][0]==8)))
							|| (((me_chungdan==2) || (other_chungdan==2)) &&
								((WhaToo.whaToo[ai_first][0]==6) || (WhaToo.whaToo[ai_first][0]==9) ||
								 (WhaToo.whaToo[ai_first][0]==10)))
							|| (((me_hongdan==2) || (other_hongdan==2)) &&
								((WhaToo.whaToo[ai_first][0]==1) || (WhaToo.whaToo[ai_first][0]==2) ||
								 (WhaToo.whaToo[ai_first][0]==3)))
							|| (((me_chodan==2) || (other_chodan==2)) &&
								((WhaToo.whaToo[ai_first][0]==4) || (WhaToo.whaToo[ai_first][0]==5) ||
								 (WhaToo.whaToo[ai_first][0]==7)))))
					{
						result = (byte)x;
					}
					break;
				case 5:
					if((ai_first!=99) && ((WhaToo.whaToo[ai_first][1]==5) || (ai_first==32)))
					{
						result = (byte)x;
					}
					break;
				case 6:
					if(((bottom_pae==0) || (bottom_pae==8) || (bottom_pae==28) || (bottom_pae==40) || (bottom_pae==44))
						|| ((other_godori==0) && ((bottom_pae==4) || (bottom_pae==12) || (bottom_pae==29)))
						|| ((other_chungdan==0) && ((bottom_pae==21) || (bottom_pae==33) || (bottom_pae==37)))
						|| ((other_hongdan==0) && ((bottom_pae==1) || (bottom_pae==5) || (bottom_pae==9)))
						|| ((other_chodan==0) && ((bottom_pae==13) || (bottom_pae==17) || (bottom_pae==25))))
					{
						result = (byte)x;
					}
					break;
				case 7:
					if(((ai_first==0) || (ai_first==8) || (ai_first==28) || (ai_first==40) || (ai_first==44))
						|| ((other_godori==0) && ((ai_first==4) || (ai_first==12) || (ai_first==29)))
						|| ((other_chungdan==0) && ((ai_first==21) || (ai_first==33) || (ai_first==37)))
						|| ((other_hongdan==0) && ((ai_first==1) || (ai_first==5) || (ai_first==9)))
						|| ((other_chodan==0) && ((ai_first==13) || (ai_first==17) || (ai_first==25))))
					{
						result = (byte)x;
					}
					break;
				case 8:
					// Takes the slot only when both the hand card and the bottom card are type 4.
					if((ai_first!=99) && (bottom_pae!=99) &&
							(WhaToo.whaToo[ai_first][1]==4) && 
							(WhaToo.whaToo[bottom_pae][1]==4))
					{
						result = (byte)x;
					}				
					break;
				case 9:
					// Kind 9 has no test; it takes the first code-0 slot, which is why the first
					// pass in ai_ThrowPae ends here.
					result = (byte)x;				
					break;
				}
			}
			else if(((eatPossible_check[0][x]==1) && (first_or_second==1)) ||
					(eatPossible_check[0][x]==2) ||
					(eatPossible_check[0][x]==3))
			{
				// Entered for codes 2 and 3 in either pass, and for code 1 only in the second
				// pass.
				byte ai_first = matGoPlay.gamePae.getPlayerPae(who, x);
				
				if(ai_first != 99)
				{
					switch(ai_kind)
					{
					case 0:
						// Takes a slot whose month has eat_check state 2.
						if(eat_check[WhaToo.whaToo[ai_first][0]-1]==2)
						{
							result = (byte)x;
						}
						break;
					case 1:
						if(eatPossible_check[0][x] == 3)
						{
							result = (byte)x;
						}
						break;
					case 2:
						if(WhaToo.whaToo[ai_first][0] == 13)
						{
							result = (byte)x;
						}
						break;
					case 3:
						// Kind 3 takes the first slot that reaches this branch at all.
						result = (byte)x;
						break;
					}
				}
			}	
			
			// Slots are scanned in order, so the lowest slot that fits the kind wins.
			if(result!=99) break;		
		}
		return result;
	}
	
	/**
	 * Rule kinds for a hand with no bottom match; it returns the first slot that fits ai_kind, or
	 * 99.
	 */
	public byte ai_EatImpossible(byte who, int ai_kind)
	{
		int other = 0;
		
		if(who == 0) other=1;
		else other=0;
		
		byte result = 99;
		
		int me_godori = matGoPlay.jokBo.isJokbo(0, who);
		int other_godori = matGoPlay.jokBo.isJokbo(0, other);
		int me_chungdan = matGoPlay.jokBo.isJokbo(1, who);
		int other_chungdan = matGoPlay.jokBo.isJokbo(1, other);
		int me_hongdan = matGoPlay.jokBo.isJokbo(2, who);
		int other_hongdan = matGoPlay.jokBo.isJokbo(2, other);
		int me_chodan = matGoPlay.jokBo.isJokbo(3, who);
		int other_chodan = matGoPlay.jokBo.isJokbo(3, other);
			
		for(int x=0;x<10-WhaToo.throw_count;x++)
		{
			byte ai_first = matGoPlay.gamePae.getPlayerPae(who, x);
			if(ai_first != 99)
			{
				switch(ai_kind)
				{
				case 0:			    
					// Kinds 0 and 1 take the first month-13 card and the first month-14 card
					// respectively.
					if(WhaToo.whaToo[ai_first][0] == 13)
					{
						result = (byte)x;
					}
					break;
				case 1:			    
					if(!(WhaToo.whaToo[ai_first][0] == 14)) break;

					result = (byte)x;
					break;
				case 2:
					// Kind 2 compares only neighbouring slots: a card whose right neighbour shares
					// its month and whose month's eat_check is 1. The bound keeps x+1 among the
					// live slots.
					if(x<9-WhaToo.throw_count)
					{
						if((WhaToo.whaToo[ai_first][0] == WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x+1)][0]) &&
								(eat_check[WhaToo.whaToo[ai_first][0]-1]==1))
						{
							result = (byte)x;
						}				
					}
					break;

				case 3:
					// Kind 3 looks for three same-month cards in a row and throws the first of
					// them outside the protected set from fool_AI; if all three are protected, the
					// scan goes on to later slots.
					if(x<8-WhaToo.throw_count)
					{
						if((WhaToo.whaToo[ai_first][0] == WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x+1)][0]) &&
								(WhaToo.whaToo[ai_first][0] == WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x+2)][0]))
						{
							byte ai_second = matGoPlay.gamePae.getPlayerPae(who, x+1);
							byte ai_third = matGoPlay.gamePae.getPlayerPae(who, x+2);
							
							// 같은 월 세 장 중 버려도 되는 패를 고른다.
							if(((ai_first!=0)&&(ai_first!=8)&&(ai_first!=28)&&(ai_first!=40)&&(ai_first!=44))
									&& (WhaToo.whaToo[ai_first][1]!=5) && (ai_first!=32))							
							{
								result = (byte)x;
							}
							else if(((ai_second!=0)&&(ai_second!=8)&&(ai_second!=28)&&(ai_second!=40)&&(ai_second!=44))
									&& (WhaToo.whaToo[ai_second][1]!=5) && (ai_second!=32))
							{
								result = (byte)(x+1);
							}	
							else if(((ai_third!=0)&&(ai_third!=8)&&(ai_third!=28)&&(ai_third!=40)&&(ai_third!=44))
									&& (WhaToo.whaToo[ai_third][1]!=5) && (ai_third!=32))
							{
								result = (byte)(x+2);
							}							
						}				
					}
					break;			
				case 4:			    
				case 5:
					// Kinds 4 and 5 consider only months with eat_check 0 and look at a jokbo
					// whose state is 4. Kind 4 also needs the card's type to be 2 or 3, while kind
					// 5 accepts most types (not type 1 in the month-8 and month-1/3 cases).
					if(!(eat_check[WhaToo.whaToo[ai_first][0]-1]==0)) break;
					
					if((me_godori==4) && ((WhaToo.whaToo[ai_first][0] == 2) ||
										(WhaToo.whaToo[ai_first][0] == 4) ||
										(WhaToo.whaToo[ai_first][0] == 8)))
					{
						if((WhaToo.whaToo[ai_first][0] == 8) &&
								(matGoPlay.eatPae.getEatPaeCount(who, 0)<2) && 
								(matGoPlay.eatPae.getEatPaeCount(other, 0)<2))
						{
							if(((ai_kind==4) && (WhaToo.whaToo[ai_first][1]==2)) ||
									((ai_kind==5) && (WhaToo.whaToo[ai_first][1]!=1)))
							{
								result = (byte)x;
							}
						}
						else if((WhaToo.whaToo[ai_first][0]==2) && (me_hongdan==4))
						{
							if(((ai_kind==4) && (WhaToo.whaToo[ai_first][1]==2)) || (ai_kind==5))
							{
								result = (byte)x;
							}
						}
						else if((WhaToo.whaToo[ai_first][0]==4) && (me_chodan==4))
						{
							if(((ai_kind==4) && (WhaToo.whaToo[ai_first][1]==2)) || (ai_kind==5))
							{
								result = (byte)x;
							}
						}
					}
					else if((me_hongdan==4) && 
							((WhaToo.whaToo[ai_first][0] == 1) || (WhaToo.whaToo[ai_first][0] == 2) || (WhaToo.whaToo[ai_first][0] == 3)))
					{
						if(((WhaToo.whaToo[ai_first][0] == 1) || (WhaToo.whaToo[ai_first][0] == 3)) &&
								(matGoPlay.eatPae.getEatPaeCount(who, 0)<2) &&
								(matGoPlay.eatPae.getEatPaeCount(other, 0)<2))
						{
							if(((ai_kind==4) && (WhaToo.whaToo[ai_first][1]==3)) ||
									((ai_kind==5) && (WhaToo.whaToo[ai_first][1]!=1)))
							{
								result = (byte)x;
							}
						}
						else if((WhaToo.whaToo[ai_first][0] == 2) && (me_godori==4))
						{
							if(((ai_kind==4) && (WhaToo.whaToo[ai_first][1]==3)) || (ai_kind==5))
							{
								result = (byte)x;
							}
						}
					}
					else if((me_chungdan==4) && 
							((WhaToo.whaToo[ai_first][0] == 6) ||
							 (WhaToo.whaToo[ai_first][0] == 9) ||
							 (WhaToo.whaToo[ai_first][0] == 10)))
					{
						// The month 6/9/10 case also needs WhaToo.check_9P to be set (not 99).
						if((WhaToo.check_9P != 99) &&
								(((ai_kind==4) && (WhaToo.whaToo[ai_first][1]==3)) || (ai_kind==5)))
						{
							result = (byte)x;
						}
					}	
					else if((me_chodan==4) && 
							((WhaToo.whaToo[ai_first][0] == 4) ||
							 (WhaToo.whaToo[ai_first][0] == 5) ||
							 (WhaToo.whaToo[ai_first][0] == 7)))
					{
						if((WhaToo.whaToo[ai_first][0] == 4) && (me_godori==4) &&
								(((ai_kind==4) && (WhaToo.whaToo[ai_first][1]==3)) || (ai_kind==5)))
						{
							result = (byte)x;
						}
					}					
					break;
					
				case 6:
					// Same tree as kind 4, but only for months with eat_check 1, and each leaf
					// requires the type-2 or type-3 card.
					if(!(eat_check[WhaToo.whaToo[ai_first][0]-1]==1)) break;
					
					if((me_godori==4) && ((WhaToo.whaToo[ai_first][0] == 2) ||
										(WhaToo.whaToo[ai_first][0] == 4) ||
										(WhaToo.whaToo[ai_first][0] == 8)))
					{
						if((WhaToo.whaToo[ai_first][0] == 8) &&
								(matGoPlay.eatPae.getEatPaeCount(who, 0)<2) && 
								(matGoPlay.eatPae.getEatPaeCount(other, 0)<2))
						{	
							if(WhaToo.whaToo[ai_first][1]==2) result = (byte)x;
						}
						else if((WhaToo.whaToo[ai_first][0]==2) && (me_hongdan==4))
						{						
							if(WhaToo.whaToo[ai_first][1]==2) result = (byte)x;						
						}
						else if((WhaToo.whaToo[ai_first][0]==4) && (me_chodan==4))
						{												
							if(WhaToo.whaToo[ai_first][1]==2) result = (byte)x;														
						}						
					}
					else if((me_hongdan==4) && 
							((WhaToo.whaToo[ai_first][0] == 1) || (WhaToo.whaToo[ai_first][0] == 2) || (WhaToo.whaToo[ai_first][0] == 3)))
					{
						if(((WhaToo.whaToo[ai_first][0] == 1) || (WhaToo.whaToo[ai_first][0] == 3)) &&
								(matGoPlay.eatPae.getEatPaeCount(who, 0)<2) &&
								(matGoPlay.eatPae.getEatPaeCount(other, 0)<2))
						{
							if(WhaToo.whaToo[ai_first][1]==3) result = (byte)x;					
						}					
						else if((WhaToo.whaToo[ai_first][0] == 2) && (me_godori==4))
						{							
							if(WhaToo.whaToo[ai_first][1]==3) result = (byte)x;																
						}
					}
					else if((me_chungdan==4) && 
							((WhaToo.whaToo[ai_first][0] == 6) ||
							 (WhaToo.whaToo[ai_first][0] == 9) ||
							 (WhaToo.whaToo[ai_first][0] == 10)))
					{
						if(WhaToo.check_9P != 99 && (WhaToo.whaToo[ai_first][1]==3))
							result = (byte)x;								
					}	
					else if((me_chodan==4) && 
							((WhaToo.whaToo[ai_first][0] == 4) ||
							 (WhaToo.whaToo[ai_first][0] == 5) ||
							 (WhaToo.whaToo[ai_first][0] == 7)))
					{
						if((WhaToo.whaToo[ai_first][0] == 4) && (me_godori==4) &&
								(WhaToo.whaToo[ai_first][1]==3))
						{
							result = (byte)x;
						}
					}	
					break;
				case 7:
					// Takes a card whose month belongs to a jokbo where both players' state is
					// below 2.
					if( ((me_godori<2) && (other_godori<2) && ((WhaToo.whaToo[ai_first][0]==2) ||
							(WhaToo.whaToo[ai_first][0]==4) || (WhaToo.whaToo[ai_first][0]==8))) ||
						((me_chungdan<2) && (other_chungdan<2) && ((WhaToo.whaToo[ai_first][0]==6) ||
							(WhaToo.whaToo[ai_first][0]==9) || (WhaToo.whaToo[ai_first][0]==10))) ||
						((me_hongdan<2) && (other_hongdan<2) && ((WhaToo.whaToo[ai_first][0]==1) ||
							(WhaToo.whaToo[ai_first][0]==2) || (WhaToo.whaToo[ai_first][0]==3))) ||
						((me_chodan<2) && (other_chodan<2) && ((WhaToo.whaToo[ai_first][0]==4) ||
							(WhaToo.whaToo[ai_first][0]==5) || (WhaToo.whaToo[ai_first][0]==7))) )
					{
						result = (byte)x;
					}
						
					break;
				case 8:					
					// Used only while both players have fewer than 2 in group 0; it then takes a
					// card of month 1, 3, 8, 11 or 12.
					if((matGoPlay.eatPae.getEatPaeCount(who, 0)<2) && 
							(matGoPlay.eatPae.getEatPaeCount(other, 0)<2))
					{
						if(WhaToo.whaToo[ai_first][0] == 1) result = (byte)x;	
						else if(WhaToo.whaToo[ai_first][0] == 3) result = (byte)x;
						else if(WhaToo.whaToo[ai_first][0] == 8) result = (byte)x;
						else if(WhaToo.whaToo[ai_first][0] == 11) result = (byte)x;
						else if(WhaToo.whaToo[ai_first][0] == 12) result = (byte)x;					
					}					
					break;
				}			    				
			}
			if(result!=99) break;		
		}
		return result;
	}
	
	/**
	 * Rebuilds eatPossible_check for who's hand from that hand, the top card of each of the 12
	 * bottom piles and eat_check. It must rerun after any of these change.
	 */
	public void possible_eat_pae(byte who)
	{
		int same_num = 0;
		// Clearing first leaves empty slots at 99, so they match no code.
		MatGoUtils.array_Init(eatPossible_check, 99);
				
		for(int x=0;x<10-WhaToo.throw_count;x++)
		{			
			if(matGoPlay.gamePae.getPlayerPae(who, x) != 99)
			{
				// same_num counts the card itself, so a lone card gives 1; three cards of month 5
				// give 3 for each of them and lead to code 7 or 3.
				same_num = 0;
				for(int y=0;y<10-WhaToo.throw_count;y++)
				{
					if(matGoPlay.gamePae.getPlayerPae(who, y) != 99)
					{
						if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x)][0] == 
							WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, y)][0])
						{
							same_num++;
						}
					}					
				}
				
				// Months 13 and 14 get fixed codes and never look at the bottom piles.
				if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x)][0] == 13)
				{
					eatPossible_check[0][x] = 1;
				}
				// 14일 때
				else if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x)][0] == 14)
				{
					eatPossible_check[0][x] = 4;
				}
				//14 아닐 때
				else
				{					
					if(same_num>=3)
					{
						eatPossible_check[0][x] = 7;
					}
					else if(eat_check[WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x)][0]-1] == 0)
					{
						eatPossible_check[0][x] = 6;
					}
					else
					{
						eatPossible_check[0][x] = 5;
					}

					// Checks all 12 piles, and a later matching pile overwrites an earlier one, so
					// row 1 ends up with the highest matching index.
					for(int a=0;a<12;a++)
					{
						if(matGoPlay.gamePae.getBottomPae(a, 0) != 99)
						{
							if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x)][0] == 
								WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(a, 0)][0])
							{
								if(same_num>=3)
								{
									eatPossible_check[0][x] = 3;
								}
								else if(eat_check[WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(who, x)][0]-1] == 0)
								{
									eatPossible_check[0][x] = 0;
								}
								else
								{
									eatPossible_check[0][x] = 2;
								}
								eatPossible_check[1][x] = (byte)a;		
							}
						}
					}
				}				
			}
		}
	}
	
	/**
	 * num is month-1 and must be 0 to 11; state is narrowed to a byte.
	 */
	public void setEatState(int num, int state)
	{
		eat_check[num] = (byte)state;
	}
	
	public byte getEatState(int num)
	{
		return eat_check[num];
	}

	/**
	 * num picks the row (0 for codes, 1 for pile indices) and index picks the hand slot.
	 */
	public byte getEatPossiblePae(int num, int index)
	{
		return eatPossible_check[num][index];
	}
}
