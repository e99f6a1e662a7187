/*
 * Shows the game's ranking screen. init posts a JSON request with the player ID and the ranking
 * kind held in sub_state, then animates a connecting indicator until the HTTP callbacks switch
 * state to the list view or to an error popup. onSuccess fills four parallel string lists and the
 * player's own row plus the rows just above and below it, and drawRANKING_VIEW paints these every
 * frame. Press, drag and release share the scroll fields to move the list, and run lets it coast
 * after release. Exits return to the screen recorded in viewerPlay.ranking_state_before.
 */
package com.sellefen.godhandmatgo;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.network.HttpNetwork;
import com.sellefen.network.OnHttpConnectionFinishedListener;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as a screen state driven by ViewerPlay through the StateView calls and as the callback
 * target of its own HTTP requests, so only the network result moves it out of the requesting
 * states.
 */
public class PlayState_RANKING implements StateView, OnHttpConnectionFinishedListener{
	/**
	 * Values of sub_state selecting which ranking the server returns; rankDataView maps them to
	 * the rank_kind strings total, now_week and before_week.
	 */
	static final int S_RANKING_TOTAL = 0;
	static final int S_RANKING_WEEK = 1;
	static final int S_RANKING_WEEK_BEFORE = 2;
	
	/**
	 * Values of state. They reuse 0 to 4 independently of the sub_state values above, since each
	 * set lives in its own field.
	 */
	static final int S_REQUEST_RANKING = 0;
	static final int S_REQUEST_RANKING_CHANGE = 1;
	static final int S_RANKING_VIEW = 2;
	static final int S_CONNECTION_FAIL = 3;
	static final int S_RANKING_REWARD_VIEW = 4;
	
	private ViewerPlay viewerPlay;
	
	private int state;
	private int sub_state;
	
	private int speedCount;
	private int aniCount;
	
	/**
	 * Parallel lists: index i of each holds one row of the ranking, so they are appended and
	 * cleared together and must keep the same length for the paint loop.
	 */
	private ArrayList<String> rankList = new ArrayList<String>();
	private ArrayList<String> nameList = new ArrayList<String>();
	private ArrayList<String> score1List = new ArrayList<String>();
	private ArrayList<String> score2List = new ArrayList<String>();
	/**
	 * A rank of "0" means there is no row for the player; rankDataView resets it to "0" before
	 * each request, and paint then shows a no-ranking message instead of reading the name and
	 * score fields.
	 */
	private String userRank = "0";
	private String userName;
	private String userScore1;
	private String userScore2;
	
	/**
	 * Row directly above the player's, with the same "0" rule as userRank.
	 */
	private String userUpRank = "0";
	private String userUpName;
	private String userUpScore1;
	private String userUpScore2;
	
	/**
	 * Row directly below the player's, with the same "0" rule as userRank.
	 */
	private String userDownRank = "0";
	private String userDownName;
	private String userDownScore1;
	private String userDownScore2;
	
	/**
	 * Ten visible rows times the 35 px row pitch gives the 350 px height of the clipped list area;
	 * both values enter the scroll limit -(35*(list_total-10)), e.g. -700 for 30 rows.
	 */
	private float SCROLL_POSSIBLE_COUNT = 10;	// 스크롤 가능 항목 개수
	private int SCROLL_LIST_DISTANCE = 35;		//스크롤 하나의 간격
	
	/**
	 * Row count used by the scroll limits and the scroll bar; onSuccess sets it to the parsed list
	 * size.
	 */
	private int list_total = 10;
	
	/**
	 * scroll is the committed list offset in pixels, kept between the limit and 0; scrolling is an
	 * uncommitted drag delta added on top when drawing. scrollPressedY is the last drag anchor,
	 * and scrollDirection 1 means the finger moved down and 2 up. scrollTime and scrollLength hold
	 * the press time and start y until release turns them into the gesture's duration and distance
	 * for coasting.
	 */
	private float scrollPressedY;
	private byte scrollDirection;
	private float scroll;
	private boolean scrollable;
	private boolean runScroll;
	private float scrolling;
	private long scrollTime;
	private float scrollLength;
	/**
	 * True while a press has not yet dragged more than 5 px; release then ends the gesture without
	 * coasting.
	 */
	private boolean pointTouchable;
	
	public PlayState_RANKING(ViewerPlay v){
		viewerPlay = v;
	}
	
	@Override
	public void init() {
		speedCount = 0;
		aniCount = 0;
		state = S_REQUEST_RANKING;
		
		// The response arrives later through onSuccess or onFail; until then run animates and
		// paint shows the connecting indicator.
		HttpNetwork.getInstance().sendData(GameInfo.RANKING_VIEW_REQUEST_URL, rankDataView(), this);
	}

	@Override
	public void destroy() {
	}

