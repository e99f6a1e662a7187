/*
 * Runs the title screen as a state machine: the int state picks the run, paint, touch and back-key
 * helper for each frame or input. The first init while GameInfo.start_check is unset sends a
 * version check. Each reply reaches onSuccess or onFail, which moves on to an update prompt, the
 * house ad, the weekly-reward claim, the attendance popup or the plain intro. sendUserData is the
 * common gate: when signed in it sends player data, and otherwise it shows a sign-in popup that
 * run keeps polling. Popups paint their background screen first and dim it, and rewards go into
 * shared GameInfo counters saved through saveData.
 */
package com.sellefen.godhandmatgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;

import com.sellefen.network.HttpNetwork;
import com.sellefen.network.OnHttpConnectionFinishedListener;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own HTTP listener. Every request passes this, and each reply is routed by whatever
 * state holds when it arrives.
 */
public class PlayState_INTRO implements StateView, OnHttpConnectionFinishedListener {
	/**
	 * Screen states. The S_REQUEST_* values mean a request is in flight: run animates a spinner
	 * and paint shows it. Touches and the back key have no case for them, so input is ignored
	 * until onSuccess or onFail changes state.
	 */
	private final int
	S_REQUEST_VERSION_CHECK = 1,
	S_VERSION_UPDATE_NOW = 2,
	S_VERSION_UPDATE_LATE = 3,
	S_REQUEST_RANKING_REWARD = 4,
	S_RANKING_REWARD = 5,
	S_REQUEST_REWARD_RECEIVE = 6,
	S_RANKING_REWARD_RESULT = 7,
	S_HOUSE_AD = 8,
	S_PRESENCE = 9,
	S_INTRO = 10,
	S_RANKING_MODE_EX = 11,
	S_HARD_MODE = 12,
	S_EXIT = 13,
	S_GAME_MENU = 14,
	S_GAME_RATING = 15,
	S_GAME_DATA_SEL = 16,
	S_GAME_DATA_SAVE_WARNING = 17,
	S_GOOGLE_PLAY_SERVICE_LOGIN = 18;
	
	/**
	 * Current screen. Every dispatcher switches on it, and onSuccess and onFail read it to tell
	 * which request a reply answers, so it must be set before each sendData call.
	 */
	private int state;
	/**
	 * Owning viewer, used for item and intro images, game starts and switching to the ranking and
	 * shop screens.
	 */
	private ViewerPlay viewerPlay;
	
	/**
	 * Frame counter shared by the connecting spinner (kept in 0 to 9) and the intro start-image
	 * blink (kept in 0 to 7). It steps once every four run ticks through speedCount.
	 */
	private int aniCount;
	private int speedCount;
	/**
	 * Advanced inside drawINTRO, so it counts painted frames rather than run ticks. It drives the
	 * blinking NOW!! label.
	 */
	int adsAniCount = 0;
	
	/**
	 * Set only when the ranking reply holds a ranking_reward block. sendUserData clears it before
	 * each request, so an earlier reply cannot reopen the claim screen.
	 */
	private boolean isReward = false;
	/**
	 * Outcome of the claim request. It selects the success or failure title and text in the result
	 * popup.
	 */
	private boolean isRewardReceive = false;
	/**
	 * Server result_msg, or a fixed text after a network failure. The failed-claim popup shows it
	 * in brackets.
	 */
	private String errorMsg = "";
	/**
	 * Stays "0" until a my_total or my_week block arrives in the ranking reply.
	 */
	private String rankTotal = "0";
	private String rankWeek = "0";
	
	/**
	 * Parallel lists filled from result_top3, so index i in all four lists belongs to the same
	 * row. userDataInput clears all four each time a new ranking request is built.
	 */
	private ArrayList<String> rankList = new ArrayList<String>();
	private ArrayList<String> nameList = new ArrayList<String>();
	private ArrayList<String> score1List = new ArrayList<String>();
	private ArrayList<String> score2List = new ArrayList<String>();
	
	/**
	 * Filled from the my_total and my_week blocks of the ranking reply.
	 */
	private String score1Total;
	private String score1Week;
	private String score2Total;
	private String score2Week;
	/**
	 * Number of non-zero slots in reward_ranking_item and reward_attend_item, counted after the
	 * ranking reply. They centre the reward icons and decide whether the ranking row, its extra
	 * 210 pixels of box height and the lowered button are drawn.
	 */
	private int reward_ranking_kind;
	private int reward_attend_kind;
	
	/**
	 * Server row id of the pending reward, sent back unchanged as "no" in the claim request.
	 */
	private int reward_row_number;
	private int reward_ranking;
	private String reward_score_1;
	private String reward_score_2;
	/**
	 * Six reward slots, applied by the claim code as follows. Indices 0 to 3 are item counts
	 * passed to addItemCount, 4 adds auto-play uses, and 5 adds days to both the auto-play and the
	 * ad-removal terms. item_5 is optional in the reply, and when it is absent that slot keeps its
	 * previous value.
	 */
	private int reward_ranking_item[] = new int[6];
	private int reward_attend_item[] = new int[6];
	
	/**
	 * Local name the downloaded banner is saved under and later loaded from.
	 */
	private final String BANNER_FILE_NAME = "ad_banner";
	private Bitmap bannerBitmap;
	/**
	 * A value of 1 turns on the house ad. Any other value skips both the banner fetch and the ad
	 * popup.
	 */
	private int ad_viewable;
	private String ad_title;
	
	private String banner_uri;
	private String download_uri;
	/**
	 * Banner version from the server, narrowed to a byte and compared with GameInfo.adChecksum to
	 * decide whether the cached file can be reused. The cast keeps only the low 8 bits, so 300
	 * becomes 44.
	 */
	private byte checksum;
	/**
	 * Nine intro images loaded in init and released in destroy. drawINTRO indexes 0 to 8, so init
	 * must run before any paint.
	 */
	private Bitmap[] introImg;
	
	public PlayState_INTRO(ViewerPlay viewerPlay) { this.viewerPlay = viewerPlay; }
	@Override public void setSubState(int s) { }
	@Override public void returnState() { }
	@Override public boolean isEventPossible() { return false; }
	
	/**
	 * Loads the intro images, then starts the startup sequence only while GameInfo.start_check is
	 * unset. When the flag is already set, the music and version check are skipped and the flow
	 * goes straight to sendUserData.
	 */
	@Override
	public void init() {
		introImg = new Bitmap[9];
		for (int i = 0; i < introImg.length; i++) {
			introImg[i] = Utils.image_Load("image/intro/i_intro_"+i+".png");
		}
		
		if(!GameInfo.start_check) {
			// Picks one of three tracks. The cases cover results 0, 1 and 2, and any other result
			// plays nothing.
			int bgm = Utils.getRandomInt(3);
			switch(bgm) {
				case 0: GameInfo.soundManager.playBGM(GameInfo.BGM[0], false); break;
				case 1: GameInfo.soundManager.playBGM(GameInfo.BGM[1], false); break;
				case 2: GameInfo.soundManager.playBGM(GameInfo.BGM[2], false); break;
			}
			
			// Setting the flag before the request means a failed version check is not repeated
			// when this screen is entered again.
			GameInfo.start_check = true;
			// The state is set before sendData so the reply is routed to the version-check
			// branches of onSuccess and onFail.
			state = S_REQUEST_VERSION_CHECK;
			HttpNetwork.getInstance().sendData(GameInfo.VERSION_CHECK_REQUEST_URL, versionCheck(), this);
		}
		else {
			sendUserData();
		}
	}
	
	/**
	 * Releases the intro images. init must run again before the next paint, since drawINTRO reads
	 * introImg.
	 */
	@Override 
	public void destroy() { 
		Utils.array_Init(introImg);
		introImg = null;
	}
	
	/**
	 * Per-tick work. Only the request states, the intro and the sign-in popup have any; the other
	 * screens change only on input.
	 */
	@Override
	public void run() {
		switch(state) {
		case S_REQUEST_VERSION_CHECK:
		case S_REQUEST_RANKING_REWARD:
		case S_REQUEST_REWARD_RECEIVE:
			runREQUEST_DATA();
		break;
		case S_INTRO: runINTRO(); break;
		case S_GOOGLE_PLAY_SERVICE_LOGIN: runGOOGLE_PLAY_SERVICE_LOGIN(); break;
		}
	}

	/**
	 * Each case draws a whole screen, and popup painters redraw their own background screen first.
	 * Positions are offsets from the centre point GameInfo.cX, GameInfo.cY.
	 */
	@Override
	public void paint(Canvas g, Paint p) {
		switch(state) {
		case S_REQUEST_VERSION_CHECK:
		case S_REQUEST_RANKING_REWARD:
		case S_REQUEST_REWARD_RECEIVE:
			drawCONNECTION(g,p,GameInfo.cX,GameInfo.cY);
		break;
		case S_VERSION_UPDATE_NOW:
		case S_VERSION_UPDATE_LATE:
			drawVERSION_UPDATE(g,p,GameInfo.cX,GameInfo.cY); 	
		break;	
		case S_RANKING_REWARD:
			drawRANKING_REWARD(g,p,GameInfo.cX,GameInfo.cY);
		break;
		case S_RANKING_REWARD_RESULT:
			drawRANKING_REWARD_RESULT(g,p,GameInfo.cX,GameInfo.cY);
		break;		
		case S_HOUSE_AD:
			drawHOUSE_AD(g,p,GameInfo.cX,GameInfo.cY);
		break;	
		case S_PRESENCE:
			drawPRESENCE(g,p,GameInfo.cX,GameInfo.cY);
		break;	
		case S_INTRO:
			drawINTRO(g,p,GameInfo.cX,GameInfo.cY);
		break;
		case S_RANKING_MODE_EX: drawRANKING_MODE_EX(g, p, GameInfo.cX, GameInfo.cY); break;
		case S_HARD_MODE: drawHARD_MODE(g, p, GameInfo.cX, GameInfo.cY); break;
		case S_EXIT: drawEXIT(g, p, GameInfo.cX, GameInfo.cY); break;
		case S_GAME_MENU: drawGAME_MENU(g, p, GameInfo.cX, GameInfo.cY); break;
		case S_GAME_RATING: drawGAME_RATING(g, p, GameInfo.cX, GameInfo.cY); break;
		case S_GAME_DATA_SEL: drawGAME_DATA_SEL(g, p, GameInfo.cX, GameInfo.cY); break;
		case S_GAME_DATA_SAVE_WARNING: drawGAME_DATA_SAVE_WARNING(g, p, GameInfo.cX, GameInfo.cY); break;
		case S_GOOGLE_PLAY_SERVICE_LOGIN: drawGOOGLE_PLAY_SERVICE_LOGIN(g, p, GameInfo.cX, GameInfo.cY); break;
		default:
		break;
		}
	}
	
	/**
	 * Routes the touch to the current screen only. The request states have no case, so taps while
	 * waiting for the server do nothing.
	 */
	@Override
	public void pointPressed(float x, float y) {
		switch(state) {	
		case S_VERSION_UPDATE_NOW:
		case S_VERSION_UPDATE_LATE:
			pressedVERSION_UPDATE(x, y); 	
		break;	
		case S_RANKING_REWARD:
			pressedRANKING_REWARD(x, y);
		break;	
		case S_RANKING_REWARD_RESULT:
			pressedRANKING_REWARD_RESULT(x, y);
		break;
		case S_HOUSE_AD:
			pressedHOUSE_AD(x, y);
		break;	
		case S_PRESENCE:
			pressedPRESENCE(x, y);
		break;
		case S_INTRO:
			pressedINTRO(x, y);
		break;
		case S_RANKING_MODE_EX: pressedRANKING_MODE_EX(x, y); break;
		case S_HARD_MODE: pressedHARD_MODE(x, y); break;
		case S_EXIT: pressedEXIT(x, y); break;
		case S_GAME_MENU: pressedGAME_MENU(x, y); break;
		case S_GAME_RATING: pressedGAME_RATING(x, y); break;
		case S_GAME_DATA_SEL: pressedGAME_DATA_SEL(x, y); break;
		case S_GAME_DATA_SAVE_WARNING: pressedGAME_DATA_SAVE_WARNING(x, y); break;
		case S_GOOGLE_PLAY_SERVICE_LOGIN: pressedGOOGLE_PLAY_SERVICE_LOGIN(x, y); break;
		default:
		break;
		}
	}
	
