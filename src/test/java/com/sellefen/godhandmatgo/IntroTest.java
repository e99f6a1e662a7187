package com.sellefen.godhandmatgo;

import static org.junit.Assert.assertEquals;

import com.sellefen.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Properties;

/** The intro: the server's version check, and the attendance and install rewards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Device.SCREEN, shadows = Device.Surface.class)
public class IntroTest {
	@Test
	public void versionCheck() throws Exception {
		// a new process (the version is checked once in each); the server has a newer sub-version
		GameInfo.start_check = false;
		Properties settings = new Properties();
		settings.setProperty("matgo.server.sub_version", "15");
		Device d = Device.start(settings);
		try {
			d.until("게임 업데이트", () -> d.screen() != null && d.state() == 3, 30000);
			d.shot("version-late");
			// 아니오: the game goes on, to the sign-in prompt
			d.tap(240, 1085);
			d.until("the sign-in prompt", () -> d.state() == 18, 10000);
		} finally {
			d.stop();
		}
	}

	@Test
	public void attendance() throws Exception {
		Device d = Device.start();
		try {
			// the install reward (보상받기 on the way to the intro)
			d.toIntro(false);
			int[] items = {0, 3, 3, 3};
			for (int i = 0; i < 4; i++)
				assertEquals(items[i], GameInfo.mainViewer.getItemCount(i));
			assertEquals(20, GameInfo.enter_point.getValue());
			// the next day (the last claim on another date): the intro shows 출석 보상 again
			GameInfo.getPresenceDay.setValue(Utils.getDate() % 28 + 1);
			d.tap(150, 1205);
			d.until("the settings", () -> d.state() == 14, 5000);
			d.back();
			d.until("the sign-in prompt", () -> d.state() == 18, 10000);
			d.tap(240, 800);
			d.until("출석 보상", () -> d.state() == 9, 5000);
			d.shot("attendance");
			// 일일 최초 접속: one 신의손, once a day
			d.tap(360, 595);
			d.tap(360, 595);
			assertEquals(4, GameInfo.mainViewer.getItemCount(2));
			assertEquals(Utils.getDate(), GameInfo.getPresenceDay.getValue());
			d.tap(570, 380);
			d.until("the intro", () -> d.state() == 10, 5000);
		} finally {
			d.stop();
		}
	}
}
