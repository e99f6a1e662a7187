package com.sellefen.godhandmatgo;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.util.Arrays;

/**
 * The rankings (the ranking challenge, the weekly reward, the ranking screens) from the intro, against the stand-in game server:
 * ranking_input, ranking_view of each tab, member's TOP 3 and weekly reward, ranking_reward_receive,
 * and the screens' failure path with the server down.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Device.SCREEN, shadows = Device.Surface.class)
public class RankingTest {
	// a president (the four cards of July) and a plain hand
	static final int[] PRESIDENT = {24, 25, 26, 27, 2, 3, 6, 7, 10, 11};
	static final int[] PLAIN = {0, 4, 8, 12, 16, 20, 28, 32, 36, 40};

	Device d;
	ViewerPlay v;

	/** The round deals me a president: 스톱 takes the win (7 points), and the result shows. */
	void winByPresident() throws Exception {
		d.deal(PRESIDENT, PLAIN);
		d.until("the president", () -> d.screen() == v.s_PUSH && d.state() == 2, 30000);
		d.tap(480, 650);
		d.until("the result", () -> d.screen() == v.s_RESULT && d.state() == 0, 30000);
	}

	/** The round deals the computer a president (and a weak rest): he stops, I lose. */
	void loseByPresident() throws Exception {
		d.deal(PLAIN, PRESIDENT);
		d.until("the result", () -> d.screen() == v.s_RESULT && d.state() == 0, 30000);
	}

	/** A normal round won; on its 확인 the challenge is offered (after the 9th round at the latest); 랭킹도전. */
	void challengeOffered() throws Exception {
		winByPresident();
		v.rankingCount = 9;
		d.tap(360, 885);
		d.until("랭킹 도전", () -> d.state() == 15, 10000);
		d.shot("challenge-offer");
		d.tap(490, 1115);
		d.until("the ranking round", () -> GameInfo.game_mode == 1 && d.screen() == v.s_PUSH, 10000);
	}

	/** What another client sends the server: a player's ranking challenges of this week. */
	static void challenges(String id, String name, int bankruptcies, long best) throws Exception {
		int week = post("member.php", new JSONObject().put("user_id", id).put("user_name", name)).getInt("today_week");
		post("ranking_input.php", new JSONObject().put("user_id", id).put("today_week", week)
				.put("score_1", bankruptcies).put("score_2", best).put("win_last", 1).put("score_last", best));
	}

	static JSONObject post(String page, JSONObject body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(GameInfo.API_MAIN_URL + "/matgo/api/" + page).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** The settings opened and closed: the intro asks the server again (member.php). */
	void reenterIntro() throws Exception {
		d.tap(150, 1205);
		d.until("the settings", () -> d.state() == 14, 5000);
		d.back();
		d.until("the server's answer", () -> d.state() != 4, 10000);
	}

	Object intro(String field) {
		return Device.field(v.s_INTRO, field);
	}

	Object ranking(String field) {
		return Device.field(v.s_RANKING, field);
	}

	@Test
	public void challenge() throws Exception {
		d = Device.start();
		try {
			v = d.toIntro(true);
			d.tap(360, 1080);
			challengeOffered();
			// the challenge: the win bankrupts an opponent down to his last 냥 (7 points x 300)
			GameInfo.mainViewer.player[1][1].money.init(0);
			GameInfo.mainViewer.player[1][1].money.calculatePlus(1);
			winByPresident();
			d.tap(360, 885);
			// ranking_input.php: first of the week and of the hall of fame, with 1 bankruptcy
			d.until("랭킹도전 성공", () -> d.screen() == v.s_RESULT && d.state() == 8, 15000);
			d.shot("challenge-success");
			assertEquals(2100, GameInfo.rank_week_best_score);
			assertEquals(1, GameInfo.rank_data_week.getValue());
			for (String f : new String[] {"rankWeek", "score1Week", "rankTotal", "score1Total"})
				assertEquals(f, "1", Device.field(d.screen(), f));
			// 확인: back to a normal game
			d.tap(360, 1155);
			d.until("a normal round", () -> GameInfo.game_mode == 0 && d.screen() == v.s_PUSH, 10000);
			// a challenge lost: 재도전 (an ad) plays it once more; lost again, only 확인 is left
			challengeOffered();
			loseByPresident();
			d.tap(360, 885);
			d.until("랭킹도전 실패", () -> d.state() == 9, 10000);
			d.tap(490, 965);
			d.until("the second try", () -> d.screen() == v.s_PUSH, 10000);
			assertEquals(1, GameInfo.game_mode);
			loseByPresident();
			d.tap(360, 885);
			d.until("랭킹도전 실패", () -> d.state() == 9, 10000);
			d.shot("challenge-lost");
			d.tap(360, 965);
			d.until("a normal round", () -> GameInfo.game_mode == 0 && d.screen() == v.s_PUSH, 10000);
		} finally {
			d.stop();
		}
	}

	@Test
	public void challengeAsksToSignIn() throws Exception {
		d = Device.start();
		try {
			v = d.toIntro(false);
			d.tap(360, 1080);
			winByPresident();
			v.rankingCount = 9;
			d.tap(360, 885);
			d.until("랭킹 도전", () -> d.state() == 15, 10000);
			// not signed in: 랭킹도전 asks to sign in (RESULT's popup); signed in, the result is back
			d.tap(490, 1115);
			d.until("the sign-in popup", () -> d.state() == 14, 5000);
			assertEquals(0, GameInfo.game_mode);
			d.tap(480, 800);
			d.until("the sign-in screen", () -> d.answer(true), 5000);
			d.until("the result", () -> d.state() == 0, 5000);
		} finally {
			d.stop();
		}
	}

	@Test
	public void weeklyReward() throws Exception {
		d = Device.start();
		try {
			v = d.toIntro(true);
			// this week another player wins more challenges than I do; then the week is over
			challenges("p1", "일등", 4, 9000);
			challenges(GameInfo.player_ID, GameInfo.player_NAME, 2, 6_300_000_000L);
			d.server.clock = Clock.offset(d.server.clock, Duration.ofDays(7));
			int[] items = new int[4];
			for (int i = 0; i < 4; i++)
				items[i] = GameInfo.mainViewer.getItemCount(i);
			reenterIntro();
			assertEquals("주간랭킹 결과", 5, d.state());
			assertEquals(2, intro("reward_ranking"));
			d.shot("weekly-reward");
			// 보상받기: ranking_reward_receive.php grants place 2's items and the participation reward
			d.tap(360, 1165);
			d.until("랭킹 보상 성공", () -> d.state() == 7, 10000);
			assertEquals(true, intro("isRewardReceive"));
			assertEquals(items[0] + 9, GameInfo.mainViewer.getItemCount(0));
			assertEquals(items[1] + 9, GameInfo.mainViewer.getItemCount(1));
			assertEquals(items[2] + 9, GameInfo.mainViewer.getItemCount(2));
			assertEquals(items[3] + 3, GameInfo.mainViewer.getItemCount(3));
			d.tap(360, 755);
			d.until("the intro", () -> d.state() == 10, 5000);
			// it is handed out once
			reenterIntro();
			assertEquals(10, d.state());
		} finally {
			d.stop();
		}
	}

	@Test
	public void rankings() throws Exception {
		d = Device.start();
		try {
			v = d.toIntro(true);
			// last week's challenges, then this week's, mine among them
			Clock now = d.server.clock;
			d.server.clock = Clock.offset(now, Duration.ofDays(-7));
			challenges("p1", "지난주", 5, 90000);
			d.server.clock = now;
			challenges("p2", "이번주1등", 3, 8_000_000_000L);
			challenges(GameInfo.player_ID, GameInfo.player_NAME, 2, 6300);
			challenges("p3", "이번주3등", 1, 2100);
			String me = GameInfo.player_NAME;
			// the intro's TOP 3 of this week
			reenterIntro();
			assertEquals(Arrays.asList("이번주1등", me, "이번주3등"), intro("nameList"));
			d.shot("rankings-top3");
			// a tap on it: this week's ranking, with me second between my neighbours
			d.tap(360, 700);
			d.until("주간 랭킹", () -> d.screen() == v.s_RANKING && d.state() == 2, 10000);
			assertEquals(Arrays.asList("이번주1등", me, "이번주3등"), ranking("nameList"));
			assertEquals(Arrays.asList("2", "1", "3"), Arrays.asList(ranking("userRank"), ranking("userUpRank"), ranking("userDownRank")));
			d.shot("rankings-week");
			// 명예의전당: both weeks
			d.tap(180, 300);
			d.until("명예의전당", () -> d.state() == 2 && (int) ranking("sub_state") == 0, 10000);
			assertEquals(Arrays.asList("지난주", "이번주1등", me, "이번주3등"), ranking("nameList"));
			assertEquals("3", ranking("userRank"));
			// 지난주 랭킹: I had no ranking
			d.tap(540, 300);
			d.until("지난주 랭킹", () -> d.state() == 2 && (int) ranking("sub_state") == 2, 10000);
			assertEquals(Arrays.asList("지난주"), ranking("nameList"));
			assertEquals("0", ranking("userRank"));
			d.shot("rankings-last-week");
			// the reward table, and back
			d.tap(200, 1165);
			d.until("랭킹 보상", () -> d.state() == 4, 5000);
			d.shot("rankings-rewards");
			d.tap(360, 1085);
			d.until("the ranking", () -> d.state() == 2, 5000);
			// the server down: the tab fails to load, 확인 returns to the intro
			d.server.stop();
			d.tap(360, 300);
			d.until("네트워크 오류", () -> d.state() == 3, 15000);
			d.shot("rankings-fail");
			d.tap(360, 755);
			d.until("the intro", () -> d.screen() == v.s_INTRO && d.state() == 10, 15000);
		} finally {
			d.stop();
		}
	}
}
