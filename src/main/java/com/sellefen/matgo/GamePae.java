/*
 * Deals and holds the cards of a two-player game. init fills every array with 99 as the empty
 * mark, shuffles the numbers 0-50 into mix_pae, and then moves cards 48-50 so that the hand
 * distribute builds in player_pae[1] (when WhaToo.winner is 0 or 1) keeps at most one of them.
 * Callers then run distribute with steps 0 to 6, which copy slices of mix_pae into giri_pae,
 * bottom_pae rows and both player rows, with the player order set by WhaToo.winner. The other
 * methods read and write these arrays, sort a player row, record groups of four cards sharing a
 * WhaToo.whaToo key in president_check, and compact bottom_pae rows.
 */
package com.sellefen.matgo;

public class GamePae {
	/**
	 * After shuffle this holds each number 0-50 once; distribute copies out the slices 0-22,
	 * 23-26, 27-31, 32-36, 37-40, 41-45 and 46-50.
	 */
	private byte[] mix_pae;			//51개
	private byte[][] player_pae;	//2 * 10
	/**
	 * A row whose slot 0 is 99 counts as empty, which bottomPae_sort and ssulCheck rely on;
	 * distribute fills only slot 0 of rows 0-7.
	 */
	private byte[][] bottom_pae;	//12 * 7
	/**
	 * distribute fills only positions 0-22, so 23-27 keep the 99 from init.
	 */
	private byte[] giri_pae;		//28개...
	
	/**
	 * Per player, up to two WhaToo.whaToo key values recorded by presidentCheck; 99 marks an
	 * unused slot.
	 */
	private byte[][] president_check;	//2 * 2
	private byte[][] poktan_check;		//3 이 한사람 * 2 사람
	private byte[][] bbuck_check;
	
	public GamePae()
	{
		mix_pae = new byte[51];
		player_pae = new byte[2][10];
		bottom_pae = new byte[12][7];
		giri_pae = new byte[28];
		president_check = new byte[2][2];
		poktan_check = new byte[3][2];
		bbuck_check = new byte[2][3];
	}
	
	public void init()
	{
		// All slots are reset to 99 before shuffling. Afterwards, distribute must be called with
		// steps 0 to 6 to copy the slices of mix_pae out.
		MatGoUtils.array_Init(mix_pae, 99);
		MatGoUtils.array_Init(player_pae, 99);
		MatGoUtils.array_Init(bottom_pae, 99);
		MatGoUtils.array_Init(giri_pae, 99);
		
		MatGoUtils.array_Init(president_check, 99);
		MatGoUtils.array_Init(poktan_check, 99);
		MatGoUtils.array_Init(bbuck_check, 99);
		
		this.shuffle();
		this.jokerPaeCheck();
	}
	
	/*
	 * 패 섞기
	 */
	private void shuffle()
	{
		// The swap loop below runs mix_number * 51 times; getRandomInt must return values below
		// its argument, or the indexes overrun mix_pae.
		int mix_number = MatGoUtils.getRandomInt(3) + 2;
		
		// Starting from 0-50 in order and only swapping keeps mix_pae a permutation, so 48, 49 and
		// 50 each appear exactly once, which randomSlotWithoutJoker depends on.
		for(int i = 0; i < 51; i++)
			this.mix_pae[i] =(byte)i;
		
		for(int i = 0; i < (mix_number * 51); i++)
		{
			int index_A = MatGoUtils.getRandomInt(51);
			int index_B = MatGoUtils.getRandomInt(51);
			
			byte temp = this.mix_pae[index_A];
			this.mix_pae[index_A] = this.mix_pae[index_B];
			this.mix_pae[index_B] = temp;
		}
		
	}
	
