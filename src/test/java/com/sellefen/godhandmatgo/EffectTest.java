/*
 * Robolectric tests that drive a game round through RoundTest and its Device: they tap screen
 * coordinates, then poll the screen and state until a condition holds, then check sounds, scores
 * or drawn pixels. Sound checks read the SoundPool held by GameInfo.soundManager through the
 * Robolectric shadow that sounds() returns. Each round test calls start first and stops the device
 * in finally, so a failed assertion still shuts it down. The line-splitting test compares bitmaps
 * and needs no device.
 */
package com.sellefen.godhandmatgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;

import com.sellefen.matgo.WhaToo;

import com.sellefen.utility.Utils_Draw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

/** Drawing, effects and sound: an event's effect in a played turn, '/' line breaks, sound off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Device.SCREEN, shadows = Device.Surface.class)
public class EffectTest {
	/**
	 * Reads the private soundPool field by reflection; its shadow records every resource id
	 * played.
	 */
	static ShadowSoundPool sounds() {
		return shadowOf((SoundPool) Device.field(GameInfo.soundManager, "soundPool"));
	}

	@Test
	public void eventEffectThenOn() throws Exception {
		RoundTest r = new RoundTest();
		r.start();
		try {
			// three of May in my hand, the fourth on the floor: a bomb
			r.deal(new int[] {2, 6, 10, 16, 17, 18, 22, 26, 30, 34}, new int[0], new int[] {19, 12, 20, 24, 32, 36, 40, 44},
					new int[] {3});
			r.waitMyTurn();
			r.d.tap(396, 1010);
			// Waits for effect 10 to be active with its animation count at 9 or more, so the
			// screenshot shows the effect partway through.
			r.until("the bomb", () -> r.d.screen() == r.v.s_PLAY && r.d.state() == 3 && r.v.matGoEffect.isEffect((short) 10)
					&& r.v.matGoEffect.returnAniCount() >= 9);
			r.shot("effect-bomb");
			r.until("the turn going on", () -> r.d.screen() == r.v.s_WAIT);
			assertTrue(sounds().wasResourcePlayed(GameInfo.Effect[12]));
			assertEquals(2, r.v.matGoPlay.calculate.getDoubleValue(0, 0));
			// Three cards from the hand plus the fourth from the floor give 4, summed over kinds 1
			// to 3.
			assertEquals(4, r.v.matGoPlay.eatPae.getEatPaeCount(0, 1) + r.v.matGoPlay.eatPae.getEatPaeCount(0, 2)
					+ r.v.matGoPlay.eatPae.getEatPaeCount(0, 3));
		} finally {
			r.d.stop();
		}
	}

	@Test
	public void rowsSplitAtSlash() {
		Paint p = new Paint();
		Bitmap rows = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		Bitmap lines = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		Bitmap blank = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		Utils_Draw.drawStringLines(new Canvas(rows), p, "전 판은 무효/5배 판", 150, 20, 1, 50, 30);
		Utils_Draw.drawString(new Canvas(lines), p, "전 판은 무효", 150, 20, 1, 30);
		Utils_Draw.drawString(new Canvas(lines), p, "5배 판", 150, 70, 1, 30);
		// Without this, two empty bitmaps would also pass sameAs.
		assertFalse(rows.sameAs(blank));
		assertTrue(rows.sameAs(lines));
	}

	@Test
	public void soundOffPlaysNothing() throws Exception {
		RoundTest r = new RoundTest();
		r.start();
		try {
			r.dealPlain();
			r.waitMyTurn();
			r.leave();
			// the settings: 사운드 OFF, then close
			r.d.tap(150, 1205);
			r.until("the settings", () -> r.d.state() == 14);
			r.d.tap(500, 485);
			assertEquals(0, GameInfo.volume);
			// Forgets the sounds played so far, so the checks below only see sounds played after
			// volume became 0.
			sounds().clearPlayed();
			r.d.tap(570, 380);
			r.d.tap(240, 800);
			r.until("the intro", () -> r.d.state() == 10);
			r.d.tap(360, 1080);
			r.waitMyTurn();
			r.d.tap(57, 1010);
			r.play("a turn", () -> WhaToo.throw_count == 1 && r.d.screen() == r.v.s_WAIT && r.d.state() == 1);
			for (int[] ids : new int[][] {GameInfo.FirstEffect, GameInfo.Effect})
				for (int id : ids)
					assertFalse(sounds().wasResourcePlayed(id));
			assertFalse(GameInfo.soundManager.isPlaying());
		} finally {
			r.d.stop();
		}
	}
}