	@Override
	public void run() {
		// Both request states animate the same indicator; of the other states, only the list view
		// needs per-frame work, for coasting.
		switch(state){
		case S_REQUEST_RANKING:
		case S_REQUEST_RANKING_CHANGE:
			runREQUEST_RANKING();
		break;
		case S_RANKING_VIEW:
			runRANKING_VIEW();
		break;
		}
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// The change, error and reward states paint the list first so that their own content sits
		// over it.
		switch(state){
		case S_REQUEST_RANKING:
			drawREQUEST_RANKING(canvas, paint, GameInfo.cX, GameInfo.cY);
		break;
		case S_REQUEST_RANKING_CHANGE:
			drawREQUEST_RANKING_CHANGE(canvas, paint, GameInfo.cX, GameInfo.cY);
		break;
		case S_RANKING_VIEW:
			drawRANKING_VIEW(canvas, paint, GameInfo.cX, GameInfo.cY);
		break;
		case S_CONNECTION_FAIL:
			drawCONNECTION_FAIL(canvas, paint, GameInfo.cX, GameInfo.cY);
		break;
		case S_RANKING_REWARD_VIEW:
			drawRANKING_REWARD_VIEW(canvas, paint, GameInfo.cX, GameInfo.cY);
		break;
		}
	}

	@Override
	public void pointPressed(float x, float y) {
		// Touches are ignored while a request is pending, so no second request can start from this
		// screen during one.
		switch(state){
		case S_RANKING_VIEW:
			pressedRANKING_VIEW(x, y);
		break;
		case S_RANKING_REWARD_VIEW:
			pressedRANKING_REWARD_VIEW(x, y);
		break;
		case S_CONNECTION_FAIL:
			pressedCONNECTION_FAIL(x, y);
		break;
		}
	}

	@Override
	public void pointReleased(float x, float y) {
		// Release and drag only drive list scrolling, which exists only in the list view.
		switch(state){
		case S_RANKING_VIEW:
			releasedRANKING_VIEW(x, y);
		break;
		}
	}

	@Override
	public void pointDragged(float x, float y) {
		switch(state){
		case S_RANKING_VIEW:
			draggedRANKING_VIEW(x, y);
		break;
		}
	}

	@Override
	public void backKeyPressed() {
		switch(state){
		case S_RANKING_VIEW:
			backKeyRANKING_VIEW();
		break;
		case S_RANKING_REWARD_VIEW:
			backKeyRANKING_REWARD_VIEW();
		break;
		case S_CONNECTION_FAIL:
			backKeyCONNECTION_FAIL();
		break;
		}
	}
	
	@Override
	public void setSubState(int sub) {
		sub_state = sub;
	}

	@Override
	public boolean isEventPossible() {
		return false;
	}

	@Override
	public void chargeResult(int result, String message) {
		
	}

	@Override
	public void returnState() {
		
	}
	