	/*
	 * 초기 패를 배분했을때 조커 두장이 같이 들이 왔을 경우 처리해주는 부분자,
	 */
	private void jokerPaeCheck()
	{
		// With winner 0 the scanned slices 27-31 and 41-45 are the ones steps 2 and 5 give to
		// player_pae[1]; the else branch scans 32-36 and 46-50, which steps 3 and 6 give to
		// player_pae[winner].
		if(WhaToo.winner == 0)
		{
			int joker_count = 0;
			int j_index_A = 99;
			int j_index_B = 99;
			// The loop interleaves the two slices, checking 27, 41, 28, 42 and so on. Example:
			// with 48-50 at 28, 42 and 30, position 28 is counted first and stays, j_index_A
			// becomes 42 and j_index_B becomes 30.
			for(int i = 0; i < 5; i++)
			{
				if((this.mix_pae[27 + i] >= 48)&&(this.mix_pae[27 + i] <= 50))
				{
					joker_count++;
					if(joker_count > 1)
					{
						// The first card in 48-50 found keeps its place. The second goes into the
						// first five-card slice of the other hand and the third into the second
						// slice, each at a random position that holds no card in 48-50.
						if(j_index_A == 99) j_index_A = 27+i;
						else if(j_index_B == 99) j_index_B = 27+i;
					}
				}
				
				if((this.mix_pae[41 + i] >= 48)&&(this.mix_pae[41 + i] <= 50))
				{
					joker_count++;
					if(joker_count > 1)
					{
						if(j_index_A == 99) j_index_A = 41+i;
						else if(j_index_B == 99) j_index_B = 41+i;
					}
				}
			}
			// 99 means nothing was recorded; with fewer than two matches no card moves.
			if(j_index_A != 99)
			{
				byte temp = this.mix_pae[j_index_A];
				// The position swapped in never holds a card in 48-50, so the card coming back
				// into the checked hand is never another one of them.
				int bottom_index = randomSlotWithoutJoker(32);
				this.mix_pae[j_index_A] = this.mix_pae[32+bottom_index];
				this.mix_pae[32+bottom_index] = temp; 
			}
			if(j_index_B != 99)
			{
				byte temp = this.mix_pae[j_index_B];
				int bottom_index = randomSlotWithoutJoker(46);
				this.mix_pae[j_index_B] = this.mix_pae[46+bottom_index];
				this.mix_pae[46+bottom_index] = temp; 
			}
		}
		else {
			int joker_count = 0;
			int j_index_A = 99;
			int j_index_B = 99;
			for(int i = 0; i < 5; i++)
			{
				if((this.mix_pae[32 + i] >= 48)&&(this.mix_pae[32 + i] <= 50))
				{
					joker_count++;
					if(joker_count > 1)
					{
						if(j_index_A == 99) j_index_A = 32+i;
						else if(j_index_B == 99) j_index_B = 32+i;
					}
				}
				
				if((this.mix_pae[46 + i] >= 48)&&(this.mix_pae[46 + i] <= 50))
				{
					joker_count++;
					if(joker_count > 1)
					{
						if(j_index_A == 99) j_index_A = 46+i;
						else if(j_index_B == 99) j_index_B = 46+i;
					}
				}
			}
			if(j_index_A != 99)
			{
				byte temp = this.mix_pae[j_index_A];
				int bottom_index = randomSlotWithoutJoker(27);
				this.mix_pae[j_index_A] = this.mix_pae[27+bottom_index];
				this.mix_pae[27+bottom_index] = temp; 
			}
			if(j_index_B != 99)
			{
				byte temp = this.mix_pae[j_index_B];
				int bottom_index = randomSlotWithoutJoker(41);
				this.mix_pae[j_index_B] = this.mix_pae[41+bottom_index];
				this.mix_pae[41+bottom_index] = temp; 
			}
		}
	}

	/** A random position 0-4 of the five-card slice from start whose card is not in 48-50. */
	private int randomSlotWithoutJoker(int start)
	{
		// Redraws until the slot holds no card in 48-50; since each of those three values appears
		// once in mix_pae, at least two of the five slots qualify, so the loop ends with
		// probability one.
		int index = MatGoUtils.getRandomInt(5);
		while((this.mix_pae[start+index] >= 48)&&(this.mix_pae[start+index] <= 50)) index = MatGoUtils.getRandomInt(5);
		return index;
	}

