package com.sellefen.godhandmatgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

/**
 * Event effects of a round. setEffect starts one for a state, which then sits in its
 * S_EVENT_EFFECT state calling run and, last in its draw, paint. run counts the frames and calls
 * the state's returnState once frame `duration` has been shown; paint adds the effect's own layer
 * over what the state drew. The effect also plays its sound, and records what its event decides:
 * the winner on a stop, the go count on a go, the nagari multiplier.
 *
 * Ids: 0 stop, 1 nagari, 2 president stop, 3 shake, 4 three bbuck, 5 bbuck, 6/7/8 bbuck on the
 * first one/two/three turns, 9 go, 10/11 bomb with three/two hand cards, 12 jjok, 13 ttadak,
 * 14/15 thrown/flipped card takes a bbuck (16/17 the player's own), 18 sweep, 19-22 two of
 * godori/cheongdan/hongdan/chodan, 23-26 those completed, 27-29 three/four/five brights,
 * 30 pi taken from the opponent, 31/32 main/sub mission done.
 */
public class MatGoEffect {
	/** Sound (GameInfo.Effect index) played as each id starts; -1 for none or decided in start. */
	private static final int[] START_SOUND = {
		-1, 42, -1, 15, 48, 10, 10, 10, 10, -1,
		-1, -1, 11, 9, -1, -1, -1, -1, 44, -1,
		-1, -1, -1, 13, 43, 43, 43, 14, 14, 14,
		46, 20, 20,
	};
	private static final String[] JOKBO_TITLE = {"고 도 리", "청 단", "홍 단", "초 단"};
	/** Cards of godori, cheongdan, hongdan and chodan. */
	private static final int[][] JOKBO_PAE = {{4, 12, 29}, {21, 33, 37}, {1, 5, 9}, {13, 17, 25}};

	private ViewerPlay viewerPlay;
	private StateView stateView;
	private short id;
	private int duration;
	private int aniCount;
	private int speedCount;
	private int goCount;

	public MatGoEffect(ViewerPlay viewerPlay) {
		this.viewerPlay = viewerPlay;
	}

	/**
	 * @param sv		the state that waits; its returnState is called when the effect ends
	 * @param id		effect id
	 * @param sub		unused, always 0
	 * @param duration	last frame shown; 0 shows one frame
	 * @param flag		1 when an AI or auto play took the decision (go, president stop)
	 */
	public void setEffect(StateView sv, int id, int sub, int duration, byte flag) {
		stateView = sv;
		this.id = (short) id;
		this.duration = duration;
		aniCount = 0;
		speedCount = 0;
		start(flag);
	}

