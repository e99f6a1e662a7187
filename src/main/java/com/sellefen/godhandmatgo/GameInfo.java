/*
 * Holds the app's shared state as statics: references to the activity, view and event handler,
 * message and mode codes, server endpoints, store product ids, item and money tables, sound
 * resource ids, and mutable player values, many of them kept in ShieldData objects. Everything is
 * reached through the class itself, so code that reads a reference such as mainActivity or
 * saveData relies on it having been assigned first.
 */
package com.sellefen.godhandmatgo;

import android.graphics.Typeface;

import com.sellefen.utility.ShieldData;
import com.sellefen.utility.SoundManager;

public class GameInfo {

	public static final boolean TEST_MODE = false;
	public static final String LOGTAG = "Debug";
	/**
	 * These are null until assigned elsewhere, and EventHandler dereferences mainActivity for
	 * every message it acts on.
	 */
	public static MainActivity mainActivity;
    public static MainViewer mainViewer;
    public static EventHandler eventHandler;


    /**
     * ON is 0 and OFF is 1, so a setting still at its zero default compares equal to ON.
     */
    static final int ON = 0;
	static final int OFF = 1;

	/**
	 * TOAST, SIGNING_IN, SAVE_DATA, CPC_AD, AD_VIDEO and LOADING go in Message.what. LOAD, SHOW,
	 * INAPP, SUBS and the DATA_ values go in arg1, which is why values such as 0 and 1 repeat
	 * between the groups.
	 */
	static final int TOAST = 1;
	static final int LOAD = 0;
	static final int SIGNING_IN = 2;
	static final int INAPP = 0;
	static final int SUBS = 1;
	public static final byte NORMAL_MODE = 0;
	public static final byte HARD_MODE = 1;
	static final int SHOW = 1;
    static final int DATA_SELECT = 0;
    static final int DATA_UPDATE = 1;
    static final int DATA_LOAD = 2;
	static final int CPC_AD = 5;
	static final int AD_VIDEO = 6;
	static final int SAVE_DATA = 4;
    static final int GET_AUTO_PLAY_COUNT = 7;
    static final int LOADING = 7;


	/**
	 * This is a literal of its own, not BuildConfig.VERSION_NAME, so changing the build version
	 * leaves it as it is.
	 */
	static final String VERSION = "2.2.2";
	static final String VERSION_CHECK_STORE = "googleplay";
	static final int UPDATE_VERSION_1 = 14;
	static final int UPDATE_VERSION_2 = 14;

	/**
	 * Both end with id=, so an application id has to be appended to make a complete store link.
	 */
	static final String DOWN_LINK_URL = "market://details?id=";
	static final String WEB_LINK_URL = "https://play.google.com/store/apps/details?id=";
	static final String PRIVACY_LINK_URL = "http://docs.example/agreement/privacy.txt";

	// -Dmatgo.api.url=http://127.0.0.1:45003 points every request at another server (runs and tests)
	public static final String API_MAIN_URL = System.getProperty("matgo.api.url", "http://203.0.113.10:45003");
	/**
	 * These are built once when GameInfo is initialized, so the matgo.api.url property must be set
	 * before the class is first used; changing it later has no effect.
	 */
	public static final String VERSION_CHECK_REQUEST_URL = API_MAIN_URL + "/matgo/version_check.php";
	public static final String MEMBER_REQUEST_URL = API_MAIN_URL + "/matgo/api/member.php";
	public static final String IAP_PURCHASE_REQUEST_URL = API_MAIN_URL + "/matgo/api/iap_validating.php";
	public static final String SUB_PURCHASE_REQUEST_URL = API_MAIN_URL + "/matgo/api/sub_validating.php";
	public static final String RANK_INPUT_REQUEST_URL = API_MAIN_URL + "/matgo/api/ranking_input.php";
	public static final String RANKING_VIEW_REQUEST_URL = API_MAIN_URL + "/matgo/api/ranking_view.php";
	public static final String RANKING_REWARD_REQUEST_URL = API_MAIN_URL + "/matgo/api/ranking_reward_receive.php";

	static final int RANK_MODE_FEE = 5;
	static final int RANK_MODE_POINT = 1;
	static final int RANK_MODE_DOUBLE = 300;
	/**
	 * This equals the last pandon_table entry. The 8,000,000,000,000,000 below still fits in a
	 * long, whose maximum is about 9.22 × 10^18.
	 */
	static final long RANK_MODE_PAN_MONEY = 1000000000000L;
	static final String RANK_MODE_PAN_MONEY_TXT = "1조냥";
	static final long RANK_MODE_GAME_MONEY = 8000000000000000L;
	static final String RANK_MODE_GAME_MONEY_TXT = "8천조냥";
	
	static byte effect;

	static final int lcdWidth = 720;
	static final int lcdHeight = 1280;
	
	static byte speed;
	public static byte volume;
	static byte adChecksum;
	static int month_purchase;
	public static byte rankChallengeCheck;
	static long rank_week_best_score;
	static int week_number;
	static byte ranking_mode_kind;
	static String player_NAME = "";
	public static byte autoPlayCountAI;
	public static byte autoPlayGoStopAI;
	public static byte autoPlayJackpot;
	public static int autoPlayTotalCount;
	public static int autoPlayWinCount;
	public static int autoPlayLostCount;

