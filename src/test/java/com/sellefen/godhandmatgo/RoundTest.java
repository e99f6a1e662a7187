package com.sellefen.godhandmatgo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sellefen.matgo.WhaToo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Playing a round against the computer, as a user plays it, from the intro. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Device.SCREEN, shadows = Device.Surface.class)
public class RoundTest {
	Device d;
	ViewerPlay v;

	/** From a new install to the intro, and a tap on its start band: a round is dealt. */
	void start() throws Exception {
		intro();
		d.tap(360, 1080);
	}

	/** From a new install to the intro's main screen. */
	void intro() throws Exception {
		// what a new install starts with, and the tests of a class share: no round under way
		GameInfo.save_point[0] = 0;
		GameInfo.npc_count[0] = 0;
		Arrays.fill(GameInfo.itemUseCount[0], (byte) 0);
		Arrays.fill(GameInfo.itemUseCheck[0], (byte) 0);
		d = Device.start();
		v = d.toIntro(false);
	}

	/** Back to the intro's main screen from a game: back, 예, then 아니오 to the sign-in prompt. */
	void leave() throws Exception {
		d.back();
		d.tap(480, 735);
		until("the sign-in prompt", () -> d.screen() == v.s_INTRO && d.state() == 18);
		d.tap(240, 800);
		until("the intro", () -> d.screen() == v.s_INTRO && d.state() == 10);
	}

	void waitMyTurn() throws Exception {
		play("my turn", () -> d.screen() == v.s_WAIT && d.state() == 1);
	}

	/** Device.until, with a screenshot (fail.png) of what the screen shows instead. */
	void until(String what, BooleanSupplier cond) throws Exception {
		try {
			d.until(what, cond, 60000);
		} catch (AssertionError e) {
			shot("fail");
			throw e;
		}
	}