	/**
	 * Each step copies a fixed slice of mix_pae. For example, step 2 puts positions 27-31 into
	 * hand slots 0-4 of the player who is not winner, and step 6 puts 46-50 into hand slots 5-9
	 * of winner.
	 */
	public void distribute(int step)
	{
		// Steps 1 and 4 together put one card in slot 0 of each of rows 0-7, leaving rows 8-11 at
		// 99. A step outside 0-6 changes nothing.
		switch(step)
		{
		case 0:
			for(int i = 0; i < 23; i++)
			{
				this.giri_pae[i] = this.mix_pae[i];
			}
			break;
		
		case 1:
			this.bottom_pae[0][0] = this.mix_pae[23];
			this.bottom_pae[2][0] = this.mix_pae[24];
			this.bottom_pae[4][0] = this.mix_pae[25];
			this.bottom_pae[5][0] = this.mix_pae[26];
			break;
			
		case 2:
			for(int i = 0; i < 5; i++)
			{
				// Picks row 1 when winner is 0 and row 0 otherwise, so this player row is filled
				// before winner's in steps 2 and 5.
				this.player_pae[(WhaToo.winner == 0)?1:0][i] = this.mix_pae[i+27];
			}
			break;
			
		case 3:
			for(int i = 0; i < 5; i++)
			{
				this.player_pae[WhaToo.winner][i] = this.mix_pae[i+32];
			}
			break;
			
		case 4:
			this.bottom_pae[1][0] = this.mix_pae[37];
			this.bottom_pae[3][0] = this.mix_pae[38];
			this.bottom_pae[6][0] = this.mix_pae[39];
			this.bottom_pae[7][0] = this.mix_pae[40];
			break;
			
		case 5:
			for(int i = 0; i < 5; i++)
			{
				this.player_pae[(WhaToo.winner == 0)?1:0][i+5] = this.mix_pae[i+41];
			}
			break;
			
		case 6:
			for(int i = 0; i < 5; i++)
			{
				this.player_pae[WhaToo.winner][i+5] = this.mix_pae[i+46];
			}
			break;
		}
	}
	
	/**
	 * Getters hand out the live row, so writes through it change this object. The array setters
	 * copy instead; a source longer than the row makes arraycopy throw IndexOutOfBoundsException,
	 * and a shorter one leaves the rest of the row unchanged.
	 */
	public byte[] getPresidentPae(int player)
	{
		return this.president_check[player];
	}
	
	public byte getPresidentPae(int player, int index)
	{
		return this.president_check[player][index];
	}
	
	public void setPresidentPae(int player, byte[] president_pae)
	{
		System.arraycopy(president_pae, 0, this.president_check[player], 0, president_pae.length);
	}
	
	
	
	public byte[] getPlayerPae(int player)
	{
		return this.player_pae[player];
	}
	
	public byte getPlayerPae(int player, int index)
	{
		return this.player_pae[player][index];
	}
	
	public void setPlayerPae(int player, byte[] player_pae)
	{
		System.arraycopy(player_pae, 0, this.player_pae[player], 0, player_pae.length);
	}
	
	public void setPlayerPae(int player, int index, int pae)
	{
		this.player_pae[player][index] = (byte)pae;
	}
	
	public void sortPlayerPae(int player)
	{
		arraySort(this.player_pae[player]);
	}
	
	/**
	 * Bubble sort ascending that repeats passes until one makes no swap. Empty slots hold 99,
	 * above every card 0-50, so they move to the back: {99, 5, 12} becomes {5, 12, 99}.
	 */
	private void arraySort(byte[] arr)
	{
		boolean swapped = true;			//교환이 일어났는지 아닌지 나타냄
		while(swapped)
		{
			swapped = false;
			for(int a = 0; a < arr.length - 1; a++)
			{
				if(arr[a] > arr[a+1])
				{
					byte temp = arr[a];
					arr[a] = arr[a+1];
					arr[a+1] = temp;
					swapped = true;
				}
			}
		}
	}
	
	/*
	 * 손패에 같은 월의 패가 네 장 있는지 체크
	 */
	public boolean presidentCheck(int player)
	{
		// Each card i below 48 is compared with the later cards j only, and cnt reaching 3 means
		// four cards share WhaToo.whaToo[card][0]; a key of 0 is never counted. A new key goes
		// into slot 0 if it still holds 99, otherwise into slot 1. Keys already recorded are
		// skipped, so the result is true only when this call records one, and a repeat call on the
		// same hand returns false.
		boolean chk = false;
		
		for(int i = 0; i < 10; i++){
			if(this.player_pae[player][i] == 99) continue;
			if(this.player_pae[player][i] >= 48) continue;
			
			int cnt = 0;
			for(int j = i + 1; j < 10; j++){
				if(this.player_pae[player][j] == 99) continue;
				if(WhaToo.whaToo[this.player_pae[player][i]][0] ==0){
					
				} else if(WhaToo.whaToo[this.player_pae[player][i]][0] == WhaToo.whaToo[this.player_pae[player][j]][0]){
					cnt++;
				}
				
				if(cnt == 3){
					if((this.president_check[player][0] == WhaToo.whaToo[this.player_pae[player][i]][0])||(this.president_check[player][1] == WhaToo.whaToo[this.player_pae[player][i]][0])){
						
					} else {
						if(this.president_check[player][0] == 99){
							this.president_check[player][0] = WhaToo.whaToo[this.player_pae[player][i]][0];
						} else this.president_check[player][1] = WhaToo.whaToo[this.player_pae[player][i]][0];
						chk = true;
						break;
					}
				}
			}
		}
			
		return chk;
	}
	