	/**
	 * Builds the request body and also resets the displayed data. The lists are emptied and the
	 * three rank strings return to "0", so rows from the previous kind never mix with the new
	 * response, which onSuccess appends to. An unknown sub_state falls back to total. The body
	 * carries the player ID under user_id and the kind under rank_kind.
	 */
	private String rankDataView(){
		String kind = "total";
		switch(sub_state){
		case S_RANKING_TOTAL:
			kind = "total";
		break;
		case S_RANKING_WEEK:
			kind = "now_week";
		break;
		case S_RANKING_WEEK_BEFORE:
			kind = "before_week";
		break;
		}
		rankList.clear();
		nameList.clear();
		score1List.clear();
		score2List.clear();
		
		userRank = "0";
		userUpRank = "0";
		userDownRank = "0";
		
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", GameInfo.player_ID);
			json.put("rank_kind", kind);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	@Override
	public void onSuccess(String data) {
		Utils.DebugLog("랭킹보기 전송 성공 : "+data);
		
		try{
			JSONObject json = new JSONObject(data);
			String code = json.getString("result_code");
			json.getString("result_msg");
			
			if(code.equals("200")){
				// result_data and rank_list are read as strings and then parsed again, so they
				// parse whether the server sends nested JSON or JSON text inside a string.
				JSONObject json_data = new JSONObject(json.getString("result_data"));
				
				JSONArray json_rankList = new JSONArray(json_data.getString("rank_list"));
				// Rows are appended in server order. A malformed row stops parsing with the
				// earlier rows already added, and because the error popup paints the list behind
				// it, those rows stay visible.
				for(int i=0;i<json_rankList.length();i++){
					JSONObject item = json_rankList.getJSONObject(i);
					String rank = item.getString("rank");
					String name = item.getString("user_name");
					String score1 = item.getString("score_1");
					String score2 = item.getString("score_2");
					
					rankList.add(rank);
					nameList.add(name);
					score1List.add(score1);
					score2List.add(score2);
				}
				
				// isNull is true for an absent key or a JSON null; the rank then stays "0" from
				// rankDataView, and that row shows the no-ranking message.
				if(!json_data.isNull("my_rank")){
					JSONObject json_myRank = new JSONObject(json_data.getString("my_rank"));
					userName = json_myRank.getString("user_name");
					userRank = json_myRank.getString("rank");
					userScore1 = json_myRank.getString("score_1");
					userScore2 = json_myRank.getString("score_2");
				}
				if(!json_data.isNull("my_rank_up")){
					JSONObject json_myRank = new JSONObject(json_data.getString("my_rank_up"));
					userUpName = json_myRank.getString("user_name");
					userUpRank = json_myRank.getString("rank");
					userUpScore1 = json_myRank.getString("score_1");
					userUpScore2 = json_myRank.getString("score_2");
				}
				if(!json_data.isNull("my_rank_down")){
					JSONObject json_myRank = new JSONObject(json_data.getString("my_rank_down"));
					userDownName = json_myRank.getString("user_name");
					userDownRank = json_myRank.getString("rank");
					userDownScore1 = json_myRank.getString("score_1");
					userDownScore2 = json_myRank.getString("score_2");
				}
				
				// Each new list starts at the top with any coasting stopped, and list_total must
				// match the new size before the scroll limits use it.
				scrolling = 0;
				scroll = 0;
				runScroll = false;
				scrollable = false;
				list_total = rankList.size();
				
				// state changes last, so paint reaches the list view only once all fields are
				// filled.
				state = S_RANKING_VIEW;
			}else{
				state = S_CONNECTION_FAIL;
			}
		}catch(JSONException e){
			Utils.DebugLog("json 오류 : "+e);
			state = S_CONNECTION_FAIL;
		}
	}

	@Override
	public void onFail(String data) {
		// Any transport failure shows the error popup, whose confirm leaves the ranking screen
		// rather than retrying.
		state = S_CONNECTION_FAIL;
	}
	
	/**
	 * Advances the connecting animation one frame every 4 ticks and wraps aniCount through 0 to 9,
	 * so one full cycle takes 40 ticks.
	 */
	void runREQUEST_RANKING(){
		speedCount ++;
		if(speedCount > 3){
			speedCount = 0;
			aniCount++;
			if(aniCount > 9){
				aniCount = 0;
			}
		}
	}
	void drawREQUEST_RANKING(Canvas canvas, Paint paint, int sx, int sy){
		Utils_Draw.drawImage(canvas, paint, viewerPlay.gameBackImg[0], sx, sy, 3);
		GameInfo.mainViewer.drawConnecting(canvas, paint, aniCount);
	}
	
	/**
	 * Paints the list, which rankDataView has just emptied, under the indicator, so the tabs and
	 * frame stay in place while the new kind loads.
	 */
	void drawREQUEST_RANKING_CHANGE(Canvas canvas, Paint paint, int sx, int sy){
		drawRANKING_VIEW(canvas, paint, sx, sy);
		GameInfo.mainViewer.drawConnecting(canvas, paint, aniCount);
	}
	
	/**
	 * Coasts the list after release. Each tick moves scroll by 20*scrollLength/scrollTime px in
	 * the finger's direction, then scrollLength drops by 4. For a 200 px flick in 100 ms the steps
	 * are 40, 39.2, 38.4 px and so on. Coasting stops after 50 ticks, or sooner when scroll passes
	 * 0 or the lower limit, where it is clamped.
	 */
	void runRANKING_VIEW(){
		if(runScroll){
			if(scrollDirection == 1){
				scroll += (20*scrollLength)/scrollTime;
			}else if(scrollDirection == 2){
				scroll -= (20*scrollLength)/scrollTime;
			}
			if(scroll > 0){
				scroll = 0;
				runScroll = false;
			}else if(scroll < -(SCROLL_LIST_DISTANCE*(list_total-SCROLL_POSSIBLE_COUNT))){
				scroll = -(SCROLL_LIST_DISTANCE*(list_total-SCROLL_POSSIBLE_COUNT));
				runScroll = false;
			}else{
				scrollLength -= 4;	//스크롤 속도 감속도
				if(scrollLength <= 0){
					scrollLength = 0;
					runScroll = false;
				}
			}
		}
	}
	/**
	 * Lays out every element from the centre point sx, sy, which callers pass as GameInfo.cX, cY.
	 * The touch handlers test the same offsets against cX, cY, so moving a drawn button also means
	 * moving its hit box.
	 */
	void drawRANKING_VIEW(Canvas canvas, Paint paint, int sx, int sy){
		Utils_Draw.drawImage(canvas, paint, viewerPlay.gameBackImg[0], sx, sy, 3);
		
		Utils_Draw.setColor(paint, 255, 255, 255);
		paint.setAlpha(10);
		// A 720 by 1280 rect centred on cX, cY covers the whole design screen with a faint white
		// wash.
		Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);	
		paint.setAlpha(255);	//alpha값 초기화
		
		GameInfo.mainViewer.drawWindowBig(canvas, paint, sx, sy-500, 40);	//큰 메세지 팝업창
		Utils_Draw.drawImage(canvas, paint, GameInfo.mainViewer.buttonExitImg, sx+220, sy-500+10, 0);	//나가기 버튼
		Utils_Draw.setColor(paint, "#FCC804");
		Utils_Draw.drawString(canvas, paint, "랭 킹", sx, sy-500+10, 1, 48);
		
		int text_size = 26, text_size1 = 30;
		// The selected tab uses the pressed image and red text; the tab x origins -260, -79 and
		// 102 match the 158 px wide hit boxes in pressedRANKING_VIEW.
		GameInfo.mainViewer.drawButton(canvas, paint, (sub_state == S_RANKING_TOTAL)? GameInfo.mainViewer.button69Img3:GameInfo.mainViewer.button69Img2, sx-260, sy-400, 8);	//명예의 전당 버튼
		
		Utils_Draw.setColor(paint, (sub_state == S_RANKING_TOTAL) ? "#A9322A":"#000000");
		Utils_Draw.drawString(canvas, paint, "명예의전당", sx-260+79, sy-400+13, 1, text_size);
		
		GameInfo.mainViewer.drawButton(canvas, paint, (sub_state == S_RANKING_WEEK)? GameInfo.mainViewer.button69Img3:GameInfo.mainViewer.button69Img2, sx-79, sy-400, 8);	//주간 랭킹 버튼
		Utils_Draw.setColor(paint, (sub_state == S_RANKING_WEEK) ? "#A9322A":"#000000");
		Utils_Draw.drawString(canvas, paint, "주간 랭킹", sx, sy-400+13, 1, text_size);
		
		GameInfo.mainViewer.drawButton(canvas, paint, (sub_state == S_RANKING_WEEK_BEFORE)? GameInfo.mainViewer.button69Img3:GameInfo.mainViewer.button69Img2, sx+102, sy-400, 8);	//지난주 랭킹버튼
		Utils_Draw.setColor(paint, (sub_state == S_RANKING_WEEK_BEFORE) ? "#A9322A":"#000000");
		Utils_Draw.drawString(canvas, paint, "지난주 랭킹", sx+102+79, sy-400+13, 1, text_size);
		
		Utils_Draw.setColor(paint, "#27282C");
		Utils_Draw.fillRoundRect(canvas, paint, sx-230-40, sy-400+90-10, 540, 430, 20, 20);	//랭킹 리스트 배경
		Utils_Draw.setColor(paint, "#FCC804");
		
		int tabY = sy-400+90;	//탭 뜸 정도
		Utils_Draw.drawString(canvas, paint, "순위", sx-230, tabY, 1, text_size1);
		Utils_Draw.drawString(canvas, paint, "이름", sx-115, tabY, 1, text_size1);
		Utils_Draw.drawString(canvas, paint, "파산", sx+30, tabY, 1, text_size1);
		Utils_Draw.drawString(canvas, paint, "최고점수", sx+170, tabY, 1, text_size1);
		
		canvas.save();
		// The clip spans the 350 px list area, so rows scrolled above or below it are cut off;
		// save and restore keep the clip from affecting later drawing.
		canvas.clipRect(sx-270, sy-400+90+50, sx+270, sy-400+90+50+350);
		Utils_Draw.setColor(paint, "#ffffff");
		// Row i is drawn at the list top plus i*35 plus both scroll offsets; with scroll at -70,
		// for example, row 2 sits on the top edge. Names longer than 7 characters show their first
		// 8 characters followed by two dots.
		for(int i=0;i<rankList.size();i++){
			Utils_Draw.drawString(canvas, paint, rankList.get(i), sx-240, sy+i*SCROLL_LIST_DISTANCE+scroll+scrolling-400+90+50, 1, text_size);
			Utils_Draw.drawString(canvas, paint, (nameList.get(i).length() > 7) ? nameList.get(i).substring(0, 8)+"..":nameList.get(i), sx-115, sy+i*SCROLL_LIST_DISTANCE+scroll+scrolling-400+90+50, 1, text_size);
			Utils_Draw.drawString(canvas, paint, score1List.get(i), sx+30, sy+i*SCROLL_LIST_DISTANCE+scroll+scrolling-400+90+50, 1, text_size);
			// score_2 must hold an integer string. Long.parseLong throws NumberFormatException
			// during paint otherwise. "%,d" groups digits, e.g. 1234567 becomes "1,234,567" with
			// the locale's separator.
			Utils_Draw.drawString(canvas, paint, String.format("%,d", Long.parseLong(score2List.get(i))), sx+170, sy+i*SCROLL_LIST_DISTANCE+scroll+scrolling-400+90+50, 1, text_size);
		}
		canvas.restore();
		// The bar appears only when there are more than ten rows.
		if(list_total > SCROLL_POSSIBLE_COUNT){
			Utils_Draw.setColor(paint, 100, 100, 100);
			// 스크롤 바 길이와 위치는 전체 목록 높이 대비 보이는 영역(350) 비율로 계산
			float height = 350/((float)list_total*SCROLL_LIST_DISTANCE/350);
			// With 20 rows the ratio is 700/350 = 2, so the bar is 175 px tall. At the lower
			// limit, scroll -350, it is pushed down 175 px, and its bottom meets the list's bottom
			// edge. In general the bar height is 3500/list_total.
			Utils_Draw.fillRoundRect(canvas, paint, 
					sx+270-20, 
					sy-400+90+50-(scroll+scrolling)/((float)list_total*SCROLL_LIST_DISTANCE/350), 
					10, height, 3, 3);
		}
		
		// Column dividers use the same x positions for the list, the neighbouring rows and the
		// player's row.
		Utils_Draw.setColor(paint, "#656468");
		Utils_Draw.fillRect(canvas, paint, sx-210, sy-400+90+50, 1, 350);
		Utils_Draw.fillRect(canvas, paint, sx-20, sy-400+90+50, 1, 350);
		Utils_Draw.fillRect(canvas, paint, sx+80, sy-400+90+50, 1, 350);
		
		Utils_Draw.setColor(paint, "#27282C");
		Utils_Draw.fillRoundRect(canvas, paint, sx-230-40, sy-400+90+50+350+60, 540, 60, 20, 20);
		Utils_Draw.setColor(paint, "#ffffff");
		// Row above the player, drawn above the highlighted own-rank box; its score_2 also goes
		// through Long.parseLong.
		if(userUpRank.equals("0")){
			Utils_Draw.drawString(canvas, paint, "등록된 랭킹이 없습니다.", sx, sy-400+90+50+350+60+12, 1, text_size);
		}else{
			Utils_Draw.drawString(canvas, paint, userUpRank, sx-230-10, sy-400+90+50+350+60+12, 1, text_size);
			Utils_Draw.drawString(canvas, paint, (userUpName.length() > 7) ? userUpName.substring(0, 8)+"..":userUpName, sx-115, sy-400+90+50+350+60+12, 1, text_size);
			Utils_Draw.drawString(canvas, paint, userUpScore1, sx+30, sy-400+90+50+350+60+12, 1, text_size);
			Utils_Draw.drawString(canvas, paint, String.format("%,d", Long.parseLong(userUpScore2)), sx+170, sy-400+90+50+350+60+12, 1, text_size);
			
			Utils_Draw.setColor(paint, "#656468");
			Utils_Draw.fillRect(canvas, paint, sx-210, sy-400+90+50+350+60+12, 1, 40);
			Utils_Draw.fillRect(canvas, paint, sx-20, sy-400+90+50+350+60+12, 1, 40);
			Utils_Draw.fillRect(canvas, paint, sx+80, sy-400+90+50+350+60+12, 1, 40);
		}
		
		Utils_Draw.setColor(paint, "#FCC804");
		// A yellow rect one px larger on each side, under the dark one, gives the player's box its
		// border.
		Utils_Draw.fillRoundRect(canvas, paint, sx-230-1-40, sy-400+90+50+350+60+79, 542, 112, 20, 20);
		
		Utils_Draw.setColor(paint, "#27282C");
		Utils_Draw.fillRoundRect(canvas, paint, sx-230-40, sy-400+90+50+350+60+80, 540, 110, 20, 20);
		Utils_Draw.setColor(paint, "#FCC804");
		Utils_Draw.drawString(canvas, paint, "내 순위", sx-230-20, sy-400+90+50+350+60+80+10, 0, text_size1);
			
		Utils_Draw.setColor(paint, "#ffffff");
		if(userRank.equals("0")){
			Utils_Draw.drawString(canvas, paint, "등록된 랭킹이 없습니다.", sx, sy-400+90+50+350+60+80+60, 1, text_size);
		}else{
			Utils_Draw.drawString(canvas, paint, userRank, sx-230-10, sy-400+90+50+350+60+80+60, 1, text_size);
			Utils_Draw.drawString(canvas, paint, (userName.length() > 7) ? userName.substring(0, 8)+"..":userName, sx-115, sy-400+90+50+350+60+80+60, 1, text_size);
			Utils_Draw.drawString(canvas, paint, userScore1, sx+30, sy-400+90+50+350+60+80+60, 1, text_size);
			Utils_Draw.drawString(canvas, paint, String.format("%,d", Long.parseLong(userScore2)), sx+170, sy-400+90+50+350+60+80+60, 1, text_size);
			
			Utils_Draw.setColor(paint, "#656468");
			Utils_Draw.fillRect(canvas, paint, sx-210, sy-400+90+50+350+60+80+60, 1, 40);
			Utils_Draw.fillRect(canvas, paint, sx-20, sy-400+90+50+350+60+80+60, 1, 40);
			Utils_Draw.fillRect(canvas, paint, sx+80, sy-400+90+50+350+60+80+60, 1, 40);
		}
		
		Utils_Draw.setColor(paint, "#27282C");
		Utils_Draw.fillRoundRect(canvas, paint, sx-230-40, sy-400+90+50+350+60+210, 540, 60, 20, 20);
		Utils_Draw.setColor(paint, "#ffffff");
		// Row below the player, drawn under the own-rank box.
		if(userDownRank.equals("0")){
			Utils_Draw.drawString(canvas, paint, "등록된 랭킹이 없습니다.", sx, sy-400+90+50+350+60+210+12, 1, text_size);
		}else{
			Utils_Draw.drawString(canvas, paint, userDownRank, sx-230-10, sy-400+90+50+350+60+210+12, 1, text_size);
			Utils_Draw.drawString(canvas, paint, (userDownName.length() > 7) ? userDownName.substring(0, 8)+"..":userDownName, sx-115, sy-400+90+50+350+60+210+12, 1, text_size);
			Utils_Draw.drawString(canvas, paint, userDownScore1, sx+30, sy-400+90+50+350+60+210+12, 1, text_size);
			Utils_Draw.drawString(canvas, paint, String.format("%,d", Long.parseLong(userDownScore2)), sx+170, sy-400+90+50+350+60+210+12, 1, text_size);
			
			Utils_Draw.setColor(paint, "#656468");
			Utils_Draw.fillRect(canvas, paint, sx-210, sy-400+90+50+350+60+210+12, 1, 40);
			Utils_Draw.fillRect(canvas, paint, sx-20, sy-400+90+50+350+60+210+12, 1, 40);
			Utils_Draw.fillRect(canvas, paint, sx+80, sy-400+90+50+350+60+210+12, 1, 40);
		}
		
		// Reward and exit buttons; their 268 by 90 hit boxes in pressedRANKING_VIEW start at the
		// same y.
		GameInfo.mainViewer.drawButton(canvas, paint, GameInfo.mainViewer.button89Img1, sx-150-134, sy+80+400, 17);	//보상
		Utils_Draw.setColor(paint, "#FCC804");
		Utils_Draw.drawString(canvas, paint, "랭킹 보상 보기", sx-150, sy+80+400+18, 1, text_size1+2);
		
		GameInfo.mainViewer.drawButton(canvas, paint, GameInfo.mainViewer.button89Img3, sx+150-134, sy+80+400, 17);	//나가기
		Utils_Draw.setColor(paint, "#A9322A");
		Utils_Draw.drawString(canvas, paint, "나가기", sx+150, sy+80+400+18, 1, text_size1+2);
	}
	
