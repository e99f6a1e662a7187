package com.sellefen.matgo;

import java.nio.ByteBuffer;

import com.sellefen.utility.Utils;

/**
 * The rules of one round: the deal, where the thrown and flipped cards land, the events they
 * make, the captures at the end of a turn, the score and the saved round.
 *
 * A turn (PlayState_PLAY.runGAME_PLAY) goes eatCheckHandWhatoo, effectCheckHandWhatoo,
 * throwHandWhatoo, then the flip with eatCheckGiriWhatoo, effectCheckGiriWhatoo, throwGiriWhatoo,
 * then saveGetWhaToo. The effectCheck calls return 1 to 3 and place the cards themselves, the
 * throw calls return 4 (a bbuck pile taken) or 5 (two floor cards to choose from).
 */
public class MatGoPlay {
	public final GamePae gamePae;
	public final JokBo jokBo;
	public final MatGoAI matGoAI;
	public final EatPae eatPae;
	public final Calculate calculate;
	public final MoveEatPae moveEatPae;
	public final Mission mission;
	
	/** Floor slot the thrown card landed on this turn, 99 for none. */
	private int throwLanding;
	/** Whether the thrown card's and the flipped card's piles are captured at the end of the turn. */
	private boolean throwTake, giriTake;
	/** Whether those piles held two floor cards, so throwPae[2] / giriPae[2] pick the one taken. */
	private boolean throwChoice, giriChoice;
	/** Hand slots emptied by a bomb, refilled with dummy cards at the end of the turn. */
	private byte[] bombSlot = new byte[2];
	
	public MatGoPlay()
	{
		gamePae = new GamePae();
		jokBo = new JokBo();
		matGoAI = new MatGoAI(this);
		eatPae = new EatPae();
		calculate = new Calculate(eatPae, jokBo);
		mission = new Mission(calculate);
		moveEatPae = new MoveEatPae(eatPae, mission);
		initDataWhaToo();
	}
	
	/** Starts a round. WhaToo.winner, nagari and push are read afterwards and stay. */
	public void initDataWhaToo()
	{
		gamePae.init();
		jokBo.init();
		matGoAI.init();
		eatPae.init();
		calculate.init();
		moveEatPae.init();
		
		WhaToo.throw_count = 0;
		WhaToo.giri_pae_count = 0;
		WhaToo.throwPaePosi = 99;
		WhaToo.emptyBottom = 0;
		WhaToo.check_9P = 99;
		MatGoUtils.array_Init(WhaToo.throwPae, 99);
		MatGoUtils.array_Init(WhaToo.giriPae, 99);
		initTurn();
	}
	
	private void initTurn()
	{
		throwLanding = 99;
		throwTake = giriTake = throwChoice = giriChoice = false;
		MatGoUtils.array_Init(bombSlot, 99);
		gamePae.initPoktanPae(99);
	}
	
	public void distributeWhaToo(int step)
	{
		gamePae.distribute(step);
	}
	
	/** Four of a month in hand. The holder scores 7, which stands if they stop at once. */
	public boolean presidentWhaToo(int player)
	{
		boolean president = gamePae.presidentCheck(player);
		if(president) calculate.setScore(player, 0, 7);
		return president;
	}
	
	/**
	 * Files one captured card. Card 32 is filed as an animal on its first capture, and who then
	 * holds the choice (check_9P = who); filed again while who holds the choice, it is double pi.
	 */
	public void savePaeWhaToo(byte who, byte pae)
	{
		boolean asPi = (pae == 32 && WhaToo.check_9P == who);
		if(pae == 32 && WhaToo.check_9P == 99) WhaToo.check_9P = who;
		eatPae.add(who, pae, asPi);
		mission.eatPae(who, pae);
		
		if(pae == 4 || pae == 12 || pae == 29) jokBo.addJokboCount(0, who, 1);
		else if(pae == 21 || pae == 33 || pae == 37) jokBo.addJokboCount(1, who, 1);
		else if(pae == 1 || pae == 5 || pae == 9) jokBo.addJokboCount(2, who, 1);
		else if(pae == 13 || pae == 17 || pae == 25) jokBo.addJokboCount(3, who, 1);
		else if(WhaToo.whaToo[pae][1] == 1) jokBo.addJokboCount(4, who, 1);
	}
	
