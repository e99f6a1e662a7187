package com.sellefen.matgo;

import static org.junit.Assert.*;

import com.sellefen.godhandmatgo.GameInfo;
import com.sellefen.godhandmatgo.MainActivity;
import com.sellefen.utility.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * The rules of a round, through MatGoPlay as PlayState_PUSH, WAIT, PLAY and RESULT call it.
 * Cards: month m holds ids 4(m-1) to 4(m-1)+3; 0 8 28 40 44 brights, 4 12 29 godori, 1 5 9 red,
 * 13 17 25 grass and 21 33 37 blue ribbons, 41 47 double pi, 50 triple joker, 51 dummy.
 */
@RunWith(RobolectricTestRunner.class)
public class MatGoPlayTest {
	private MatGoPlay m;

	@Before
	public void newRound() {
		WhaToo.winner = 0;
		WhaToo.nagari = 1;
		WhaToo.push = 1;
		WhaToo.now_player = 0;
		m = new MatGoPlay(); // shuffled, nothing dealt: hands, floor and pile hold 99
	}

	private void hand(int who, int... cards) {
		for (int i = 0; i < 10; i++) m.gamePae.setPlayerPae(who, i, i < cards.length ? cards[i] : 99);
	}

	private void floor(int slot, int... cards) {
		for (int j = 0; j < 7; j++) m.gamePae.setBottomPae(slot, j, j < cards.length ? cards[j] : 99);
	}

	private void eat(int who, int... cards) {
		for (int c : cards) m.savePaeWhaToo((byte) who, (byte) c);
	}

	private int[] pile(int slot) {
		int n = 0;
		while (n < 7 && m.gamePae.getBottomPae(slot, n) != 99) n++;
		int[] p = new int[n];
		for (int j = 0; j < n; j++) p[j] = m.gamePae.getBottomPae(slot, j);
		return p;
	}

	/** Brights, animals, ribbons, single, double and triple pi captured by who. */
	private int[] counts(int who) {
		int[] c = new int[6];
		for (int k = 0; k < 6; k++) c[k] = m.eatPae.getEatPaeCount(who, k);
		return c;
	}

	private int score(int who) {
		return m.calculate.getScore(who, 0);
	}

	/** Steps 1-4 of PlayState_PLAY.runGAME_PLAY after WAIT took the card out of the hand. */
	private int throwCard(int who, int slot, int choice) {
		byte w = (byte) who;
		WhaToo.now_player = w;
		WhaToo.throwPaePosi = slot;
		WhaToo.throwPae[0] = m.gamePae.getPlayerPae(who, slot);
		m.gamePae.setPlayerPae(who, slot, 99);
		m.eatCheckHandWhatoo(w);
		if (WhaToo.throwPae[0] == 51) return 0;
		int event = m.effectCheckHandWhatoo(w);
		if (event == 0) event = m.throwHandWhatoo(w);
		WhaToo.throwPae[2] = (byte) choice;
		return event;
	}

	/** Steps 6-13: the flip and the captures. choice 1 takes the first of two floor cards, 0 the second. */
	private int flip(int who, int card, int choice) {
		byte w = (byte) who;
		WhaToo.giriPae[0] = (byte) card;
		m.eatCheckGiriWhatoo(w);
		int event = m.effectCheckGiriWhatoo(w);
		if (event == 0) event = m.throwGiriWhatoo(w);
		WhaToo.giriPae[2] = (byte) choice;
		m.saveGetWhaToo(w);
		return event;
	}

	private int[] turn(int who, int slot, int card, int choice) {
		return new int[] {throwCard(who, slot, choice), flip(who, card, choice)};
	}

	@Test
	public void dealFillsTwoHandsEightFloorSlotsAndTheDrawPile() {
		for (int t = 0; t <= 6; t++) m.distributeWhaToo(t);
		Set<Integer> cards = new HashSet<>();
		for (int p = 0; p < 2; p++)
			for (int i = 0; i < 10; i++) cards.add((int) m.gamePae.getPlayerPae(p, i));
		for (int i = 0; i < 8; i++) cards.add((int) m.gamePae.getBottomPae(i, 0));
		for (int i = 0; i < 23; i++) cards.add((int) m.gamePae.getGiriPae(i));
		assertEquals(51, cards.size());
		assertFalse(cards.contains(99));
		assertEquals(99, m.gamePae.getGiriPae(23));
	}