	void pressedRANKING_VIEW(float x, float y){
		// The checks run in order, so the exit icon wins over anything beneath it, and only a
		// press in the list area that hit nothing else starts a scroll gesture. Each box uses the
		// same offsets as the drawing.
		if(x > GameInfo.cX+220-10 && x < GameInfo.cX+220+60+10 && y > GameInfo.cY-500-10 && y < GameInfo.cY-500+60+10){
			backKeyRANKING_VIEW();
		}else if(sub_state != S_RANKING_TOTAL && x > GameInfo.cX-260 && x < GameInfo.cX-260+158 && y > GameInfo.cY-400 && y < GameInfo.cY-400+69){	//명예의전당
			state = S_REQUEST_RANKING_CHANGE;
			sub_state = S_RANKING_TOTAL;
			HttpNetwork.getInstance().sendData(GameInfo.RANKING_VIEW_REQUEST_URL, rankDataView(), this);
		}else if(sub_state != S_RANKING_WEEK && x > GameInfo.cX-79 && x < GameInfo.cX-79+158 && y > GameInfo.cY-400 && y < GameInfo.cY-400+69){	//주간 랭킹
			state = S_REQUEST_RANKING_CHANGE;
			sub_state = S_RANKING_WEEK;
			HttpNetwork.getInstance().sendData(GameInfo.RANKING_VIEW_REQUEST_URL, rankDataView(), this);
		}else if(sub_state != S_RANKING_WEEK_BEFORE && x > GameInfo.cX+102 && x < GameInfo.cX+102+158 && y > GameInfo.cY-400 && y < GameInfo.cY-400+69){	//지난주 랭킹
			state = S_REQUEST_RANKING_CHANGE;
			sub_state = S_RANKING_WEEK_BEFORE;
			HttpNetwork.getInstance().sendData(GameInfo.RANKING_VIEW_REQUEST_URL, rankDataView(), this);
		}else if(x > GameInfo.cX-150-134 && x < GameInfo.cX-150+134 && y > GameInfo.cY+400+80 && y < GameInfo.cY+400+80+90){
			// Opens the reward popup with no request; the list data stays as it is underneath.
			GameInfo.soundManager.playFirstEffect(0, false);
			state = S_RANKING_REWARD_VIEW;
		}else if(x > GameInfo.cX+150-134 && x < GameInfo.cX+(150)+134 && y > GameInfo.cY+400+80 && y < GameInfo.cY+400+80+90){
			backKeyRANKING_VIEW();
		}else if(y > GameInfo.cY-400+90+50 && y < GameInfo.cY-400+90+50+350){
			//스크롤
			runScroll = false;
			// Starts a gesture: coasting stops, the press y becomes both the drag anchor and the
			// start point for measuring the flick distance, and the press time is kept for the
			// gesture's duration.
			scrollPressedY = y;
			scrollDirection = 0;
			scrollTime = System.currentTimeMillis();
			scrollLength = y;
			if(runScroll){
				pointTouchable = false;
			}else{
				pointTouchable = true;
			}
			scrollable = true;
		}
	}
	