	public static SoundManager soundManager;


	static byte autoPlaying;

	static int cX,cY;
	
	
	static Typeface TEXT_FONT;

	static byte hideHardModePopup;
	public static byte game_mode;
	
	
	/**
	 * Holds ninety-one ascending amounts, nine per power of ten from the hundreds up, then 10^12.
	 * Entry k is 100 × (k % 9 + 1) × 10^(k / 9), so k = 0 gives 100, k = 9 gives 1000, k = 40
	 * gives 5,000,000 and k = 90 gives 1,000,000,000,000. Values from 3000000000 on carry the L
	 * suffix because they exceed int's maximum of 2,147,483,647.
	 */
	static final long[] pandon_table = {
			100,
			200,
			300,
			400,
			500,
			600,
			700,
			800,
			900,
			1000,
			2000,
			3000,
			4000,
			5000,
			6000,
			7000,
			8000,
			9000,
			10000,
			20000,
			30000,
			40000,
			50000,
			60000,
			70000,
			80000,
			90000,
			100000,
			200000,
			300000,
			400000,
			500000,
			600000,
			700000,
			800000,
			900000,
			1000000,
			2000000,
			3000000,
			4000000,
			5000000,
			6000000,
			7000000,
			8000000,
			9000000,
			10000000,
			20000000,
			30000000,
			40000000,
			50000000,
			60000000,
			70000000,
			80000000,
			90000000,
			100000000,
			200000000,
			300000000,
			400000000,
			500000000,
			600000000,
			700000000,
			800000000,
			900000000,
			1000000000,
			2000000000,
			3000000000L,
			4000000000L,
			5000000000L,
			6000000000L,
			7000000000L,
			8000000000L,
			9000000000L,
			10000000000L,
			20000000000L,
			30000000000L,
			40000000000L,
			50000000000L,
			60000000000L,
			70000000000L,
			80000000000L,
			90000000000L,
			100000000000L,
			200000000000L,
			300000000000L,
			400000000000L,
			500000000000L,
			600000000000L,
			700000000000L,
			800000000000L,
			900000000000L,
			1000000000000L,			//1조냥
	};
	/**
	 * ITEM_GET_MINUTE, ITEM_NAME, ITEM_EXPLAIN, ITEM_USE_COUNT and the rows of ITEM_COUNT are
	 * parallel tables over the same four items. An item index from 0 to 3 selects matching entries
	 * in each, and adding an item means extending all of them.
	 */
	static final int[] ITEM_GET_MINUTE = {
			30,
			30,
			30,
			30,
	};

	static final int PACKAGE_ITEM_GET_HOUR = 24;
	static final String[] ITEM_NAME = {
			"파토선",
			"황금패",
			"신의손",
			"다시돌려",
	};
	static final String[] ITEM_EXPLAIN = {
			"전 판은 무효가 되고 이번 판은/5배 판, 선으로 시작합니다.",
			"내 패 중 하나를/3피 조커패로 교환합니다.",
			"내가 뒤집을 기리패를/미리 보여줍니다.",
			"전체 게임 패 를/다시 분배 합니다.",
	};

	static final int[] ITEM_USE_COUNT = {
		0,3,0,0,	
	};	
	
	/**
	 * Rows differ in length (4, 3 and 3), so each row's own length bounds its index.
	 */
	static final int[][] PACKAGE_ITEM_COUNT = {
			{ 50, 50, 50,50,},
			{ 20, 20,20,},
			{ 10, 10,10,},
	};

	/**
	 * The item product ids line up with this table: item n with amount column j is
	 * BILLING_INAPP_ID[5 + n*3 + j]. For example, n = 1 and j = 1 give index 9,
	 * "godhandsmatgo_item2_20".
	 */
	static final int[][] ITEM_COUNT = {
			{ 10, 20, 50},
			{ 10, 20, 50},
			{ 10, 20, 50},
			{ 10, 20, 50},
	};

	/**
	 * Row lengths are 1, 2 and 2.
	 */
	static final int[][] TERM_ITEM_COUNT = {
			{ 30},
			{ 7,30},
			{ 7,30},
	};
	/**
	 * Not final, so the ids can be replaced at run time. Indexes 0 to 1 hold the term_ ids, 2 to 4
	 * the package_ ids and 5 to 16 the item ids.
	 */
	static String[]  BILLING_INAPP_ID = {
			"godhandsmatgo_term_7",
			"godhandsmatgo_term_30",
			"godhandsmatgo_package_10",
			"godhandsmatgo_package_20",
			"godhandsmatgo_package_50",
			"godhandsmatgo_item1_10",
			"godhandsmatgo_item1_20",
			"godhandsmatgo_item1_50",
			"godhandsmatgo_item2_10",
			"godhandsmatgo_item2_20",
			"godhandsmatgo_item2_50",
			"godhandsmatgo_item3_10",
			"godhandsmatgo_item3_20",
			"godhandsmatgo_item3_50",
			"godhandsmatgo_item4_10",
			"godhandsmatgo_item4_20",
			"godhandsmatgo_item4_50",
	};

