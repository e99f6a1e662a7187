package com.sellefen.godhandmatgo;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

/**
 * The shop, from the intro: buying with real money through the billing
 * stand-in (unpaid, and paid as only a test can set it) with iap_validating and sub_validating on
 * the stand-in server, and free items for watching ads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Device.SCREEN, shadows = Device.Surface.class)
public class ShopTest {
	Device d;
	ViewerPlay v;

	/** The intro's 아이템 무료 획득: the shop, on its free tab. */
	void openShop() throws Exception {
		d.tap(460, 1205);
		d.until("the shop", () -> d.screen() == v.s_SHOP && d.state() == 0, 5000);
	}

	/** A row's buy button, then 구매 on the question. */
	void buy(float x, float y) throws Exception {
		d.tap(x, y);
		d.until("아이템 구입", () -> d.state() == 1, 5000);
		d.tap(480, 905);
	}

	static int[] items() {
		int[] n = new int[4];
		for (int i = 0; i < 4; i++)
			n[i] = GameInfo.mainViewer.getItemCount(i);
		return n;
	}

	@Test
	public void buy() throws Exception {
		d = Device.start();
		try {
			v = d.toIntro(true);
			openShop();
			d.tap(150, 295);
			d.shot("shop-packages");
			// 타짜 패키지: the store answers unpaid
			buy(360, 595);
			d.until("아이템 구입 실패", () -> d.state() == 5, 10000);
			assertEquals("결제가 취소 되었습니다./종료코드: 3", Device.field(d.screen(), "errorMsg"));
			d.shot("shop-unpaid");
			d.tap(360, 905);
			d.until("the list", () -> d.state() == 0, 5000);
			int[] before = items();

			BillingClient.setPaidForTests(true);
			try {
				// paid: consumed, then iap_validating.php checks the token and counts what I paid this month
				buy(360, 595);
				d.until("아이템 구입 완료", () -> d.state() == 3, 10000);
				d.shot("shop-paid");
				for (int i = 0; i < 4; i++)
					assertEquals(before[i] + 50, GameInfo.mainViewer.getItemCount(i));
				assertEquals(3300, GameInfo.month_purchase);
				d.tap(360, 905);
				// 월정액 on the term tab: granted once acknowledged; sub_validating.php gives its term
				Instant start = Instant.now().minus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS);
				d.server.clock = Clock.fixed(start, ZoneId.of("Asia/Seoul"));
				d.tap(430, 295);
				buy(360, 550);
				d.until("아이템 구입 완료", () -> d.state() == 3, 10000);
				assertEquals(1, GameInfo.flatRate.getValue());
				assertEquals(before[1] + 100, GameInfo.mainViewer.getItemCount(1));
				long day = 32400 + start.getEpochSecond();
				d.until("the term from the server", () -> GameInfo.flatRateBuyDay.getValue() == day, 10000);
				assertEquals(day + 30 * 86400, GameInfo.flatRateExpiryDay.getValue());
				// past this month's cap of 500,000 won nothing more is sold
				d.tap(360, 905);
				GameInfo.month_purchase = 497000;
				d.tap(150, 295);
				buy(360, 595);
				d.until("월간 구매한도", () -> d.state() == 4, 5000);
				d.shot("shop-cap");
			} finally {
				BillingClient.setPaidForTests(false);
			}
		} finally {
			d.stop();
		}
	}

	@Test
	public void freeItems() throws Exception {
		d = Device.start();
		try {
			v = d.toIntro(false);
			openShop();
			int[] before = items();
			// 파토선's ad, watched to its end: one 파토선
			d.tap(430, 465);
			d.until("파토선", () -> d.toasts().contains("파토선 1개 획득 완료!!"), 10000);
			assertEquals(before[0] + 1, GameInfo.mainViewer.getItemCount(0));
			// at once again: it comes back after 30 minutes
			d.tap(430, 465);
			d.until("the wait", () -> d.toasts().contains("대기시간이 지나면 획득할 수 있습니다."), 10000);
			assertEquals(before[0] + 1, GameInfo.mainViewer.getItemCount(0));
			// the bundle: one each of 황금패, 신의손, 다시돌려, once a day
			d.tap(360, 1185);
			d.until("the bundle", () -> d.toasts().contains("황금패, 신의손, 다시돌려 각 1개씩 획득 완료!!"), 10000);
			for (int i = 1; i < 4; i++)
				assertEquals(before[i] + 1, GameInfo.mainViewer.getItemCount(i));
			d.shot("shop-free");
		} finally {
			d.stop();
		}
	}
}