	void releasedRANKING_VIEW(float x, float y){
		// A press that never moved more than 5 px ends here as a tap. Otherwise scrollTime and
		// scrollLength become the gesture's duration in ms and its distance from the press point,
		// which runRANKING_VIEW uses for coasting when the list can scroll.
		if(pointTouchable){
			pointTouchable = false;
			scrollable = false;
		}else if(scrollable){
			scroll += scrolling;
			scrolling = 0;
			scrollable = false;
			scrollTime = System.currentTimeMillis() - scrollTime;
			scrollLength = Math.abs(y - scrollLength);
			if(list_total > SCROLL_POSSIBLE_COUNT){
				runScroll = true;
			}
		}
	}
	
	void draggedRANKING_VIEW( float x, float y){
		// Drags count within 30 px beyond the list area, and only after a press there set
		// scrollable. Moving more than 5 px from the anchor sets the direction and cancels tap
		// handling.
		if(y > GameInfo.cY-400+90+50-30 && y < GameInfo.cY-400+90+50+350+30 && scrollable){
			if(y-scrollPressedY > 5){
				scrollDirection = 1;
				pointTouchable = false;
			}else if(y-scrollPressedY < -5){
				scrollDirection = 2;
				pointTouchable = false;
			}else{
				scrollDirection = 0;
			}
			// Each drag event is committed into scroll at once and the anchor moves to the finger,
			// so scrolling stays 0 between events. Past either end, scroll is pinned, e.g. at -700
			// for 30 rows, and the anchor is left in place.
			if(list_total > SCROLL_POSSIBLE_COUNT){
				scrolling = y-scrollPressedY;
				if(scrollTime == 0){
					scrollTime = System.currentTimeMillis();
				}
				if(scroll+scrolling < -(SCROLL_LIST_DISTANCE*(list_total-SCROLL_POSSIBLE_COUNT))){
					scroll = -(SCROLL_LIST_DISTANCE*(list_total-SCROLL_POSSIBLE_COUNT));
					scrolling = 0;
				}else if(scroll+scrolling > 0){
					scroll = 0;
					scrolling = 0;
				}else{
					scroll += scrolling;
					scrolling = 0;
					scrollPressedY = y;
				}
			}else{
				scrolling = 0;
			}
		}
	}
	