	@Override
	public void pointDragged(float x, float y) { }

	@Override
	public void pointReleased(float x, float y) { }

	/**
	 * S_RANKING_REWARD, the sign-in popup and the request states have no case, so there the back
	 * key does nothing. The reward has to be claimed through its button, and the sign-in popup
	 * answered through its buttons.
	 */
	@Override
	public void backKeyPressed() {
		switch(state) {
		case S_VERSION_UPDATE_NOW:
		case S_VERSION_UPDATE_LATE:
			backKeyVERSION_UPDATE(); 	
		break;	
		case S_RANKING_REWARD_RESULT:
			backKeyRANKING_REWARD_RESULT();
		break;
		case S_HOUSE_AD:
			backKeyHOUSE_AD();
		break;	
		case S_PRESENCE:
			backKeyPRESENCE();
		break;
		case S_INTRO:
			backKeyINTRO();
		break;
		case S_RANKING_MODE_EX: backKeyRANKING_MODE_EX(); break;
		case S_HARD_MODE: backKeyHARD_MODE(); break;
		case S_EXIT: backKeyEXIT(); break;
		case S_GAME_MENU: backKeyGAME_MENU(); break;
		case S_GAME_RATING: backKeyGAME_RATING(); break;
		case S_GAME_DATA_SEL: backKeyGAME_DATA_SEL(); break;
		case S_GAME_DATA_SAVE_WARNING: backKeyGAME_DATA_SAVE_WARNING(); break;
		default:
		break;
		}
	}
	
	/**
	 * Grants missed attendance rewards after a rewarded video, and pressedPRESENCE also calls it
	 * directly for players who need no ad. Each reward is given only while its slot is open. The
	 * daily slot is open when getPresenceDay is not today. A timed slot is open while its value is
	 * the 99 marker and the hour is past that slot's hour. Example: at an hour past
	 * PRESENCE_TIME_2, with both timed slots at 99 and the daily one taken, items 3 and 1 are each
	 * added once and the daily item is not.
	 */
	@Override 
	public void chargeResult(int result, String message) 
	{
		if(result == VIDEO_AD_REWARDED) {
			if(GameInfo.getPresenceDay.getValue() != Utils.getDate()) {
				GameInfo.mainViewer.addItemCount(2, 1);
				// Writing today's date closes the daily slot, so a second call on the same day
				// grants nothing.
				GameInfo.getPresenceDay.setValue(Utils.getDate());
			}
			
			if(Utils.getHour() > GameInfo.PRESENCE_TIME_1 && GameInfo.getPresence12.getValue() == 99L) {
				GameInfo.mainViewer.addItemCount(3, 1);
				// Stores the slot hour in place of 99, which checkPresence, drawPRESENCE and the
				// checks above read as claimed.
				GameInfo.getPresence12.setValue(GameInfo.PRESENCE_TIME_1);
			}
			
			if(Utils.getHour() > GameInfo.PRESENCE_TIME_2 && GameInfo.getPresence20.getValue() == 99L) {
				GameInfo.mainViewer.addItemCount(1, 1);
				GameInfo.getPresence20.setValue(GameInfo.PRESENCE_TIME_2);
			}

			// Both item counts and presence markers changed, so both data sections are saved.
			GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
			GameInfo.saveData.dataSave(SaveData.SETUP_DATA);
		}
	}
	
