package com.sellefen.matgo;

/**
 * Static state of the game: the card table, the state of the round in play and the board layout.
 * 99 marks an empty card, pile or slot, as in every other card array.
 */
public class WhaToo {
	/**
	 * One row per card id 0-52. Column 0 is the month (1-12, 13 joker, 14 dummy), column 1 the kind
	 * (1 bright, 2 animal, 3 ribbon, 4 pi, 5 double pi, 6 triple pi). Ids 4n to 4n+3 share month n+1.
	 */
	public static final byte[][] whaToo = {
		{1,1},{1,3},{1,4},{1,4},		// 0 광, 1 홍단
		{2,2},{2,3},{2,4},{2,4},		// 4 고도리, 5 홍단
		{3,1},{3,3},{3,4},{3,4},		// 8 광, 9 홍단
		{4,2},{4,3},{4,4},{4,4},		// 12 고도리, 13 초단
		{5,2},{5,3},{5,4},{5,4},		// 17 초단
		{6,2},{6,3},{6,4},{6,4},		// 21 청단
		{7,2},{7,3},{7,4},{7,4},		// 25 초단
		{8,1},{8,2},{8,4},{8,4},		// 28 광, 29 고도리
		{9,2},{9,3},{9,4},{9,4},		// 32 국진, 33 청단
		{10,2},{10,3},{10,4},{10,4},	// 37 청단
		{11,1},{11,5},{11,4},{11,4},	// 40 광, 41 쌍피
		{12,1},{12,2},{12,3},{12,5},	// 44 광, 47 쌍피
		{13,5},{13,5},{13,6},			// 48, 49 쌍피 조커, 50 3피 조커
		{14,4},							// 51 더미 (폭탄 뒤 손패)
		{13,6}							// 52 황금패로 바꾼 3피 조커
	};
	
	/**
	 * Top-left of an M card (89x137) on floor slots 0-11, as offsets from the screen centre. Two
	 * rows inside the floor tap band (-285 to 60), clear of the draw pile and the history button:
	 * slots 5 0 | 1 7 on top, 4 2 | 3 6 below, the overflow slots 8-11 at both ends.
	 */
	public static final int[][] bottomPAE_XY = {
		{-165,-280},{76,-280},{-165,-135},{76,-135},
		{-261,-135},{-261,-280},{172,-135},{172,-280},
		{-357,-280},{-357,-135},{268,-280},{268,-135}
	};
	/**
	 * [0][0-3]: x of the bright, animal, ribbon and pi columns (pi runs to the right edge, 360);
	 * [1][0-1]: y of player 0's captured row (above the hand) and player 1's (below their hand).
	 */
	public static final int[][] eatPAE_XY = {
		{-350,-205,-55,95},
		{180,-565}
	};
	/** Top-left of player 0's hand: two rows of five L cards (112x175) down to the bottom edge. */
	public static final int[] playPAE_XY = {-359,290};
	/** Top-left of the draw pile, between the floor columns, its stack clear of the AI badge above. */
	public static final int[] giriPAE_XY = {-44,-225};
	
	/** [0] thrown card, [1] floor pile it matched or 99, [2] floor card chosen (1 left, 0 right, 99 none). */
	public static byte[] throwPae = {99,99,99};
	/** The same for the card flipped from the draw pile. */
	public static byte[] giriPae = {99,99,99};
	public static byte now_player = 0;
	/** Lead player during a round; the winner once it is decided. */
	public static byte winner = 0;
	public static int throw_count = 0;
	public static int throwPaePosi = 99;
	/** Free floor slot for a card that matched no pile. */
	public static int emptyBottom = 0;
	public static int giri_pae_count = 0;
	/** Card 32: 99 not taken, 0/1 taken by that player and not yet decided, 100 used as pi, 101 kept as animal. */
	public static int check_9P = 99;
	public static int nagari = 1;
	public static int push = 1;
	public static int[] push_money = new int[13];
}