	/** Lets the round go on until cond, answering each prompt as a user might: the left card, 열, 스톱, 고 on a president. */
	void play(String what, BooleanSupplier cond) throws Exception {
		until(what, () -> {
			if (cond.getAsBoolean())
				return true;
			StateView sc = d.screen();
			if (sc == null)
				return false;
			int s = (Integer) Device.field(sc, "state");
			try {
				if (sc == v.s_PLAY && (s == 7 || s == 8) || sc == v.s_WAIT && s == 4)
					d.tap(260, 550);
				else if (sc == v.s_PLAY && (s == 5 || s == 6))
					d.tap(210, 530);
				else if (sc == v.s_PLAY && s == 4)
					d.tap(475, 650);
				else if (sc == v.s_PUSH && s == 2)
					d.tap(245, 650);
				else if (sc == v.s_PUSH && s == 5)
					d.tap(360, 945);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			return false;
		});
	}

	/**
	 * Deals these cards instead of shuffled ones: while the deal (PUSH) runs, between two frames,
	 * puts them in the deck it deals from. Hands of 10, floor slots 0-7, the pile in draw order;
	 * the cards left out go on to his hand and the pile, but for those kept out of the deal.
	 */
	void deal(int[] mine, int[] his, int[] floor, int[] pile, int... kept) throws Exception {
		List<Integer> rest = new ArrayList<>();
		Set<Integer> used = new HashSet<>();
		for (int[] cards : new int[][] {mine, his, floor, pile, kept})
			for (int c : cards)
				used.add(c);
		for (int c = 0; c <= 50; c++)
			if (!used.contains(c))
				rest.add(c);
		int[] hisAll = new int[10], pileAll = new int[23];
		for (int i = 0; i < 10; i++)
			hisAll[i] = i < his.length ? his[i] : rest.remove(0);
		for (int i = 0; i < 23; i++)
			pileAll[i] = i < pile.length ? pile[i] : rest.isEmpty() ? 99 : rest.remove(0);
		// the deck as GamePae.distribute reads it, the dealer (winner) being me
		byte[] deck = new byte[51];
		int[] floorAt = {23, 37, 24, 38, 25, 26, 39, 40};
		for (int i = 0; i < 23; i++)
			deck[i] = (byte) pileAll[i];
		for (int i = 0; i < 8; i++)
			deck[floorAt[i]] = (byte) floor[i];
		for (int i = 0; i < 5; i++) {
			deck[27 + i] = (byte) hisAll[i];
			deck[41 + i] = (byte) hisAll[5 + i];
			deck[32 + i] = (byte) mine[i];
			deck[46 + i] = (byte) mine[5 + i];
		}
		assertEquals(0, WhaToo.winner);
		until("the deal", () -> {
			synchronized (Device.screen) {
				if (d.screen() != v.s_PUSH || (Integer) Device.field(d.screen(), "state") != 0)
					return false;
				System.arraycopy(deck, 0, (byte[]) Device.field(v.matGoPlay.gamePae, "mix_pae"), 0, 51);
				for (int t = 0; t < 7; t++)
					v.matGoPlay.gamePae.distribute(t);
				return true;
			}
		});
	}

	/**
	 * A deal with no president and no bonus card on the floor. My 1월 피 takes the floor's 1월 광;
	 * 3월 띠 and 피 face the floor's 3월 광; the computer's cards take other floor cards.
	 */
	void dealPlain() throws Exception {
		deal(new int[] {2, 9, 10, 16, 18, 24, 26, 34, 38, 46}, new int[] {14, 15, 21, 22, 30, 31, 41, 42, 47, 37},
				new int[] {0, 8, 12, 20, 28, 36, 40, 44}, new int[] {4, 5, 6, 7});
	}

	/** Puts cards among those who has captured, between two frames (kept out of the deal). */
	void give(int who, int... cards) {
		synchronized (Device.screen) {
			for (int c : cards)
				v.matGoPlay.savePaeWhaToo((byte) who, (byte) c);
		}
	}

	byte[] hand() {
		return v.matGoPlay.gamePae.getPlayerPae(0).clone();
	}

	void shot(String name) throws Exception {
		d.shot(name);
	}

	@Test
	public void startAndResume() throws Exception {
		start();
		try {
			dealPlain();
			waitMyTurn();
			assertEquals(0, WhaToo.throw_count);
			shot("resume-deal");
			// a card thrown; the computer answers; my turn again
			d.tap(57, 1010);
			play("the computer's answer", () -> WhaToo.throw_count == 1 && d.screen() == v.s_WAIT && d.state() == 1);
			byte[] hand = hand();
			// leave: back, 예 → intro; the start band resumes the round
			leave();
			d.tap(360, 1080);
			waitMyTurn();
			assertEquals(1, WhaToo.throw_count);
			assertArrayEquals(hand, hand());
			shot("resume-resumed");
		} finally {
			d.stop();
		}
	}

	@Test
	public void playCard() throws Exception {
		start();
		try {
			dealPlain();
			waitMyTurn();
			shot("play-deal");
			// a floor card: the hand's card of its month is thrown and takes it
			d.tap(240, 430);
			play("the computer's answer", () -> WhaToo.throw_count == 1 && d.screen() == v.s_WAIT && d.state() == 1);
			assertEquals(0, v.matGoPlay.eatPae.getKwangEatPaeNum(0, 0));
			// a floor card with two of its month in hand: which one?
			d.tap(480, 430);
			until("어떤 패를 낼까요?", () -> d.state() == 4);
			shot("play-which");
			d.tap(460, 550);
			play("the computer's answer", () -> WhaToo.throw_count == 2 && d.screen() == v.s_WAIT && d.state() == 1);
			assertEquals(8, v.matGoPlay.eatPae.getKwangEatPaeNum(0, 1));
			// a hand card, pressed and released
			byte thrown = v.matGoPlay.gamePae.getPlayerPae(0, 0);
			d.tap(57, 1010);
			play("the computer's answer", () -> WhaToo.throw_count == 3 && d.screen() == v.s_WAIT && d.state() == 1);
			for (byte c : hand())
				assertNotEquals(thrown, c);
			shot("play-turn3");
		} finally {
			d.stop();
		}
	}

	@Test
	public void choices() throws Exception {
		start();
		try {
			// four of April in my hand; September's animal and ribbon on the floor; the brights kept out
			deal(new int[] {6, 10, 12, 13, 14, 15, 18, 22, 34, 38}, new int[0],
					new int[] {32, 33, 16, 20, 24, 36, 41, 45}, new int[] {3}, 0, 8, 28, 40, 44);
			until("대 통 령", () -> d.screen() == v.s_PUSH && d.state() == 2);
			shot("choice-president");
			d.tap(245, 650);
			waitMyTurn();
			give(0, 0, 8, 28, 40, 44);
			// my 9월 피 on the two September cards: which to take?
			d.tap(240, 430);
			until("어떤 패를 먹을까요?", () -> d.screen() == v.s_PLAY && d.state() == 7);
			shot("choice-take");
			d.tap(260, 550);
			until("국진을 뭘로 쓸까요?", () -> d.screen() == v.s_PLAY && d.state() == 5);
			assertEquals(1, v.matGoPlay.eatPae.getEatPaeCount(0, 1));
			shot("choice-september");
			d.tap(510, 530);
			until("고 / 스톱", () -> d.screen() == v.s_PLAY && d.state() == 4);
			assertEquals(0, v.matGoPlay.eatPae.getEatPaeCount(0, 1));
			assertEquals(1, v.matGoPlay.eatPae.getEatPaeCount(0, 4));
			assertEquals(100, WhaToo.check_9P);
		} finally {
			d.stop();
		}
	}

	@Test
	public void septemberWhenPiIsTaken() throws Exception {
		start();
		try {
			// I take September's animal; the computer, taking the three June cards, takes a pi from me
			deal(new int[] {33, 13, 14, 25, 26, 41, 42, 46, 47, 37}, new int[] {23, 4, 5, 8, 9, 16, 17, 28, 29, 36},
					new int[] {32, 20, 21, 22, 0, 12, 24, 40}, new int[] {44, 45});
			waitMyTurn();
			d.tap(240, 430);
			until("국진을 뭘로 쓸까요?", () -> d.screen() == v.s_PLAY && d.state() == 6);
			assertEquals(1, WhaToo.now_player);
			shot("september-pi-taken");
			d.tap(210, 530);
			waitMyTurn();
			assertEquals(101, WhaToo.check_9P);
			assertEquals(32, v.matGoPlay.eatPae.getTenEatPaeNum(0, 0));
		} finally {
			d.stop();
		}
	}

	@Test
	public void goOrStop() throws Exception {
		start();
		try {
			deal(new int[] {2, 6, 10, 14, 18, 22, 26, 30, 34, 38}, new int[] {3, 7, 11, 15, 19, 23, 27, 31, 35, 39},
					new int[] {12, 16, 20, 24, 32, 36, 45, 46}, new int[] {41, 42, 43, 47, 48}, 0, 1, 5, 8, 9, 28, 40, 44);
			waitMyTurn();
			long mine = Device.money(0), his = Device.money(1);
			// four brights and 홍단: 7 points
			give(0, 0, 8, 28, 40, 1, 5, 9);
			d.tap(57, 1010);
			until("고 / 스톱", () -> d.screen() == v.s_PLAY && d.state() == 4);
			shot("gostop");
			d.tap(245, 650);
			assertEquals(1, v.matGoPlay.calculate.getGoCount(0));
			d.frames(8);
			shot("gostop-go");
			waitMyTurn();
			// the fifth bright: 15 points, more than at the go
			give(0, 44);
			d.tap(57, 1010);
			until("고 / 스톱", () -> d.screen() == v.s_PLAY && d.state() == 4);
			d.tap(475, 650);
			until("the result", () -> d.screen() == v.s_RESULT);
			assertEquals(0, WhaToo.winner);
			// 15 + 3 points and a go, at 100 a point, doubled by 광박 (missions may double it more)
			assertEquals(18, v.matGoPlay.calculate.getScore(0, 0));
			assertEquals(2, v.matGoPlay.calculate.getDoubleValue(1, 2));
			long won = 19 * 100 * v.matGoPlay.calculate.getTotalDoubleValue(0);
			assertEquals(mine + won, Device.money(0));
			assertEquals(his - won, Device.money(1));
			d.frames(60);
			shot("gostop-result");
			// 확인: the next round, dealt by me, the winner
			d.tap(360, 885);
			dealPlain();
			waitMyTurn();
			assertEquals(0, WhaToo.throw_count);
			assertEquals(mine + won, Device.money(0));
		} finally {
			d.stop();
		}
	}

	@Test
	public void inspectTable() throws Exception {
		start();
		try {
			deal(new int[] {2, 6, 10, 14, 18, 22, 26, 30, 34, 38}, new int[0], new int[] {12, 16, 20, 24, 32, 36, 45, 46},
					new int[0], 0, 1, 5, 8, 9);
			waitMyTurn();
			give(0, 0, 1, 5, 8, 9);
			give(1, 3, 7);
			// the computer's captured cards, then mine: any tap closes
			d.tap(360, 150);
			until("their captured cards", () -> d.state() == 2 && (Byte) Device.field(d.screen(), "selectEatPae") == 1);
			shot("inspect-his");
			d.tap(360, 640);
			until("the board", () -> d.state() == 1);
			d.tap(100, 850);
			until("my captured cards", () -> d.state() == 2 && (Byte) Device.field(d.screen(), "selectEatPae") == 0);
			shot("inspect-mine");
			d.back();
			until("the board", () -> d.state() == 1);
			// 내정보: my items; the X closes
			d.tap(640, 1235);
			until("내 아이템 정보", () -> d.state() == 9);
			shot("inspect-info");
			d.tap(570, 410);
			until("the board", () -> d.state() == 1);
		} finally {
			d.stop();
		}
	}

	@Test
	public void goldCard() throws Exception {
		start();
		try {
			dealPlain();
			waitMyTurn();
			int pile = countPile();
			d.tap(640, 1070);
			until("the 황금패 popup", () -> d.state() == 6);
			shot("gold-popup");
			d.tap(480, 770);
			until("the choice of a card", () -> d.state() == 7);
			byte card = v.matGoPlay.gamePae.getPlayerPae(0, 0);
			d.tap(57, 1010);
			shot("gold-choose");
			d.tap(480, 730);
			until("the board", () -> d.state() == 1);
			assertEquals(52, v.matGoPlay.gamePae.getPlayerPae(0, 0));
			assertEquals(pile + 1, countPile());
			boolean inPile = false;
			for (byte c : v.matGoPlay.gamePae.getGiriPae())
				inPile |= c == card;
			assertTrue(inPile);
			assertEquals(2, GameInfo.mainViewer.getItemCount(1));
			shot("gold-done");
		} finally {
			d.stop();
		}
	}

	int countPile() {
		int n = 0;
		for (byte c : v.matGoPlay.gamePae.getGiriPae())
			n += c != 99 ? 1 : 0;
		return n;
	}

	@Test
	public void godHand() throws Exception {
		start();
		try {
			dealPlain();
			waitMyTurn();
			// a tap on the pile: the next card shows face up until my throw
			d.tap(360, 460);
			until("신의손 in use", () -> v.gameItemUse(2));
			assertEquals(2, GameInfo.mainViewer.getItemCount(2));
			shot("godhand");
			d.tap(360, 460);
			until("the toast", () -> d.toasts().contains("현재 신의손 아이템을 사 용중 입니다."));
			d.tap(57, 1010);
			play("the computer's answer", () -> WhaToo.throw_count == 1 && d.screen() == v.s_WAIT && d.state() == 1);
			assertFalse(v.gameItemUse(2));
		} finally {
			d.stop();
		}
	}

	@Test
	public void dealAgain() throws Exception {
		start();
		try {
			dealPlain();
			waitMyTurn();
			byte[] hand = hand();
			d.tap(640, 880);
			until("the 다시돌려 popup", () -> d.state() == 6);
			shot("deal-again-popup");
			d.tap(480, 770);
			until("a new deal", () -> d.screen() == v.s_PUSH);
			until("its cards dealt", () -> d.screen() != v.s_PUSH || d.state() > 0);
			assertEquals(2, GameInfo.mainViewer.getItemCount(3));
			assertFalse(Arrays.equals(hand, hand()));
		} finally {
			d.stop();
		}
	}

	@Test
	public void voidLostRound() throws Exception {
		start();
		try {
			// the computer holds four of April and stops at once
			deal(new int[] {2, 6, 10, 18, 22, 26, 30, 34, 38, 42}, new int[] {12, 13, 14, 15, 3, 7, 11, 19, 23, 27},
					new int[] {16, 20, 24, 32, 36, 44, 45, 46}, new int[0]);
			long mine = Device.money(0);
			until("the lost result", () -> d.screen() == v.s_RESULT);
			assertEquals(1, WhaToo.winner);
			assertEquals(mine - 700, Device.money(0));
			d.frames(40);
			shot("void-lost");
			// no 파토선: the shop; its free tab gives one for an ad
			d.tap(360, 1045);
			until("the shop", () -> d.screen() == v.s_SHOP);
			d.tap(570, 295);
			d.tap(430, 465);
			until("the free 파토선", () -> GameInfo.mainViewer.getItemCount(0) == 1);
			d.tap(570, 170);
			until("the result", () -> d.screen() == v.s_RESULT);
			d.tap(360, 1045);
			until("the 파토선 popup", () -> d.state() == 3);
			shot("void-popup");
			d.tap(480, 730);
			until("파토선 used", () -> d.state() == 10);
			shot("void-used");
			d.tap(360, 815);
			waitMyTurn();
			assertEquals(mine, Device.money(0));
			assertEquals(0, GameInfo.mainViewer.getItemCount(0));
			assertEquals(0, WhaToo.winner);
			assertEquals(5, v.matGoPlay.calculate.getDoubleValue(0, 7));
		} finally {
			d.stop();
		}
	}

	@Test
	public void raiseStake() throws Exception {
		start();
		try {
			dealPlain();
			waitMyTurn();
			d.tap(57, 1010);
			play("the computer's answer", () -> WhaToo.throw_count == 1 && d.screen() == v.s_WAIT && d.state() == 1);
			// 판키우기 10배, with an interstitial ad for one who bought nothing
			d.tap(360, 680);
			until("the stake raised", () -> v.matGoPlay.calculate.getDoubleValue(0, 9) == 10);
			assertEquals(10, v.matGoPlay.calculate.getDoubleValue(1, 9));
			shot("stake-raised");
		} finally {
			d.stop();
		}
	}

	@Test
	public void lateStakeWithRewardedAd() throws Exception {
		intro();
		// the sixth round is a 대박판: after the deal its popup, 확인
		v.jackpotCount[0] = 5;
		d.tap(360, 1080);
		try {
			dealPlain();
			until("대박판", () -> d.screen() == v.s_PUSH && d.state() == 5);
			d.frames(20);
			shot("stake-jackpot");
			d.tap(360, 945);
			waitMyTurn();
			for (int k = 1; k <= 3; k++) {
				int throwCount = k;
				d.tap(57, 1010);
				play("the computer's answer", () -> WhaToo.throw_count == throwCount && d.screen() == v.s_WAIT && d.state() == 1);
			}
			// 아 차~ 100배: only for a rewarded video ad
			shot("stake-acha");
			d.tap(360, 680);
			until("the stake raised", () -> v.matGoPlay.calculate.getDoubleValue(0, 9) == 100);
			assertEquals(100, v.matGoPlay.calculate.getDoubleValue(1, 9));
		} finally {
			d.stop();
		}
	}

	@Test
	public void finishAndAdvance() throws Exception {
		start();
		try {
			deal(new int[] {2, 6, 10, 14, 18, 22, 26, 30, 34, 38}, new int[] {3, 7, 11, 15, 19, 23, 27, 31, 35, 39},
					new int[] {12, 16, 20, 24, 32, 36, 45, 46}, new int[0], 0, 8, 28, 40, 44);
			waitMyTurn();
			long mine = Device.money(0);
			give(0, 0, 8, 28, 40, 44);
			// the computer has lost all but 1000
			synchronized (Device.screen) {
				GameInfo.mainViewer.player[0][1].money.init(0);
				GameInfo.mainViewer.player[0][1].money.calculatePlus(1000);
			}
			d.tap(57, 1010);
			until("고 / 스톱", () -> d.screen() == v.s_PLAY && d.state() == 4);
			d.tap(475, 650);
			until("the result", () -> d.screen() == v.s_RESULT);
			until("the toast", () -> d.toasts().contains("상대방 파산시,\n상대가 소지한 금액만 내 소지금에 추가 됩니다."));
			assertEquals(mine + 1000, Device.money(0));
			d.tap(360, 885);
			until("LEVEL UP", () -> d.state() == 5);
			d.frames(60);
			shot("levelup");
			d.tap(360, 985);
			dealPlain();
			waitMyTurn();
			assertEquals(1, GameInfo.npc_count[0]);
			assertEquals(200, GameInfo.pan_money[0]);
			assertEquals(200 * 1000 + 200 * 100, Device.money(1));
		} finally {
			d.stop();
		}
	}
}
