package com.sellefen.godhandmatgo;

import static org.junit.Assert.assertEquals;

import com.sellefen.matgo.WhaToo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Reviving after going bankrupt, from the intro: a round lost with my last 냥, then an ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Device.SCREEN, shadows = Device.Surface.class)
public class RevivalTest {
	@Test
	public void revive() throws Exception {
		Device d = Device.start();
		try {
			ViewerPlay v = d.toIntro(false);
			d.tap(360, 1080);
			// the computer is dealt a president (four of July and a weak rest) and takes the win
			d.deal(new int[] {0, 4, 8, 12, 16, 20, 28, 32, 36, 40}, new int[] {24, 25, 26, 27, 2, 3, 6, 7, 10, 11});
			GameInfo.mainViewer.player[0][0].money.init(0);
			GameInfo.mainViewer.player[0][0].money.calculatePlus(1);
			d.until("the result", () -> d.screen() == v.s_RESULT && d.state() == 0, 30000);
			assertEquals(1, WhaToo.winner);
			assertEquals(0, Device.money(0));
			d.tap(360, 885);
			d.until("파 산", () -> d.screen() == v.s_REVIVAL, 5000);
			d.shot("revival-bankrupt");
			// 광고보고 부활, 예: the ad is watched, and both go back to how they met (100,000냥 at the first opponent)
			d.tap(360, 865);
			d.until("the question", () -> d.state() == 1, 5000);
			d.tap(480, 905);
			d.until("부활에 성공", () -> d.state() == 2, 10000);
			assertEquals(100000, Device.money(0));
			assertEquals(100000, Device.money(1));
			d.shot("revival-revived");
			// 확인: a new round, which I lead
			d.tap(360, 885);
			d.until("the next round", () -> d.screen() == v.s_PUSH, 5000);
			assertEquals(0, WhaToo.winner);
		} finally {
			d.stop();
		}
	}
}