	public void calculateSaveWhatoo(int who)
	{
		calculate.calculate(who);
	}
	
	/** Finds the floor pile of the thrown card's month (throwPae[1], 99 for none) and a free slot. */
	public void eatCheckHandWhatoo(byte who)
	{
		initTurn();
		WhaToo.throwPae[1] = (byte)findPile(WhaToo.throwPae[0]);
		WhaToo.emptyBottom = findEmpty();
	}
	
	/**
	 * Events decided before the thrown card lands: 1 a bomb of two hand cards on two floor cards,
	 * 2 a bomb of three hand cards on one floor card, 3 a shake (three in hand, none on the floor).
	 * The cards are placed here; a bomb or shake doubles slot 0.
	 */
	public int effectCheckHandWhatoo(byte who)
	{
		byte pae = WhaToo.throwPae[0];
		int pile = WhaToo.throwPae[1];
		int month = WhaToo.whaToo[pae][0];
		
		// 같은 월의 나머지 손패
		int[] same = new int[3];
		int sameCount = 0;
		for(int i = 0; i < 10 && sameCount < 3; i++)
		{
			byte hand = gamePae.getPlayerPae(who, i);
			if(hand != 99 && WhaToo.whaToo[hand][0] == month) same[sameCount++] = i;
		}
		int onFloor = (pile == 99) ? 0 : monthCount(pile, month);
		
		int event = 0;
		if(sameCount == 2 && onFloor == 0) event = 3;
		else if(sameCount == 2 && onFloor == 1) event = 2;
		else if(sameCount == 1 && onFloor == 2) event = 1;
		if(event == 0) return 0;
		
		// Rows 0 and 1 hold the other hand cards; the thrown card is row 2 (the only other row
		// of a two card bomb).
		int last = (event == 1) ? 1 : 2;
		for(int k = 0; k < sameCount; k++)
		{
			gamePae.setPoktanPae(k, 0, same[k]);
			gamePae.setPoktanPae(k, 1, gamePae.getPlayerPae(who, same[k]));
		}
		gamePae.setPoktanPae(last, 0, WhaToo.throwPaePosi);
		gamePae.setPoktanPae(last, 1, pae);
		calculate.multiplyDoubleValue(who, 0, 2);
		
		if(event == 3)
		{
			throwLanding = WhaToo.emptyBottom;
			addToPile(throwLanding, pae);
			return 3;
		}
		
		// 폭탄: 던진 패 다음에 나머지 손패를 쌓는다.
		throwLanding = pile;
		throwTake = true;
		addToPile(pile, pae);
		for(int k = sameCount - 1; k >= 0; k--)
		{
			addToPile(pile, gamePae.getPlayerPae(who, same[k]));
			bombSlot[k] = (byte)same[k];
		}
		return event;
	}
	
	/** Places the thrown card: 4 when it takes a pile of three, 5 when two floor cards wait for a choice. */
	public int throwHandWhatoo(byte who)
	{
		byte pae = WhaToo.throwPae[0];
		int pile = WhaToo.throwPae[1];
		if(pile == 99)
		{
			throwLanding = WhaToo.emptyBottom;
			addToPile(throwLanding, pae);
			return 0;
		}
		int onFloor = monthCount(pile, WhaToo.whaToo[pae][0]);
		throwLanding = pile;
		throwTake = true;
		addToPile(pile, pae);
		if(onFloor >= 3) return 4;
		if(onFloor == 2) { throwChoice = true; return 5; }
		return 0;
	}
	
	/** Finds the floor pile of the flipped card's month (giriPae[1], 99 for none) and a free slot. */
	public void eatCheckGiriWhatoo(byte who)
	{
		WhaToo.giriPae[1] = (byte)findPile(WhaToo.giriPae[0]);
		WhaToo.emptyBottom = findEmpty();
	}
	