	private void start(byte flag) {
		int sound = START_SOUND[id];
		switch (id) {
		case 0:
		case 4:
			// The stopping player is the one on turn; the round is decided.
			WhaToo.winner = WhaToo.now_player;
			WhaToo.nagari = 1;
			break;
		case 2:
			// The president's holder stops.
			WhaToo.winner = (byte) (viewerPlay.matGoPlay.gamePae.getPresidentPae(0, 0) != 99 ? 0 : 1);
			WhaToo.nagari = 1;
			// The user heard the president sound when the choice came up.
			if (flag == 1) sound = 45;
			break;
		case 1:
			// The next round is played for double.
			WhaToo.nagari *= 2;
			break;
		case 9:
			viewerPlay.matGoPlay.calculate.addGoCount(WhaToo.now_player);
			goCount = viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player);
			sound = (WhaToo.now_player == 0 ? 22 : 31) + Math.min(Math.max(goCount, 1), 9) - 1;
			break;
		case 19: case 20: case 21: case 22:
			sound = WhaToo.now_player == 0 ? 52 : 7;
			break;
		}
		if (sound >= 0) GameInfo.soundManager.playEffect(sound, false);
	}

	public boolean isEffect(short id) {
		return this.id == id;
	}

	public int returnAniCount() {
		return aniCount;
	}

	public int returnSpeedCount() {
		return speedCount;
	}

	/** One game tick. A frame lasts GameInfo.speed + 3 ticks (4 at normal speed). */
	public void run() {
		if (stateView == null) return;
		speedCount++;
		if (speedCount > GameInfo.speed + 2) {
			speedCount = 0;
			aniCount++;
			// The bomb goes off when the board shakes.
			if ((id == 10 && aniCount == 9) || (id == 11 && aniCount == 6))
				GameInfo.soundManager.playEffect(12, false);
			else if (id >= 6 && id <= 8 && aniCount == 17)
				GameInfo.soundManager.playEffect(49, false);
		}
		if (aniCount > duration) {
			StateView sv = stateView;
			stateView = null;
			sv.returnState();
		}
	}

	public void paint(Canvas g, Paint p) {
		int x = GameInfo.cX, y = GameInfo.cY;
		switch (id) {
		case 0:
			dim(g, p);
			drawStamp(g, p, viewerPlay.selectCardImg[1], "스톱", "#000000", x, y);
			break;
		case 9:
			dim(g, p);
			drawStamp(g, p, viewerPlay.selectCardImg[0], goCount + "고", "#A9322A", x, y);
			break;
		case 1:
			dim(g, p);
			GameInfo.mainViewer.drawWindowNew1(g, p, x, y - 220, 4);
			drawTitle(g, p, "나 가 리", x, y - 220);
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawString(g, p, "다음 판은 x" + WhaToo.nagari, x, y - 220 + 130, 3, 36);
			break;
		case 2:
			// Below the president window the state draws.
			if (aniCount > 2) drawStamp(g, p, viewerPlay.selectCardImg[1], "스톱", "#000000", x, y + 90);
			break;
		case 4:
			if (aniCount > 0) drawWindowText(g, p, "삼 뻑", "뻑 세 번, 7점으로 승리", x, y - 220);
			break;
		case 5: case 6: case 7: case 8:
			if (aniCount <= 16) drawSlotPop(g, p, "뻑!", WhaToo.giriPae[1], 0);
			else drawWindowText(g, p, id == 6 ? "첫 뻑" : id == 7 ? "연 뻑" : "삼 연 뻑",
					id == 6 ? "첫 턴에 뻑!" : id == 7 ? "두 턴 연속 뻑!" : "세 턴 연속 뻑!", x, y - 220);
			break;
		case 10:
			if (aniCount >= 9) drawSlotPop(g, p, "폭탄!", WhaToo.throwPae[1], 10);
			break;
		case 11:
			if (aniCount >= 6) drawSlotPop(g, p, "폭탄!", WhaToo.throwPae[1], 10);
			break;
		case 12:
			drawSlotPop(g, p, "쪽!", WhaToo.giriPae[1], 0);
			break;
		case 13:
			drawSlotPop(g, p, "따닥!", WhaToo.giriPae[1], 0);
			break;
		case 14: case 16:
			drawSlotPop(g, p, id == 16 ? "자뻑!" : "뻑 먹기!", WhaToo.throwPae[1], 10);
			break;
		case 15: case 17:
			drawSlotPop(g, p, id == 17 ? "자뻑!" : "뻑 먹기!", WhaToo.giriPae[1], 0);
			break;
		case 18:
			Utils_Draw.drawStringBold(g, p, "싹쓸이!", x, y - 120, 3, 80, 3, 252, 200, 4, 169, 50, 42);
			break;
		case 23: case 24: case 25: case 26:
			dim(g, p);
			GameInfo.mainViewer.drawWindowNew1(g, p, x, y - 220, 8);
			drawTitle(g, p, JOKBO_TITLE[id - 23], x, y - 220);
			for (int i = 0; i < 3; i++)
				viewerPlay.drawM_PAE(g, p, JOKBO_PAE[id - 23][i], x - 150 + i * 105, y - 220 + 110, 0);
			break;
		case 27: case 28: case 29:
			dim(g, p);
			GameInfo.mainViewer.drawWindowNew1(g, p, x, y - 220, 4);
			drawTitle(g, p, id == 27 ? "삼 광" : id == 28 ? "사 광" : "오 광", x, y - 220);
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawString(g, p, "광 " + (id - 24) + "장", x, y - 220 + 130, 3, 36);
			break;
		case 30:
			if (aniCount > 0) Utils_Draw.drawStringBold(g, p, "피 뺏기!", x, y - 120, 3, 60, 3, 252, 200, 4, 169, 50, 42);
			break;
		}
	}

	private void dim(Canvas g, Paint p) {
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(120);
		Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
		p.setAlpha(255);
	}

	private void drawTitle(Canvas g, Paint p, String title, int x, int windowY) {
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, title, x, windowY + 10, 1, 48);
	}

	/** Title and line for the empty window (8 rows at windowY) that the state draws itself. */
	private void drawWindowText(Canvas g, Paint p, String title, String text, int x, int windowY) {
		drawTitle(g, p, title, x, windowY);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, text, x, windowY + 170, 3, 36);
	}

	/** The go / stop card of the choice dialog, growing in over the first frames. */
	private void drawStamp(Canvas g, Paint p, Bitmap card, String text, String color, int x, int y) {
		float scale = Math.min(1f, 0.7f + 0.15f * aniCount);
		Utils_Draw.drawImageHandle(g, p, card, x, y, 3, 0, scale, scale);
		Utils_Draw.setColor(p, color);
		Utils_Draw.drawString(g, p, text, x, y - 16 * scale, 3, (int) (70 * scale));
	}

	/** Outlined word above the floor slot of the event; shift is where the state draws the card. */
	private void drawSlotPop(Canvas g, Paint p, String text, int slot, int shift) {
		Utils_Draw.drawStringBold(g, p, text, GameInfo.cX + WhaToo.bottomPAE_XY[slot][0] + 44 + shift,
				GameInfo.cY + WhaToo.bottomPAE_XY[slot][1] - 10 + shift, 3, 44, 3, 252, 200, 4, 169, 50, 42);
	}
}