	/**
	 * Returns to the screen that opened the ranking: an intro or result origin both go to the
	 * intro and a wait origin goes to the wait screen; any other value only plays the sound.
	 */
	void backKeyRANKING_VIEW(){
		GameInfo.soundManager.playFirstEffect(2, false);
		if(viewerPlay.ranking_state_before == viewerPlay.INTRO_STATE){
			viewerPlay.setStateViewer(viewerPlay.s_INTRO);
		}else if(viewerPlay.ranking_state_before == viewerPlay.WAIT_STATE){
			viewerPlay.setStateViewer(viewerPlay.s_WAIT);
		}else if(viewerPlay.ranking_state_before == viewerPlay.RESULT_STATE){
			viewerPlay.setStateViewer(viewerPlay.s_INTRO);
		}
	}
	
	/**
	 * The error popup is drawn over whatever list data is present, dimmed by a black wash at alpha
	 * 180.
	 */
	void drawCONNECTION_FAIL(Canvas canvas, Paint paint, int sx, int sy){
		drawRANKING_VIEW(canvas, paint, sx, sy);
		Utils_Draw.setColor(paint, 0, 0, 0);	//검정색 반투명
		paint.setAlpha(180);
		Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);	
		paint.setAlpha(255);	//alpha값 초기화
		