	/**
	 * Events of a flipped card that joins the thrown card: 1 jjok (the thrown card lay alone),
	 * 2 ttadak (it joined two floor cards: all four are taken), 3 bbuck (it joined one floor card:
	 * the three stay). The flipped card is placed here.
	 */
	public int effectCheckGiriWhatoo(byte who)
	{
		byte pae = WhaToo.giriPae[0];
		int pile = WhaToo.giriPae[1];
		if(pile == 99 || pile != throwLanding) return 0;
		
		int onFloor = monthCount(pile, WhaToo.whaToo[pae][0]);
		int event = 0;
		if(WhaToo.throwPae[1] == 99 && onFloor == 1) event = 1;
		else if(WhaToo.throwPae[1] != 99 && onFloor == 3) event = 2;
		else if(WhaToo.throwPae[1] != 99 && onFloor == 2) event = 3;
		if(event == 0) return 0;
		
		addToPile(pile, pae);
		if(event == 3)
			throwTake = false;
		else {
			giriTake = true;
			throwChoice = false;
		}
		return event;
	}
	
	/** Places the flipped card: 4 when it takes a pile of three, 5 when two floor cards wait for a choice. */
	public int throwGiriWhatoo(byte who)
	{
		byte pae = WhaToo.giriPae[0];
		int pile = WhaToo.giriPae[1];
		if(pile == 99)
		{
			addToPile(WhaToo.emptyBottom, pae);
			return 0;
		}
		int onFloor = monthCount(pile, WhaToo.whaToo[pae][0]);
		giriTake = true;
		addToPile(pile, pae);
		if(onFloor >= 3) return 4;
		if(onFloor == 2) { giriChoice = true; return 5; }
		return 0;
	}
	
	/**
	 * Captures the turn's piles for who. Of two floor cards, throwPae[2] / giriPae[2] pick the one
	 * taken: 1 the first, 0 the second; the other stays. Hand slots a bomb emptied get dummy cards.
	 */
	public void saveGetWhaToo(byte who)
	{
		if(throwTake)
			capturePile(who, WhaToo.throwPae[1], throwChoice ? WhaToo.throwPae[2] : 99);
		if(giriTake && !(throwTake && WhaToo.giriPae[1] == WhaToo.throwPae[1]))
			capturePile(who, WhaToo.giriPae[1], giriChoice ? WhaToo.giriPae[2] : 99);
		
		for(int k = 0; k < bombSlot.length; k++)
			if(bombSlot[k] != 99) gamePae.setPlayerPae(who, bombSlot[k], 51);
		initTurn();
	}
	
	private void capturePile(byte who, int pile, int choice)
	{
		// choice 99: take all; 1: leave the second floor card; 0: leave the first.
		int keep = (choice == 99) ? 99 : (choice == 0 ? 0 : 1);
		byte kept = (keep == 99) ? 99 : gamePae.getBottomPae(pile, keep);
		int month = 0, count = 0;
		for(int j = 0; j < 7; j++)
		{
			byte pae = gamePae.getBottomPae(pile, j);
			gamePae.setBottomPae(pile, j, 99);
			if(pae == 99 || j == keep) continue;
			if(WhaToo.whaToo[pae][0] <= 12) { month = WhaToo.whaToo[pae][0]; count++; }
			savePaeWhaToo(who, pae);
		}
		gamePae.setBottomPae(pile, 0, kept);
		// Two of the month gone: the other two are safe for whoever holds them.
		if(count == 2) matGoAI.setEatState(month - 1, 1);
	}
	
	/** Slot of the floor pile sharing the card's month, 99 for none (always for jokers and dummies). */
	private int findPile(byte pae)
	{
		int month = WhaToo.whaToo[pae][0];
		if(month > 12) return 99;
		for(int i = 0; i < 12; i++)
		{
			byte bottom = gamePae.getBottomPae(i, 0);
			if(bottom != 99 && WhaToo.whaToo[bottom][0] == month) return i;
		}
		return 99;
	}
	
	private int findEmpty()
	{
		for(int i = 0; i < 12; i++)
			if(gamePae.getBottomPae(i, 0) == 99) return i;
		return 0;
	}
	