	@Test
	public void cardsTakeTheirMonthFromTheFloorOrLieOnAFreeSlot() {
		floor(0, 2);
		floor(1, 13);
		floor(2, 40);
		hand(0, 0, 5);
		assertArrayEquals(new int[] {0, 0}, turn(0, 0, 14, 99));
		assertArrayEquals(new int[] {1, 0, 1, 2, 0, 0}, counts(0));
		assertEquals(1, m.jokBo.getJokboCount(0)[3]); // grass ribbon 13
		assertEquals(1, m.matGoAI.getEatState(0)); // two of January gone
		assertArrayEquals(new int[] {}, pile(0));
		assertArrayEquals(new int[] {40}, pile(2));

		hand(1, 20);
		assertArrayEquals(new int[] {0, 0}, turn(1, 0, 24, 99));
		assertArrayEquals(new int[] {20}, pile(0));
		assertArrayEquals(new int[] {24}, pile(1));
		assertArrayEquals(new int[6], counts(1));
	}

	@Test
	public void bombsAndAShakeDoubleAndBombedHandSlotsGetDummies() {
		// 2+2: the thrown card and one more of January on two January floor cards
		floor(0, 0, 1);
		hand(0, 2, 3, 20);
		assertEquals(1, throwCard(0, 0, 99));
		assertEquals(1, m.gamePae.getPoktanPae(0, 0)); // the slot the bomb effect empties
		assertEquals(3, m.gamePae.getPoktanPae(0, 1));
		assertArrayEquals(new int[] {0, 1, 2, 3}, pile(0));
		assertEquals(0, flip(0, 24, 99));
		assertArrayEquals(new int[] {1, 0, 1, 2, 0, 0}, counts(0));
		assertEquals(51, m.gamePae.getPlayerPae(0, 1));
		assertEquals(2, m.calculate.getDoubleValue(0, 0));

		// 3+1: three of March in hand on one on the floor; the thrown card is row 2
		floor(2, 8);
		hand(0, 9, 10, 11, 20);
		assertEquals(2, throwCard(0, 0, 99));
		assertEquals(9, m.gamePae.getPoktanPae(2, 1));
		assertEquals(0, flip(0, 36, 99));
		assertArrayEquals(new int[] {99, 51, 51, 20}, new int[] {m.gamePae.getPlayerPae(0, 0),
				m.gamePae.getPlayerPae(0, 1), m.gamePae.getPlayerPae(0, 2), m.gamePae.getPlayerPae(0, 3)});
		assertArrayEquals(new int[] {2, 0, 2, 4, 0, 0}, counts(0));
		assertEquals(4, m.calculate.getDoubleValue(0, 0));

		// a dummy is thrown without touching the floor; the flip still plays
		assertEquals(0, throwCard(0, 1, 99));
		assertEquals(99, WhaToo.throwPae[1]);
		assertEquals(0, flip(0, 38, 99));
		assertArrayEquals(new int[] {2, 1, 2, 5, 0, 0}, counts(0));

		// shake: three of May in hand, none on the floor; the thrown card lies alone
		hand(0, 16, 17, 18, 20);
		assertEquals(3, throwCard(0, 0, 99));
		assertArrayEquals(new int[] {16}, pile(WhaToo.emptyBottom));
		assertEquals(0, flip(0, 44, 99));
		assertEquals(17, m.gamePae.getPlayerPae(0, 1));
		assertEquals(8, m.calculate.getDoubleValue(0, 0));
	}

	@Test
	public void aThrownCardTakesAPileOfThreeOrOneOfTwo() {
		floor(0, 0, 1, 2);
		floor(1, 4, 6);
		hand(0, 3, 5);
		assertArrayEquals(new int[] {4, 0}, turn(0, 0, 20, 99));
		assertArrayEquals(new int[] {}, pile(0));
		assertArrayEquals(new int[] {1, 0, 1, 2, 0, 0}, counts(0));
		assertArrayEquals(new int[] {5, 0}, turn(0, 1, 24, 0)); // 0: the second floor card
		assertArrayEquals(new int[] {4}, pile(1));
		assertArrayEquals(new int[] {1, 0, 2, 3, 0, 0}, counts(0));
	}

	@Test
	public void flippedCardsMakeJjokPpeokTtadakAndTakeOrChoose() {
		floor(0, 28);
		floor(4, 20, 22);
		floor(5, 36, 38);
		hand(0, 0, 4, 12, 21, 30);
		assertArrayEquals(new int[] {0, 1}, turn(0, 0, 1, 99)); // jjok: the thrown card lay alone
		floor(1, 5);
		assertArrayEquals(new int[] {0, 3}, turn(0, 1, 6, 99)); // ppeok: the three stay
		assertArrayEquals(new int[] {5, 4, 6}, pile(1));
		assertArrayEquals(new int[] {0, 4}, turn(0, 2, 7, 99)); // the flip takes the pile of three
		assertArrayEquals(new int[] {}, pile(1));
		assertArrayEquals(new int[] {5, 2}, turn(0, 3, 23, 1)); // ttadak: all four, no choice
		assertArrayEquals(new int[] {}, pile(4));
		assertArrayEquals(new int[] {0, 5}, turn(0, 4, 37, 1)); // 1: the first floor card
		assertArrayEquals(new int[] {38}, pile(5));
		assertArrayEquals(new int[] {2, 3, 4, 5, 0, 0}, counts(0));
	}

