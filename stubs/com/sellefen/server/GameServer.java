/*
 * Stand-in for the game's server, which can't be had: not the real server. It answers, on
 * loopback, the seven requests the game sends through HttpNetwork to GameInfo's *_REQUEST_URL,
 * and keeps members, ranking scores, weekly reward rows and validated purchases in memory.
 * Every answer is computed from what was sent; the version answer comes from the settings.
 *
 * Start by hand (the game then needs -Dmatgo.api.url=http://127.0.0.1:45003):
 *     java -cp target/classes:<gson jar> com.sellefen.server.GameServer [host] [port]
 * host and port default to those of -Dmatgo.api.url, else 127.0.0.1:45003.
 * Settings are system properties: matgo.server.main_version, matgo.server.sub_version
 * (default 14, the installed version), matgo.server.ad_viewable (0), matgo.server.ad_title,
 * matgo.server.banner_uri, matgo.server.download_uri (""), matgo.server.checksum (0).
 */
package com.sellefen.server;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class GameServer {
	private static final ZoneId ZONE = ZoneId.of("Asia/Seoul");
	private static final long MONTH_SEC = 30L * 24 * 3600;	// one subscription period
	private static final int LIST_SIZE = 100;				// rows of rank_list

	private final HttpServer http;
	private final Properties settings;
	// the server's clock: it sets the week and the month (a test may move it)
	public volatile Clock clock = Clock.system(ZONE);

	private final Map<String, String> names = new HashMap<>();					// user_id -> user_name
	private final Map<Integer, Map<String, long[]>> weeks = new HashMap<>();	// week -> user_id -> {score_1, score_2}
	private final List<Reward> rewards = new ArrayList<>();						// reward row no = index + 1
	private final Map<String, Paid> purchases = new HashMap<>();				// purchase_token -> validated purchase

	private static class Reward {
		String user;
		int week;
		boolean received;
		JsonObject row;
	}

	private static class Paid {
		String user, product;
		long time;	// epoch seconds of the first validation
	}

	public GameServer(String host, int port, Properties settings) throws IOException {
		this.settings = settings;
		http = HttpServer.create(new InetSocketAddress(host, port), 0);
		http.createContext("/matgo/", this::handle);
		http.start();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		URI uri = URI.create(System.getProperty("matgo.api.url", "http://127.0.0.1:45003"));
		String host = args.length > 0 ? args[0] : uri.getHost();
		int port = args.length > 1 ? Integer.parseInt(args[1]) : uri.getPort();
		new GameServer(host, port, System.getProperties());
		System.out.println("game server stand-in on http://" + host + ":" + port + "/matgo/");
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		int status = 200;
		JsonObject res;
		try {
			JsonObject req = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
			switch (ex.getRequestURI().getPath()) {
			case "/matgo/version_check.php": res = versionCheck(); break;
			case "/matgo/api/member.php": res = member(req); break;
			case "/matgo/api/ranking_input.php": res = rankingInput(req); break;
			case "/matgo/api/ranking_view.php": res = rankingView(req); break;
			case "/matgo/api/ranking_reward_receive.php": res = rewardReceive(req); break;
			case "/matgo/api/iap_validating.php": res = validating(req, false); break;
			case "/matgo/api/sub_validating.php": res = validating(req, true); break;
			default: status = 404; res = result("404", "no such page");
			}
		} catch (RuntimeException e) {	// not JSON, or a key missing or of the wrong kind
			res = result("400", "bad request");
		}
		byte[] body = res.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static JsonObject result(String code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("result_code", code);
		o.addProperty("result_msg", msg);
		return o;
	}

	// weeks counted from 1970, each starting on Monday (Asia/Seoul)
	private int week() {
		return (int) Math.floorDiv(LocalDate.now(clock).toEpochDay() + 3, 7);
	}

	private long now() {
		return clock.instant().getEpochSecond();
	}

	private String setting(String key, String def) {
		return settings.getProperty("matgo.server." + key, def);
	}

	private JsonObject versionCheck() {
		JsonObject data = new JsonObject();
		data.addProperty("main_version", Integer.parseInt(setting("main_version", "14")));
		data.addProperty("sub_version", Integer.parseInt(setting("sub_version", "14")));
		data.addProperty("ad_viewable", Integer.parseInt(setting("ad_viewable", "0")));
		data.addProperty("ad_title", setting("ad_title", ""));
		data.addProperty("banner_uri", setting("banner_uri", ""));
		data.addProperty("download_uri", setting("download_uri", ""));
		data.addProperty("checksum", Integer.parseInt(setting("checksum", "0")));
		JsonObject res = result("200", "ok");
		res.add("result_data", data);
		return res;
	}

	//::::::::::::::::::::::::::: rankings :::::::::::::::::::::::::::

	private Map<String, long[]> scores(int week) {
		return weeks.getOrDefault(week, Collections.emptyMap());
	}

	// all weeks together: bankruptcies summed, the best score of any week
	private Map<String, long[]> total() {
		Map<String, long[]> t = new HashMap<>();
		for (Map<String, long[]> w : weeks.values()) {
			for (Map.Entry<String, long[]> e : w.entrySet()) {
				long[] s = t.computeIfAbsent(e.getKey(), k -> new long[2]);
				s[0] += e.getValue()[0];
				s[1] = Math.max(s[1], e.getValue()[1]);
			}
		}
		return t;
	}

	// user_ids best first: more bankruptcies (score_1), then the higher best score (score_2)
	private static List<String> ranking(Map<String, long[]> scores) {
		List<String> list = new ArrayList<>(scores.keySet());
		list.sort((a, b) -> {
			long[] x = scores.get(a), y = scores.get(b);
			return x[0] != y[0] ? Long.compare(y[0], x[0]) : Long.compare(y[1], x[1]);
		});
		return list;
	}

	// {rank, user_name, score_1, score_2} of row i, or null past the list
	private JsonObject row(Map<String, long[]> scores, List<String> list, int i) {
		if (i < 0 || i >= list.size()) return null;
		String user = list.get(i);
		JsonObject o = new JsonObject();
		o.addProperty("rank", i + 1);
		o.addProperty("user_name", names.getOrDefault(user, user));
		o.addProperty("score_1", scores.get(user)[0]);
		o.addProperty("score_2", scores.get(user)[1]);
		return o;
	}

	// the user's row, or null when he is not in that ranking
	private JsonObject mine(Map<String, long[]> scores, String user) {
		List<String> list = ranking(scores);
		return row(scores, list, list.indexOf(user));
	}

	private JsonObject member(JsonObject req) {
		String user = req.get("user_id").getAsString();
		names.put(user, req.get("user_name").getAsString());
		int week = week();
		Map<String, long[]> now = scores(week), total = total();
		List<String> list = ranking(now);

		JsonObject data = new JsonObject();
		data.add("my_total", mine(total, user));
		data.add("my_week", mine(now, user));
		data.add("ranking_reward", reward(user, week - 1));
		JsonArray top3 = new JsonArray();
		for (int i = 0; i < 3 && i < list.size(); i++) top3.add(row(now, list, i));
		data.add("result_top3", top3);

		JsonObject res = result("200", "ok");
		res.addProperty("today_week", week);
		res.addProperty("month_purchase", monthPurchase(user));
		res.add("result_data", data);
		return res;
	}

	private JsonObject rankingInput(JsonObject req) {
		String user = req.get("user_id").getAsString();
		int week = week();
		// The user may not be known by this id yet: the client asks for member.php as soon as it is
		// signed in, before the player's id has come (it then sends "empty"). His name follows with
		// his next member.php.
		// A client still in an earlier week starts this one as it does: 1 bankruptcy, the last score.
		long[] s = req.get("today_week").getAsInt() == week
				? new long[] {req.get("score_1").getAsLong(), req.get("score_2").getAsLong()}
				: new long[] {1, req.get("score_last").getAsLong()};
		weeks.computeIfAbsent(week, k -> new HashMap<>()).put(user, s);

		JsonObject data = new JsonObject();
		data.add("my_total", mine(total(), user));
		data.add("my_week", mine(scores(week), user));
		JsonObject res = result("200", "ok");
		res.addProperty("today_week", week);
		res.add("result_data", data);
		return res;
	}

	private JsonObject rankingView(JsonObject req) {
		String user = req.get("user_id").getAsString();
		String kind = req.get("rank_kind").getAsString();
		Map<String, long[]> scores = kind.equals("now_week") ? scores(week())
				: kind.equals("before_week") ? scores(week() - 1) : total();
		List<String> list = ranking(scores);
		int mine = list.indexOf(user);

		JsonArray rows = new JsonArray();
		for (int i = 0; i < LIST_SIZE && i < list.size(); i++) rows.add(row(scores, list, i));
		JsonObject data = new JsonObject();
		data.add("rank_list", rows);
		if (mine >= 0) {
			data.add("my_rank", row(scores, list, mine));
			data.add("my_rank_up", row(scores, list, mine - 1));
			data.add("my_rank_down", row(scores, list, mine + 1));
		}
		JsonObject res = result("200", "ok");
		res.add("result_data", data);
		return res;
	}

	//::::::::::::::::::::::::::: weekly reward :::::::::::::::::::::::::::

	// The user's reward row for his place in the given week, made the first time it is asked for;
	// null when he played no ranking that week or has received it.
	private JsonObject reward(String user, int week) {
		for (Reward r : rewards) {
			if (r.user.equals(user) && r.week == week) return r.received ? null : r.row;
		}
		JsonObject row = mine(scores(week), user);
		if (row == null) return null;

		Reward r = new Reward();
		r.user = user;
		r.week = week;
		r.row = new JsonObject();
		r.row.addProperty("no", rewards.size() + 1);
		r.row.addProperty("week_ranking", row.get("rank").getAsInt());
		r.row.add("score_1", row.get("score_1"));
		r.row.add("score_2", row.get("score_2"));
		r.row.add("reward_ranking", items(row.get("rank").getAsInt()));
		r.row.add("reward_attend", items(0));
		rewards.add(r);
		return r.row;
	}

	// The table the ranking screen shows: items 0..3 (파토선, 황금패, 신의손, 다시돌려) for places
	// 1..10; place 0 is the participation reward, 다시돌려 x 3.
	private static JsonObject items(int rank) {
		int[] n = new int[5];
		if (rank == 0) n[3] = 3;
		else if (rank <= 8) n[0] = n[1] = n[2] = 11 - rank;
		else if (rank == 9) n[0] = n[1] = 3;
		else if (rank == 10) n[0] = n[2] = 3;
		JsonObject o = new JsonObject();
		for (int i = 0; i < n.length; i++) o.addProperty("item_" + i, n[i]);
		return o;
	}

	private JsonObject rewardReceive(JsonObject req) {
		int no = req.get("no").getAsInt();
		if (no < 1 || no > rewards.size()) return result("404", "no such reward");
		Reward r = rewards.get(no - 1);
		if (r.received) return result("409", "reward already received");
		r.received = true;
		return result("200", "ok");
	}

	//::::::::::::::::::::::::::: purchases :::::::::::::::::::::::::::

	private JsonObject validating(JsonObject req, boolean subscription) {
		String user = req.get("user_id").getAsString();
		String product = req.get("product_id").getAsString();
		String token = req.get("purchase_token").getAsString();
		// valid only if the store (the billing stand-in) issued this token for this app and product
		Purchase issued = BillingClient.issued(token);
		JsonObject json = issued == null ? null : JsonParser.parseString(issued.getOriginalJson()).getAsJsonObject();
		if (json == null || !json.get("productId").getAsString().equals(product)
				|| !json.get("packageName").getAsString().equals(req.get("package_name").getAsString())) {
			return result("401", "purchase not valid");
		}
		Paid p = purchases.get(token);
		if (p == null) {
			p = new Paid();
			p.user = user;
			p.product = product;
			p.time = now();
			purchases.put(token, p);
		}
		JsonObject res = result("200", "ok");
		if (subscription) {
			// renewed every 30 days from the first validation; the client reads epoch seconds
			res.addProperty("startTimeMillis", p.time);
			res.addProperty("expiryTimeMillis", p.time + MONTH_SEC * ((now() - p.time) / MONTH_SEC + 1));
		}
		else {
			res.addProperty("product_id", product);
			res.addProperty("month_purchase", monthPurchase(user));
		}
		return res;
	}

	// what the user's validated purchases of this month cost
	private int monthPurchase(String user) {
		YearMonth month = YearMonth.now(clock);
		int sum = 0;
		for (Paid p : purchases.values()) {
			if (p.user.equals(user) && YearMonth.from(Instant.ofEpochSecond(p.time).atZone(ZONE)).equals(month)) {
				sum += BillingClient.priceWon(p.product);
			}
		}
		return sum;
	}
}