	//*****************************************************************************
	//::::::::::::::::::::::::::: Internet Connection Part. :::::::::::::::::::::::::::::
	//*****************************************************************************
	private String versionCheck() {
		// Builds the version-check body from the package name and store id. A JSONException is
		// only printed, so the body can lack a key rather than the call failing.
		JSONObject jObj = new JSONObject() ;
		
		try {
			jObj.put("package_name", GameInfo.mainActivity.getPackageName());
			jObj.put("store", GameInfo.VERSION_CHECK_STORE); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jObj.toString() ;
	}

	private String userDataInput() {
		// Clears the top-3 lists before the member request is built, so they hold only rows from
		// the coming reply. If that request fails they stay empty, and drawINTRO shows its
		// invitation text instead of a table.
		rankList.clear();
		nameList.clear();
		score1List.clear();
		score2List.clear();
		
		JSONObject jObj = new JSONObject() ;
		
		try {
			// Sends the player id and name, the device model, the OS release, the game version,
			// store, package and push token in one object.
			jObj.put("user_id", GameInfo.player_ID);
			jObj.put("user_name", GameInfo.player_NAME); 
			jObj.put("phone_model", Build.MODEL);
			jObj.put("sdk_version", Build.VERSION.RELEASE);
			
			jObj.put("game_version", GameInfo.VERSION);
			jObj.put("store", GameInfo.VERSION_CHECK_STORE); 
			jObj.put("package_name", GameInfo.mainActivity.getPackageName());
			
			jObj.put("fcm_token", GameInfo.fcm_TOKEN); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jObj.toString() ;
	}
	
	private String rankingReward() {
		// Claim body carrying only the reward row id from the last ranking reply.
		JSONObject jObj = new JSONObject() ;
		
		try {
			jObj.put("no", reward_row_number);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jObj.toString() ;
	}
	
	/**
	 * Dispatches on the state set when the request was sent: version check, ranking data or reward
	 * claim. Each of the three branches ends by setting a new state, directly or through
	 * sendUserData, so the spinner stops once a reply is handled.
	 */
	@Override
	public void onSuccess(final String SucceessData) { 
		if(state == S_REQUEST_VERSION_CHECK) {
			Utils.DebugLog("버전체크 요청 성공 : " + SucceessData);
			
			try {
				// A missing key or malformed body throws JSONException. The catch below treats it
				// like a failed check, and the player continues to sendUserData.
				JSONObject JSON = new JSONObject(SucceessData);
				String result_code = JSON.getString("result_code");
				String result_msg = JSON.getString("result_msg");
				
				if(result_code.equals("200")) {
					if(!JSON.isNull("result_data")) {
						JSONObject result_data = new JSONObject(JSON.getString("result_data"));

						int MAIN_VERSION = result_data.getInt("main_version");
						int SUB_VERSION = result_data.getInt("sub_version");
						ad_viewable = result_data.getInt("ad_viewable");
						ad_title = result_data.getString("ad_title");
						banner_uri = result_data.getString("banner_uri");
						download_uri = result_data.getString("download_uri");
						checksum = (byte) result_data.getInt("checksum");
						
						// The banner is prepared before the version decision, so it can be ready
						// if the house ad is shown after a recommended update is declined.
						if(ad_viewable == 1) {
							if(checksum != GameInfo.adChecksum) {
								// The server banner differs from the cached one, so it is fetched
								// in the background. bannerBitmap stays null until
								// SaveImageFromUrl finishes.
								new SaveImageFromUrl().execute(BANNER_FILE_NAME, banner_uri);
							}
							else {
								// Same checksum: the saved file is reused, and a download is
								// started when that file cannot be loaded.
								bannerBitmap = Utils.byte_image_Load(BANNER_FILE_NAME);
								if(bannerBitmap == null) new SaveImageFromUrl().execute(BANNER_FILE_NAME, banner_uri);
							}
						}

						// installed version is 14.14
						if(GameInfo.UPDATE_VERSION_1 < MAIN_VERSION) {
							// A main version newer than UPDATE_VERSION_1 forces an update.
							// Otherwise a newer sub version only recommends one. With neither, the
							// house ad is shown if enabled, else the flow goes to sendUserData.
							// Example: UPDATE_VERSION_1 = 3 with main_version 3, and
							// UPDATE_VERSION_2 = 3 with sub_version 4, gives
							// S_VERSION_UPDATE_LATE.
							state = S_VERSION_UPDATE_NOW;
						}
						else if(GameInfo.UPDATE_VERSION_2 < SUB_VERSION) {
							state = S_VERSION_UPDATE_LATE;
						}
						else {
							if(ad_viewable == 1) {
								state = S_HOUSE_AD;
							}
							else {
								sendUserData();
							}
						}
					} 
					else {
						Utils.DebugLog("버전체크 값 오류" + result_msg);
						// Without result_data the flow continues as if the check had passed.
						sendUserData();
					}
				}
				else {
					Utils.DebugLog("버전체크 실패 : " + result_msg);
					sendUserData();
				}
			} catch (JSONException e) { 
				Utils.DebugLog("json 오류 : " + e);
				sendUserData();
			}
		}
		else if(state == S_REQUEST_RANKING_REWARD) {
			Utils.DebugLog("랭킹 보상 데이터 요청 성공 : " + SucceessData);

			try {
				JSONObject JSON = new JSONObject(SucceessData);
				String result_code = JSON.getString("result_code");
				errorMsg = JSON.getString("result_msg");
				
				// today_week and month_purchase are read before result_code is tested. If either
				// key is missing, the JSONException skips all parsing below, and the screen falls
				// back to attendance or the intro.
				int today_week = JSON.getInt("today_week");
				GameInfo.month_purchase = JSON.getInt("month_purchase");
				
				// A new week number clears the stored weekly rank score and best score and
				// reinitialises the hard-mode data before the new week number is kept.
				if(today_week != GameInfo.week_number) {
					GameInfo.rank_data_week.setValue(0L);
					GameInfo.rank_week_best_score = 0L;

					GameInfo.week_number = today_week;
					GameInfo.mainViewer.dataINIT(GameInfo.HARD_MODE);
				}
				
				if(result_code.equals("200")) {
					if(!JSON.isNull("result_data")) {
						JSONObject result_data = new JSONObject(JSON.getString("result_data"));
						
						if(!result_data.isNull("my_total")) {
							JSONObject my_total = new JSONObject(result_data.getString("my_total"));
							
							my_total.getString("user_name");
							rankTotal = my_total.getString("rank");
							score1Total = my_total.getString("score_1");
							score2Total = my_total.getString("score_2");
						}
						
						if(!result_data.isNull("my_week")) {
							JSONObject my_week = new JSONObject(result_data.getString("my_week"));
							
							my_week.getString("user_name");
							rankWeek = my_week.getString("rank");
							score1Week = my_week.getString("score_1");
							score2Week = my_week.getString("score_2");
						}
						
						// A ranking_reward block means a weekly reward is waiting, and its
						// presence alone sets isReward below.
						if(!result_data.isNull("ranking_reward")) {
							JSONObject ranking_reward = new JSONObject(result_data.getString("ranking_reward"));
							
							reward_row_number = ranking_reward.getInt("no");
							reward_ranking = ranking_reward.getInt("week_ranking");
							reward_score_1 = ranking_reward.getString("score_1");
							reward_score_2 = ranking_reward.getString("score_2");
							
							if(!ranking_reward.isNull("reward_ranking")) {
								JSONObject reward_ranking = new JSONObject(ranking_reward.getString("reward_ranking"));

								this.reward_ranking_item[0] = reward_ranking.getInt("item_0");
								this.reward_ranking_item[1] = reward_ranking.getInt("item_1");
								this.reward_ranking_item[2] = reward_ranking.getInt("item_2");
								this.reward_ranking_item[3] = reward_ranking.getInt("item_3");
								this.reward_ranking_item[4] = reward_ranking.getInt("item_4");
								// item_0 to item_4 are read with getInt, which throws when a key
								// is missing. Only item_5 is checked for null first.
								if(!reward_ranking.isNull("item_5")) this.reward_ranking_item[5] = reward_ranking.getInt("item_5");
								
								Utils.DebugLog("rewardRanking : " + reward_ranking);
							}
							
							if(!ranking_reward.isNull("reward_attend")) {
								JSONObject reward_attend = new JSONObject(ranking_reward.getString("reward_attend"));
								
								this.reward_attend_item[0] = reward_attend.getInt("item_0");
								this.reward_attend_item[1] = reward_attend.getInt("item_1");
								this.reward_attend_item[2] = reward_attend.getInt("item_2");
								this.reward_attend_item[3] = reward_attend.getInt("item_3");
								this.reward_attend_item[4] = reward_attend.getInt("item_4");
								if(!reward_attend.isNull("item_5")) this.reward_attend_item[5] = reward_attend.getInt("item_5");
								
								Utils.DebugLog("rewardAttend : " + reward_attend);
							}

							isReward = true;
						}
						
						if(!result_data.isNull("result_top3")) {
							JSONArray result_top3 = new JSONArray(result_data.getString("result_top3"));
							
							// Each top-3 row is appended to all four lists at the same index. A
							// missing key throws and ends the loop, and rows added before it
							// remain.
							for(int i = 0; i < result_top3.length(); i++) {
								JSONObject top3JSON = result_top3.getJSONObject(i);
								String rank = top3JSON.getString("rank");
								String user_name = top3JSON.getString("user_name");
								String score_1 = top3JSON.getString("score_1");
								String score_2 = top3JSON.getString("score_2");

								rankList.add(rank);
								nameList.add(user_name);
								score1List.add(score_1);
								score2List.add(score_2);
							}
						}
					} 
				}
			} catch (JSONException e) { 
				Utils.DebugLog("json 오류 : " + e);
			} 
			
			// Runs even after a parse error, so a reward block parsed before the error still opens
			// the claim screen.
			if(isReward) {
				reward_ranking_kind = 0;
				reward_attend_kind = 0;
				// Counts the non-zero slots. For example, {3,0,1,0,0,7} gives 3, which
				// drawRANKING_REWARD uses to centre three icons.
				for(int i = 0; i < reward_ranking_item.length; i++) if(reward_ranking_item[i] > 0) reward_ranking_kind++;
				for(int i = 0; i < reward_attend_item.length; i++) if(reward_attend_item[i] > 0) reward_attend_kind++;

				state = S_RANKING_REWARD;
			}
			else {
				// No reward is waiting. The attendance popup opens if checkPresence says a reward
				// is due, and that call also reopens the slots on a new day; otherwise the intro
				// opens.
				if(checkPresence()) state = S_PRESENCE;
				else state = S_INTRO;
			}
		}
		else if(state == S_REQUEST_REWARD_RECEIVE) {
			Utils.DebugLog("랭킹 보상 요청 성공 : " + SucceessData);
			
			try {
				JSONObject JSON = new JSONObject(SucceessData);
				String result_code = JSON.getString("result_code");
				errorMsg = JSON.getString("result_msg");
				
				// Rewards are applied locally only on a 200 result. Any other code leads to the
				// failure popup with the server message.
				if(result_code.equals("200")) {
					isRewardReceive = true;
					
					for(int i = 0; i < this.reward_ranking_item.length; i++) {
						if(reward_ranking_item[i] > 0) {
							// Slot 5 holds days of auto-play and ad removal. A zero buy day starts
							// the term now, while an existing one is only extended. Example: buy
							// day 0 with an item value of 7 sets the buy day to the current second
							// and adds 7 to each term.
							if(i == 5) {
								int sec = Utils.getNowTimeSec();
								if(GameInfo.autoPlayBuyDay.getValue() == 0L) GameInfo.autoPlayBuyDay.setValue(sec);
								if(GameInfo.adRemoveBuyDay.getValue() == 0L) GameInfo.adRemoveBuyDay.setValue(sec);
								
								GameInfo.autoPlayTerm.addValue(reward_ranking_item[i]);
								GameInfo.adRemoveTerm.addValue(reward_ranking_item[i]);
							}
							else if(i == 4) {
								// Slot 4 adds auto-play uses.
								GameInfo.myAutoPlayCount.addValue(reward_ranking_item[i]);
							}
							else {
								// Slots 0 to 3 are item ids handed to addItemCount with their
								// counts.
								GameInfo.mainViewer.addItemCount(i, reward_ranking_item[i]);
							}
						}
					}
					
					// Participation rewards follow the same slot rules, and both lists are applied
					// in one claim.
					for(int i = 0; i < this.reward_attend_item.length; i++) {
						if(reward_attend_item[i] > 0) {
							if(i == 5) {
								int sec = Utils.getNowTimeSec();
								if(GameInfo.autoPlayBuyDay.getValue() == 0L) GameInfo.autoPlayBuyDay.setValue(sec);
								if(GameInfo.adRemoveBuyDay.getValue() == 0L) GameInfo.adRemoveBuyDay.setValue(sec);
								
								GameInfo.autoPlayTerm.addValue(reward_attend_item[i]);
								GameInfo.adRemoveTerm.addValue(reward_attend_item[i]);
							}
							else if(i == 4) {
								GameInfo.myAutoPlayCount.addValue(reward_attend_item[i]);
							}
							else {
								GameInfo.mainViewer.addItemCount(i, reward_attend_item[i]);
							}
						}
					}
					
					// Persists the changed data sections once both lists are applied.
					GameInfo.saveData.dataSave(2);
					GameInfo.saveData.dataSave(4);
				}
				else {
					isRewardReceive = false;
				}
			} catch (JSONException e) { 
				Utils.DebugLog("json 오류 : " + e);
			} 
			
			// Reached after success, rejection or a parse error, so a result popup follows every
			// claim reply.
			state = S_RANKING_REWARD_RESULT;
		}
	}
	
	/**
	 * Handles a network failure for each request. A failed version check is skipped, missing
	 * ranking data leads straight to attendance or the intro, and a failed claim shows the failure
	 * popup.
	 */
	@Override
	public void onFail(final String result) { 
		if(state == S_REQUEST_VERSION_CHECK) {
			Utils.DebugLog("버전체크 요청 실패 : " + result);
			sendUserData();
		}
		else if(state == S_REQUEST_RANKING_REWARD) {
			Utils.DebugLog("랭킹 보상 요청 실패 : " + result);
			if(checkPresence()) state = S_PRESENCE;
			else state = S_INTRO;
		}
		else if(state == S_REQUEST_REWARD_RECEIVE) {
			// A fixed text replaces the server message, which is not available when the connection
			// fails.
			errorMsg = "네트워크 연결 실패";
			
			isRewardReceive = false;
			state = S_RANKING_REWARD_RESULT;
		}
	}
	
	/**
	 * Gate reached from startup, the update prompt, the house ad, the settings menu and the
	 * sign-in poll. Term-item expiry is checked first. A signed-in player's data is then sent and
	 * the ranking reply awaited, while a signed-out player gets the sign-in popup.
	 */
	private void sendUserData() {
		GameInfo.mainViewer.termItemExpiryCheck();
		
		if(GameInfo.mainActivity.isSignedIn()) {
			// Cleared before the request so only the coming reply can set it.
			isReward = false;
			
			// Set before sendData so the reply reaches the ranking branch.
			state = S_REQUEST_RANKING_REWARD;
			HttpNetwork.getInstance().sendData(GameInfo.MEMBER_REQUEST_URL, userDataInput(), this);
		}
		else {
			state = S_GOOGLE_PLAY_SERVICE_LOGIN;
		}
	}
	
	/**
	 * Decides whether the attendance popup should open, and reopens all three daily slots on a new
	 * day. A marker value of 99 means unclaimed; any other value is the date or hour the slot was
	 * claimed.
	 */
	private boolean checkPresence() {
		Utils.DebugLog("############# Utils.getDate() ############# : " + Utils.getDate());
		Utils.DebugLog("############# Utils.getHour() ############# : " + Utils.getHour());
		
		// First run: today's daily slot and both timed slots are marked claimed, so only the
		// install reward is offered. The popup opens in its install form because getPresenceFirst
		// is still 99.
		if(GameInfo.getPresenceFirst.getValue() == 99L) {
			GameInfo.getPresenceDay.setValue(Utils.getDate());
			GameInfo.getPresence12.setValue(GameInfo.PRESENCE_TIME_1);
			GameInfo.getPresence20.setValue(GameInfo.PRESENCE_TIME_2);
			
			return true;
		}
		else {
			// New date: all three markers are reset to 99, skipped when already reset, and the
			// popup opens.
			if(GameInfo.getPresenceDay.getValue() != Utils.getDate()) {
				if(GameInfo.getPresenceDay.getValue() != 99L) {
					GameInfo.getPresenceDay.setValue(99L);
					GameInfo.getPresence12.setValue(99L);
					GameInfo.getPresence20.setValue(99L);
				}
				
				return true;
			}
			else {
				// Same day: the popup opens only when a timed slot is unclaimed and its hour is
				// now, or when some timed slot is unclaimed and the evening hour has passed. That
				// second case is when the missed-reward ad button appears. Example: at
				// PRESENCE_TIME_1 with getPresence12 at 99 this is true; with both slots claimed
				// it is false.
				if((Utils.getHour() == GameInfo.PRESENCE_TIME_1 && GameInfo.getPresence12.getValue() == 99L) || 
						(Utils.getHour() == GameInfo.PRESENCE_TIME_2 && GameInfo.getPresence20.getValue() == 99L) || 
						((GameInfo.getPresence12.getValue() == 99L || GameInfo.getPresence20.getValue() == 99L) && Utils.getHour() > GameInfo.PRESENCE_TIME_2)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Advances the spinner frame once every four ticks. speedCount counts 1 to 4 and resets at 4
	 * as aniCount steps, and aniCount wraps from 9 back to 0.
	 */
	private void runREQUEST_DATA() {
		if(++speedCount > 3) {
			speedCount = 0;
			if(++aniCount > 9) aniCount = 0;
		}
	}
	
	/**
	 * Keeps the reward window visible behind the spinner while a claim is in flight. Every other
	 * request shows the intro behind it.
	 */
	private void drawCONNECTION(Canvas g, Paint p, int x, int y) {
		if(state == S_REQUEST_REWARD_RECEIVE) drawRANKING_REWARD(g, p, x, y);
		else drawINTRO(g, p, x, y);
		
		GameInfo.mainViewer.drawConnecting(g, p, aniCount);
	}

	/**
	 * Draws the dimmed intro with the update window on top. Both update states share this layout
	 * and differ only in the two yellow lines. The buttons are centred at x-120 and x+120, which
	 * pressedVERSION_UPDATE tests with 110-pixel half widths.
	 */
	private void drawVERSION_UPDATE(Canvas g, Paint p, int x, int y) {
		drawINTRO(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		// Black at alpha 180 dims the screen beneath the popup. Alpha is then reset to 255 so
		// later drawing is opaque.
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);

		GameInfo.mainViewer.drawWindowNew1(g, p, x, y, 18);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "게임 업데이트", x, y+10, 1, 48);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "게임이 새로운 버전으로", x, y+140, 5, 30);
		Utils_Draw.drawString(g, p, "업데이트 되었습니다.", x, y+180, 5, 30);
		Utils_Draw.setColor(p, "#FCC804");
		if(state == S_VERSION_UPDATE_NOW) {
			Utils_Draw.drawString(g, p, "게임을 업데이트 하셔야", x, y+220, 1, 30);
			Utils_Draw.drawString(g, p, "플레이할 수 있습니다.", x, y+260, 1, 30);
		}
		else if(state == S_VERSION_UPDATE_LATE) {
			Utils_Draw.drawString(g, p, "게임을 업데이트 하시기를", x, y+220, 1, 30);
			Utils_Draw.drawString(g, p, "권장 합니다.", x, y+260, 1, 30);
		}
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "게임을 업데이트 하시겠습니까?", x, y+320, 1, 30);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img2, x-120-109, y+400, 12);
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, "아니오", x-120, y+400+18, 1, 32);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x+120-109, y+400, 12);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "예", x+120, y+400+18, 1, 32);
	}
	
	/**
	 * The left button acts like the back key. The right one opens the link built from
	 * DOWN_LINK_URL and the package name and leaves the state unchanged, so the prompt is still
	 * there when the player returns.
	 */
	private void pressedVERSION_UPDATE(float x, float y) {
		if(x > GameInfo.cX-120-110 && x < GameInfo.cX-120+110 && y > GameInfo.cY+400 && y < GameInfo.cY+400+90) {
			backKeyVERSION_UPDATE();
		}
		else if(x > GameInfo.cX+120-110 && x < GameInfo.cX+120+110 && y > GameInfo.cY+400 && y < GameInfo.cY+400+90) {
			GameInfo.soundManager.playFirstEffect(0, false);
			GameInfo.mainActivity.goWEBLINK(GameInfo.DOWN_LINK_URL+GameInfo.mainActivity.getPackageName());
		}
	}
	