	@Test
	public void aSweepAndEventsTakeOpponentPiSinglesFirst() {
		floor(0, 2);
		floor(1, 10);
		hand(0, 3);
		eat(1, 41, 6, 50);
		turn(0, 0, 11, 99);
		assertTrue(m.gamePae.ssulCheck());
		m.moveEatPae.addP(1); // the sweep
		m.moveEatPae.addP(1);
		assertTrue(m.moveEatPae.plus_p_Check((byte) 0, m.moveEatPae.getP()));
		assertArrayEquals(new int[] {6, 41, 99}, new int[] {m.moveEatPae.getPlusP(0), m.moveEatPae.getPlusP(1),
				m.moveEatPae.getPlusP(2)});
		assertEquals(0, m.moveEatPae.getP());
		assertArrayEquals(new int[] {0, 0, 0, 5, 1, 0}, counts(0));
		assertTrue(m.moveEatPae.plus_p_Check((byte) 0, 1));
		assertArrayEquals(new int[6], counts(1));
		assertFalse(m.moveEatPae.plus_p_Check((byte) 0, 1));
	}

	@Test
	public void setsScoreByTheirCards() {
		eat(1, 0, 8, 44);
		m.calculateSaveWhatoo(1);
		assertEquals(2, score(1)); // three brights with the rain bright
		eat(1, 28);
		m.calculateSaveWhatoo(1);
		assertEquals(4, score(1));
		eat(1, 40);
		m.calculateSaveWhatoo(1);
		assertEquals(15, score(1));

		eat(0, 1, 5, 9, 13);
		m.calculateSaveWhatoo(0);
		assertEquals(3, score(0)); // red ribbons
		eat(0, 17, 25);
		m.calculateSaveWhatoo(0);
		assertEquals(3 + 3 + 2, score(0)); // grass ribbons, six ribbons
		eat(0, 4, 12, 29, 16, 20, 24);
		m.calculateSaveWhatoo(0);
		assertEquals(8 + 5 + 2, score(0)); // godori, six animals
		eat(0, 2, 3, 6, 7, 10, 11, 14, 15, 41);
		m.calculateSaveWhatoo(0);
		assertEquals(15 + 1, score(0)); // ten pi
	}

	@Test
	public void theLosersPenaltiesMultiplyTheWinnersTotal() {
		eat(0, 0, 8, 28); // 3
		eat(0, 4, 12, 29, 16, 20, 24, 36); // godori 5, seven animals 3
		eat(0, 2, 3, 6, 7, 10, 11, 14, 15, 18, 50); // twelve pi 3
		m.calculateSaveWhatoo(0);
		assertEquals(14, score(0));
		int[] loser = {m.calculate.getDoubleValue(1, 1), m.calculate.getDoubleValue(1, 2),
				m.calculate.getDoubleValue(1, 3), m.calculate.getDoubleValue(1, 4)};
		assertArrayEquals(new int[] {2, 2, 1, 1}, loser); // no pi at all is no pi penalty
		eat(1, 22);
		m.calculate.addGoCount(1);
		m.calculateSaveWhatoo(0);
		assertEquals(2 * 2 * 2 * 2, m.calculate.getTotalDoubleValue(0));
		eat(1, 44, 23, 26, 27, 30, 31, 34, 35);
		m.calculateSaveWhatoo(0);
		assertEquals(2 * 2, m.calculate.getTotalDoubleValue(0)); // a bright and eight pi
		assertEquals(1, m.calculate.getTotalDoubleValue(1));
	}

	@Test
	public void goesMissionsAndShakesMultiplyOnlyTheirOwner() {
		int[] goDouble = new int[4];
		for (int go = 0; go < 4; go++) {
			m.calculate.addGoCount(0);
			goDouble[go] = m.calculate.getDoubleValue(0, 5);
		}
		assertArrayEquals(new int[] {1, 1, 2, 4}, goDouble);
		assertEquals(4, m.calculate.getGoCount(0));

		for (int i = 0; i < 4; i++) eat(0, m.mission.getMainMissionPae(i, 0));
		assertFalse(m.mission.subMission_Check((byte) 0));
		assertFalse(m.mission.mainMission_Check((byte) 1));
		assertTrue(m.mission.mainMission_Check((byte) 0));
		assertFalse(m.mission.mainMission_Check((byte) 0)); // once per round
		for (int i = 0; i < 3; i++) eat(0, m.mission.getSubMissionPae(i, 0));
		assertTrue(m.mission.subMission_Check((byte) 0));
		long missions = m.mission.getMainMissionDouble(0) * m.mission.getSubMissionDouble(0);
		assertEquals(missions, m.calculate.getDoubleValue(0, 6));

		m.calculate.multiplyDoubleValue(1, 0, 2); // the opponent shook
		assertEquals(4 * missions, m.calculate.getTotalDoubleValue(0));
		assertEquals(2, m.calculate.getTotalDoubleValue(1));
	}

