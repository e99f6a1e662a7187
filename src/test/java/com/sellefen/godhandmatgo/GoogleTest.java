package com.sellefen.godhandmatgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.sellefen.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sign-in, leaderboards, saved games, settings, links, leaving, billing restore. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Device.SCREEN, shadows = Device.Surface.class)
public class GoogleTest {
	// The prompt's 예 opens the sign-in screen; cancelled, the prompt stays; chosen, the
	// player is known and the member request runs; the next start signs in silently.
	@Test
	public void signIn() throws Exception {
		Device d = Device.start();
		try {
			d.until("the sign-in prompt", () -> d.screen() != null && d.state() == 18, 30000);
			d.tap(480, 800);
			d.until("the sign-in screen", () -> d.answer(false), 5000);
			d.frames(3);
			assertFalse(d.activity.isSignedIn());
			assertEquals(18, d.state());
			d.tap(480, 800);
			d.until("the sign-in screen", () -> d.answer(true), 5000);
			d.until("the install reward", () -> d.state() == 9, 15000);
			String id = Utils.getPreferences("player_info", "player_ID");
			assertTrue(id, id.startsWith("g"));
			assertEquals(id, GameInfo.player_ID);
			assertEquals(GameInfo.player_NAME, Utils.getPreferences("player_info", "player_NAME"));
		} finally {
			d.stop();
		}
		Device d2 = Device.start();
		try {
			d2.until("the install reward", () -> d2.screen() != null && d2.state() == 9, 30000);
			d2.tap(360, 1035);
			d2.until("the intro", () -> d2.state() == 10, 5000);
			d2.tap(150, 1205);
			d2.until("the settings", () -> d2.state() == 14, 5000);
			d2.tap(245, 690);
			d2.waitMs(200);
			Intent shown = shadowOf(d2.activity).getNextStartedActivityForResult().intent;
			assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shown.getAction());
			d2.activity.googleSignOut();	// signed out, the same button asks to sign in
			d2.waitMs(100);
			assertFalse(d2.activity.isSignedIn());
			d2.tap(245, 690);
			d2.waitMs(200);
			assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", shadowOf(d2.activity).getNextStartedActivityForResult().intent.getAction());
		} finally {
			d2.stop();
		}
	}

	// A round played while signed in submits games and wins; the settings' 구글 리더보드 shows them.
	@Test
	public void leaderboards() throws Exception {
		Device d = Device.start();
		try {
			ViewerPlay v = d.toIntro(true);
			d.tap(360, 1080);
			long end = System.currentTimeMillis() + 300000;
			while (d.screen() != v.s_RESULT) {
				assertTrue("the round's result", System.currentTimeMillis() < end);
				StateView s = d.screen();
				if (s == null) { d.waitMs(50); continue; }
				int st = d.state();
				if (s == v.s_WAIT && st == 1) d.tap(57, 1010);
				else if (s == v.s_WAIT && st == 4) d.tap(260, 550);
				else if (s == v.s_PLAY && st == 4) d.tap(480, 650);
				else if (s == v.s_PLAY && (st == 7 || st == 8)) d.tap(260, 550);
				else if (s == v.s_PLAY && st == 5) d.tap(210, 530);
				else if (s == v.s_PUSH && st == 2) d.tap(480, 650);
				else if (s == v.s_PUSH && st == 5) d.tap(360, 945);
				else d.waitMs(50);
			}
		} finally {
			d.stop();
		}
		Device d2 = Device.start();	// the scores stay with the player's account
		try {
			d2.until("the intro", () -> d2.screen() != null && d2.state() == 10, 30000);
			d2.tap(150, 1205);
			d2.until("the settings", () -> d2.state() == 14, 5000);
			d2.tap(245, 690);
			d2.waitMs(200);
			Intent shown = shadowOf(d2.activity).getNextStartedActivityForResult().intent;
			assertEquals(1L, shown.getLongExtra("leaderboard_6", 0));
			assertEquals(GameInfo.mainViewer.player[0][0].win, shown.getLongExtra("leaderboard_7", -1));
		} finally {
			d2.stop();
		}
	}

	// 데이터 저장하기 keeps the game in the cloud; 데이터 불러오기 brings it back (settings, items, money).
	@Test
	public void cloudSaveLoad() throws Exception {
		Device d = Device.start();
		try {
			ViewerPlay v = d.toIntro(true);
			d.tap(360, 1080);	// a game dealt and left: money and a round of the normal mode are kept
			d.dealNoPresident();
			d.until("my turn", () -> d.screen() == v.s_WAIT && d.state() == 1, 30000);
			d.back();
			d.tap(480, 735);
			d.until("the intro", () -> d.screen() == v.s_INTRO && d.state() == 10, 15000);
			long items = GameInfo.shieldItem_count[1].getValue();
			String money = Arrays.toString(GameInfo.mainViewer.player[0][0].money.getMoney());
			d.tap(150, 1205);
			d.until("the settings", () -> d.state() == 14, 5000);
			d.tap(475, 690);
			d.until("the backup window", () -> d.state() == 16, 5000);
			d.tap(360, 765);
			d.until("the save warning", () -> d.state() == 17, 5000);
			d.tap(480, 785);
			d.until("saved", () -> d.toasts().contains("게임 데이터가 저장 되었습니다."), 10000);
			d.tap(500, 485);	// sound OFF, one item and all money less, after the save
			GameInfo.shieldItem_count[1].addValue(-1);
			GameInfo.saveData.dataSave(2);
			GameInfo.mainViewer.player[0][0].money.init(0);
			GameInfo.mainViewer.player[0][0].writePlayerData((byte) 0, 0);
			d.tap(475, 690);
			d.until("the backup window", () -> d.state() == 16, 5000);
			d.tap(360, 635);
			d.until("the saved games", () -> d.answer(true), 5000);
			d.until("restored", () -> d.toasts().contains("게임 데이터가 복구 되었습니다."), 10000);
			assertEquals(5, GameInfo.volume);
			assertEquals(items, GameInfo.shieldItem_count[1].getValue());
			assertEquals(money, Arrays.toString(GameInfo.mainViewer.player[0][0].money.getMoney()));
		} finally {
			d.stop();
		}
	}

	// Sound OFF and speed 빠름 are shown, kept when the window closes, and still set after a restart.
	@Test
	public void settings() throws Exception {
		Device d = Device.start();
		try {
			d.toIntro(false);
			d.tap(150, 1205);
			d.until("the settings", () -> d.state() == 14, 5000);
			d.tap(500, 485);
			d.tap(530, 570);
			d.frames(2);
			assertEquals(0, GameInfo.volume);
			assertEquals(0, GameInfo.speed);
			assertFalse(GameInfo.soundManager.isPlaying());
			d.tap(570, 380);
			d.until("the sign-in prompt", () -> d.state() == 18, 5000);
		} finally {
			d.stop();
		}
		GameInfo.volume = 5;
		GameInfo.speed = 1;
		Device d2 = Device.start();
		try {
			d2.until("the sign-in prompt", () -> d2.screen() != null && d2.state() == 18, 30000);
			assertEquals(0, GameInfo.volume);
			assertEquals(0, GameInfo.speed);
		} finally {
			d2.stop();
		}
	}

	// 등급분류정보 opens and closes; the privacy policy, the store page and the share sheet are started.
	@Test
	public void informationAndLinks() throws Exception {
		Device d = Device.start();
		try {
			d.toIntro(false);
			d.tap(150, 1205);
			d.until("the settings", () -> d.state() == 14, 5000);
			d.tap(245, 760);
			d.until("the rating", () -> d.state() == 15, 5000);
			d.tap(600, 500);
			d.until("the settings", () -> d.state() == 14, 5000);
			d.tap(475, 760);
			Intent privacy = shadowOf(d.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, privacy.getAction());
			assertEquals("http://policy.example/agreement/privacy.txt", privacy.getDataString());
			d.tap(245, 835);
			assertEquals("market://details?id=com.sellefen.godhandmatgo", shadowOf(d.activity).getNextStartedActivity().getDataString());
			d.tap(475, 835);
			Intent share = shadowOf(d.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("맞고", share.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals("https://play.google.com/store/apps/details?id=com.sellefen.godhandmatgo", share.getStringExtra(Intent.EXTRA_TEXT));
		} finally {
			d.stop();
		}
	}

	// Back in a game asks first (아니오 stays, 예 goes to the intro); Back at the intro asks, 예 finishes the app.
	@Test
	public void leaveAndQuit() throws Exception {
		Device d = Device.start();
		try {
			ViewerPlay v = d.toIntro(true);
			d.tap(360, 1080);
			d.dealNoPresident();
			d.until("my turn", () -> d.screen() == v.s_WAIT && d.state() == 1, 30000);
			d.back();
			assertEquals(8, d.state());
			d.tap(240, 735);
			assertEquals(1, d.state());
			d.back();
			d.tap(480, 735);
			d.until("the intro", () -> d.screen() == v.s_INTRO && d.state() == 10, 15000);
			assertEquals(1, GameInfo.save_point[0]);
			d.back();
			assertEquals(13, d.state());
			assertFalse(d.activity.isFinishing());
			d.tap(480, 735);
			assertTrue(d.activity.isFinishing());
		} finally {
			d.stop();
		}
	}

	// A paid item and a subscription that the app never finished are consumed, checked and granted at the next start.
	@Test
	public void restoreOnConnect() throws Exception {
		BillingClient.setPaidForTests(true);
		try {	// paid on an earlier run that ended before the app consumed and checked it
			BillingClient store = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener((r, p) -> { }).build();
			List<SkuDetails> skus = new ArrayList<>();
			for (String[] q : new String[][] {{BillingClient.SkuType.INAPP, "godhandsmatgo_item2_10"}, {BillingClient.SkuType.SUBS, "godhandsmatgo_monthly_30"}}) {
				SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(q[1])).setType(q[0]);
				store.querySkuDetailsAsync(params.build(), (r, list) -> skus.addAll(list));
			}
			shadowOf(Looper.getMainLooper()).idle();
			for (SkuDetails sku : skus)
				store.launchBillingFlow(null, BillingFlowParams.newBuilder().setSkuDetails(sku).build());
			shadowOf(Looper.getMainLooper()).idle();

			Device d = Device.start();
			try {
				d.toIntro(true);
				d.until("the subscription", () -> GameInfo.flatRate.getValue() == 1, 10000);
				d.until("the item", () -> GameInfo.shieldItem_count[1].getValue() == 3 + 50 + 10, 10000);
				assertTrue(GameInfo.flatRateExpiryDay.getValue() > Utils.getNowTimeSec());
				assertTrue(store.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty());
			} finally {
				d.stop();
			}
		} finally {
			BillingClient.setPaidForTests(false);
		}
	}

	// onCreate: the messaging token is kept for the member request, ads are loaded, billing
	// connects and lists every product with its price.
	@Test
	public void startServices() throws Exception {
		GameInfo.fcm_TOKEN = "";	// as in a new process: an earlier test's start read its token
		Device d = Device.start();
		try {
			d.until("the first screen", () -> d.screen() != null, 30000);
			d.waitMs(50);	// the services' answers, posted to the main looper
			assertNotEquals("empty", Utils.getPreferences("player_info", "fcm_TOKEN"));
			assertTrue(((InterstitialAd) Device.field(d.activity, "interstitialAd")).isLoaded());
			assertTrue(((RewardedAd) Device.field(d.activity, "gameRewardedAd")).isLoaded());
			List<String> skus = new ArrayList<>();
			for (SkuDetails s : d.activity.getINAPP_item()) {
				assertTrue(s.getPrice(), s.getPrice().startsWith("₩"));
				skus.add(s.getSku());
			}
			assertEquals(Arrays.asList(GameInfo.BILLING_INAPP_ID), skus);
			assertEquals(GameInfo.BILLING_SUBS_ID[0], d.activity.getSUBS_item().get(0).getSku());
		} finally {
			d.stop();
		}
	}

	// Ads: a shown interstitial closes and the next one loads; a rewarded ad asked for again
	// before the next has loaded says so and loads one.
	@Test
	public void ads() throws Exception {
		Device d = Device.start();
		try {
			d.toIntro(false);
			Object shown = Device.field(d.activity, "interstitialAd");
			d.activity.showInterstitial();
			d.waitMs(100);
			InterstitialAd next = (InterstitialAd) Device.field(d.activity, "interstitialAd");
			assertTrue(next != shown && next.isLoaded());
			d.activity.showRewardedVideo();
			d.activity.showRewardedVideo();
			d.waitMs(100);
			assertEquals(Arrays.asList("비디오광고가 로딩중 입니다. 잠시만 기다려주세요!"), d.toasts());
			assertTrue(((RewardedAd) Device.field(d.activity, "gameRewardedAd")).isLoaded());
		} finally {
			d.stop();
		}
	}

	// Saved games: two saves that overlap leave a conflict; the next save resolves it to the
	// newest and writes over it, and loading gives that last save back.
	@Test
	public void savedGamesConflict() throws Exception {
		Device d = Device.start();
		try {
			d.toIntro(true);
			byte[][] saves = new byte[3][];
			for (int i = 0; i < 3; i++) {
				GameInfo.volume = (byte) i;
				GameInfo.saveData.dataSave(1);
				saves[i] = GameInfo.saveData.getUploadData();
			}
			d.activity.savedGamesUpdate(saves[0]);
			d.activity.savedGamesUpdate(saves[1]);
			d.waitMs(200);
			assertTrue(new File(d.activity.getFilesDir(), "snapshots/matgoData.conflict").exists());
			d.activity.savedGamesUpdate(saves[2]);
			d.waitMs(200);
			assertEquals(Arrays.asList("게임 데이터가 저장 되었습니다.", "게임 데이터가 저장 되었습니다.", "게임 데이터가 저장 되었습니다."), d.toasts());
			d.activity.showSavedGamesUI();
			d.until("the saved games", () -> d.answer(true), 5000);
			d.until("restored", () -> d.toasts().size() == 4, 5000);
			assertEquals(2, GameInfo.volume);
			// a save that cannot be opened is not written, and says so
			Files.write(new File(d.activity.getFilesDir(), "snapshots/matgoData").toPath(), new byte[3]);
			d.activity.savedGamesUpdate(saves[0]);
			d.until("the failure", () -> d.toasts().contains("게임 데이터 저장에 실패하였습니다. 잠시 후 다시 시도해 주세요."), 5000);
		} finally {
			d.stop();
		}
	}

	// A purchase answers unpaid: the shop shows the failure with the store's code; a product the
	// store does not list starts nothing.
	@Test
	public void purchaseUnpaid() throws Exception {
		Device d = Device.start();
		try {
			ViewerPlay v = d.toIntro(false);
			d.tap(410, 1205);
			d.until("the shop", () -> d.screen() == v.s_SHOP, 5000);
			int listed = d.state();
			d.activity.purchaseINAPP("godhandsmatgo_none");
			d.waitMs(100);
			assertEquals(listed, d.state());
			d.activity.purchaseSUBS(GameInfo.BILLING_SUBS_ID[0]);
			d.until("the failure", () -> d.state() == 5, 5000);
			assertEquals("결제가 취소 되었습니다./종료코드: 3", Device.field(d.screen(), "errorMsg"));
		} finally {
			d.stop();
		}
	}
}