	/**
	 * Declining a required update finishes the activity. Declining a recommended one continues to
	 * the house ad or to sendUserData.
	 */
	private void backKeyVERSION_UPDATE() {
		GameInfo.soundManager.playFirstEffect(2, false);
		if(state == S_VERSION_UPDATE_NOW) {
			GameInfo.mainActivity.finish();
		}
		else if(state == S_VERSION_UPDATE_LATE) {
			if(ad_viewable == 1) {
				state = S_HOUSE_AD;
			}
			else {
				sendUserData();
			}
		}
	}
	
	/**
	 * Draws last week's result row and the reward grid. When ranking rewards exist, the box grows
	 * from 230 to 440 pixels and the button moves from y+280 to y+480, matching the hit box in
	 * pressedRANKING_REWARD.
	 */
	private void drawRANKING_REWARD(Canvas g, Paint p, int x, int y) {
		drawINTRO(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowBig(g, p, x, y-400, reward_ranking_kind > 0 ? 43 : 33);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "주간랭킹 결과", x, y-400+10, 1, 48);

		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "지난주 내 순위", x, y-400+110, 1, 30);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.fillRoundRect(g, p, x-231, y-230, 462, 120, 20, 20);
		Utils_Draw.setColor(p, "#27282C");
		Utils_Draw.fillRoundRect(g, p, x-230, y-229, 460, 118, 20, 20);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "순위", x-190, y-230+15, 1, 28);
		Utils_Draw.drawString(g, p, "이름", x-80, y-230+15, 1, 28);
		Utils_Draw.drawString(g, p, "파산", x+30, y-230+15, 1, 28);
		Utils_Draw.drawString(g, p, "최고점수", x+150, y-230+15, 1, 28);
		Utils_Draw.setColor(p, "#656468");
		Utils_Draw.drawString(g, p, "|", x-160, y-230+60, 1, 26);
		Utils_Draw.drawString(g, p, "|", x, y-230+60, 1, 26);
		Utils_Draw.drawString(g, p, "|", x+65, y-230+60, 1, 26);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, ""+reward_ranking, x-190, y-230+60, 1, 26);
		// Names longer than seven characters are cut to their first eight plus "..", so a
		// ten-character name shows eight characters and the dots.
		Utils_Draw.drawString(g, p, GameInfo.player_NAME.length() > 7 ? GameInfo.player_NAME.substring(0, 8)+".." : GameInfo.player_NAME, x-80, y-230+60, 1, 26);
		Utils_Draw.drawString(g, p, reward_score_1, x+30, y-230+60, 1, 26);
		// reward_score_2 is parsed as a long so it can be grouped; for example "1234567" prints as
		// 1,234,567 in a comma locale. The value must therefore be numeric.
		Utils_Draw.drawString(g, p, String.format("%,d", Long.parseLong(reward_score_2)), x+150, y-230+60, 1, 26);
		
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "보상 내용", x, y-100+40, 1, 30);

		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.fillRoundRect(g, p, x-231, y-100+100, 462, 230+(reward_ranking_kind > 0 ? 210 : 0), 20, 20);
		Utils_Draw.setColor(p, "#27282C");
		Utils_Draw.fillRoundRect(g, p, x-230, y-100+101, 460, 228+(reward_ranking_kind > 0 ? 210 : 0), 20, 20);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "참여보상", x-200, y-100+100+15, 0, 28);
		// slot counts only drawn items, so icons pack without gaps. The first icon sits at
		// x+50-kind*50, which centres the row: three kinds land at x-100, x and x+100, and two
		// kinds at x-50 and x+50.
		int slot = 0;
		for(int i = 0; i < reward_attend_item.length; i++) {
			if(reward_attend_item[i] > 0) {
				// Slots 5 and 4 draw text over the background icon with a day or use count. Slots
				// 0 to 3 draw itemImg[i+1] over itemImg[0] with the item name.
				if(i == 5) {
					Utils_Draw.drawString(g, p, "광고제거", (x+50-(reward_attend_kind*50))+(slot*100), (y-100+100+60)+10, 1, 24);
					Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], (x+50-(reward_attend_kind*50))+(slot*100), y-100+100+60+80, 3, 0, 0.7f, 0.7f);
					Utils_Draw.setColor(p, "#000000");
					Utils_Draw.drawString(g, p, "NO", (x+50-(reward_attend_kind*50))+(slot*100), y-100+100+60+80-32, 1, 26);
					Utils_Draw.drawString(g, p, "ADD", (x+50-(reward_attend_kind*50))+(slot*100), y-100+100+60+80-4, 1, 26);
					Utils_Draw.setColor(p, "#ffffff");
					Utils_Draw.drawString(g, p, reward_attend_item[i]+" 일", (x+50-(reward_attend_kind*50))+(slot*100), y-100+100+60+80+35, 1, 24);
				}
				else if(i == 4) {
					Utils_Draw.drawString(g, p, "자동치기", (x+50-(reward_attend_kind*50))+(slot*100), (y-100+100+60)+10, 1, 24);
					Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], (x+50-(reward_attend_kind*50))+(slot*100), y-100+100+60+80, 3, 0, 0.7f, 0.7f);
					Utils_Draw.setColor(p, "#000000");
					Utils_Draw.drawString(g, p, "자동", (x+50-(reward_attend_kind*50))+(slot*100), y-100+100+60+80-32, 1, 26);
					Utils_Draw.drawString(g, p, "치기", (x+50-(reward_attend_kind*50))+(slot*100), y-100+100+60+80-4, 1, 26);
					Utils_Draw.setColor(p, "#ffffff");
					Utils_Draw.drawString(g, p, reward_attend_item[i]+" 개", (x+50-(reward_attend_kind*50))+(slot*100), y-100+100+60+80+35, 1, 24);
				}
				else {
					Utils_Draw.setColor(p, "#ffffff");
					Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[i], (x+50-(reward_attend_kind*50))+(slot*100), y-100+100+60+10, 1, 24);
					Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], (x+50-(reward_attend_kind*50))+(slot*100), y-100+100+60+80, 3, 0, 0.7f, 0.7f);
					Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[i+1], (x+50-(reward_attend_kind*50))+(slot*100), y-100+100+60+80, 3, 0, 0.7f, 0.7f);
					Utils_Draw.drawString(g, p, reward_attend_item[i]+" 개", (x+50-(reward_attend_kind*50))+(slot*100), y-100+100+60+80+35, 1, 24);
				}
				
				slot++;
			}
		}
		
		// Ranking rewards form a second row below the participation row, centred the same way
		// using reward_ranking_kind.
		if(reward_ranking_kind > 0) {
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "랭킹보상", x-200, y+220, 0, 28);
			slot = 0;
			for(int i = 0; i < reward_ranking_item.length; i++) {
				if(reward_ranking_item[i] > 0) {
					if(i == 5) {
						Utils_Draw.drawString(g, p, "광고제거", (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+10, 1, 24);
						Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+80, 3, 0, 0.7f, 0.7f);
						Utils_Draw.setColor(p, "#000000");
						Utils_Draw.drawString(g, p, "NO", (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+80-32, 1, 26);
						Utils_Draw.drawString(g, p, "ADD", (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+80-4, 1, 26);
						Utils_Draw.setColor(p, "#ffffff");
						Utils_Draw.drawString(g, p, reward_ranking_item[i]+" 일", (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+80+35, 1, 24);
					}
					else if(i == 4) {
						Utils_Draw.drawString(g, p, "자동치기", (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+10, 1, 24);
						Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+80, 3, 0, 0.7f, 0.7f);
						Utils_Draw.setColor(p, "#000000");
						Utils_Draw.drawString(g, p, "자동", (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+80-32, 1, 26);
						Utils_Draw.drawString(g, p, "치기", (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+80-4, 1, 26);
						Utils_Draw.setColor(p, "#ffffff");
						Utils_Draw.drawString(g, p, reward_ranking_item[i]+" 개", (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+80+35, 1, 24);
					}
					else {
						Utils_Draw.setColor(p, "#ffffff");
						Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[i], (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+10, 1, 24);
						Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+80, 3, 0, 0.7f, 0.7f);
						Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[i+1], (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+80, 3, 0, 0.7f, 0.7f);
						Utils_Draw.drawString(g, p, reward_ranking_item[i]+" 개", (x+50-(reward_ranking_kind*50))+(slot*100), (y+220+45)+80+35, 1, 24);
					}
					
					slot++;
				}
			}
		}
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x-179, y+280+(reward_ranking_kind > 0 ? 200 : 0), 26);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "보상받기", x, y+280+(reward_ranking_kind > 0 ? 200 : 0)+18, 1, 32);
	}
	
	private void pressedRANKING_REWARD(float x, float y) {
		// Switching to the request state before sending makes the spinner cover the reward window
		// until the reply arrives.
		if(x > GameInfo.cX-180 && x < GameInfo.cX+180 && y > GameInfo.cY+280+(reward_ranking_kind > 0 ? 200 : 0) && y < GameInfo.cY+280+(reward_ranking_kind > 0 ? 200 : 0)+90) {
			state = S_REQUEST_REWARD_RECEIVE;
			HttpNetwork.getInstance().sendData(GameInfo.RANKING_REWARD_REQUEST_URL, rankingReward(), this);
		}
	}

	/**
	 * Result popup over the dimmed reward window. On failure it adds errorMsg in brackets below
	 * the advice text.
	 */
	private void drawRANKING_REWARD_RESULT(Canvas g, Paint p, int x, int y) {
		drawRANKING_REWARD(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowNew1(g, p, x, y-200, 12);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, isRewardReceive ? "랭킹 보상 성공" : "네트워크 오류", x, y-200+10, 1, 48);
		
		Utils_Draw.setColor(p, "#ffffff");
		if(isRewardReceive) {
			Utils_Draw.drawString(g, p, "", x, y-80, 1, 30);
			Utils_Draw.drawString(g, p, "주간 랭킹 보상을 받았습니다.", x, y-40, 1, 30);
			Utils_Draw.drawString(g, p, "", x, y, 1, 30);
		}
		else {
			Utils_Draw.drawString(g, p, "네트워크 연결 상태를 확인 하시고", x, y-80, 1, 30);
			Utils_Draw.drawString(g, p, "잠시 후 다시 시도해 주세요.", x, y-40, 1, 30);
			Utils_Draw.drawString(g, p, "("+errorMsg+")", x, y, 1, 30);
		}
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x-109, y+70, 12);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "확 인", x, y+70+18, 1, 32);
	}
	
	private void pressedRANKING_REWARD_RESULT(float x, float y) {
		if(x > GameInfo.cX-110 && x < GameInfo.cX+110 && y > GameInfo.cY+70 && y < GameInfo.cY+70+90) {
			backKeyRANKING_REWARD_RESULT();
		}
	}
	
	/**
	 * The flow continues to attendance or the intro after either outcome, and a failed claim is
	 * not retried from here.
	 */
	private void backKeyRANKING_REWARD_RESULT() {
		GameInfo.soundManager.playFirstEffect(2, false);
		if(checkPresence()) state = S_PRESENCE;
		else state = S_INTRO;
	}
	
	/**
	 * Draws a white card over a lighter dim (alpha 160) with the title, banner area and PLAY
	 * button. The grey 540-by-360 area stays visible until bannerBitmap loads. The close image
	 * uses an absolute y of 50 rather than an offset from cY.
	 */
	private void drawHOUSE_AD(Canvas g, Paint p, int x, int y) {
		drawINTRO(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(160);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.fillRoundRect(g, p, x-300, y-320, 600, 700, 50, 50);
		Utils_Draw.drawImage(g, p, viewerPlay.exitImg, x+300, 50, 3);
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, ad_title, (x-270)+10, y-320+15, 0, 28);
		Utils_Draw.drawString(g, p, "AD", (x+270)-10, y-320+15, 2, 28);
		Utils_Draw.setColor(p, "#a7a7a7");
		Utils_Draw.fillRect(g, p, x-270, y-320+60, 540, 360);
		if(bannerBitmap != null) Utils_Draw.drawImage(g, p, bannerBitmap, x, y-320+60, 1);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button109Img3, x-120, (y-250+380+60), 12);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "PLAY", x, (y-250+380+60)+12, 1, 60);
	}

	private void pressedHOUSE_AD(float x, float y) {
		// The close area is absolute, y 40 to 113 to the right of cX+300, to match the drawn close
		// image. Any other tap inside the card area, banner and PLAY included, opens download_uri.
		// Close is tested first.
		if(x > GameInfo.cX+300-10 && x < GameInfo.cX+300+53+10 && y > 40 && y < 113) {
			backKeyHOUSE_AD();
		}
		else if(x > GameInfo.cX-270 && x < GameInfo.cX+270 && y > GameInfo.cY-320 && y < GameInfo.cY-320+700) {
			GameInfo.mainActivity.goWEBLINK(download_uri);
		}
	}
	
	private void backKeyHOUSE_AD() {
		GameInfo.soundManager.playFirstEffect(2, false);
		// Closing the ad continues the startup flow.
		sendUserData();
	}
	
	/**
	 * Has two layouts chosen by getPresenceFirst. A value of 99 shows the one-time install reward
	 * of three items times three. Otherwise the three daily slots are drawn, each active while
	 * open and greyed once claimed, plus the ad button when a timed slot was missed after the
	 * evening hour.
	 */
	private void drawPRESENCE(Canvas g, Paint p, int x, int y) {
		drawINTRO(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		if(GameInfo.getPresenceFirst.getValue() == 99L) {
			GameInfo.mainViewer.drawWindowNew1(g, p, x, y-300, 24);
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "게임 설치 보상", x, (y-300)+10, 1, 48);
			
			Utils_Draw.drawImage(g, p, viewerPlay.itemImg[0], x-120, y-70-20, 3);
			Utils_Draw.drawImage(g, p, viewerPlay.itemImg[2], x-120, y-70-20, 3);
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[1], x-40, (y-70-20)-50, 0, 32);
			Utils_Draw.drawString(g, p, "x 3개", x+100, (y-70-20)-50, 0, 32);
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawStringLines(g, p, GameInfo.ITEM_EXPLAIN[1], x-40, (y-70)-30, 0, 25, 22);
			
			Utils_Draw.drawImage(g, p, viewerPlay.itemImg[0], x-120, (y-70-20)+140, 3);
			Utils_Draw.drawImage(g, p, viewerPlay.itemImg[3], x-120, (y-70-20)+140, 3);
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[2], x-40, ((y-70-20)+140)-50, 0, 32);
			Utils_Draw.drawString(g, p, "x 3개", x+100, ((y-70-20)+140)-50, 0, 32);
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawStringLines(g, p, GameInfo.ITEM_EXPLAIN[2], x-40, ((y-70)-30)+140, 0, 25, 22);
			
			Utils_Draw.drawImage(g, p, viewerPlay.itemImg[0], x-120, (y-70-20)+280, 3);
			Utils_Draw.drawImage(g, p, viewerPlay.itemImg[4], x-120, (y-70-20)+280, 3);
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[3], x-40, ((y-70-20)+280)-50, 0, 32);
			Utils_Draw.drawString(g, p, "x 3개", x+100, ((y-70-20)+280)-50, 0, 32);
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawStringLines(g, p, GameInfo.ITEM_EXPLAIN[3], x-40, ((y-70)-30)+280, 0, 25, 22);

			GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img1, x-190, y+350, 26);
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "보상받기", x, y+350+18, 1, 32);
		}
		else {
			GameInfo.mainViewer.drawWindowNew1(g, p, x, y-300, 24);
			Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonExitImg, x+180, (y-300)+10, 0);
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "출석 보상", x, (y-300)+10, 1, 48);
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawString(g, p, "하루 3번 아이템 받아가세요~", x, (y-300)+120, 1, 30);
			
			// The daily slot is open whenever the stored date differs from today, which includes
			// the 99 reset value.
			if(GameInfo.getPresenceDay.getValue() != Utils.getDate()) {
				GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button109Img3, x-190, (y-300)+200, 26);
				Utils_Draw.setColor(p, "#A9322A");
				Utils_Draw.drawString(g, p, "일일 최초 접속", x, ((y-300)+200)+10, 1, 32);
				Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[2]+" 1개", x, ((y-300)+200)+55, 1, 24);
			}
			else {
				GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button109Img2, x-190, (y-300)+200, 26);
				Utils_Draw.setColor(p, "#000000");
				Utils_Draw.drawString(g, p, "보상 획득 완료", x, ((y-300)+200)+28, 1, 32);
			}
			
			if(GameInfo.getPresence12.getValue() == 99L) {
				GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button109Img3, x-190, (y-300)+200+130, 26);
				Utils_Draw.setColor(p, "#A9322A");
				Utils_Draw.drawString(g, p, "12시 ~ 13시 접속", x, ((y-300)+200+130)+10, 1, 32);
				Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[3]+" 1개", x, ((y-300)+200+130)+55, 1, 24);
			}
			else {
				GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button109Img2, x-190, (y-300)+200+130, 26);
				Utils_Draw.setColor(p, "#000000");
				Utils_Draw.drawString(g, p, "보상 획득 완료", x, ((y-300)+200+130)+28, 1, 32);
			}

			if(GameInfo.getPresence20.getValue() == 99L) {
				GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button109Img3, x-190, (y-300)+200+130+130, 26);
				Utils_Draw.setColor(p, "#A9322A");
				Utils_Draw.drawString(g, p, "20시 ~ 21시 접속", x, ((y-300)+200+130+130)+10, 1, 32);
				Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[1]+" 1개", x, ((y-300)+200+130+130)+55, 1, 24);
			}
			else {
				GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button109Img2, x-190, (y-300)+200+130+130, 26);
				Utils_Draw.setColor(p, "#000000");
				Utils_Draw.drawString(g, p, "보상 획득 완료", x, ((y-300)+200+130+130)+28, 1, 32);
			}

			// Uses the same condition as the ad branch in pressedPRESENCE and the last case in
			// checkPresence, so the button appears only when pressing it can act.
			if((GameInfo.getPresence12.getValue() == 99L || GameInfo.getPresence20.getValue() == 99L) && Utils.getHour() > GameInfo.PRESENCE_TIME_2) {
				GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img1, x-249, y+380, 40);
				Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonADImg, (x-249)+70, (y+380)+13, 1);
				Utils_Draw.setColor(p, "#FCC804");
				Utils_Draw.drawString(g, p, "광고 보고 지난 보상 받기", x+30, y+380+18, 1, 32);
			}
		}
	}
	
	private void pressedPRESENCE(float x, float y) {
		// In the install form, the single button grants three each of items 1 to 3 and 20 entry
		// points, clears getPresenceFirst and goes to the intro, saving each change at once. In
		// the daily form, each slot is granted only while open, and timed slots only during their
		// exact hour; otherwise a toast is shown.
		if(GameInfo.getPresenceFirst.getValue() == 99L) {
			if(x > GameInfo.cX-190 && x < GameInfo.cX+190 && y > GameInfo.cY+350 && y < GameInfo.cY+350+90) {
				GameInfo.mainViewer.addItemCount(1, 3);
				GameInfo.mainViewer.addItemCount(2, 3);
				GameInfo.mainViewer.addItemCount(3, 3);
				GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
				
				GameInfo.enter_point.addValue(20L);
				GameInfo.saveData.dataSave(SaveData.GAME_DATA);
				
				// 0 marks the install reward as taken, so later checks use the daily form.
				GameInfo.getPresenceFirst.setValue(0L);
				GameInfo.saveData.dataSave(SaveData.SETUP_DATA);
				
				GameInfo.soundManager.playFirstEffect(2, false);
				state = S_INTRO;
			}
		}
		else {
			if(x > GameInfo.cX+180 && x < GameInfo.cX+180+60 && y > GameInfo.cY-300+10 && y < GameInfo.cY-300+10+60) {
				backKeyPRESENCE();
			}
			else if(x > GameInfo.cX-190 && x < GameInfo.cX+190 && y > GameInfo.cY-300+200 && y < GameInfo.cY-300+200+110) {
				if(GameInfo.getPresenceDay.getValue() != Utils.getDate()) {
					GameInfo.soundManager.playFirstEffect(0, false);
					GameInfo.mainViewer.addItemCount(2, 1);
					GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
					// Writing today's date closes the daily slot until checkPresence sees a new
					// date.
					GameInfo.getPresenceDay.setValue(Utils.getDate());
					GameInfo.saveData.dataSave(SaveData.SETUP_DATA);
					
					// Sends a presence event named after the claimed slot.
					GameInfo.mainActivity.onSendPresenceEvent("PRESENCE_1");
				}
			}
			else if(x > GameInfo.cX-190 && x < GameInfo.cX+190 && y > GameInfo.cY-300+200+130 && y < GameInfo.cY-300+200+130+110) {
				if(GameInfo.getPresence12.getValue() == 99L) {
					if(Utils.getHour() == GameInfo.PRESENCE_TIME_1) {
						GameInfo.soundManager.playFirstEffect(0, false);
						GameInfo.mainViewer.addItemCount(3, 1);
						GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
						// Stores the current hour, which equals PRESENCE_TIME_1 here, so the slot
						// now reads as claimed.
						GameInfo.getPresence12.setValue(Utils.getHour());
						GameInfo.saveData.dataSave(SaveData.SETUP_DATA);
						
						GameInfo.mainActivity.onSendPresenceEvent("PRESENCE_2");
					}
					else {
						GameInfo.eventHandler.setMessage(GameInfo.TOAST, "보상 획득 시간이 아닙니다.");
					}
				}
			}
			else if(x > GameInfo.cX-190 && x < GameInfo.cX+190 && y > GameInfo.cY-300+200+130+130 && y < GameInfo.cY-300+200+130+130+110) {
				if(GameInfo.getPresence20.getValue() == 99L) {
					if(Utils.getHour() == GameInfo.PRESENCE_TIME_2) {
						GameInfo.soundManager.playFirstEffect(0, false);
						GameInfo.mainViewer.addItemCount(1, 1);
						GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
						GameInfo.getPresence20.setValue(Utils.getHour());
						GameInfo.saveData.dataSave(SaveData.SETUP_DATA);
						
						GameInfo.mainActivity.onSendPresenceEvent("PRESENCE_3");
					}
					else {
						GameInfo.eventHandler.setMessage(GameInfo.TOAST, "보상 획득 시간이 아닙니다.");
					}
				}
			}
			else if(x > GameInfo.cX-249 && x < GameInfo.cX+249 && y > GameInfo.cY+380 && y < GameInfo.cY+380+90) {
				if((GameInfo.getPresence12.getValue() == 99L || GameInfo.getPresence20.getValue() == 99L) && Utils.getHour() > GameInfo.PRESENCE_TIME_2) {
					// Players with a flat rate or ad removal get the missed rewards at once
					// through chargeResult. Others get a video-ad request posted through
					// eventHandler instead.
					if(GameInfo.flatRate.getValue() == 0L && GameInfo.adRemoveBuyDay.getValue() == 0L ) {
						GameInfo.eventHandler.setMessage(GameInfo.AD_VIDEO, GameInfo.SHOW);
						GameInfo.mainActivity.onSendAdViewEvent("AD_VIEW_PRESENCE");
					}
					else {
						chargeResult(VIDEO_AD_REWARDED, "");
					}
				}
			}
		}
	}
	
	private void backKeyPRESENCE() {
		// The install form ignores the back key, so only the daily form can be dismissed.
		if(GameInfo.getPresenceFirst.getValue() != 99L) {
			GameInfo.soundManager.playFirstEffect(2, false);
			state = S_INTRO;
		}
	}
	
	private void runINTRO() {
		// aniCount steps once every four ticks and wraps after 7, giving an eight-step cycle.
		// drawINTRO hides the start image when aniCount is 0 or 4, so it blinks off one step in
		// four.
		if(++speedCount > 3) {
			speedCount = 0;
			aniCount++;
		}
		if(aniCount > 7) aniCount = 0;
	}
	
	private void drawINTRO(Canvas g, Paint p, int x, int y) {
		// Base screen painted under most popups. It draws the red top and dark bottom halves, the
		// decorations and title, the top-3 table from the parallel lists, the blinking start image
		// and the two bottom buttons.
		Utils_Draw.setColor(p, 174, 39, 27);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 640);
		Utils_Draw.setColor(p, 184, 45, 30);
		Utils_Draw.fillRoundRect(g, p, x-180-120, y-700-120, 300*2, 300*2, 300*2, 300*2);
		Utils_Draw.setColor(p, 174, 39, 27);
		Utils_Draw.fillRoundRect(g, p, x-180-60, y-700-60, 240*2, 240*2, 240*2, 240*2);
		Utils_Draw.setColor(p, 255, 214, 78);
		Utils_Draw.fillRoundRect(g, p, x-180, y-700, 180*2, 180*2, 180*2, 180*2);
		
		Utils_Draw.setColor(p, 48, 49, 53);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY, 720, 640);
		Utils_Draw.setColor(p, 55, 54, 59);
		Utils_Draw.fillRoundRect(g, p, x-700, y-280, 600*2, 400*2, 600*2, 400*2);
		Utils_Draw.setColor(p, 48, 49, 53);
		Utils_Draw.fillRoundRect(g, p, x-700, y-250, 600*2, 400*2, 600*2, 400*2);
		
		Utils_Draw.drawImage(g, p, introImg[0], x-330, y-600, 0); 
		Utils_Draw.drawImage(g, p, introImg[4], x+130, y-500, 3);
		Utils_Draw.drawImage(g, p, introImg[5], x-360, y-400, 3);
		Utils_Draw.drawImage(g, p, introImg[5], x+300, y-340, 3);
		Utils_Draw.drawImage(g, p, introImg[1], x-340, y-200, 3);
		Utils_Draw.drawImageHandle(g, p, introImg[1], x+340, y-70, 3, 180, 1, 1);
		Utils_Draw.drawImage(g, p, introImg[2], x-350, y+500, 3);
		Utils_Draw.drawImageHandle(g, p, introImg[2], x+260, y+500, 3, 0, -1, 1);
		Utils_Draw.setColor(p, 252, 200, 4);
		Utils_Draw.drawString(g, p, "재밌는 맞고", x, y-320, 1, 110);
		Utils_Draw.drawString(g, p, "신의 손", x, y-100, 3, 90);
		Utils_Draw.drawImageHandle(g, p, introImg[3], x+200, (y-100)+20, 3, 0, -1, 1);
		Utils_Draw.drawImageHandle(g, p, introImg[3], x-200, (y-100)+20, 3, 0, 1, 1);
		
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawRoundRect(g, p, (x-290)-1, (y+150-120)-1, 580+2, 320+2, 20, 20);
		Utils_Draw.setColor(p, "#000000");
		p.setAlpha(120);
		Utils_Draw.fillRoundRect(g, p, (x-290), (y+150-120), 580, 320, 20, 20);
		p.setAlpha(255);
		Utils_Draw.drawImage(g, p, introImg[6], (x-130), (y+30)+12, 1);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "금주의 TOP 3", x+50, y+60, 1, 40);
		Utils_Draw.setColor(p, "#707070");
		Utils_Draw.fillRect(g, p, x-170, y+140, 340, 2); 
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "순위", (x-290+20)+20, y+150, 1, 26);
		Utils_Draw.drawString(g, p, "이름", (x-290+20)+170, y+150, 1, 26);
		Utils_Draw.drawString(g, p, "파산", (x-290+20)+310, y+150, 1, 26);
		Utils_Draw.drawString(g, p, "최고점수", (x-290+20)+460, y+150, 1, 26);
		Utils_Draw.setColor(p, "#ffffff");
		
		// Draws one row per entry, 50 pixels apart, with score_1 parsed as an int and score_2 as a
		// long for grouping. With no rows, an invitation to ranking mode is shown instead.
		if(rankList.size() > 0) {
			for(int m = 0; m < rankList.size(); m++) {
				Utils_Draw.drawString(g, p, rankList.get(m)+"등", (x-290+20)+20, y+150+50+(m*(50)), 1, 26);
				Utils_Draw.drawString(g, p, nameList.get(m).length() > 7 ? nameList.get(m).substring(0, 8)+".." : nameList.get(m), (x-290+20)+170, y+150+50+(m*(50)), 1, 26);
				Utils_Draw.drawString(g, p, String.format("%,d", Integer.parseInt(score1List.get(m))), (x-290+20)+310, y+150+50+(m*(50)), 1, 26);
				Utils_Draw.drawString(g, p, String.format("%,d", Long.parseLong(score2List.get(m))), (x-290+20)+460, y+150+50+(m*(50)), 1, 26);
			}
		}
		else {
			Utils_Draw.drawString(g, p, "맞고 초고수라면, 랭킹도전으로", x, (y+150)+70, 1, 32);
			Utils_Draw.drawString(g, p, "맞고 실력을 겨뤄보세요. (보상 지급)", x, (y+150)+70+50, 1, 32);
		}
		
		if (aniCount % 4 != 0) Utils_Draw.drawImage(g, p, introImg[8], x, y+400, 1);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img1, x-260, y+520, 0);
		Utils_Draw.drawImage(g, p, introImg[7], (x-260+49)+3, (y+520)+42, 3);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img1, (x-199+50), y+520, 30);
		

		Utils_Draw.setColor(p, 252, 200, 4);
		// NOW!! shows while adsAniCount mod 50 is 16 to 49, so it is on for 34 of every 50 painted
		// frames. The counter wraps to 0 after passing 300.
		if (adsAniCount%50 > 15) Utils_Draw.drawString(g, p, "NOW!!", x+50, (y+520)+5, 1, 24);
		Utils_Draw.drawString(g, p, "아이템 무료 획득", x+50, (y+520)+30, 1, 32);
		
		if (++adsAniCount > 300) adsAniCount = 0;
	}

	private void pressedINTRO(float x, float y) {
		// Hit regions are tested in order: the start image (cY+370 to cY+510), the top-3 box
		// (cY+30 to cY+350), then the settings and free-item buttons along cY+520. Starting picks
		// ranked or normal play by rankChallengeCheck.
		if(x > GameInfo.cX-290 && x < GameInfo.cX+290 && y > GameInfo.cY+400-30 && y < GameInfo.cY+400+80+30) {
			if(GameInfo.rankChallengeCheck == 1) {
				viewerPlay.gameStartRank();
			}
			else {
				viewerPlay.gameStartNormal();
			}
		}
		else if(x > GameInfo.cX-290 && x < GameInfo.cX+290 && y > GameInfo.cY+150-120 && y < GameInfo.cY+150-120+320) {
			// The weekly ranking opens only for a signed-in player; otherwise the sign-in popup
			// appears.
			if(GameInfo.mainActivity.isSignedIn()) {
				// Records the intro as the screen to come back to before switching to the ranking
				// viewer.
				viewerPlay.ranking_state_before = viewerPlay.INTRO_STATE;
				viewerPlay.s_RANKING.setSubState(PlayState_RANKING.S_RANKING_WEEK);
				viewerPlay.setStateViewer(viewerPlay.s_RANKING);
			}
			else {
				state = S_GOOGLE_PLAY_SERVICE_LOGIN;
			}
		}
		else if(x > GameInfo.cX-260 && x < GameInfo.cX-160 && y > GameInfo.cY+520 && y < GameInfo.cY+520+90) {
			GameInfo.soundManager.playFirstEffect(0, false);
			state = S_GAME_MENU;
		}
		else if(x > (GameInfo.cX-200+50) && x < (GameInfo.cX+200+50) && y > GameInfo.cY+520 && y < GameInfo.cY+520+90) {
			GameInfo.soundManager.playFirstEffect(0, false);
			viewerPlay.shop_state_before = viewerPlay.INTRO_STATE;
			// Opens the shop directly on its free-item sub-screen, with the intro recorded as the
			// return screen.
			viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_FREE);
			viewerPlay.setStateViewer(viewerPlay.s_SHOP);
		}
	}
	
	private void backKeyINTRO() {
		// Back from the intro asks for confirmation instead of leaving at once.
		GameInfo.soundManager.playFirstEffect(2, false);
		state = S_EXIT;
	}
	
	/**
	 * Explains ranking mode and offers a checkbox bound to GameInfo.hideHardModePopup. The tick
	 * image is drawn only when that value is 1.
	 */
	private void drawRANKING_MODE_EX(Canvas g, Paint p, int x, int y) {
		drawINTRO(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowNew1(g, p, x, y-300, 31);
		Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonExitImg, x+180, (y-300)+10, 0);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "랭킹 모드", x, (y-300)+10, 1, 48);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "상대 파산시 승전보를 획득합니다.", x, (y-300)+120, 1, 30);
		Utils_Draw.drawString(g, p, "획득한 승전보는 주간 랭킹에", x, (y-300)+160, 1, 30);
		Utils_Draw.drawString(g, p, "반영되며, 랭킹 순위에 따라", x, (y-300)+200, 1, 30);
		Utils_Draw.drawString(g, p, "보상을 지급합니다.", x, (y-300)+240, 1, 30);
		Utils_Draw.drawString(g, p, "랭킹모드 입장시 포인트가", x, (y-300)+300, 1, 30);
		Utils_Draw.drawString(g, p, "차감되며, 랭킹모드에서는", x, (y-300)+340, 1, 30);
		Utils_Draw.drawString(g, p, "파산 하더라도 소지금을", x, (y-300)+380, 1, 30);
		Utils_Draw.drawString(g, p, "잃지 않습니다.", x, (y-300)+420, 1, 30);
		Utils_Draw.setColor(p, "#ff0000");
		Utils_Draw.drawString(g, p, "매주 일요일 자정이 되면", x, (y-300)+480, 1, 30);
		Utils_Draw.drawString(g, p, "랭킹모드는 초기화 됩니다.", x, ((y-300)+480)+40, 1, 30);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x-119, y+300, 14);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "확 인", x, y+300+18, 1, 32);
		Utils_Draw.drawImage(g, p, viewerPlay.checkBoxImg[0], x-210, (y+390+12), 1);
		if(GameInfo.hideHardModePopup == 1) Utils_Draw.drawImage(g, p, viewerPlay.checkBoxImg[1], (x-210)+5, (y+390+12)-5, 1);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "다시 보지 않기", x-180, (y+390+12), 0, 26);
	}
	
	private void pressedRANKING_MODE_EX(float x, float y) {
		// Confirm saves item data, then opens the entry-point popup when play_game for HARD_MODE
		// is 99, and otherwise starts ranked play directly. The checkbox area toggles
		// hideHardModePopup between 0 and 1.
		if(x > GameInfo.cX+180 && x < GameInfo.cX+180+60 && y > GameInfo.cY-300+10 && y < GameInfo.cY-300+10+60) {
			backKeyRANKING_MODE_EX();
		}
		else if(x > GameInfo.cX-120 && x < GameInfo.cX+120 && y > GameInfo.cY+300 && y < GameInfo.cY+300+90) {
			GameInfo.soundManager.playFirstEffect(0, false);
			
			GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
			if(GameInfo.play_game[GameInfo.HARD_MODE] == 99) {
				state = S_HARD_MODE;
			}
			else {
				viewerPlay.gameStartRank();
			}
		}
		else if(x > (GameInfo.cX-210-17) && x < GameInfo.cX-210+190 && y > GameInfo.cY+390+12 && y < GameInfo.cY+390+12+40) {
			GameInfo.soundManager.playFirstEffect(1, false);
			
			GameInfo.hideHardModePopup = (byte) (GameInfo.hideHardModePopup == 0 ? 1 : 0);
		}
	}
	
	private void backKeyRANKING_MODE_EX() {
		GameInfo.soundManager.playFirstEffect(2, false);
		// Closing this popup resets the checkbox to 0.
		GameInfo.hideHardModePopup = 0;
		state = S_INTRO;
	}
	
	/**
	 * Entry-point popup. When enter_point is below RANK_MODE_FEE, the colours turn orange, the
	 * message becomes a shortage notice and the entry button uses the grey image.
	 */
	private void drawHARD_MODE(Canvas g, Paint p, int x, int y) {
		drawINTRO(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowNew1(g, p, x, y-400, 33);
		Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonExitImg, x+180, (y-400)+10, 0);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "랭킹 모드", x, (y-400)+10, 1, 48);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "상대 파산횟수가 주간 랭킹에 반영되며,", x, (y-400)+100, 1, 26);
		Utils_Draw.drawString(g, p, "랭킹 순위에 따라 보상을 지급합니다.", x, (y-400)+100+35, 1, 26);

		Utils_Draw.setColor(p, "#27282C");
		Utils_Draw.fillRoundRect(g, p, x-200, (y-400)+200, 400, 260, 20, 20);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.fillRoundRect(g, p, x-150, ((y-400)+200)+20, 300, 60, 20, 20);
		Utils_Draw.setColor(p, "#27282C");
		Utils_Draw.fillRoundRect(g, p, x-150+1, (((y-400)+200)+20)+1, 300-2, 60-2, 20, 20);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "입장 포인트 : 5", x, (y-400+200+20)+10, 1, 30);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "신의손 AI", x, (y-400+100)+190, 1, 26);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "판 돈 : 1조냥", x, ((y-400+100)+190)+40, 1, 26);
		Utils_Draw.drawString(g, p, "내 소지금 : 8천조냥", x, ((y-400+100)+190)+75, 1, 26);
		Utils_Draw.drawString(g, p, "상대 소지금 : 8천조냥", x, ((y-400+100)+190)+110, 1, 26);
		
		Utils_Draw.setColor(p, GameInfo.enter_point.getValue() < GameInfo.RANK_MODE_FEE ? "#E95310" : "#FCC804");
		Utils_Draw.fillRoundRect(g, p, x-150, y+100, 300, 60, 20, 20);
		Utils_Draw.setColor(p, "#27282C");
		Utils_Draw.fillRoundRect(g, p, x-150+1, (y+100)+1, 300-2, 60-2, 20, 20);
		Utils_Draw.setColor(p, GameInfo.enter_point.getValue() < GameInfo.RANK_MODE_FEE ? "#E95310" : "#FCC804");
		Utils_Draw.drawString(g, p, "내 포인트 : "+GameInfo.enter_point.getDisplayValue(), x, y+100+10, 1, 30);

		if(GameInfo.enter_point.getValue() < GameInfo.RANK_MODE_FEE) {
			Utils_Draw.setColor(p, "#E95310");
			Utils_Draw.drawString(g, p, "랭킹모드 입장 포인트가 부족합니다.", x, y+180, 1, 26);
			Utils_Draw.drawString(g, p, "일반모드에서 포인트를 획득하신 후", x, y+180+35, 1, 26);
			Utils_Draw.drawString(g, p, "다시 도전해 주세요.", x, y+180+70, 1, 26);
		}
		else {
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "랭킹모드 입장시 포인트가 차감되며,", x, y+180, 1, 26);
			Utils_Draw.drawString(g, p, "랭킹모드에서는 파산 하더라도", x, y+180+35, 1, 26);
			Utils_Draw.drawString(g, p, "소지금을 잃지 않습니다.", x, y+180+70, 1, 26);
		}
		
		Utils_Draw.setColor(p, "#ff0000");
		Utils_Draw.drawString(g, p, "매주 일요일 자정이 되면", x, (y+180+130), 1, 26);
		Utils_Draw.drawString(g, p, "랭킹모드는 초기화 됩니다.", x, (y+180+130)+35, 1, 26);
		
		GameInfo.mainViewer.drawButton(g, p, (GameInfo.enter_point.getValue() < GameInfo.RANK_MODE_FEE ? GameInfo.mainViewer.button89Img2 : GameInfo.mainViewer.button89Img1), x-249, y+460, 40);
		Utils_Draw.setColor(p, GameInfo.enter_point.getValue() < GameInfo.RANK_MODE_FEE ? "#000000" : "#FCC804");
		Utils_Draw.drawString(g, p, "랭킹모드 입장", x, y+460+18, 1, 32);
	}
	
	private void pressedHARD_MODE(float x, float y) {
		if(x > GameInfo.cX+180 && x < GameInfo.cX+180+60 && y > GameInfo.cY-400+10 && y < GameInfo.cY-400+10+60) {
			backKeyHARD_MODE();
		}
		else if(x > GameInfo.cX-250 && x < GameInfo.cX+250 && y > GameInfo.cY+460 && y < GameInfo.cY+460+90) {
			// Ranked play starts only when enough points are held. Below the fee the tap does
			// nothing, with no sound.
			if(GameInfo.enter_point.getValue() >= GameInfo.RANK_MODE_FEE) {
				GameInfo.soundManager.playFirstEffect(0, false);
				viewerPlay.gameStartRank();
			}
		}
	}
	
	private void backKeyHARD_MODE() {
		GameInfo.soundManager.playFirstEffect(2, false);
		state = S_INTRO;
	}
	
	/**
	 * Quit confirmation over the dimmed intro, with "no" at x-120 and "yes" at x+120.
	 */
	void drawEXIT(Canvas g, Paint p, int x, int y) {
		drawINTRO(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowNew1(g, p, x, y-200, 11);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "게임 종료", x, (y-200)+10, 1, 48);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "게임을 종료하시겠습니까?", x, y-40, 1, 30);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img2, x-120-109, y+50, 12);
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, "아니오", x-120, y+50+18, 1, 32);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x+120-109, y+50, 12);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "예", x+120, y+50+18, 1, 32);
	}
	
	void pressedEXIT(float x, float y) {
		// "Yes" finishes the activity and "no" returns to the intro.
		if(x > GameInfo.cX-120-110 && x < GameInfo.cX-120+110 && y > GameInfo.cY+50 && y < GameInfo.cY+50+90) {
			backKeyEXIT();
		}
		else if(x > GameInfo.cX+120-110 && x < GameInfo.cX+120+110 && y > GameInfo.cY+50 && y < GameInfo.cY+50+90) {
			GameInfo.soundManager.playFirstEffect(0, false);
			GameInfo.mainActivity.finish();
		}
	}
	
	void backKeyEXIT() {
		state = S_INTRO;
		GameInfo.soundManager.playFirstEffect(2, false);
	}
	
	/**
	 * Settings popup. The selected option uses button69Img3 and red text: volume 0 highlights OFF
	 * and any other value ON, while speed 2, 1 and 0 highlight the speed buttons left to right.
	 * Below the divider, six buttons sit in two columns centred at x-115 and x+115, with rows 75
	 * pixels apart.
	 */
	void drawGAME_MENU(Canvas g, Paint p, int x, int y) {
		drawINTRO(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowNew1(g, p, x, y-300, 23);
		Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonExitImg, x+180, (y-300)+10, 0);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "설 정", x, (y-300)+10, 1, 48);

		// plusY shifts the sound and speed rows. pressedGAME_MENU writes -320 out in full, so both
		// places must change together.
		int plusY = -320;
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "사운드", x-220, (y+plusY)+140, 0, 35);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.volume == 0 ? GameInfo.mainViewer.button69Img2 : GameInfo.mainViewer.button69Img3, x-108, (y+plusY)+140-10, 8);
		Utils_Draw.setColor(p, GameInfo.volume == 0 ? "#000000" : "#A9322A");
		Utils_Draw.drawString(g, p, "ON", (x-108)+79, (y+plusY)+140-10+14, 1, 26);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.volume == 0 ? GameInfo.mainViewer.button69Img3 : GameInfo.mainViewer.button69Img2, x+60, (y+plusY)+140-10, 8);
		Utils_Draw.setColor(p, GameInfo.volume == 0 ? "#A9322A" : "#000000");
		Utils_Draw.drawString(g, p, "OFF", (x+60)+79, (y+plusY)+140-10+14, 1, 26);

		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "속도", x-220, (y+plusY)+140+85, 0, 35);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.speed == 2 ? GameInfo.mainViewer.button69Img3 : GameInfo.mainViewer.button69Img2, x-108, (y+plusY)+140+85-10, 3);
		Utils_Draw.setColor(p, GameInfo.speed == 2 ? "#A9322A" : "#000000");
		Utils_Draw.drawString(g, p, "느림", (x-108)+54, (y+plusY)+140+85-10+14, 1, 26);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.speed == 1 ? GameInfo.mainViewer.button69Img3 : GameInfo.mainViewer.button69Img2, (x-108+110), (y+plusY)+140+85-10, 3);
		Utils_Draw.setColor(p, GameInfo.speed == 1 ? "#A9322A" : "#000000");
		Utils_Draw.drawString(g, p, "보통", (x-108+110)+54, (y+plusY)+140+85-10+14, 1, 26);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.speed == 0 ? GameInfo.mainViewer.button69Img3 : GameInfo.mainViewer.button69Img2, (x-108+110+110), (y+plusY)+140+85-10, 3);
		Utils_Draw.setColor(p, GameInfo.speed == 0 ? "#A9322A" : "#000000");
		Utils_Draw.drawString(g, p, "빠름", (x-108+110+110)+54, (y+plusY)+140+85-10+14, 1, 26);
		
		Utils_Draw.setColor(p, "#656468");
		Utils_Draw.fillRect(g, p, x-230, y-15, 460, 2);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button69Img2, x-115-90-18, y+10, 14);
		Utils_Draw.setColor(p, 0, 0, 0);
		Utils_Draw.drawString(g, p, "구글 리더보드", x-115, y+10+14, 1, 26);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button69Img2, x+115-90-18, y+10, 14);
		Utils_Draw.setColor(p, 0, 0, 0);
		Utils_Draw.drawString(g, p, "데이터백업", x+115, y+10+14, 1, 26);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button69Img2, x-115-90-18, y+10+75, 14);
		Utils_Draw.setColor(p, 0, 0, 0);
		Utils_Draw.drawString(g, p, "등급분류정보", x-115, y+10+14+75, 1, 26);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button69Img2, x+115-90-18, y+10+75, 14);
		Utils_Draw.setColor(p, 0, 0, 0);
		Utils_Draw.drawString(g, p, "개인정보처리방침", x+115, y+10+14+75, 1, 26);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button69Img2, x-115-90-18, y+10+150, 14);
		Utils_Draw.setColor(p, 0, 0, 0);
		Utils_Draw.drawString(g, p, "응원하기", x-115, y+10+14+150, 1, 26);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button69Img2, x+115-90-18, y+10+150, 14);
		Utils_Draw.setColor(p, 0, 0, 0);
		Utils_Draw.drawString(g, p, "공유하기", x+115, y+10+14+150, 1, 26);
		
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "Copyright 2021 예시게임즈 INC.", x-220, (y+plusY)+320+250, 0, 24);
		Utils_Draw.drawString(g, p, "v 2.2.2", x+220, (y+plusY)+320+250, 2, 24);
	}
	
	void pressedGAME_MENU(float x, float y) {
		// Regions are checked top to bottom. Volume and speed changes live only in GameInfo until
		// backKeyGAME_MENU saves setup data.
		if(x > GameInfo.cX+180-10 && x < GameInfo.cX+180+60+10 && y > GameInfo.cY-300+10-10 && y < GameInfo.cY-300+10+60+10) {
			backKeyGAME_MENU();
		}
		else if(x > GameInfo.cX-108 && x < GameInfo.cX-108+158 && y > GameInfo.cY-320+140-10 && y < GameInfo.cY-320+140-10+68) {
			// Volume uses 1 for ON and 0 for OFF, matching the highlight test in drawGAME_MENU.
			GameInfo.volume = 1;
			GameInfo.soundManager.playFirstEffect(1, false);
		}
		else if(x > GameInfo.cX+60 && x < GameInfo.cX+60+158 && y > GameInfo.cY-320+140-10 && y < GameInfo.cY-320+140-10+68) {
			GameInfo.volume = 0;
			GameInfo.soundManager.playFirstEffect(1, false);
		}

		else if(x > GameInfo.cX-108 && x < GameInfo.cX-108+108 && y > GameInfo.cY-320+140+85-10 && y < GameInfo.cY-320+140+85-10+68) {
			// Speed uses 2, 1 and 0 for the left, middle and right buttons.
			GameInfo.speed = 2;
			GameInfo.soundManager.playFirstEffect(1, false);
		}
		else if(x > GameInfo.cX-108+110 && x < GameInfo.cX-108+110+108 && y > GameInfo.cY-320+140+85-10 && y < GameInfo.cY-320+140+85-10+68) {
			GameInfo.speed = 1;
			GameInfo.soundManager.playFirstEffect(1, false);
		}
		else if(x > GameInfo.cX-108+110+110 && x < GameInfo.cX-108+110+110+108 && y > GameInfo.cY-320+140+85-10 && y < GameInfo.cY-320+140+85-10+68) {
			GameInfo.speed = 0;
			GameInfo.soundManager.playFirstEffect(1, false);
		}
		
		else if(x > GameInfo.cX-115-90-18 && x < GameInfo.cX-115-90-18+216 && y > GameInfo.cY+10 && y < GameInfo.cY+10+68) {
			GameInfo.soundManager.playFirstEffect(0, false);
			GameInfo.mainActivity.onShowLeaderboardsRequested();
		}
		else if(x > GameInfo.cX+115-90-18 && x < GameInfo.cX+115-90-18+216 && y > GameInfo.cY+10 && y < GameInfo.cY+10+68) {
			GameInfo.soundManager.playFirstEffect(0, false);
			
			if(GameInfo.mainActivity.isSignedIn()) {
				state = S_GAME_DATA_SEL;
			}
			else {
				// When the player is not signed in, a sign-in request is posted instead of opening
				// the backup popup.
				GameInfo.eventHandler.setMessage(GameInfo.SIGNING_IN, 0);
			}
		}
		else if(x > GameInfo.cX-115-90-18 && x < GameInfo.cX-115-90-18+216 && y > GameInfo.cY+10+75 && y < GameInfo.cY+10+75+68) {
			state = S_GAME_RATING;
			GameInfo.soundManager.playFirstEffect(0, false);
		}
		else if(x > GameInfo.cX+115-90-18 && x < GameInfo.cX+115-90-18+216 && y > GameInfo.cY+10+75 && y < GameInfo.cY+10+75+68) {
			GameInfo.soundManager.playFirstEffect(0, false);
			GameInfo.mainActivity.goWEBLINK("http://policy.example/agreement/privacy.txt");
		}
		else if(x > GameInfo.cX-115-90-18 && x < GameInfo.cX-115-90-18+216 && y > GameInfo.cY+10+150 && y < GameInfo.cY+10+150+68) {
			GameInfo.soundManager.playFirstEffect(0, false);
			GameInfo.mainActivity.goWEBLINK(GameInfo.DOWN_LINK_URL+GameInfo.mainActivity.getPackageName());
		}
		else if(x > GameInfo.cX+115-90-18 && x < GameInfo.cX+115-90-18+216 && y > GameInfo.cY+10+150 && y < GameInfo.cY+10+150+68) {
			GameInfo.soundManager.playFirstEffect(0, false);
			GameInfo.mainActivity.shareGameLink(GameInfo.mainActivity.getString(R.string.app_name), GameInfo.WEB_LINK_URL+GameInfo.mainActivity.getPackageName());
		}
	}
	
	void backKeyGAME_MENU() {
		// Saves settings and then re-runs sendUserData. Closing settings therefore fetches ranking
		// data again and may lead to the reward, attendance or sign-in popup rather than straight
		// back to the intro.
		GameInfo.soundManager.playFirstEffect(2, false);
		GameInfo.saveData.dataSave(SaveData.SETUP_DATA);
		
		sendUserData();
	}
	
	/**
	 * Fixed information popup layered over the settings menu.
	 */
	void drawGAME_RATING(Canvas g, Paint p, int x, int y) { 
		drawGAME_MENU(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowNew1(g, p, x, y-180, 12);
		Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonExitImg, x+180, (y-180)+10, 0);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "등급분류정보", x, (y-180)+10, 1, 48);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "제명", x-220, (y-180)+120, 0, 26);
		Utils_Draw.drawString(g, p, "상호", x-220, (y-180)+120+40, 0, 26);
		Utils_Draw.drawString(g, p, "이용등급", x-220, (y-180)+120+80, 0, 26);
		Utils_Draw.drawString(g, p, "등급분류번호", x-220, (y-180)+120+120, 0, 26);
		Utils_Draw.drawString(g, p, "등급분류일자", x-220, (y-180)+120+160, 0, 26);
		Utils_Draw.drawString(g, p, "제작업신고번호", x-220, (y-180)+120+200, 0, 26);
		
		Utils_Draw.setColor(p, "#656468");
		Utils_Draw.fillRect(g, p, x-50, (y-180)+120, 2, 240);
		
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "재밌는맞고-신의손", x-30, (y-180)+120, 0, 26);
		Utils_Draw.drawString(g, p, "(주)예시게임즈", x-30, (y-180)+120+40, 0, 26);
		Utils_Draw.drawString(g, p, "청소년이용불가", x-30, (y-180)+120+80, 0, 26);
		Utils_Draw.drawString(g, p, "제CC-OM-210422-009호", x-30, ((y-180)+120+120)+5, 0, 20);
		Utils_Draw.drawString(g, p, "2021-4-22", x-30, (y-180)+120+160, 0, 26);
		Utils_Draw.drawString(g, p, "제2020-000019호", x-30, (y-180)+120+200, 0, 26);
	}
	
	void pressedGAME_RATING(float x, float y) {
		// The close area reaches 70 pixels right of the close image, and only the close area
		// reacts.
		if(x > GameInfo.cX+180-10 && x < GameInfo.cX+180+60+70 && y > GameInfo.cY-180+10-10 && y < GameInfo.cY-180+10+60+10) {
			backKeyGAME_RATING();
		}
	}
	
	void backKeyGAME_RATING() {
		state = S_GAME_MENU;
		GameInfo.soundManager.playFirstEffect(2, false);
	}
	
	/**
	 * Load and save choices drawn over the settings menu.
	 */
	void drawGAME_DATA_SEL(Canvas g, Paint p, int x, int y) {
		drawGAME_MENU(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowNew1(g, p, x, y-180, 12);
		Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonExitImg, x+180, (y-180)+10, 0);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "데이터 백업", x, (y-180)+10, 1, 48);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x-179, y-50, 26);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "데이터 불러오기", x, (y-50)+18, 1, 32);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img1, x-179, (y-50)+130, 26);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "데이터 저장하기", x, ((y-50)+130)+18, 1, 32);
	}

	void pressedGAME_DATA_SEL(float x, float y) {
		// Load opens the saved-games UI and returns to settings at once, while save asks for
		// confirmation first.
		if(x > GameInfo.cX+180-10 && x < GameInfo.cX+180+60+70 && y > GameInfo.cY-180+10-10 && y < GameInfo.cY-180+10+60+10) {
			backKeyGAME_DATA_SEL();
		}
		else if(x > GameInfo.cX-179 && x < GameInfo.cX+179 && y > GameInfo.cY-50 && y < GameInfo.cY-50+90) {
			GameInfo.mainActivity.showSavedGamesUI();
			state = S_GAME_MENU;
			GameInfo.soundManager.playFirstEffect(1, false);
		}
		else if(x > GameInfo.cX-179 && x < GameInfo.cX+179 && y > GameInfo.cY-50+130 && y < GameInfo.cY-50+130+90) {
			GameInfo.soundManager.playFirstEffect(1, false);
			state = S_GAME_DATA_SAVE_WARNING;
		}
	}
	
	void backKeyGAME_DATA_SEL() {
		state = S_GAME_MENU;
		GameInfo.soundManager.playFirstEffect(2, false);
	}
	
	void drawGAME_DATA_SAVE_WARNING(Canvas g, Paint p, int x, int y) { 
		drawGAME_DATA_SEL(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowNew1(g, p, x, y-200, 14);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "데이터 저장하기", x, (y-200)+10, 1, 48);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "저장된 게임 데이터를", x, y-80, 1, 30);
		Utils_Draw.drawString(g, p, "현재의 게임 테이터로", x, y-40, 1, 30);
		Utils_Draw.drawString(g, p, "업데이트 하시겠습니까?", x, y, 1, 30);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img2, x-120-109, y+100, 12);
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, "아니오", x-120, y+100+18, 1, 32);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x+120-109, y+100, 12);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "예", x+120, y+100+18, 1, 32);
	}
	
	void pressedGAME_DATA_SAVE_WARNING(float x, float y) {
		// "Yes" shows a loading message, hands getUploadData() to savedGamesUpdate and returns to
		// settings without waiting for the upload.
		if(x > GameInfo.cX-120-110 && x < GameInfo.cX-120+110 && y > GameInfo.cY+100 && y < GameInfo.cY+100+90) {
			backKeyGAME_DATA_SAVE_WARNING();
		}
		else if(x > GameInfo.cX+120-110 && x < GameInfo.cX+120+110 && y > GameInfo.cY+100 && y < GameInfo.cY+100+90) {
			GameInfo.eventHandler.setMessage(GameInfo.LOADING, "데이터 저장중...");
			GameInfo.mainActivity.savedGamesUpdate(GameInfo.saveData.getUploadData());
			state = S_GAME_MENU;
			GameInfo.soundManager.playFirstEffect(1, false);
		}
	}
	
	void backKeyGAME_DATA_SAVE_WARNING() {
		state = S_GAME_MENU;
		GameInfo.soundManager.playFirstEffect(2, false);
	}
	
	void runGOOGLE_PLAY_SERVICE_LOGIN() {
		// Polled each tick while the sign-in popup is up. Once sign-in completes, sendUserData
		// leaves this state and sends the member request.
		if(GameInfo.mainActivity.isSignedIn()) {
			sendUserData();
		}
	}
	
	/**
	 * Sign-in prompt layered over the backup and settings popups.
	 */
	void drawGOOGLE_PLAY_SERVICE_LOGIN(Canvas g, Paint p, int x, int y) {
		drawGAME_DATA_SEL(g, p, x, y);
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowNew1(g, p, x, y-200, 15);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "Google Play 로그인", x, (y-200)+10, 1, 40);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "Google Play 게임에 로그인", x, y-80, 1, 30);
		Utils_Draw.drawString(g, p, "하지 않으면, 랭킹모드를", x, y-40, 1, 30);
		Utils_Draw.drawString(g, p, "플레이할 수 없습니다.", x, y, 1, 30);
		Utils_Draw.drawString(g, p, "로그인 하시겠습니까?", x, y+40, 1, 30);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img2, x-120-109, y+120, 12);
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, "아니오", x-120, y+120+18, 1, 32);
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x+120-109, y+120, 12);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "예", x+120, y+120+18, 1, 32);
	}
	
	void pressedGOOGLE_PLAY_SERVICE_LOGIN(float x, float y) {
		// "No" skips sign-in and continues to attendance or the intro. "Yes" only posts a sign-in
		// request and keeps the popup, which runGOOGLE_PLAY_SERVICE_LOGIN closes once sign-in
		// completes.
		if(x > GameInfo.cX-120-110 && x < GameInfo.cX-120+110 && y > GameInfo.cY+120 && y < GameInfo.cY+120+90) {
			GameInfo.soundManager.playFirstEffect(2, false);
			if(checkPresence()) state = S_PRESENCE;
			else state = S_INTRO;
		}
		else if(x > GameInfo.cX+120-110 && x < GameInfo.cX+120+110 && y > GameInfo.cY+120 && y < GameInfo.cY+120+90) {
			GameInfo.soundManager.playFirstEffect(0, false);
			GameInfo.eventHandler.setMessage(GameInfo.SIGNING_IN, 0);
		}
	}
	
	//*****************************************************************************
	//:::::::::::::::::::::::::::::: Inner class part. :::::::::::::::::::::::::::::
	//*****************************************************************************
	private class SaveImageFromUrl extends AsyncTask<String, Void, Boolean> {
		/**
		 * Background task that fetches the banner. Its parameters are the file name, then the URL.
		 */
		private String bannerSaveName = null;
		private String bannerUrl = null;
		
	    @Override
		protected Boolean doInBackground(String... urls) {
			bannerSaveName = urls[0];
			bannerUrl = urls[1];

	        // Returns whether the image was fetched and saved under the given name.
	        return Utils.isSaveBitmapFromURL(bannerSaveName, bannerUrl);
	    }

	    @Override
	    protected void onPostExecute(Boolean result) {
	    	// Runs on the UI thread after the fetch. On success the saved file becomes
	    	// bannerBitmap, and the checksum is stored and saved, so the next startup with the
	    	// same checksum loads the file instead of fetching. On failure nothing changes, and
	    	// the next startup fetches again.
	    	if(result) {
	    		bannerBitmap = Utils.byte_image_Load(BANNER_FILE_NAME);
				GameInfo.adChecksum = checksum;
				
				GameInfo.saveData.dataSave(SaveData.SETUP_DATA);
	    	}
	    }
	}
}