	public byte[] getBottomPae(int index)
	{
		return this.bottom_pae[index];
	}
	
	public byte getBottomPae(int index, int main_index)
	{
		return this.bottom_pae[index][main_index];
	}
	
	public void setBottomPae(int index, byte[] bottom_pae)
	{
		System.arraycopy(bottom_pae, 0, this.bottom_pae[index], 0, bottom_pae.length);
	}
	
	public void setBottomPae(int index, int main_index, int pae)
	{
		this.bottom_pae[index][main_index] = (byte)pae;
	}
	
	public void bottomPae_sort()
	{
		// Moves each occupied row among 8-11 into the first empty row among 0-7, copying slots
		// until a 99 and setting the copied source slots to 99. Example: row 9 = {3, 7, 99, ...}
		// with row 2 the first empty row ends as row 2 starting {3, 7}. Afterwards row 9's slot 0
		// is 99, so later empty rows receive nothing; if rows 0-7 are all occupied, row 9 stays
		// where it is.
		for(int a = 8; a < 12; a++)
		{
			if(this.bottom_pae[a][0] == 99) continue;
			for(int b = 0; b < 8; b++)
			{
				if(this.bottom_pae[b][0] != 99) continue;
				for(int c = 0; c < 7; c++)
				{
					if(this.bottom_pae[a][c] == 99)
					{
						break;
					}
					
					this.bottom_pae[b][c] = this.bottom_pae[a][c];
					this.bottom_pae[a][c] = 99;
				}
			}
		}
	}
	
	public boolean ssulCheck()
	{
		// True only when slot 0 of all twelve rows is 99, that is, when no row holds a card.
		boolean chk = true;
		
		for(int i = 0; i < 12; i++)
			if(this.bottom_pae[i][0] != 99)
			{
				chk = false;
				break;
			}
		
		return chk;
	}
	
	public byte[] getGiriPae()
	{
		return this.giri_pae;
	}
	
	public byte getGiriPae(int index)
	{
		return this.giri_pae[index];
	}
	
	public void setGiriPae(byte[] Giri_pae)
	{
		System.arraycopy(Giri_pae, 0, this.giri_pae, 0, Giri_pae.length);
	}
	
	public void setGiriPae(int index, int gri_pae)
	{
		this.giri_pae[index] = (byte)gri_pae;
	}
	
	public int getGiriPaeArrayLength()
	{
		return this.giri_pae.length;
	}
	
	public void initPoktanPae(int init)
	{
		// Every slot gets init, so the caller chooses the marker value.
		MatGoUtils.array_Init(this.poktan_check, init);
	}
	
	public byte[] getPoktanPae(int index)
	{
		return this.poktan_check[index];
	}
	
	public byte getPoktanPae(int index, int mainIndex)
	{
		return this.poktan_check[index][mainIndex];
	}
	
	public void setPoktanPae(int index, byte[] poktanPae)
	{
		System.arraycopy(poktanPae, 0, this.poktan_check[index], 0, poktanPae.length);
	}
	
	public void setPoktanPae(int index, int mainIndex, int pkPae)
	{
		this.poktan_check[index][mainIndex] = (byte)pkPae;
	}
	
	public byte[] getBbuckPae(int index)
	{
		return this.bbuck_check[index];
	}
	
	public byte getBbuckPae(int index, int mainIndex)
	{
		return this.bbuck_check[index][mainIndex];
	}
	
	public void setBbuckPae(int index, byte[] bbPae)
	{
		System.arraycopy(bbPae, 0, this.bbuck_check[index], 0, bbPae.length);
	}
	
	public void setBbuckPae(int index, int mainIndex, int bbPae)
	{
		this.bbuck_check[index][mainIndex] = (byte)bbPae;
	}
}