	/** Cards of the month in the pile; jokers do not count. */
	private int monthCount(int pile, int month)
	{
		int n = 0;
		for(int j = 0; j < 7; j++)
		{
			byte pae = gamePae.getBottomPae(pile, j);
			if(pae != 99 && WhaToo.whaToo[pae][0] == month) n++;
		}
		return n;
	}
	
	private void addToPile(int pile, int pae)
	{
		for(int j = 0; j < 7; j++)
		{
			if(gamePae.getBottomPae(pile, j) == 99)
			{
				gamePae.setBottomPae(pile, j, pae);
				return;
			}
		}
	}
	
	/** Writes the round in play, length bytes, unencrypted. */
	public void savePlayData(String name, int length)
	{
		ByteBuffer buf = ByteBuffer.allocate(length);
		buf.put(WhaToo.now_player);
		buf.put(WhaToo.winner);
		buf.put((byte)WhaToo.throw_count);
		buf.put((byte)WhaToo.giri_pae_count);
		buf.put((byte)WhaToo.check_9P);
		buf.putInt(WhaToo.nagari);
		buf.putInt(WhaToo.push);
		
		for(int i = 0; i < 2; i++) buf.put(gamePae.getPlayerPae(i));
		for(int i = 0; i < 12; i++) buf.put(gamePae.getBottomPae(i));
		buf.put(gamePae.getGiriPae());
		for(int i = 0; i < 2; i++) buf.put(gamePae.getPresidentPae(i));
		for(int i = 0; i < 3; i++) buf.put(gamePae.getPoktanPae(i));
		for(int i = 0; i < 2; i++) buf.put(gamePae.getBbuckPae(i));
		for(int i = 0; i < 2; i++) buf.put(jokBo.getJokboCount(i));
		buf.put(jokBo.getJokboEvent());
		buf.put(matGoAI.getEatCheck());
		for(int i = 0; i < 2; i++) buf.put(matGoAI.getEatPossibleCheck(i));
		
		eatPae.save(buf);
		calculate.save(buf);
		mission.save(buf);
		moveEatPae.save(buf);
		Utils.file_Write(buf.array(), name);
	}
	
	/** Reads a round written by savePlayData. A missing or short file changes nothing. */
	public void loadPlayData(String name, int length)
	{
		byte[] data = Utils.file_Read(name);
		if(data == null || data.length < length) return;
		ByteBuffer buf = ByteBuffer.wrap(data);
		WhaToo.now_player = buf.get();
		WhaToo.winner = buf.get();
		WhaToo.throw_count = buf.get();
		WhaToo.giri_pae_count = buf.get();
		WhaToo.check_9P = buf.get() & 0xff;
		WhaToo.nagari = buf.getInt();
		WhaToo.push = buf.getInt();
		
		for(int i = 0; i < 2; i++) gamePae.setPlayerPae(i, read(buf, 10));
		for(int i = 0; i < 12; i++) gamePae.setBottomPae(i, read(buf, 7));
		gamePae.setGiriPae(read(buf, 28));
		for(int i = 0; i < 2; i++) gamePae.setPresidentPae(i, read(buf, 2));
		for(int i = 0; i < 3; i++) gamePae.setPoktanPae(i, read(buf, 2));
		for(int i = 0; i < 2; i++) gamePae.setBbuckPae(i, read(buf, 3));
		for(int i = 0; i < 2; i++) jokBo.setJokboCount(i, read(buf, 5));
		jokBo.setJokboEvent(read(buf, 7));
		matGoAI.setEatCheck(read(buf, 12));
		for(int i = 0; i < 2; i++) matGoAI.setEatPossibleCheck(i, read(buf, 10));
		
		eatPae.load(buf);
		calculate.load(buf);
		mission.load(buf);
		moveEatPae.load(buf);
		
		WhaToo.throwPaePosi = 99;
		MatGoUtils.array_Init(WhaToo.throwPae, 99);
		MatGoUtils.array_Init(WhaToo.giriPae, 99);
		initTurn();
	}
	
	private static byte[] read(ByteBuffer buf, int length)
	{
		byte[] data = new byte[length];
		buf.get(data);
		return data;
	}
}