	static String[]  BILLING_SUBS_ID = {
			"godhandsmatgo_monthly_30",
	};

	/**
	 * EventHandler reads this when a purchase message arrives, so it has to hold the chosen
	 * product id before that message is posted.
	 */
	static String  billingID;

	static final String save_name = "player_info";
    static boolean start_check = false;
	static final int PRESENCE_TIME_1 = 12;
	static final int PRESENCE_TIME_2 = 20;
	static final int MONTH_PURCHASE_LIMIT = 500000;
	static final int PURCHASE = 3;
	static final int JACKPOT_COUNT = 5;
	static final int PUSH_DOUBLE = 5;

	static String player_ID = "";
	static String fcm_TOKEN = "";
	/**
	 * Created during class initialization, so these are non-null unless something reassigns them.
	 */
	static ShieldData getADPackage = new ShieldData();
	static ShieldData getPresenceFirst = new ShieldData();
	static ShieldData getPresenceDay = new ShieldData();
	static ShieldData getPresence12 = new ShieldData();
	static ShieldData getPresence20 = new ShieldData();
	static ShieldData autoPlayBuyDay = new ShieldData();
	static ShieldData autoPlayTerm = new ShieldData();
	static ShieldData adRemoveBuyDay = new ShieldData();
	static ShieldData adRemoveTerm = new ShieldData();
	static ShieldData flatRate = new ShieldData();
	static ShieldData flatRateBuyDay = new ShieldData();
	static ShieldData flatRateExpiryDay = new ShieldData();
	static byte save_point[] = new byte[2];
	/**
	 * Creating the array does not create its elements: all five slots here, like the four
	 * getADItem slots, are null until filled.
	 */
	static ShieldData shieldItem_count[] = new ShieldData[5];
	static byte itemUseCheck[][] = new byte[2][5];
	static byte itemUseCount[][] = new byte[2][5];
    static short popup;
	static byte play_game[] = new byte[2];
	static int npc_count[] = new int[2];
	static long pan_money[] = new long[2];
	static int save_money[][] = new int[2][13];
	static ShieldData enter_point = new ShieldData();
	static ShieldData rank_data_total = new ShieldData();
	static ShieldData rank_data_week = new ShieldData();
	public static ShieldData autoPlayPossibleCount = new ShieldData();
	public static int[] autoPlayGetMoney = new int[13];
	public static int[] autoPlayGetItem = new int[4];

	/**
	 * Null until assigned; EventHandler calls getUploadData on it for DATA_UPDATE.
	 */
	public static SaveData saveData;

	public static ShieldData myAutoPlayCount = new ShieldData();

	static ShieldData[] getADItem = new ShieldData[4];

	public static int[] BGM = {
			R.raw.hi_0,
			R.raw.hi_1,
			R.raw.hi_2,
			R.raw.bgm_game,
			R.raw.bgm_game1
	};

	public static int[] FirstEffect = {
			R.raw.menu_sel,
			R.raw.menu_move,
			R.raw.menu_back,
			R.raw.game_start
	};

	public static int[] Effect = {
			R.raw.vs1,
			R.raw.cardeat0,
			R.raw.cardeat1,
			R.raw.cardeat2,
			R.raw.cardeat_nice,
			R.raw.cardmove_eat,
			R.raw.cardpush,
			R.raw.bisang_popup,
			R.raw.jokbo_suc,
			R.raw.ddadak,
			R.raw.fuck,
			R.raw.kiss,
			R.raw.poktan,
			R.raw.godori,
			R.raw.gwang,
			R.raw.hundul,
			R.raw.go,
			R.raw.win,
			R.raw.lost,
			R.raw.mission_on,
			R.raw.mission_win,
			R.raw.my_turn_new,
			R.raw.f_go_1_1,
			R.raw.f_go_2_1,
			R.raw.f_go_3_1,
			R.raw.f_go_4_1,
			R.raw.f_go_5_1,
			R.raw.f_go_6_1,
			R.raw.f_go_7_1,
			R.raw.f_go_8_1,
			R.raw.f_go_9_1,
			R.raw.m_go_1_1,
			R.raw.m_go_2_1,
			R.raw.m_go_3_1,
			R.raw.m_go_4_1,
			R.raw.m_go_5_1,
			R.raw.m_go_6_1,
			R.raw.m_go_7_1,
			R.raw.m_go_8_1,
			R.raw.m_go_9_1,
			R.raw.f_stop,
			R.raw.m_stop,
			R.raw.nagarl,
			R.raw.dan,
			R.raw.ssul,
			R.raw.president,
			R.raw.plus_p,
			R.raw.use_item,
			R.raw.three_bbuck,
			R.raw.first_bbuck,
			R.raw.jekpot_open,
			R.raw.nice,
			R.raw.bisang_popup_my,
			R.raw.levelup,
			R.raw.deal,
			R.raw.vs1,
			R.raw.vs2,
			R.raw.vs3,
			R.raw.lotto_sel,
			R.raw.lotto_result,
			R.raw.defence,
	};

}
