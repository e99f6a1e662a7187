package com.sellefen.godhandmatgo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sellefen.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The save data: made on first start, kept over a restart, carried whole to the cloud, damage handled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Device.SCREEN, shadows = Device.Surface.class)
public class SaveDataTest {
	static final String[] FILES = {"save_data1", "save_data2", "save_data3", "save_data4", "play_data_0", "play_data_1",
			"save_data_0_0", "save_data_0_1", "save_data_1_0", "save_data_1_1"};

	// A new player's data is made at the first start; money, level, items, terms, attendance and
	// the round in progress come back after the app starts again; the cloud blob carries it whole.
	@Test
	public void saveRestartLoad() throws Exception {
		Device d = Device.start();
		byte[] hand;
		long[] kept;
		String money;
		byte[] blob;
		try {
			d.until("the first load", () -> d.screen() != null, 30000);
			// the four encrypted blocks (AES pads to 16) and the player files of a new player
			int[] sizes = {80, 96, 192, 128, 0, 0, 160, 160, 160, 160};
			for (int i = 0; i < FILES.length; i++)
				assertEquals(FILES[i], sizes[i], sizes[i] == 0 ? 0 : Utils.file_Read(FILES[i]).length);
			assertEquals(5, GameInfo.volume);
			assertEquals(99, GameInfo.play_game[0]);
			assertEquals(99L, GameInfo.getPresenceFirst.getValue());

			ViewerPlay v = d.toIntro(true);	// the install reward: items and attendance
			d.tap(360, 1080);				// a round dealt and left in play
			d.dealNoPresident();
			d.until("my turn", () -> d.screen() == v.s_WAIT && d.state() == 1, 30000);
			hand = v.matGoPlay.gamePae.getPlayerPae(0).clone();
			GameInfo.npc_count[0] = 7;		// level, terms and a free-item time, each block saved by its own mode
			GameInfo.autoPlayBuyDay.setValue(Utils.getNowTimeSec());
			GameInfo.autoPlayTerm.setValue(30);
			GameInfo.adRemoveBuyDay.setValue(Utils.getNowTimeSec());
			GameInfo.adRemoveTerm.setValue(7);
			GameInfo.getADItem[2].setValue(123456);
			for (int n = 1; n <= 4; n++)
				GameInfo.saveData.dataSave(n);
			money = Arrays.toString(GameInfo.mainViewer.player[0][0].money.getMoney());
			kept = values();
			blob = GameInfo.saveData.getUploadData();
			assertEquals(2284, blob.length);
		} finally {
			d.stop();
		}
		GameInfo.npc_count[0] = 0;
		GameInfo.autoPlayTerm.setValue(0);
		GameInfo.getPresenceFirst.setValue(99);
		GameInfo.save_point[0] = 0;

		Device d2 = Device.start();
		try {
			d2.until("the load", () -> d2.screen() != null && d2.state() == 10, 30000);
			assertArrayEquals(kept, values());
			assertEquals(money, Arrays.toString(GameInfo.mainViewer.player[0][0].money.getMoney()));
			assertArrayEquals(blob, GameInfo.saveData.getUploadData());
			d2.tap(360, 1080);
			d2.until("the round resumed", () -> d2.screen() == d2.viewer().s_WAIT && d2.state() == 1, 30000);
			assertArrayEquals(hand, d2.viewer().matGoPlay.gamePae.getPlayerPae(0));

			// the blob, set on a device that has none of the files, gives back every file
			for (String f : FILES)
				Utils.file_Delete(f);
			GameInfo.saveData.setDownloadData(blob);
			assertArrayEquals(blob, GameInfo.saveData.getUploadData());
			GameInfo.mainViewer.player[0][0].money.init(0);
			GameInfo.mainViewer.player[0][0].readPlayerData((byte) 0, 0);
			assertEquals(money, Arrays.toString(GameInfo.mainViewer.player[0][0].money.getMoney()));
			// with a file missing there is no blob to upload
			Utils.file_Delete("save_data_1_1");
			assertNull(GameInfo.saveData.getUploadData());
		} finally {
			d2.stop();
		}
	}

	// A damaged setup block does not decrypt: its defaults come back and it is written anew; the
	// other blocks stay.
	@Test
	public void damagedBlock() throws Exception {
		Device d = Device.start();
		try {
			d.toIntro(false);
			GameInfo.volume = 0;
			GameInfo.shieldItem_count[1].setValue(42);
			GameInfo.saveData.dataSave(0);
		} finally {
			d.stop();
		}
		byte[] block = Utils.file_Read("save_data1");
		Utils.file_Write(Arrays.copyOf(block, 20), "save_data1");

		Device d2 = Device.start();
		try {
			d2.until("the load", () -> d2.screen() != null, 30000);
			assertEquals(5, GameInfo.volume);
			assertEquals(99L, GameInfo.getPresenceFirst.getValue());
			assertEquals(42L, GameInfo.shieldItem_count[1].getValue());
			assertEquals(80, Utils.file_Read("save_data1").length);
		} finally {
			d2.stop();
		}
	}

	static long[] values() {
		return new long[] {GameInfo.npc_count[0], GameInfo.play_game[0], GameInfo.save_point[0], GameInfo.pan_money[0],
				GameInfo.shieldItem_count[1].getValue(), GameInfo.shieldItem_count[2].getValue(), GameInfo.shieldItem_count[3].getValue(),
				GameInfo.autoPlayBuyDay.getValue(), GameInfo.autoPlayTerm.getValue(), GameInfo.adRemoveTerm.getValue(), GameInfo.getADItem[2].getValue(),
				GameInfo.getPresenceFirst.getValue(), GameInfo.getPresenceDay.getValue(), GameInfo.getPresence12.getValue(),
				GameInfo.volume, GameInfo.speed};
	}
}