	@Test
	public void card32IsAnAnimalUntilItsHolderFilesItAsDoublePi() {
		eat(0, 0, 8, 28, 40); // 4
		eat(0, 2, 3, 6, 7, 10, 11, 14, 15, 18, 19, 22); // eleven pi 2
		eat(0, 32);
		assertEquals(0, WhaToo.check_9P);
		m.calculateSaveWhatoo(0);
		// 6 would go on; as pi the card makes 8, past the bar of 7 that PlayState_PLAY tests
		assertEquals(6, score(0));
		assertEquals(8, m.calculate.getTempScore());
		m.moveEatPae.move_9P((byte) 0);
		m.savePaeWhaToo((byte) 0, (byte) 32);
		WhaToo.check_9P = 100;
		m.calculateSaveWhatoo(0);
		assertEquals(8, score(0));
		assertEquals(0, m.calculate.getTempScore());
		assertArrayEquals(new int[] {4, 0, 0, 11, 1, 0}, counts(0));
	}

	@Test
	public void fourOfAMonthInTheOpeningHandIsAPresidentWorthSeven() {
		hand(0, 8, 9, 10, 11, 20);
		hand(1, 0, 4, 12, 21, 22, 23);
		assertTrue(m.presidentWhaToo(0));
		assertFalse(m.presidentWhaToo(1));
		assertEquals(7, score(0));
		assertEquals(0, score(1));
		assertEquals(3, m.gamePae.getPresidentPae(0, 0));
	}

	@Test
	public void theRoundAfterADrawKeepsLeadAndNagariAndStartsAfresh() {
		eat(0, 32, 0, 8, 28);
		m.calculate.multiplyDoubleValue(0, 0, 2);
		m.calculate.addGoCount(1);
		m.calculateSaveWhatoo(0);
		WhaToo.throw_count = 10;
		WhaToo.giri_pae_count = 20;
		WhaToo.winner = 1; // the lead, and the nagari effect's double
		WhaToo.nagari = 2;
		m.initDataWhaToo();
		assertArrayEquals(new int[] {1, 2, 0, 0, 99}, new int[] {WhaToo.winner, WhaToo.nagari,
				WhaToo.throw_count, WhaToo.giri_pae_count, WhaToo.check_9P});
		assertArrayEquals(new int[] {0, 0, 0}, new int[] {score(0), m.calculate.getGoCount(1), m.moveEatPae.getP()});
		assertArrayEquals(new int[6], counts(0));
		m.calculate.multiplyDoubleValue(0, 7, WhaToo.nagari); // as PlayState_PUSH.init
		assertEquals(2, m.calculate.getTotalDoubleValue(0));
	}

	@Test
	public void aRoundInPlayIsSavedAndLoadedWhole() {
		GameInfo.mainActivity = Robolectric.buildActivity(MainActivity.class).get();
		for (int t = 0; t <= 6; t++) m.distributeWhaToo(t);
		eat(0, 0, 41, 50);
		eat(1, 32);
		m.gamePae.setBbuckPae(1, 0, 3);
		m.matGoAI.setEatState(2, 2);
		m.calculate.addGoCount(1);
		m.calculate.multiplyDoubleValue(0, 0, 2);
		m.moveEatPae.addP(1);
		m.calculateSaveWhatoo(0);
		WhaToo.giri_pae_count = 2;
		WhaToo.throw_count = 1;
		WhaToo.now_player = 1;
		m.savePlayData("play_data_0", 600);
		byte[] saved = Utils.file_Read("play_data_0");
		assertEquals(600, saved.length);

		newRound();
		m.loadPlayData("no_such_file", 600); // nothing to resume: a fresh round stays
		assertEquals(0, WhaToo.now_player);
		m.loadPlayData("play_data_0", 600);
		assertArrayEquals(new int[] {1, 1, 1, 1}, new int[] {WhaToo.now_player, WhaToo.throw_count,
				WhaToo.check_9P, m.calculate.getGoCount(1)});
		m.savePlayData("play_data_1", 600);
		assertArrayEquals(saved, Utils.file_Read("play_data_1"));
	}
}