		GameInfo.mainViewer.drawWindowNew1(canvas, paint, sx, sy-200, 12);	//큰 메세지 팝업창
		Utils_Draw.setColor(paint, "#FCC804");
		Utils_Draw.drawString(canvas, paint, "네트워크 오류", sx, sy-200+10, 1, 48);
		Utils_Draw.setColor(paint, "#ffffff");
		Utils_Draw.drawString(canvas, paint, "랭킹 데이터를 가져오지 못했습니다.", sx, sy-80, 1, 30);
		Utils_Draw.drawString(canvas, paint, "네트워크 연결 상태를 확인 하시고", sx, sy-40, 1, 30);
		Utils_Draw.drawString(canvas, paint, "잠시 후 다시 시도해 주세요.", sx, sy, 1, 30);	
		
		GameInfo.mainViewer.drawButton(canvas, paint, GameInfo.mainViewer.button89Img3, sx-109, sy+70, 12);
		Utils_Draw.setColor(paint, "#A9322A");
		Utils_Draw.drawString(canvas, paint, "확 인", sx, sy+70+17+1, 1, 32);
	}
	
	void pressedCONNECTION_FAIL(float x, float y){
		// The confirm box is 220 by 90 px around the button drawn at sx-109, sy+70.
		if(x > GameInfo.cX - 110 &&
			x < GameInfo.cX + 110 &&
			y > GameInfo.cY + 70 &&
			y < GameInfo.cY + 70 + 90){
			
			backKeyCONNECTION_FAIL();
		}
	}
	
	void backKeyCONNECTION_FAIL(){
		// Same exit as the list view's back key; there is no retry from here.
		GameInfo.soundManager.playFirstEffect(2, false);
		if(viewerPlay.ranking_state_before == viewerPlay.INTRO_STATE){
			viewerPlay.setStateViewer(viewerPlay.s_INTRO);
		}else if(viewerPlay.ranking_state_before == viewerPlay.WAIT_STATE){
			viewerPlay.setStateViewer(viewerPlay.s_WAIT);
		}else if(viewerPlay.ranking_state_before == viewerPlay.RESULT_STATE){
			viewerPlay.setStateViewer(viewerPlay.s_INTRO);
		}
	}

	/**
	 * Draws a fixed reward table and rules over the dimmed list; nothing here depends on the
	 * fetched data.
	 */
	void drawRANKING_REWARD_VIEW(Canvas canvas, Paint paint, int sx, int sy){
		drawRANKING_VIEW(canvas, paint, sx, sy);
		Utils_Draw.setColor(paint, 0, 0, 0);	//검정색 반투명
		paint.setAlpha(180);
		Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);	
		paint.setAlpha(255);	//alpha값 초기화
		
		GameInfo.mainViewer.drawWindowNew1(canvas, paint, sx, sy-400, 32);	//큰 메세지 팝업창
		Utils_Draw.drawImage(canvas, paint, GameInfo.mainViewer.buttonExitImg, sx+180, sy-400+10, 0);	//나가기 버튼
		Utils_Draw.setColor(paint, "#FCC804");
		Utils_Draw.drawString(canvas, paint, "주간 랭킹 보상", sx, sy-400+10, 1, 48);
		
		Utils_Draw.setColor(paint, "#FCC804");
		int rulesY = 250;
		
		Utils_Draw.drawString(canvas, paint, "랭킹 순위 보상", sx, sy-170-130, 1, 30);
		Utils_Draw.drawString(canvas, paint, "1위 - ", sx-130, sy-170-80, 2, 30);
		Utils_Draw.drawString(canvas, paint, "2위 - ", sx-130, sy-170-40, 2, 30);
		Utils_Draw.drawString(canvas, paint, "3위 - ", sx-130, sy-170, 2, 30);
		Utils_Draw.drawString(canvas, paint, "4위 - ", sx-130, sy-170+40, 2, 30);
		Utils_Draw.drawString(canvas, paint, "5위 - ", sx-130, sy-170+80, 2, 30);
		Utils_Draw.drawString(canvas, paint, "6위 - ", sx-130, sy-170+120, 2, 30);
		Utils_Draw.drawString(canvas, paint, "7위 - ", sx-130, sy-170+160, 2, 30);
		Utils_Draw.drawString(canvas, paint, "8위 - ", sx-130, sy-170+200, 2, 30);
		Utils_Draw.drawString(canvas, paint, "9위 - ", sx-130, sy-170+240, 2, 30);
		Utils_Draw.drawString(canvas, paint, "10위 - ", sx-130, sy-170+280, 2, 30);
		
		Utils_Draw.drawString(canvas, paint, "랭킹 참여 보상", sx, sy-170+340, 1, 30);
		Utils_Draw.setColor(paint, "#ffffff");
		
		Utils_Draw.drawString(canvas, paint, "(파토선, 황금패, 신의손) x 10", sx-130, sy-170-80, 0, 30);
		Utils_Draw.drawString(canvas, paint, "(파토선, 황금패, 신의손) x 9", sx-130, sy-170-40, 0, 30);
		Utils_Draw.drawString(canvas, paint, "(파토선, 황금패, 신의손) x 8", sx-130, sy-170, 0, 30);
		Utils_Draw.drawString(canvas, paint, "(파토선, 황금패, 신의손) x 7", sx-130, sy-170+40, 0, 30);
		Utils_Draw.drawString(canvas, paint, "(파토선, 황금패, 신의손) x 6", sx-130, sy-170+80, 0, 30);
		Utils_Draw.drawString(canvas, paint, "(파토선, 황금패, 신의손) x 5", sx-130, sy-170+120, 0, 30);
		Utils_Draw.drawString(canvas, paint, "(파토선, 황금패, 신의손) x 4", sx-130, sy-170+160, 0, 30);
		Utils_Draw.drawString(canvas, paint, "(파토선, 황금패, 신의손) x 3", sx-130, sy-170+200, 0, 30);
		Utils_Draw.drawString(canvas, paint, "(파토선, 황금패) x 3", sx-130, sy-170+240, 0, 30);
		Utils_Draw.drawString(canvas, paint, "(파토선, 신의손) x 3", sx-130, sy-170+280, 0, 30);
		
		
		Utils_Draw.drawString(canvas, paint, "다시돌려 x 3", sx, sy-170+340+50, 1, 30);
		
		Utils_Draw.setColor(paint, "#ff0000");
		int gap = 30;
		Utils_Draw.drawString(canvas, paint, "한 주 간 랭킹모드에서 상대를 파산시킨 횟수로", sx, sy+rulesY+30, 1, 24);
		Utils_Draw.drawString(canvas, paint, "주간 랭킹을 산정 합니다. 파산 횟수가 같으면", sx, sy+rulesY+gap+30, 1, 24);
		Utils_Draw.drawString(canvas, paint, "최고점수가 높은 사람이 상위에 랭크 됩니다.", sx, sy+rulesY+gap*2+30, 1, 24);
		
		GameInfo.mainViewer.drawButton(canvas, paint, GameInfo.mainViewer.button89Img3, sx-109, sy+400+20, 12);
		Utils_Draw.setColor(paint, "#A9322A");
		Utils_Draw.drawString(canvas, paint, "확 인", sx, sy+400+20+17+1, 1, 32);
		
	}
	
	void pressedRANKING_REWARD_VIEW(float x, float y){
		// Tests the close icon box, then the confirm button box from cY+420 to cY+510; both only
		// return to the list.
		if(x > GameInfo.cX+180-10 && x < GameInfo.cX+180+60+10 && y > GameInfo.cY-400-10 && y < GameInfo.cY-400+60+10){
			backKeyRANKING_REWARD_VIEW();
		}else if(x > GameInfo.cX - 110 &&
				x < GameInfo.cX + 110 &&
				y > GameInfo.cY + 400 + 20 &&
				y < GameInfo.cY + 400 + 110){
				
				backKeyRANKING_REWARD_VIEW();
			}
	} 
	
	void backKeyRANKING_REWARD_VIEW(){
		// Goes back to the list without a new request; the parsed data and the scroll position are
		// kept.
		GameInfo.soundManager.playFirstEffect(2, false);
		state = S_RANKING_VIEW;
	}
}
