/*
 * Runs the play screen: it holds the card and HUD bitmaps, a MatGoPlay model, and eight StateView
 * sub-screens, and passes frame, input and billing callbacks to whichever state is current. Touch
 * callbacks only latch coordinates and flags. run() later hands them to the current state and then
 * ticks it, so states handle input inside run rather than when the event arrives. paint draws the
 * state and then an auto-play overlay. The other methods are drawing helpers that states call,
 * game start, turn and result bookkeeping, and money arithmetic on int arrays of base-10000 groups
 * that carryGroups normalises. Shared match data lives in the GameInfo and WhaToo statics.
 */
package com.sellefen.godhandmatgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.MatGoPlay;
import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

public class ViewerPlay implements Viewable {
	/**
	 * The three flags are set by pointPressed, pointReleased and pointDragged and cleared by run()
	 * once it has delivered the event. If a second event of the same kind arrives before run(), it
	 * overwrites the stored coordinates, so only the latest one reaches the state.
	 */
	private boolean isPointPressed;
	private boolean isPointReleased;
	private boolean isPointDragged;
	private float pointPressedX, pointPressedY;
	private float pointReleasedX, pointReleasedY;
	private float pointDraggedX, pointDraggedY;
	/**
	 * The current sub-screen. It is null only after destroy(). run, paint, keyPressed and the
	 * pointer methods test it for null; chargeResult does not.
	 */
	private StateView stateView;
	/**
	 * paint advances aniCount only when speedCount exceeds this value. With 3, each animation step
	 * therefore lasts 4 painted frames.
	 */
	final int ANI_SPEED = 3;
	/**
	 * paint indexes these labels with GameInfo.autoPlayCountAI. They pair by index with autoCount
	 * below, where -99 goes with the first label, which has no number.
	 */
	final String[] countSelect = new String[] {
		"무제한", "10 판", "30 판", "50 판", "100 판",	
	};
	final int[] autoCount = new int[] {-99, 10, 30, 50, 100};
	final String[] gostopSelect = new String[] {
		"상대가 2점 이상이면 스톱", "상대가 3점 이상이면 스톱", "상대가 4점 이상이면 스톱", "상대가 5점 이상이면 스톱",	
	};
	final String[] jackpotSelect = new String[] {
		"판키우기 배수 미적용", "판키우기 배수 적용",	
	};
	/**
	 * Vertical text offset per level_img value in drawAI_LEVEL. Its eight entries cover the values
	 * 0 to 7 that drawAI_LEVEL can pick.
	 */
	final int[] levelTxtHeight = new int[] {-14, -12, -24, -12, -22, -2, 2,  8,};
	/**
	 * Blink counter shared by drawADS_ICON and drawADS_ICON_SHOP. It wraps to 0 after 300, and the
	 * label shows while adsAniCount % 50 > 15, which is 34 of every 50 calls.
	 */
	int adsAniCount;
	public boolean autoPlayCheck;
	//게임룰
	int[] jackpotCount = new int[2];
	/**
	 * Last base-10000 score array that total_score built for a user win in calculateMoney.
	 */
	int[] temp_best;
	/**
	 * Set only in hard mode, to score × multiplier × item double of the last user win.
	 */
	long lastScore;
	////////////////////////////
	boolean reChallenge = false;

	int rankingCount;
	int ranking_state_before;
	int shop_state_before;

	final int INTRO_STATE = 1;
	final int WAIT_STATE = 2;	
	final int RESULT_STATE = 3;

	Bitmap[] gameBackImg = new Bitmap[2];
	/**
	 * Indexed directly by card number. loadImage fills slots 0 to 52 from files of the same
	 * number.
	 */
	Bitmap[] b_cardImg = new Bitmap[53];
	Bitmap[] b_giriCardImg = new Bitmap[2];
	Bitmap[] m_giriCardImg = new Bitmap[2];

	Bitmap[] gamePanImg = new Bitmap[7];
	Bitmap[] eatViewImg = new Bitmap[2];
	Bitmap[] gameImg = new Bitmap[3];
	Bitmap[] selectCardImg = new Bitmap[3];
	Bitmap[] jackpotImg = new Bitmap[6];
	Bitmap[] itemImg = new Bitmap[6];
	Bitmap[] levelImg =new Bitmap[9];
	Bitmap[] newMissionImg = new Bitmap[4];
	Bitmap[] resultImg = new Bitmap[7];
	Bitmap[] levelUpImg = new Bitmap[5];
	Bitmap[] checkBoxImg = new Bitmap[2];
	Bitmap godHandImg, trophyImg, touchScreenImg, exitImg, autoPlayImg;

	/**
	 * Each state is created once in init() and reused. setStateViewer destroys the outgoing state
	 * and inits the incoming one, so a state object is re-initialised every time it is entered.
	 */
	StateView s_INTRO,s_PUSH, s_WAIT, s_PLAY ,s_RESULT, s_REVIVAL, s_SHOP, s_RANKING;

	/**
	 * The game model. Every draw helper reads hands, board stacks, captured cards, missions and
	 * scores from it.
	 */
	MatGoPlay matGoPlay;
	MatGoEffect matGoEffect;


	/**
	 * matGoPlay and matGoEffect are built before init(), because init() creates the states with
	 * this and immediately enters s_INTRO. Registration with mainActivity comes last, after the
	 * first state is live.
	 */
	public ViewerPlay() {	
		matGoPlay = new MatGoPlay();
		matGoEffect= new MatGoEffect(this);
		init();
		GameInfo.mainActivity.setViewable(this);
	}

	/**
	 * Loads bitmaps, builds all eight states, resets the WhaToo round statics, jackpot counters
	 * and input flags, then enters s_INTRO. Because setStateViewer calls init on the incoming
	 * state, s_INTRO's init runs inside this call.
	 */
	public void init() {
		loadImage();
		s_INTRO = new PlayState_INTRO(this);
		s_PUSH = new PlayState_PUSH(this);
		s_WAIT = new PlayState_WAIT(this);
		s_PLAY = new PlayState_PLAY(this);
		s_RESULT = new PlayState_RESULT(this);

		s_REVIVAL = new PlayState_REVIVAL(this);
		s_SHOP = new PlayState_SHOP(this);
		s_RANKING = new PlayState_RANKING(this);

		// Puts the shared WhaToo winner, nagari and push statics back to their starting values
		// before any state reads them.
		WhaToo.winner = 0;
		WhaToo.nagari = 1;
		WhaToo.push = 1;
		jackpotCount[0] = 0;
		jackpotCount[1] = 0;				

		// Discards any pointer event latched before the reset, so the new intro state does not
		// receive a stale press.
		isPointPressed = false;
		isPointReleased = false;
		isPointDragged = false;
		touchOn = false;

		autoPlayCheck = false;

		setStateViewer(s_INTRO);
	}

	/**
	 * Builds each asset path from a folder, a prefix and the array index. The card loop is fixed
	 * at 53 files; every other loop runs to its array's length, so resizing an array changes how
	 * many numbered files are read.
	 */
	void loadImage() {
		for(int i=0;i<53;i++){
			b_cardImg[i] = Utils.image_Load("image/pae/b/"+i+".png");
		}
		b_giriCardImg[0] = Utils.image_Load("image/pae/b/giri_0.png");
		b_giriCardImg[1] = Utils.image_Load("image/pae/b/giri_1.png");
		m_giriCardImg[0] = Utils.image_Load("image/pae/m/giri_0.png");
		m_giriCardImg[1] = Utils.image_Load("image/pae/m/giri_1.png");
		for(int i=0;i<gameBackImg.length;i++) {
			gameBackImg[i] = Utils.image_Load("image/game/i_game_back_"+i+".png");
		}
		for(int i=0;i<gamePanImg.length;i++) {
			gamePanImg[i] = Utils.image_Load("image/game/i_gamePan_"+i+".png");
		}
		for(int i=0;i<eatViewImg.length;i++)
			eatViewImg[i] = Utils.image_Load("image/game/i_eatView_"+i+".png");
		for(int i=0;i<gameImg.length;i++)
			gameImg[i] = Utils.image_Load("image/game/i_game_"+i+".png");
		for(int i=0;i<selectCardImg.length;i++)
			selectCardImg[i] = Utils.image_Load("image/game/i_selectCard_"+i+".png");
		for(int i=0;i<jackpotImg.length;i++)
			jackpotImg[i] = Utils.image_Load("image/game/i_jekpot_"+i+".png");
		for(int i=0;i<itemImg.length;i++) 
			itemImg[i] = Utils.image_Load("image/game/i_item_"+i+".png");
		for(int i=0;i<levelImg.length;i++) 
			levelImg[i] = Utils.image_Load("image/game/i_level_"+i+".png");
		for(int i=0;i<newMissionImg.length;i++)
			newMissionImg[i] = Utils.image_Load("image/game/i_newMission_"+i+".png");
		for(int i=0;i<resultImg.length;i++) 
			resultImg[i] = Utils.image_Load("image/result/i_result_"+i+".png");
		for(int i=0;i<levelUpImg.length;i++) 
			levelUpImg[i] = Utils.image_Load("image/result/i_levelup_"+i+".png");
		for(int i=0;i<checkBoxImg.length;i++)
			checkBoxImg[i] = Utils.image_Load("image/button/i_check_box_"+i+".png");

		godHandImg = Utils.image_Load("image/intro/i_intro_3.png");
		trophyImg = Utils.image_Load("image/intro/i_intro_6.png");
		touchScreenImg = Utils.image_Load("image/intro/i_touchScreen.png");
		exitImg = Utils.image_Load("image/button/exitImg.png");
		autoPlayImg = Utils.image_Load("image/game/i_autoPlay_0.png");
	}

	/**
	 * Destroys the current state first, while its bitmaps still exist, then clears and nulls every
	 * image array, the single images, the states and the model. Afterwards stateView is null, so
	 * run, paint and the input methods do nothing. The draw helpers and chargeResult have no such
	 * guard.
	 */
	public void destroy() {		
		stateView.destroy();
		stateView = null;
		Utils.array_Init(b_cardImg);
		b_cardImg = null;
		Utils.array_Init(b_giriCardImg);
		b_giriCardImg = null;
		Utils.array_Init(m_giriCardImg);
		m_giriCardImg = null;
		Utils.array_Init(gameBackImg);
		gameBackImg = null;
		Utils.array_Init(gamePanImg);
		gamePanImg = null;
		Utils.array_Init(eatViewImg);
		eatViewImg = null;
		Utils.array_Init(gameImg);
		gameImg = null;
		Utils.array_Init(selectCardImg);
		selectCardImg = null;
		Utils.array_Init(jackpotImg);
		jackpotImg = null;			
		Utils.array_Init(itemImg);
		itemImg = null;		
		Utils.array_Init(levelImg);
		levelImg = null;
		Utils.array_Init(newMissionImg);
		newMissionImg = null;
		Utils.array_Init(resultImg);
		resultImg = null;
		Utils.array_Init(levelUpImg);
		levelUpImg = null;
		Utils.array_Init(checkBoxImg);
		checkBoxImg = null;

		godHandImg = null;	
		trophyImg = null;
		touchScreenImg = null;
		exitImg = null;
		autoPlayImg = null;

		s_INTRO = null;
		s_PUSH = null;
		s_WAIT = null;
		s_PLAY = null;
		s_RESULT = null;
		s_REVIVAL = null;
		s_SHOP = null;
		s_RANKING = null;

		matGoPlay = null;
		matGoEffect = null;
	}

	/**
	 * The outgoing state's destroy runs before the incoming state's init, and this.stateView is
	 * null while that init runs. Passing the current state destroys it and re-inits it. The
	 * argument must be non-null, because init is called on it.
	 */
	public void setStateViewer(StateView stateView) {
		if(this.stateView != null) {
			this.stateView.destroy();
			this.stateView = null;	
		}
		stateView.init();
		this.stateView = stateView;
	}

	/**
	 * Delivery order each tick is press, then release, then drag, whatever order the events
	 * arrived in.
	 */
	public void run() {

		if(stateView != null){
			if(isPointPressed) {
				stateView.pointPressed(pointPressedX, pointPressedY);
				isPointPressed = false;
			}
			if(isPointReleased) {
				stateView.pointReleased(pointReleasedX, pointReleasedY);
				isPointReleased = false;
			}
			if(isPointDragged) {
				stateView.pointDragged(pointDraggedX, pointDraggedY);
				isPointDragged = false;
			}
		}
		// stateView is read again because a delivered event can switch states through
		// setStateViewer. The new state is then ticked in the same call.
		if(stateView != null)
			stateView.run();		
	}

	/**
	 * Set when a press is accepted and cleared after each paint. At most one press is therefore
	 * latched per painted frame, and later presses are dropped until the next paint.
	 */
	private boolean touchOn;
	public void paint(Canvas g, Paint p) {
		if(stateView != null) {
			stateView.paint(g, p);
			touchOn = false;
			// The auto-play banner is drawn only in normal mode with autoPlayCheck on, on top of
			// whatever the state painted.
			if(GameInfo.game_mode == GameInfo.NORMAL_MODE && autoPlayCheck) {
				// aniCount runs 0 to 15 and resets when it passes 15. The banner shows when
				// aniCount % 15 < 10, which is the values 0 to 9 and 15: visible for 11 of 16
				// steps, hidden for 10 to 14.
				speedCount++;
				if(speedCount > ANI_SPEED) {
					aniCount++;
					speedCount = 0;
					if(aniCount > 15) aniCount = 0;
				}
				if(aniCount%15 < 10) { 	
					Utils_Draw.setColor(p, "#000000");
					p.setAlpha(160);
					// A 460 × 160 rounded box centred on cX, with its top at cY + 400. The alpha
					// is raised back to 255 so the border and text are drawn opaque.
					Utils_Draw.fillRoundRect(g, p, GameInfo.cX-230, GameInfo.cY+400 ,460, 160, 30, 30);
					p.setAlpha(255);	

					Utils_Draw.setColor(p, "#FFBD00");
					Utils_Draw.drawRoundRect(g, p, GameInfo.cX-230, GameInfo.cY+400 ,460, 160, 30, 30);
					Utils_Draw.setColor(p, "#FCC804");				
					Utils_Draw.drawString(g, p, "자동치기 진행중 입니다.", GameInfo.cX, GameInfo.cY+400+30, 1, 40);
					// With a flat rate or purchased days, progress is shown against the chosen
					// limit label. Otherwise it is shown against the user's own remaining
					// auto-play count.
					if(GameInfo.flatRate.getValue() == 1 || GameInfo.autoPlayBuyDay.getValue() > 0) {
						Utils_Draw.drawString(g, p, "( 친 횟수 : "+GameInfo.autoPlayTotalCount +" / "+countSelect[GameInfo.autoPlayCountAI]+" )", GameInfo.cX, GameInfo.cY+400+100, 1, 26);
					} else {
						Utils_Draw.drawString(g, p, "( 친 횟수 : "+GameInfo.autoPlayTotalCount +" / "+GameInfo.myAutoPlayCount.getDisplayValue() + " )", GameInfo.cX, GameInfo.cY+400+100, 1, 26);						
					}
				}

			}
		}
	}	

	private int speedCount;
	private int aniCount;
	/**
	 * While normal-mode auto-play runs in the PUSH, WAIT or PLAY state, a press inside the 148 ×
	 * 69 rectangle at (cX-74, cY-65) turns auto-play off, plays effect 0 and is consumed. This is
	 * where drawBOTTOM_PAN draws its button when x and y are the screen centre. Presses elsewhere
	 * during auto-play are still passed on.
	 */
	public void pointPressed(float x, float y) {
		if(stateView != null) {
			// Drops extra presses in the same frame; see touchOn.
			if(touchOn) return;
			if(GameInfo.game_mode == GameInfo.NORMAL_MODE && autoPlayCheck) {
				if((stateView.equals(s_PUSH) || stateView.equals(s_WAIT) || stateView.equals(s_PLAY))) {
					if(x > GameInfo.cX - 74 && x < GameInfo.cX + 74 && y > GameInfo.cY - 65 && y < GameInfo.cY - 65 + 69){
						autoPlayCheck = false;
						GameInfo.soundManager.playFirstEffect(0, false);
						return;
					}
				}
			}
			pointPressedX = x;
			pointPressedY = y;
			touchOn = true;
			isPointPressed = true;			
		}
	}

	/**
	 * Releases are not gated by touchOn, so a release is latched even when its press was dropped.
	 */
	public void pointReleased(float x, float y) {
		if(stateView != null) {
			pointReleasedX = x;
			pointReleasedY = y;
			isPointReleased = true;
		}
	}

	public void pointDragged(float x, float y) {
		if(stateView != null){
			pointDraggedX = x;
			pointDraggedY = y;
			isPointDragged = true;
		}
	}
	
	/**
	 * During normal-mode auto-play, the back key only stops auto-play and never reaches the state,
	 * in any state. Touch stopping is limited to three states.
	 */
	public void keyPressed() {
		if(stateView != null) {
			if(GameInfo.game_mode == GameInfo.NORMAL_MODE && autoPlayCheck) {
				autoPlayCheck = false;
				GameInfo.soundManager.playFirstEffect(0, false);
				return;
			}
			stateView.backKeyPressed();
		}
	}

	@Override
	public void chargeResult(int result, String message) {
		// Forwarded without a null check, so this must not be called after destroy().
		stateView.chargeResult(result, message);
	}

	/*****************************************************
	 **********************  Other  **********************
	 *****************************************************/

	///////////////////////////////////////////////////////
	//BOTTOM_PAN Draw
	///////////////////////////////////////////////////////

	public void drawBOTTOM_PAN(Canvas g, Paint p, float x, float y, int cnt) {
		// Draws the play HUD around (x, y): the opponent's (index 1) go count, score, multiplier
		// and money near y-434, the AI rank badge, a ranking button, the same figures for the user
		// (index 0) near y+114, the stake, the level, and one centre offer chosen from the jackpot
		// state. cnt drives the blinking.
		Utils_Draw.drawImage(g, p, gameBackImg[0], x,y,3);

		Utils_Draw.drawImage(g, p, gameBackImg[1], x,y,3);

		Utils_Draw.setColor(p, 0, 0, 0);	
		p.setAlpha(90);
		Utils_Draw.fillRoundRect(g, p, x-350, y-434+2, 160, 32, 50, 50);
		p.setAlpha(255);
		Utils_Draw.setColor(p, "#50993a");
		Utils_Draw.drawString(g, p, "고", x-310, y-434+2, 0, 24);
		Utils_Draw.drawString(g, p, "점", x-310+80, y-434+2, 0, 24);
		Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getGoCount(1), x-310-3, y-434+7, 0, -7);
		// The score shown is getScore plus getGoCount, the same sum that calculateMoney pays out
		// on.
		Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getScore(1,0)+matGoPlay.calculate.getGoCount(1), x-310+80-3, y-434+7, 0, -7);

		long totalDouble = matGoPlay.calculate.getTotalDoubleValue(1);
		// The multiplier is drawn only when it exceeds 1, so a plain round shows no "x" text.
		if(totalDouble > 1) {
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawString(g, p, "x", x-145-35, y-434-2, 0, 28);
			Utils_Draw.drawString(g, p, ""+totalDouble, x-145-35+25, y-434, 0, 28);
		}
		Utils_Draw.drawMoney(g, p, GameInfo.mainViewer.player[GameInfo.game_mode][1].money.getMoney(), GameInfo.mainViewer.numberImg[0], -7, GameInfo.mainViewer.numberUnitImg, x+314, y-400+12);

		// Hard mode always passes 500, which drawAI_LEVEL maps to its top tier. Normal mode passes
		// the opponent count for the current mode.
		if(GameInfo.game_mode == GameInfo.NORMAL_MODE)	drawAI_LEVEL(g, p, x, y-300, GameInfo.npc_count[GameInfo.game_mode]);
		else if(GameInfo.game_mode == GameInfo.HARD_MODE)	drawAI_LEVEL(g, p, x, y-300, 500); 
		// This button rectangle matches the one pointPressed treats as the auto-play stop button
		// while auto-play runs.
		GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button69Img1, x-74, y-65, 7);
		Utils_Draw.setColor(p, "#FCC804");		
		Utils_Draw.drawString(g, p, "랭킹보기", x, y-65+10, 1, 30);			

		Utils_Draw.setColor(p, 0, 0, 0);	
		p.setAlpha(90);		
		Utils_Draw.fillRoundRect(g, p, x-350, y+114+2, 160, 32, 50, 50);
		p.setAlpha(255);
		Utils_Draw.setColor(p, "#50993a");
		Utils_Draw.drawString(g, p, "고", x-310-5, y+114+2, 0, 24);
		Utils_Draw.drawString(g, p, "점", x-310+80, y+114+2, 0, 24);
		Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getGoCount(0), x-310-3, y+114+7, 0, -7);
		Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getScore(0,0)+matGoPlay.calculate.getGoCount(0), x-310+80-3, y+114+7, 0, -7);

		totalDouble = matGoPlay.calculate.getTotalDoubleValue(0);
		if(totalDouble > 1) {
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawString(g, p, "x", x-145-35, y+114-2, 0, 28);
			Utils_Draw.drawString(g, p, ""+totalDouble, x-145-35+25, y+114, 0, 28);
		}
		Utils_Draw.drawMoney(g, p, GameInfo.mainViewer.player[GameInfo.game_mode][0].money.getMoney(), GameInfo.mainViewer.numberImg[0], -7, GameInfo.mainViewer.numberUnitImg, x+314, y+70);

		///단판판돈
		
		Utils_Draw.drawImage(g, p, gamePanImg[4], x-340, y-390+10-3, 0);
		// The stake is shown as a quotient of the largest unit it reaches (1e12, 1e8 or 1e4),
		// followed by a unit glyph clipped at 216, 240 or 264 and a final glyph at 288. Glyphs are
		// placed 26 px per digit after the number. For 350,000,000: 350,000,000 / 1e8 = 3, one
		// digit, so the glyphs sit at +36 and +62. The remainder is not shown.
		if(GameInfo.pan_money[GameInfo.game_mode] >= 1000000000000L) {
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[2], GameInfo.pan_money[GameInfo.game_mode]/1000000000000L, x-340+42+5, y-390, 1, -4);
			Utils_Draw.drawClipImage(g, p, GameInfo.mainViewer.numberUnitImg, x-340+42+5+5+(""+GameInfo.pan_money[GameInfo.game_mode]/1000000000000L).length()*26, y-390+6-3, 30, 32, 216, 0);
			Utils_Draw.drawClipImage(g, p, GameInfo.mainViewer.numberUnitImg, x-340+42+5+5+26+(""+GameInfo.pan_money[GameInfo.game_mode]/1000000000000L).length()*26, y-390+6-3, 30, 32, 288, 0);
		} else if(GameInfo.pan_money[GameInfo.game_mode] >= 100000000L) {
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[2], GameInfo.pan_money[GameInfo.game_mode]/100000000L, x-340+42+5, y-390, 1, -4);
			Utils_Draw.drawClipImage(g, p, GameInfo.mainViewer.numberUnitImg, x-340+42+5+5+(""+GameInfo.pan_money[GameInfo.game_mode]/100000000L).length()*26, y-390+6-3, 30, 32, 240, 0);
			Utils_Draw.drawClipImage(g, p, GameInfo.mainViewer.numberUnitImg, x-340+42+5+5+26+(""+GameInfo.pan_money[GameInfo.game_mode]/100000000L).length()*26, y-390+6-3, 30, 32, 288, 0);
		} else if(GameInfo.pan_money[GameInfo.game_mode] >= 10000L) {
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[2], GameInfo.pan_money[GameInfo.game_mode]/10000L, x-340+42+5, y-390, 1, -4);
			Utils_Draw.drawClipImage(g, p, GameInfo.mainViewer.numberUnitImg, x-340+42+5+5+(""+GameInfo.pan_money[GameInfo.game_mode]/10000L).length()*26, y-390+6-3, 30, 32, 264, 0);
			Utils_Draw.drawClipImage(g, p, GameInfo.mainViewer.numberUnitImg, x-340+42+5+5+26+(""+GameInfo.pan_money[GameInfo.game_mode]/10000L).length()*26, y-390+6-3, 30, 32, 288, 0);
		} else {
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[2], GameInfo.pan_money[GameInfo.game_mode], x-340+42+5, y-390, 1, -4);
			Utils_Draw.drawClipImage(g, p, GameInfo.mainViewer.numberUnitImg, x-340+42+5+5+(""+GameInfo.pan_money[GameInfo.game_mode]).length()*26, y-390+6-3, 30, 32, 288, 0);
		}
		if(GameInfo.game_mode == GameInfo.NORMAL_MODE) {
			// The displayed level is one more than the opponent count.
			int level = GameInfo.npc_count[GameInfo.game_mode]+1;
			Utils_Draw.drawImage(g, p, gamePanImg[0], x-340, y+65+4, 0);
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[5], level, x-340+57+6, y+65, 1, -4);
		} else if(GameInfo.game_mode == GameInfo.HARD_MODE)	{
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawString(g, p, "랭킹도전",  x-340+10, y+65, 0, 34);		
		}
		Utils_Draw.drawStringBold(g, p, "미션패 보기", x+340, y+120, 2, 28, 1, 252, 200, 4, 169, 50, 42);

		// If the user already has a multiplier above 1 in slot 9, it is drawn with alpha (cnt+1) ×
		// 35. Values of 100 or more shift 35 px left instead of 10 so three digits stay centred.
		if(matGoPlay.calculate.getDoubleValue(0, 9) > 1) {
			p.setAlpha((cnt+1)*35);
			Utils_Draw.drawImage(g, p, gamePanImg[6], x-(matGoPlay.calculate.getDoubleValue(0, 9) < 100 ? 10:35), y+20+14, 2);
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[1], matGoPlay.calculate.getDoubleValue(0, 9), x-(matGoPlay.calculate.getDoubleValue(0, 9) < 100 ? 10:35), y+20+14-5, 1, -2);
			p.setAlpha(255);
		} else if(jackpotCount[GameInfo.game_mode] < GameInfo.JACKPOT_COUNT) {
			if(WhaToo.throw_count >= 1 && WhaToo.throw_count <= 4) {
				// cnt below 5 draws at full alpha and otherwise at 120, which gives the offer its
				// blink. The alpha is set again after drawButton8 in case that call changed it.
				if(cnt < 5)	p.setAlpha(255);
				else p.setAlpha(120);
				GameInfo.mainViewer.drawButton8(g, p, (x-34)-110, y+10, 44);
				Utils_Draw.setColor(p, "#b52429");
				if(cnt < 5)	p.setAlpha(255);
				else p.setAlpha(120);
				Utils_Draw.drawString(g, p, "판키우기 "+getADNormalDouble()+"배", x+20, y+10+14-3, 1, 30);
				Utils_Draw.drawImage(g, p, jackpotImg[1], x-120, y+10+14+8, 0);
				p.setAlpha(255);
			} else {
				Utils_Draw.drawImage(g, p, gamePanImg[1], x, y+20, 1);
				Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[2], GameInfo.JACKPOT_COUNT-jackpotCount[GameInfo.game_mode], x-15, y+20+6, 1, -2);
			}				
		} else  {
			// Once the jackpot limit is reached, throws 0 to 2 offer jackpotDoubleAD. Throws 3 and
			// 4 offer getADJackpotDouble(2) with right-aligned text, and the image moves 14 px
			// left per digit of that value to stay beside the text.
			if(WhaToo.throw_count < 3) {
				if(cnt < 5)	p.setAlpha(255);				
				else p.setAlpha(120);
				GameInfo.mainViewer.drawButton8(g, p, (x-34)-110, y+10, 44);
				Utils_Draw.setColor(p, "#b52429");
				if(cnt < 5)	p.setAlpha(255);
				else p.setAlpha(120);
				Utils_Draw.drawString(g, p, "대박판 "+jackpotDoubleAD+"배", x+20, y+10+14-6, 1, 36);
				Utils_Draw.drawImage(g, p, jackpotImg[1], x-120, y+10+14+8, 0);
				p.setAlpha(255);
			} else if(WhaToo.throw_count >= 3 && WhaToo.throw_count <= 4) {
				if(cnt < 5)	p.setAlpha(255);
				else p.setAlpha(120);
				GameInfo.mainViewer.drawButton8(g, p, (x-34)-110, y+10, 44);
				Utils_Draw.setColor(p, "#b52429");
				if(cnt < 5)	p.setAlpha(255);
				else p.setAlpha(120);
				Utils_Draw.drawString(g, p, "아 차~ "+getADJackpotDouble(2)+"배", x+120, y+10+14-3, 2, 30);
				Utils_Draw.drawImage(g, p, jackpotImg[1], (x-120)+75-((""+ getADJackpotDouble(2)).length()*14), y+10+14+8, 0);
				p.setAlpha(255);
			}
		}		
	}

	public void drawALL_PAE(Canvas g, Paint p, float x, float y, int cnt, boolean eatViewAll) {
		///////////////////////////////////////////////////////
		//PAE Draw
		///////////////////////////////////////////////////////

		drawBOTTOM_PAE(g, p, x, y, true, cnt);

		// Opponent captures are drawn before the user's. Both hands come after, so hand cards
		// overlay the capture rows.
		drawEAT_PAE(g, p, x, y, (byte)1);

		drawEAT_PAE(g, p, x, y, (byte)0);

		drawPLAYER_PAE(g, p, x, y, eatViewAll);

		drawNPC_PAE(g, p, x, y);

		//대박판 후 Play
		if(matGoPlay.calculate.getDoubleValue(0, 9) == 1 && jackpotCount[GameInfo.game_mode] >= GameInfo.JACKPOT_COUNT && WhaToo.throw_count >= 3 && WhaToo.throw_count <= 4) {

			// This effect plays only when jackpot rounds are active, no slot-9 multiplier has been
			// taken and the throw is 3 or 4. For achaCount below 12 it cycles three frames by
			// achaCount % 3: x offset -3, +3 or 0, rotation 0, 5 or -5, and glow alpha 0, 120 or
			// 255. From 12 on the image is static. achaCount is not advanced in this class.
			if(achaCount < 12) {	
				Utils_Draw.drawImageHandle(g, p, jackpotImg[3], x-34-110-40+53+(achaCount%3 == 0 ? -3:(achaCount%3 == 1 ? 3: 0)), y+10-25+58, 3, achaCount%3 == 0 ? 0:(achaCount%3 == 1 ? 5:-5), 1, 1);

				if(achaCount%3 == 0) {
					p.setAlpha(0);
				} else if(achaCount%3 == 1) {
					p.setAlpha(120);
				} else if(achaCount%3 == 2) {
					p.setAlpha(255);
				}
				Utils_Draw.drawImage(g, p, jackpotImg[4], x-34-110-40+53-62, y+10-25+58-62, 0);
				p.setAlpha(255);
			} else {			
				Utils_Draw.drawImage(g, p, jackpotImg[3], x-34-110-40+53, y+10-25+58, 3);
			}
		}


		// The item 3 slot appears only before the first throw, while throw_count is 0. Its name
		// blinks, hidden when cnt % 5 is 4.
		if(WhaToo.throw_count == 0 ) {

			Utils_Draw.drawImageHandle(g, p, itemImg[0], x+280-35,  y+290-115+10+60, 3, 0,0.5f,0.5f);
			Utils_Draw.drawImageHandle(g, p, itemImg[4], x+280-35,  y+290-115+10+60, 3, 0,0.5f,0.5f);
			Utils_Draw.setColor(p, 255, 255, 255);
			if(cnt%5 < 4) Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[3],  x+280-35,  y+290-115+10+8, 1, 20);
			Utils_Draw.drawString(g, p, "x "+ GameInfo.mainViewer.getItemCount(3), x+280, y+290-115+60, 0, 22);
		}
		// For item 2, frame itemImg[5] marks it as active this round and frame 0 marks it idle.
		if(gameItemUse(2)) {
			Utils_Draw.drawImageHandle(g, p, itemImg[5], x+280-35,  y+290-20+10+60, 3, 0,0.5f,0.5f);
		} else {
			Utils_Draw.drawImageHandle(g, p, itemImg[0], x+280-35,  y+290-20+10+60, 3, 0,0.5f,0.5f);
		}
		Utils_Draw.drawImageHandle(g, p, itemImg[3], x+280-35,  y+290-20+10+60, 3, 0,0.5f,0.5f);
		Utils_Draw.setColor(p, 255, 255, 255);
		Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[2],  x+280-35,  y+290-20+10+8, 1, 20);
		Utils_Draw.drawString(g, p, "x "+ GameInfo.mainViewer.getItemCount(2), x+280, y+290-20+60, 0, 22);

		// For item 1, frame 0 means it can still be used this round and frame 5 means the
		// per-round limit is reached.
		if(canUseGameItem(1)) {
			Utils_Draw.drawImageHandle(g, p, itemImg[0], x+280-35,  y+290+115-40+10+60, 3, 0,0.5f,0.5f);
		} else {
			Utils_Draw.drawImageHandle(g, p, itemImg[5], x+280-35,  y+290+115-40+10+60, 3, 0,0.5f,0.5f);
		}
		Utils_Draw.drawImageHandle(g, p, itemImg[2], x+280-35,  y+290+115-40+10+60, 3, 0,0.5f,0.5f);
		Utils_Draw.setColor(p, 255, 255, 255);
		Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[1],  x+280-35,  y+290+115-40+10+8, 1, 20);
		Utils_Draw.drawString(g, p, "x "+ GameInfo.mainViewer.getItemCount(1), x+280, y+290+115-40+60, 0, 22);

		// Shop and info buttons sit 515 and 595 px below y, under the item column.
		Utils_Draw.drawImage(g, p, gamePanImg[5], x+280, y+290+225, 3);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "상 점", x+280, y+290+225-24, 1, 32);
		Utils_Draw.drawImage(g, p, gamePanImg[5], x+280, y+290+225+80, 3);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "내정보", x+280, y+290+225+80-24, 1, 32);
	}

	void drawNPC_PAE(Canvas g, Paint p, float x, float y) {
		// Hand size shrinks by one per throw: 10 - throw_count slots, where 99 marks an emptied
		// slot. Card backs are drawn in one row, 72 px apart, at scale 0.598.
		for(int i = 0 ; i < 10-WhaToo.throw_count; i++) {
			if(matGoPlay.gamePae.getPlayerPae(1, i) != 99) {
				Utils_Draw.drawImageHandle(g, p, b_giriCardImg[0], x-357+i*72, y-680, 0,0,0.598f,0.598f);
			}
		}
	}

	void drawPLAYER_PAE(Canvas g, Paint p, float x, float y, boolean eatViewAll) {

		// The user's hand is laid out as two rows of five, 113 px apart, with the second row 175
		// px lower.
		for(int i = 0 ; i < 10-WhaToo.throw_count; i++) {
			if(matGoPlay.gamePae.getPlayerPae(0, i) != 99) {
				drawB_PAE(g, p, matGoPlay.gamePae.getPlayerPae(0, i), (x+WhaToo.playPAE_XY[0])+((i%5)*113), (y+WhaToo.playPAE_XY[1])+(i < 5 ? 0:175), 0);

				// The dark overlay is skipped only when eatViewAll is true and the AI's eat check
				// for this slot is not 5, 6 or 7. With eatViewAll false, every hand card is
				// dimmed.
				if(eatViewAll && (matGoPlay.matGoAI.getEatPossiblePae(0, i) != 5 && matGoPlay.matGoAI.getEatPossiblePae(0, i) != 6 && matGoPlay.matGoAI.getEatPossiblePae(0, i) != 7)){				
				} else {
					Utils_Draw.setColor(p, 0, 0, 0);
					p.setAlpha(120);
					Utils_Draw.fillRect(g, p, (GameInfo.cX+WhaToo.playPAE_XY[0])+((i%5)*113), (GameInfo.cY+WhaToo.playPAE_XY[1])+(i < 5 ? 0:175), 112, 175);		
					p.setAlpha(255);
				}	
				// The first column of WhaToo.whaToo is used as a month value below 13 and is
				// shifted to 0-based for getEatState. A state of 1 or more picks the badge clipped
				// at x 32; otherwise the one at x 0 is used.
				if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(0, i)][0] < 13 && matGoPlay.matGoAI.getEatState(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(0, i)][0]-1) >= 1)  {
					Utils_Draw.drawClipImage(g, p, gameImg[0], (GameInfo.cX+WhaToo.playPAE_XY[0])+((i%5)*113)+56-16, ((GameInfo.cY+WhaToo.playPAE_XY[1])+(i < 5 ? 0:175))+0, 32, 23, 32, 0);
				} else {
					Utils_Draw.drawClipImage(g, p, gameImg[0], (GameInfo.cX+WhaToo.playPAE_XY[0])+((i%5)*113)+56-16, ((GameInfo.cY+WhaToo.playPAE_XY[1])+(i < 5 ? 0:175))+0, 32, 23, 0, 0);
				}
				////먹기 활성화 체크////////////////////////////////

				if(eatViewAll) {
					// eatPaeCheck result 1 draws gamePanImg[2] and result 2 draws gamePanImg[3] 7
					// px to the right. 0 draws nothing.
					int eatMark = eatPaeCheck(0, matGoPlay.gamePae.getPlayerPae(0, i));		
					if(eatMark == 1){
						Utils_Draw.drawImage(g, p,  gamePanImg[2], (x+WhaToo.playPAE_XY[0])+((i%5)*113)+56, (y+WhaToo.playPAE_XY[1])+(i < 5 ? 0:175)+87, 3);
					} else if(eatMark == 2) {
						Utils_Draw.drawImage(g, p,  gamePanImg[3], (x+WhaToo.playPAE_XY[0])+((i%5)*113)+56+7, (y+WhaToo.playPAE_XY[1])+(i < 5 ? 0:175)+87, 3);
					}	
				}
			}
		}

	}

	/**
	 * Returns 0 for any card above 47. Otherwise it counts the hand cards whose first WhaToo
	 * column equals pae's, including pae itself when it is in the hand. Three or more gives 1. It
	 * then looks for a board stack whose first card matches: with exactly 2 in hand, the stack's
	 * second card must also match; with 3 or more, any match gives 2. Examples: 2 in hand plus a
	 * matching stack of 2 gives 2; 3 in hand plus a matching stack gives 2; 3 in hand and no stack
	 * gives 1.
	 */
	private int eatPaeCheck(int player, int pae) {
		if(pae > 47) return 0;

		int sameMonthCount = 0;
		int result = 0;
		for(int i = 0 ; i < 10-WhaToo.throw_count; i++) {
			if(matGoPlay.gamePae.getPlayerPae(player, i) != 99) {	
				if(WhaToo.whaToo[pae][0] == WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(player, i)][0]) sameMonthCount++;
			} 
		}	
		if(sameMonthCount >= 3) result = 1;

		for(int i = 0; i < 12; i++) {
			if(matGoPlay.gamePae.getBottomPae(i, 0) != 99) {
				if(WhaToo.whaToo[pae][0] == WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(i, 0)][0]) {
					if(sameMonthCount == 2) {
						if(matGoPlay.gamePae.getBottomPae(i, 1) != 99) {
							if(WhaToo.whaToo[pae][0] == WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(i, 1)][0]) {
								result = 2;
							}
						}
					} else {
						if(sameMonthCount >= 3) {
							result = 2;
						}								
					}
				}
			}
		}		

		return result;
	}
	void drawBOTTOM_PAE(Canvas g, Paint p, float x, float y, boolean eatViewAll, int cnt) {
		//바닥 패 그리기
		for(int i = 0 ; i < 12; i++) {			
			if(matGoPlay.gamePae.getBottomPae(i, 0) != 99) {
				for(int j = 0 ; j < 7 && matGoPlay.gamePae.getBottomPae(i, j) != 99; j++) {
					// The cyan highlight tests only the stack's first card. It is drawn once per
					// matching hand card, so two matching hand cards layer it twice. Alpha (cnt %
					// 5) × 40 pulses between 0 and 160.
					if(eatViewAll) {
						for(int k = 0; k < 10-WhaToo.throw_count; k++) {
							if(matGoPlay.gamePae.getPlayerPae(0, k) != 99) {
								if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(0, k)][0] == WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(i, 0)][0]) {
									Utils_Draw.setColor(p, 53, 255, 253);								
									p.setAlpha((cnt%5)*40);
									Utils_Draw.fillRect(g, p, (x+WhaToo.bottomPAE_XY[i][0]+(j*10)-5), (y+WhaToo.bottomPAE_XY[i][1]+(j*10)-5), 99, 147);
									p.setAlpha(255);
								}

							}
						}
					} 
					drawM_PAE(g, p, matGoPlay.gamePae.getBottomPae(i, j), x+WhaToo.bottomPAE_XY[i][0]+(j*10), y+WhaToo.bottomPAE_XY[i][1]+(j*10), 0);
				}
			}
		}
		// The draw pile shows length - 5 + item-1 uses - giri_pae_count backs, each 0.5 px right
		// and 1 px up from the last. For example, length 25, one item use and 12 drawn leaves 9
		// backs. With item 2 active, the next pile card is drawn face up on the top back.
		if(matGoPlay.gamePae.getGiriPae(0) != 99 && WhaToo.giri_pae_count < (matGoPlay.gamePae.getGiriPaeArrayLength()-5)+getGameItemUseCount(1)) {
			int onlyGiriCnt = (matGoPlay.gamePae.getGiriPaeArrayLength()-5)+getGameItemUseCount(1)-WhaToo.giri_pae_count;
			for(int i = 0 ; i < onlyGiriCnt ; i++)
				Utils_Draw.drawImage(g, p, m_giriCardImg[0], (x+WhaToo.giriPAE_XY[0]+(0.5f*i)), (y+WhaToo.giriPAE_XY[1]-(i)), 0);
			if(gameItemUse(2)) drawM_PAE(g, p, matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count), (x+WhaToo.giriPAE_XY[0]+(0.5f*(onlyGiriCnt-1))), (y+WhaToo.giriPAE_XY[1]-(onlyGiriCnt-1)), 0);			
		}
	}

	/**
	 * Lays out one player's captures in four groups: slot 0, slot 1, slot 2, and slots 3 to 5
	 * combined. Each group fits into the gap up to the next group's x minus a 67 px card and 5 px,
	 * divided by its count and capped at 40. With a 200 px gap that leaves 128: 4 cards get 32 px
	 * spacing, while 2 cards get 64, capped to 40.
	 */
	void drawEAT_PAE(Canvas g, Paint p, float x, float y, byte player) {
		int value = 0;
		if(matGoPlay.eatPae.getEatPaeCount(player, 0) > 0) {			
			int big = (WhaToo.eatPAE_XY[0][1] - WhaToo.eatPAE_XY[0][0] - 67 - 5);
			value = big/matGoPlay.eatPae.getEatPaeCount(player, 0);
			value = (value > 40 ? 40:value);
			for(int j = 0 ; j < matGoPlay.eatPae.getEatPaeCount(player, 0) ; j++) {
				drawS_PAE(g, p, matGoPlay.eatPae.getKwangEatPaeNum(player, j), x+WhaToo.eatPAE_XY[0][0]+(j*value), y+WhaToo.eatPAE_XY[1][player], 0);
			}
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, 0), x+WhaToo.eatPAE_XY[0][0]-10, y+WhaToo.eatPAE_XY[1][player] - 10, 1,-5);
		}
		if(matGoPlay.eatPae.getEatPaeCount(player, 1) > 0) {
			int big = (WhaToo.eatPAE_XY[0][2] - WhaToo.eatPAE_XY[0][1] - 67 - 5);
			value = big/matGoPlay.eatPae.getEatPaeCount(player, 1);
			value = (value > 40 ? 40:value);			
			for(int j = 0 ; j < matGoPlay.eatPae.getEatPaeCount(player, 1) ; j++) {
				drawS_PAE(g, p, matGoPlay.eatPae.getTenEatPaeNum(player, j), x+WhaToo.eatPAE_XY[0][1]+(j*value), y+WhaToo.eatPAE_XY[1][player], 0);
				// Card 32 gets the gameImg[2] marker in this group only when check_9P is 101. The
				// last group uses 100.
				if(matGoPlay.eatPae.getTenEatPaeNum(player, j) == 32 && WhaToo.check_9P == 101) {
					Utils_Draw.drawImage(g, p, gameImg[2], x+WhaToo.eatPAE_XY[0][1]+(j*value), y+WhaToo.eatPAE_XY[1][player]+104-44, 0);
				}

			}
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, 1), x+WhaToo.eatPAE_XY[0][1]-10, y+WhaToo.eatPAE_XY[1][player] - 10, 1,-5);
		}
		if(matGoPlay.eatPae.getEatPaeCount(player, 2) > 0) {
			int big = (WhaToo.eatPAE_XY[0][3] - WhaToo.eatPAE_XY[0][2] - 67 - 5);
			value = big/matGoPlay.eatPae.getEatPaeCount(player, 2);
			value = (value > 40 ? 40:value);
			for(int j = 0 ; j < matGoPlay.eatPae.getEatPaeCount(player, 2) ; j++) {
				drawS_PAE(g, p, matGoPlay.eatPae.getFiveEatPaeNum(player, j), x+WhaToo.eatPAE_XY[0][2]+(j*value), y+WhaToo.eatPAE_XY[1][player], 0);
			}
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, 2), x+WhaToo.eatPAE_XY[0][2]-10, y+WhaToo.eatPAE_XY[1][player] - 10, 1,-5);
		}		

		// The shown count weights slots 4 and 5 by 2 and 3, but the layout uses the raw card
		// count.
		if(matGoPlay.eatPae.getEatPaeCount(player, 3)+(matGoPlay.eatPae.getEatPaeCount(player, 4)*2)+(matGoPlay.eatPae.getEatPaeCount(player, 5)*3) > 0) {
			int big = 0; 
			int big2 = 0;
			// Below 15 cards, one row spreads across the width to 360. From 15 cards on, the first
			// 14 use a fixed 15 px spacing and the rest wrap to a second row 35 px away (up for
			// player 0, down for player 1), with spacing from the width divided by count - 14. For
			// example, 18 cards leave 4 on the second row.
			if(matGoPlay.eatPae.getEatPaeCount(player, 3)+matGoPlay.eatPae.getEatPaeCount(player, 4)+matGoPlay.eatPae.getEatPaeCount(player, 5) < 15) {
				big = 360 - WhaToo.eatPAE_XY[0][3] - 67;			
				value = big/(matGoPlay.eatPae.getEatPaeCount(player, 3)+matGoPlay.eatPae.getEatPaeCount(player, 4)+matGoPlay.eatPae.getEatPaeCount(player, 5));
				value = (value > 40 ? 40:value);
			} else {
				big2 = 360 - WhaToo.eatPAE_XY[0][3] - 67;			
				big2 = big2/(matGoPlay.eatPae.getEatPaeCount(player, 3)+matGoPlay.eatPae.getEatPaeCount(player, 4)+matGoPlay.eatPae.getEatPaeCount(player, 5)-14);
				big2 = (big2 > 40 ? 40:big2);
				value = 15;
			}
			for(int j = 0 ; j < matGoPlay.eatPae.getEatPaeCount(player, 3)+matGoPlay.eatPae.getEatPaeCount(player, 4)+matGoPlay.eatPae.getEatPaeCount(player, 5) ; j++) {
				drawS_PAE(g, p, matGoPlay.eatPae.getPEatPaeNum(player, j), x+WhaToo.eatPAE_XY[0][3]+((j < 14 ? value:big2)*(j%14)), y+WhaToo.eatPAE_XY[1][player]+((j/14)*(35*(player == 0 ? -1:1))), 0);
				if(matGoPlay.eatPae.getPEatPaeNum(player, j) == 32 && WhaToo.check_9P == 100) {
					Utils_Draw.drawImage(g, p, gameImg[2], x+WhaToo.eatPAE_XY[0][3]+((j < 14 ? value:big2)*(j%14)), y+WhaToo.eatPAE_XY[1][player]+((j/14)*(35*(player == 0 ? -1:1)))+104-44, 0);
				}
			}
			// When a second row exists (big2 > 0), the count label moves 35 px in the same
			// direction as that row.
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, 3)+(matGoPlay.eatPae.getEatPaeCount(player, 4)*2)+(matGoPlay.eatPae.getEatPaeCount(player, 5)*3), x+WhaToo.eatPAE_XY[0][3]-10, y+WhaToo.eatPAE_XY[1][player] + (big2 > 0 ? (player == 0 ? -35 : 35) : 0) - 10, 1,-5);
		}	
	}

	/**
	 * Full-size card, 112 × 175 judging by the badge offsets. A card equal to any of the three
	 * sub-mission cards gets the sub badge (clip x 36, 22 wide). Only cards without it get the
	 * main badge, when they share the first WhaToo column with the first main-mission card and
	 * that card is not 99.
	 */
	public void drawB_PAE(Canvas g, Paint p, int pae, float x, float y, int anchor) {
		Utils_Draw.drawImage(g, p, b_cardImg[pae], x, y, anchor);	

		boolean check_s = true;
		for(int k = 0 ; k < 3; k++) {
			if(pae == matGoPlay.mission.getSubMissionPae(k, 0)) {
				Utils_Draw.drawClipImage(g, p, gameImg[1], x+112-22, y+175-32, 22, 32, 36, 0);
				check_s = false;
				break;
			}
		}
		if(check_s && matGoPlay.mission.getMainMissionPae(0, 0) != 99 && WhaToo.whaToo[pae][0] == WhaToo.whaToo[matGoPlay.mission.getMainMissionPae(0, 0)][0]) {
			Utils_Draw.drawClipImage(g, p, gameImg[1], x+112-36, y+175-32, 36, 32, 0, 0);
		}
	}

	public void drawM_PAE(Canvas g, Paint p , int pae, float x, float y, int anchor) {
		// Same badge rules as drawB_PAE at scale 0.794. The 89 and 137 offsets place the badges at
		// the scaled card's bottom-right.
		Utils_Draw.drawImageHandle(g, p, b_cardImg[pae], x, y, anchor,0,0.794f,0.794f);	

		boolean check_s = true;
		for(int k = 0 ; k < 3; k++) {
			if(pae == matGoPlay.mission.getSubMissionPae(k, 0)) {
				Utils_Draw.drawClipImage(g, p, gameImg[1], x+89-22, y+137-32, 22, 32, 36, 0);
				check_s = false;
				break;
			}
		}
		if(check_s && matGoPlay.mission.getMainMissionPae(0, 0) != 99 && WhaToo.whaToo[pae][0] == WhaToo.whaToo[matGoPlay.mission.getMainMissionPae(0, 0)][0])
			Utils_Draw.drawClipImage(g, p, gameImg[1], x+89-36, y+137-32, 36, 32, 0, 0);
	}


	public void drawS_PAE(Canvas g, Paint p , int pae, float x, float y, int anchor) {
		// Smallest card, scale 0.598, drawn without mission badges.
		Utils_Draw.drawImageHandle(g, p, b_cardImg[pae], x, y, anchor,0,0.598f,0.598f);
	}

	public void drawDETAIL_EAT_PAE(Canvas g, Paint p, float x, float y, byte player) {
		// Draws a full-screen breakdown for one player: name and money, score × multiplier, go,
		// shake and bbuck counts, main and sub missions with their state, then every captured card
		// by group.
		Utils_Draw.drawImage(g, p, gameBackImg[0], x, y, 3);
		
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(90);
		Utils_Draw.fillRoundRect(g, p, x-205-120, y-508-10-10, 240, 80, 50, 50);

		Utils_Draw.fillRoundRect(g, p, x-50, y-506-10, 360, 60, 50, 50);

		Utils_Draw.fillRoundRect(g, p, x-400, y-53-210-110-10-10, 300, 60, 50, 50);

		Utils_Draw.fillRoundRect(g, p, x+50, y-53-210-110-10-10, 360, 60, 50, 50);
		p.setAlpha(255);

		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(50);

		Utils_Draw.fillRect(g, p, x-360, y-430, 720, 1);
		Utils_Draw.fillRect(g, p, x-360, y-300, 720, 940);
		Utils_Draw.fillRect(g, p, x-360, y-300-2, 720, 1);
		Utils_Draw.fillRect(g, p, x-360, y-300+160, 720, 1);
		Utils_Draw.fillRect(g, p, x-360, y-300+320, 720, 1);
		Utils_Draw.fillRect(g, p, x-360, y-300+480, 720, 1);
		p.setAlpha(255);

		Utils_Draw.setColor(p, 255, 255, 255);
		p.setAlpha(50);
		Utils_Draw.fillRect(g, p, x-360, y-430+1, 720, 1);
		Utils_Draw.fillRect(g, p, x-360, y-300-1, 720, 1);
		Utils_Draw.fillRect(g, p, x-360, y-300+161, 720, 1);
		Utils_Draw.fillRect(g, p, x-360, y-300+321, 720, 1);
		Utils_Draw.fillRect(g, p, x-360, y-300+481, 720, 1);
		p.setAlpha(255);

		Utils_Draw.setColor(p, 255, 255, 255);
		Utils_Draw.drawString(g, p, (player == 0 ? "나":"상대방"), x-205, y-515, 1, 40);

		Utils_Draw.drawMoney(g, p, GameInfo.mainViewer.player[GameInfo.game_mode][player].money.getMoney(), GameInfo.mainViewer.numberImg[0], -3, GameInfo.mainViewer.numberUnitImg, x+50+200, y-506 );

		long totalDouble = matGoPlay.calculate.getTotalDoubleValue(player);
		// Negative or oversized multipliers are clamped to 9e16. The loop then divides by 10000
		// while the quotient is positive, decrementing count from 4. 123,456,789 goes to 12345
		// (count 3), then 1 (count 2), and stops, so 1 is shown with the count <= 2 suffix. 50,000
		// shows 5 with the count 3 suffix, and 1,234 shows 1234 with the count 4 suffix. Only the
		// leading group is displayed.
		if(totalDouble < 0 || totalDouble > 90000000000000000L) totalDouble = 90000000000000000L;
		int count = 4;
		while(true) {
			long temp = totalDouble/10000;
			if(temp > 0) count--;
			else break;
			totalDouble = temp;
		}

		Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getScore(player,0)+matGoPlay.calculate.getGoCount(player), x-240-50, y-53-210-110, 0, -7);
		Utils_Draw.setColor(p, "#50993a");
		Utils_Draw.drawString(g, p, "점", x-240-50, y-53-210-110-10, 0, 30);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "x", x-240, y-53-210-110-10, 0, 30);
		Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[9], totalDouble, x-240+30, y-53-210-110, 1, -7);
		Utils_Draw.setColor(p, "#50993a");
		if(count <= 2) Utils_Draw.drawString(g, p, "억배", x-240+30+7+(""+totalDouble).length()*13, y-53-210-110-10, 0, 30);
		else if(count == 3) Utils_Draw.drawString(g, p, "만배", x-240+30+7+(""+totalDouble).length()*13, y-53-210-110-10, 0, 30);
		else  Utils_Draw.drawString(g, p, "배", x-240+30+7+(""+totalDouble).length()*13, y-53-210-110-10, 0, 30);

		Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getGoCount(player), x+40+100-20, y-53-210-110, 0, 0);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "고", x+40+100-20, y-53-210-110-10, 0, 30);

		// Draws getDoubleValue(player, 0) halved with integer division.
		Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getDoubleValue(player, 0)/2, x+60+40+100, y-53-210-110, 0, 0);
		Utils_Draw.setColor(p, "#cd5959");
		Utils_Draw.drawString(g, p, "흔듦", x+60+40+100, y-53-210-110-10, 0, 30);

		// The bbuck count is 1 plus the highest slot from 2 down to 0 that is not 99. For example,
		// slots {a, b, 99} give 2. 0 is shown when the first slot is empty.
		if(matGoPlay.gamePae.getBbuckPae(player, 0) != 99) {
			for(int k = 2 ; k >= 0; k--){ 
				if(matGoPlay.gamePae.getBbuckPae(player, k) != 99) {
					Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[9], k+1, x+60+85+40+100+20, y-53-210-110, 0, 0);
					break;
				}
			}
		} else {
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[9], 0, x+60+85+40+100+20, y-53-210-110, 0, 0);
		}
		Utils_Draw.setColor(p, "#57a9ba");
		Utils_Draw.drawString(g, p, "뻑", x+60+85+40+100+20, y-53-210-110-10, 0, 30);
		
		Utils_Draw.drawImageHandle(g, p, newMissionImg[2], x+90+82, y-245-53+5+5, 2, 0, 0.7f, 0.7f);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "x",x+90+82+9, y-245-53+5+5-5, 0, 28);
		// The mission multiplier is cast to int for display.
		Utils_Draw.drawString(g, p, ""+(int)matGoPlay.mission.getMainMissionDouble(0), x+90+82+9+26, y-245-53+5+5-5, 0, 30);
		
		for(int j = 0 ; j < 4; j++)	{
			drawS_PAE(g, p, matGoPlay.mission.getMainMissionPae(j, 0), x+90-10+(57*j), y-245-53+5+30+5, 0);

			// A main-mission card with a non-99 second column gets a status image: eatViewImg[0]
			// when that value is 0, eatViewImg[1] otherwise. Cards still at 99 are dimmed.
			if(matGoPlay.mission.getMainMissionPae(j, 1) != 99) {
				Utils_Draw.drawImage(g, p, eatViewImg[ (matGoPlay.mission.getMainMissionPae(j, 1) == 0 ) ? 0:1 ],  x+90-10+(57*j)+33, y-245-53+5+30+5+52, 3);			
			} else {
				Utils_Draw.setColor(p, 0, 0, 0);
				p.setAlpha(60);
				Utils_Draw.fillRect(g, p, x+90-10+(57*j), y-245-53+5+30+5, 67, 104);	
				p.setAlpha(255);

			}	
		}

		Utils_Draw.drawImageHandle(g, p, newMissionImg[3], x+90+82, y-192-53+5+5+110, 2, 0, 0.7f, 0.7f);
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "x",x+90+82+9, y-192-53+5+5+110-5, 0, 28);
		Utils_Draw.drawString(g, p, ""+(int)matGoPlay.mission.getSubMissionDouble(0), x+90+82+9+26, y-192-53+5+5+110-5, 0, 30);

		for(int j = 0 ; j < 3; j++){
			drawS_PAE(g, p, matGoPlay.mission.getSubMissionPae(j, 0), x+90+(64*j), y-192-53+5+30+5+110, 0);

			// Same status rule for the three sub-mission cards, which are spaced 64 px apart.
			if(matGoPlay.mission.getSubMissionPae(j, 1) != 99) {
				Utils_Draw.drawImage(g, p, eatViewImg[ (matGoPlay.mission.getSubMissionPae(j, 1) == 0 ) ? 0:1 ],  x+90+(64*j)+33, y-192-53+5+30+5+110+52, 3);
			} else {
				Utils_Draw.setColor(p, 0, 0, 0);
				p.setAlpha(60);
				Utils_Draw.fillRect(g, p, x+90+(64*j), y-192-53+5+30+5+110, 67, 104);		
				p.setAlpha(255);
			}
		}

		// Slot-0 captures are spaced 50 px apart and slot-1 captures 40 px, each row with its
		// count label to the left.
		for(int i = 0 ; i < matGoPlay.eatPae.getEatPaeCount(player , 0); i++) {
			drawM_PAE(g, p, matGoPlay.eatPae.getKwangEatPaeNum(player , i), x-325+(i*50), y-250-53+5+9, 0);
		}
		if(matGoPlay.eatPae.getEatPaeCount(player , 0) > 0)
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, 0), x-325-10, y-250-53+5+9-10, 1,-5);

		for(int i = 0 ; i < matGoPlay.eatPae.getEatPaeCount(player , 1); i++) {
			int pae = matGoPlay.eatPae.getTenEatPaeNum(player , i);
			drawM_PAE(g, p, pae, x-325+(i*40), y-195-53+5+9+110, 0);

			if(matGoPlay.eatPae.getTenEatPaeNum(player , i) == 32 && WhaToo.check_9P == 101)
				Utils_Draw.drawImage(g, p, gameImg[2],  x-325+(i*40), y-195-53+5+9+110+137-44, 0);	
		}
		if(matGoPlay.eatPae.getEatPaeCount(player , 1) > 0)
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, 1), x-325-10, y-195-53+5+9+110-10, 1,-5);

		int cheongdanCount = 0;
		int hongdanCount = 0;
		int chodanCount = 0;
		// Slot-2 cards are split into three named sets of three numbers, drawn in columns 182 px
		// apart. Any other slot-2 card goes to a fourth column at a single x, so several such
		// cards overlap.
		for(int i = 0 ; i < matGoPlay.eatPae.getEatPaeCount(player , 2); i++)	{
			if(matGoPlay.eatPae.getFiveEatPaeNum(player , i) == 21 || matGoPlay.eatPae.getFiveEatPaeNum(player , i) == 33 || matGoPlay.eatPae.getFiveEatPaeNum(player , i) == 37) {
				drawM_PAE(g, p, matGoPlay.eatPae.getFiveEatPaeNum(player , i), x-325+(cheongdanCount*40), y-142-53+5+9+220, 0);
				cheongdanCount++;
			} else if(matGoPlay.eatPae.getFiveEatPaeNum(player , i) == 1 || matGoPlay.eatPae.getFiveEatPaeNum(player , i) == 5 || matGoPlay.eatPae.getFiveEatPaeNum(player , i) == 9) {
				drawM_PAE(g, p, matGoPlay.eatPae.getFiveEatPaeNum(player , i), x-325+182+(hongdanCount*40), y-142-53+5+9+220, 0);
				hongdanCount++;	
			} else if(matGoPlay.eatPae.getFiveEatPaeNum(player , i) == 13 || matGoPlay.eatPae.getFiveEatPaeNum(player , i) == 17 || matGoPlay.eatPae.getFiveEatPaeNum(player , i) == 25) {
				drawM_PAE(g, p, matGoPlay.eatPae.getFiveEatPaeNum(player , i), x-325+364+(chodanCount*40), y-142-53+5+9+220, 0);
				chodanCount++;	
			} else {						
				drawM_PAE(g, p, matGoPlay.eatPae.getFiveEatPaeNum(player , i), x-325+546, y-142-53+5+9+220, 0);
			}
		}
		if(matGoPlay.eatPae.getEatPaeCount(player , 2) > 0)
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, 2), x-325-10, y-142-53+5+9+220-10, 1,-5);


		if(matGoPlay.eatPae.getEatPaeCount(player , 3)+matGoPlay.eatPae.getEatPaeCount(player , 4)+matGoPlay.eatPae.getEatPaeCount(player , 5) > 0) {
			// Slot 3 to 5 cards wrap every 14 cards, 42 px apart with 148 px per row. The label
			// again uses the weighted count.
			for(int i = 0 ; i < matGoPlay.eatPae.getEatPaeCount(player , 3)+matGoPlay.eatPae.getEatPaeCount(player , 4)+matGoPlay.eatPae.getEatPaeCount(player , 5); i++) {

				int pae = matGoPlay.eatPae.getPEatPaeNum(player , i);
				drawM_PAE(g, p, pae, x-325+((i%14)*42), y-90-53+5+9+340+(148*(i/14)), 0);

				if(matGoPlay.eatPae.getPEatPaeNum(player , i) == 32 && WhaToo.check_9P == 100)
					Utils_Draw.drawImage(g, p, gameImg[2], x-325+((i%14)*42), y-90-53+5+9+340+(148*(i/14))+137-44, 0);
			}
		}
		if(matGoPlay.eatPae.getEatPaeCount(player , 3)+(matGoPlay.eatPae.getEatPaeCount(player , 4)*2)+(matGoPlay.eatPae.getEatPaeCount(player , 5)*3) > 0)
			Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, 3)+(matGoPlay.eatPae.getEatPaeCount(player, 4)*2)+(matGoPlay.eatPae.getEatPaeCount(player, 5)*3), x-325-10, y-90-53+5+9+340-10, 1,-5);

	}

	///////////////////////////////////////////////////////
	//기타 Method
	///////////////////////////////////////////////////////

	public void drawAI_LEVEL(Canvas g, Paint p, float x, float y, int level) {
		// Maps level through half-open ranges to a label and a levelImg index from 0 to 7. For
		// example, 25 gives index 2 and 500 or more gives 7. A negative level falls through to
		// index 0 but keeps the label str was declared with.
		String str = "고수 1급";
		int level_img = 6;

		if(level >= 0 && level < 3) {
			str = "하 수";
			level_img = 0;
		} else if(level >= 3 && level < 5) {
			str = "중수 3급";
			level_img = 1;
		} else if(level >= 5 && level < 10) {
			str = "중수 2급";
			level_img = 1;
		} else if(level >= 10 && level < 20) {
			str = "중수 1급";
			level_img = 1;
		} else if(level >= 20 && level < 30) {
			str = "고수 3급";
			level_img = 2;
		} else if(level >= 30 && level < 40) {
			str = "고수 2급";
			level_img = 2;			
		} else if(level >= 40 && level < 50) {
			str = "고수 1급";
			level_img = 2;
		} else if(level >= 50 && level < 60) {
			str = "초고수 3급";
			level_img = 3;
		} else if(level >= 60 && level < 70) {
			str = "초고수 2급";
			level_img = 3;
		} else if(level >= 70 && level < 80) {
			str = "초고수 1급";
			level_img = 3;
		} else if(level >= 80 && level < 100) {
			str = "지존 4급";
			level_img = 4;
		} else if(level >= 100 && level < 120) {
			str = "지존 3급";
			level_img = 4;			
		} else if(level >= 120 && level < 140) {
			str = "지존 2급";
			level_img = 4;
		} else if(level >= 140 && level < 160) {
			str = "지존 1급";
			level_img = 4;
		} else if(level >= 160 && level < 190) {
			str = "초인 4급";
			level_img = 5;
		} else if(level >= 190 && level < 220) {
			str = "초인 3급";
			level_img = 5;			
		} else if(level >= 220 && level < 250) {
			str = "초인 2급";
			level_img = 5;
		} else if(level >= 250 && level < 300) {
			str = "초인 1급";
			level_img = 5;
		} else if(level >= 300 && level < 350) {
			str = "타짜 3급";
			level_img = 6;
		} else if(level >= 350 && level < 400) {
			str = "타짜 2급";
			level_img = 6;
		} else if(level >= 400 && level < 500) {
			str = "타짜 1급";
			level_img = 6;
		} else if(level >= 500) {
			str = "신의손";
			level_img = 7;
		} else {
			level_img = 0;
		}
		Utils_Draw.drawImage(g, p, levelImg[level_img], x, y, 3);
		Utils_Draw.setColor(p, 0, 0, 0);
		Utils_Draw.drawString(g, p, str, x, y+levelTxtHeight[level_img], 1, 22);
	}

	///////////////////////////////////////////////////////
	//게임 시작
	///////////////////////////////////////////////////////

	public void gameStartNormal() {
		// game_mode is set first because every later GameInfo and player lookup is indexed by it.
		GameInfo.game_mode = GameInfo.NORMAL_MODE;

		GameInfo.soundManager.playFirstEffect(3, false);

		// A fresh normal game needs both play_game at 99 and an opponent count of 0. Both players
		// are reset to 100000 and written, the stake becomes 100, save_money is reseeded from the
		// user's money, everything is saved, and PUSH is entered. Any other case resumes:
		// save_point 1 loads the stored round and enters WAIT, otherwise PUSH.
		if(GameInfo.play_game[GameInfo.game_mode] == 99 && GameInfo.npc_count[GameInfo.game_mode] == 0) {
			GameInfo.mainViewer.player[GameInfo.game_mode][0].money.init(0);
			GameInfo.mainViewer.player[GameInfo.game_mode][0].money.calculatePlus(100000);
			GameInfo.mainViewer.player[GameInfo.game_mode][0].imgKind = 0;
			GameInfo.mainViewer.player[GameInfo.game_mode][1].money.init(0);
			GameInfo.mainViewer.player[GameInfo.game_mode][1].money.calculatePlus(100000);
			GameInfo.mainViewer.player[GameInfo.game_mode][1].imgKind = 0	;		
			GameInfo.mainViewer.player[GameInfo.game_mode][0].writePlayerData(GameInfo.game_mode, 0); //바뀐 내 정보를 저장한다.
			GameInfo.mainViewer.player[GameInfo.game_mode][1].writePlayerData(GameInfo.game_mode, 1); //바뀐 상대방 정보를 저장한다.
			GameInfo.play_game[GameInfo.game_mode] = 0;

			GameInfo.pan_money[GameInfo.game_mode] = 100;
			Utils.array_Init(GameInfo.save_money[GameInfo.game_mode], 0);
			Utils.bigNumberPlus(GameInfo.save_money[GameInfo.game_mode], GameInfo.mainViewer.player[GameInfo.game_mode][0].money.getMoney());

			GameInfo.saveData.dataSave(SaveData.ALL_DATA);

			setStateViewer(s_PUSH);
		} else {
			if(GameInfo.save_point[GameInfo.game_mode] == 1) {
				matGoPlay.loadPlayData(GameInfo.saveData.getPlayDataName(GameInfo.game_mode), GameInfo.saveData.getPlayDataLength());
				setStateViewer(s_WAIT);
			} else {			
				setStateViewer(s_PUSH);
			}				
		}
	}

	public void gameStartRank() {
		GameInfo.game_mode = GameInfo.HARD_MODE;
		// Same as gameStartNormal but using the rank-mode constants and no opponent-count
		// condition. play_game at 99 alone starts fresh, and no start sound is played.
		if(GameInfo.play_game[GameInfo.game_mode] == 99) {
			GameInfo.mainViewer.player[GameInfo.game_mode][0].money.init(0);
			GameInfo.mainViewer.player[GameInfo.game_mode][0].money.calculatePlus(GameInfo.RANK_MODE_GAME_MONEY);
			GameInfo.mainViewer.player[GameInfo.game_mode][0].imgKind = 0;					
			GameInfo.mainViewer.player[GameInfo.game_mode][1].money.init(0);
			GameInfo.mainViewer.player[GameInfo.game_mode][1].money.calculatePlus(GameInfo.RANK_MODE_GAME_MONEY);
			GameInfo.mainViewer.player[GameInfo.game_mode][1].imgKind = 0;
			GameInfo.mainViewer.player[GameInfo.game_mode][0].writePlayerData(GameInfo.game_mode, 0); //바뀐 내 정보를 저장한다.
			GameInfo.mainViewer.player[GameInfo.game_mode][1].writePlayerData(GameInfo.game_mode, 1); //바뀐 상대방 정보를 저장한다.
			GameInfo.play_game[GameInfo.game_mode] = 0;

			GameInfo.pan_money[GameInfo.game_mode] = GameInfo.RANK_MODE_PAN_MONEY;
			Utils.array_Init(GameInfo.save_money[GameInfo.game_mode], 0);
			Utils.bigNumberPlus(GameInfo.save_money[GameInfo.game_mode], GameInfo.mainViewer.player[GameInfo.game_mode][0].money.getMoney());

			GameInfo.saveData.dataSave(SaveData.ALL_DATA);

			setStateViewer(s_PUSH);
		} else {
			if(GameInfo.save_point[GameInfo.game_mode] == 1) {
				matGoPlay.loadPlayData(GameInfo.saveData.getPlayDataName(GameInfo.game_mode), GameInfo.saveData.getPlayDataLength());
				setStateViewer(s_WAIT);
			} else {			
				setStateViewer(s_PUSH);
			}										
		}		

	}

	///////////////////////////////////////////////////////
	//계산 처리 : 턴 넘기기
	///////////////////////////////////////////////////////
	public void turnOver(byte winner) {
		// throw_count advances only when the winner argument differs from WhaToo.winner. The turn
		// then goes to the other player: 0 goes to 1 and any nonzero value goes to 0. For example,
		// with WhaToo.winner 1, turnOver(1) leaves the count alone and gives player 0 the turn
		// with sound 21. turnOver(0) advances the count and gives player 1 the turn.
		if(WhaToo.winner != winner)
			WhaToo.throw_count++;
		WhaToo.now_player = (byte)(winner != 0 ? 0:1);

		if(WhaToo.now_player == 0)
			GameInfo.soundManager.playEffect(21, false);

	}
	///////////////////////////////////////////////////////
	//계산 처리 : 승리 처리
	///////////////////////////////////////////////////////
	public void resultProcessing(byte winner) {
		// Loser is the other index of a two-player pair. Win and lose totals are capped at
		// 2,000,000,000 so they stay below the int limit. Each streak resets the opposite streak,
		// and best streaks follow the current ones.
		byte loser = (byte)(winner == 0 ? 1:0);

		//승리자 처리
		GameInfo.mainViewer.player[GameInfo.game_mode][winner].win++;
		if(GameInfo.mainViewer.player[GameInfo.game_mode][winner].win > 2000000000) GameInfo.mainViewer.player[GameInfo.game_mode][winner].win = 2000000000;

		GameInfo.mainViewer.player[GameInfo.game_mode][winner].streak_win++;
		if(GameInfo.mainViewer.player[GameInfo.game_mode][winner].streak_win > GameInfo.mainViewer.player[GameInfo.game_mode][winner].best_streak_win) GameInfo.mainViewer.player[GameInfo.game_mode][winner].best_streak_win = GameInfo.mainViewer.player[GameInfo.game_mode][winner].streak_win;

		GameInfo.mainViewer.player[GameInfo.game_mode][winner].streak_lose = 0;

		//패배자 처리
		GameInfo.mainViewer.player[GameInfo.game_mode][loser].lose++;
		if(GameInfo.mainViewer.player[GameInfo.game_mode][loser].lose > 2000000000) GameInfo.mainViewer.player[GameInfo.game_mode][loser].lose = 2000000000;

		GameInfo.mainViewer.player[GameInfo.game_mode][loser].streak_lose++;
		if(GameInfo.mainViewer.player[GameInfo.game_mode][loser].streak_lose > GameInfo.mainViewer.player[GameInfo.game_mode][loser].best_streak_lose) GameInfo.mainViewer.player[GameInfo.game_mode][loser].best_streak_lose = GameInfo.mainViewer.player[GameInfo.game_mode][loser].streak_lose;

		GameInfo.mainViewer.player[GameInfo.game_mode][loser].streak_win = 0;


		//랭킹 처리하기
		if(GameInfo.game_mode == GameInfo.NORMAL_MODE) {
			GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard_6, GameInfo.mainViewer.player[GameInfo.game_mode][0].win+GameInfo.mainViewer.player[GameInfo.game_mode][0].lose);
			GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard_7, GameInfo.mainViewer.player[GameInfo.game_mode][0].win);
		} else if(GameInfo.game_mode == GameInfo.HARD_MODE) { 
			GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard_3, GameInfo.mainViewer.player[GameInfo.game_mode][0].win+GameInfo.mainViewer.player[GameInfo.game_mode][0].lose);
			GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard_4, GameInfo.mainViewer.player[GameInfo.game_mode][0].win);
		}		
	}


	///////////////////////////////////////////////////////
	//계산 처리
	///////////////////////////////////////////////////////

	public long doubleCalculate(byte winner) {
		// Clamps a negative (overflowed) or oversized multiplier to 9e16 before it is used in
		// money arithmetic.
		long check = matGoPlay.calculate.getTotalDoubleValue(winner);

		if(check < 0 || check > 90000000000000000L) 
			check = 90000000000000000L;				
		return check;
	}

	/**
	 * Returns {leading part, next part, unit index} for display. Units step by powers of 10^4,
	 * except the top one, which splits at 1e16 and keeps 4 digits of the 1e12 part. For example,
	 * 123,456,789 gives {1, 2345, 2} and 5,000 gives {0, 5000, 4}. A negative or larger product is
	 * clamped to 9e18 first.
	 */
	public long[] scoreCalculate(byte winner, long multiplier) {
		long[] parts = new long[3];

		long total = (matGoPlay.calculate.getScore(winner, 0)+matGoPlay.calculate.getGoCount(winner))*multiplier;
		if(total < 0 || total > 9000000000000000000L) total = 9000000000000000000L;

		parts[0] = 0;
		parts[1] = 0;
		parts[2] = 0;

		if(total >= 10000000000000000L) {
			parts[0] = total/10000000000000000L;
			parts[1] = (total%10000000000000000L)/1000000000000L;
			parts[2] = 0;
		} else if(total >= 1000000000000L) {
			parts[0] = total/1000000000000L;
			parts[1] = (total%1000000000000L)/100000000L;
			parts[2] = 1;
		} else if(total >= 100000000L) {
			parts[0] = total/100000000L;
			parts[1] = (total%100000000L)/10000L;
			parts[2] = 2;
		} else if(total >= 10000L) {
			parts[0] = total/10000L;
			parts[1] = (total%10000L);
			parts[2] = 3;
		} else {
			parts[1] = total;
			parts[2] = 4;	
		}
		return parts;
	}

	public void calculateMoney(byte winner) {
		byte loser = (byte)(winner == 0 ? 1:0);
		// This is the same score-plus-go sum that the HUD shows.
		int score = (matGoPlay.calculate.getScore(winner, 0)+matGoPlay.calculate.getGoCount(winner));

		long multiplier = doubleCalculate(winner);

		if(winner == 0) {
			// For a user win, the best score is replaced when the new group array is larger.
			// Groups are compared from the top index down, and the first unequal group decides.
			// bestScore must be no longer than the 6 groups total_score returns.
			temp_best = total_score(score, multiplier, matGoPlay.calculate.getDoubleValue(0, 11));
			for(int i = GameInfo.mainViewer.player[GameInfo.game_mode][0].bestScore.length-1 ; i >= 0; i--) {
				if(temp_best[i] > GameInfo.mainViewer.player[GameInfo.game_mode][0].bestScore[i])	{
					System.arraycopy(temp_best, 0, GameInfo.mainViewer.player[GameInfo.game_mode][0].bestScore, 0, GameInfo.mainViewer.player[GameInfo.game_mode][0].bestScore.length);
					break;
				} else if(temp_best[i] < GameInfo.mainViewer.player[GameInfo.game_mode][0].bestScore[i]) {
					break;
				}
			}
			
			// Hard mode also tracks a plain long score for the rank best, the leaderboard,
			// lastScore and the weekly best.
			if(GameInfo.game_mode == GameInfo.HARD_MODE) {
				long score2 =  score*multiplier*matGoPlay.calculate.getDoubleValue(0, 11);
				if(score2 > GameInfo.mainViewer.player[GameInfo.game_mode][0].rankBestScore) {
					GameInfo.mainViewer.player[GameInfo.game_mode][0].rankBestScore = score2;
					GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard_2, score2);
				}
				lastScore = score2;
				if(score2 > GameInfo.rank_week_best_score) GameInfo.rank_week_best_score = score2;
			}
		}

		// The payout is capped at the loser's money with the same top-down group compare. If
		// higher, the loser's whole balance is copied in. The loser's money array must be at least
		// as long as push_money.
		WhaToo.push_money = cal_Money(winner, score, GameInfo.pan_money[GameInfo.game_mode], multiplier);

		// Holds the loser's money.
		int[] loserMoney = GameInfo.mainViewer.player[GameInfo.game_mode][loser].money.getMoney();
		for(int i = WhaToo.push_money.length-1 ; i >= 0; i--) {
			if(WhaToo.push_money[i] > loserMoney[i])	{
				System.arraycopy(GameInfo.mainViewer.player[GameInfo.game_mode][loser].money.getMoney(), 0, WhaToo.push_money, 0, WhaToo.push_money.length);
				break;
			} else if(WhaToo.push_money[i] < loserMoney[i]) {
				break;
			}
		}

		// The winner gains and the loser loses the same capped amount, so money moves between the
		// two players and none is created.
		GameInfo.mainViewer.player[GameInfo.game_mode][winner].money.calculatePlus(WhaToo.push_money);
		GameInfo.mainViewer.player[GameInfo.game_mode][loser].money.calculateMinus(WhaToo.push_money);
		
		// Auto-play results are recorded only during normal-mode auto-play.
		if(GameInfo.game_mode == GameInfo.NORMAL_MODE && GameInfo.autoPlaying == 1) {
			saveAutoPlayData(winner, WhaToo.push_money);
		}
	}


	/**
	 * Multiplies score by multiplier into six base-10000 groups. First each group of multiplier
	 * is multiplied by score, then by double_value, and the array is shifted one group per dropped
	 * double_value group. For example, score=3, multiplier=12345, double_value=2: {7035, 3} becomes
	 * {14070, 6}, and the carry gives {4070, 7}, which is 74070.
	 */
	public int[] total_score(int score, long multiplier, int double_value) {
		int[] temp = new int[6];
		long temp_double = double_value;
		int j = 0;
		// Splits multiplier into base-10000 groups, least significant first, each times score.
		// Each group product is cast to int, so it must fit in an int before carrying.
		while(true) {		
			long tt_temp = multiplier/10000;
			if(tt_temp > 0)	{				
				temp[j] = (int)((multiplier%10000)*score);
				j++;
			}
			else {
				temp[j] = (int)(multiplier*score);			
				break;
			}
			multiplier = tt_temp;
		}
		carryGroups(temp);

		// double_value is processed group by group. Each nonzero lower group multiplies the whole
		// array, and k counts the groups dropped. The k shift passes after the loop then multiply
		// by 10000 each.
		int k = 0;
		while(true) {		
			long tt_temp = temp_double/10000;
			if(tt_temp > 0)	{				
				if((temp_double%10000) > 0) {
					for(int l = 0 ; l < 6 ; l++)
						temp[l] = (int)(temp[l]*(temp_double%10000));
				}
				k++;
			}
			else {
				for(int l = 0 ; l < 6 ; l++)
					temp[l] = (int)(temp[l]*temp_double);
				break;
			}
			temp_double = tt_temp;
		}
		carryGroups(temp);

		// Each pass multiplies every group by 10000 and carries, which moves every group up one
		// slot.
		for(int l = 0 ; l < k; l++) {
			for(int m = 0 ; m < 6 ; m++) {
				temp[m] *= 10000;
			}
			carryGroups(temp);
		}
		return temp;
	}

	public int[] cal_Money(byte winner, int score, long pandon, long multiplier) {
		// The result has 13 base-10000 groups, least significant first.
		int[] temp = new int[13];
		int itemDouble = 1;
		long stakeScale = 1;

		// The item multiplier from slot 11 applies only when the user (index 0) wins. Otherwise it
		// stays 1.
		if(winner == 0) {
			itemDouble = matGoPlay.calculate.getDoubleValue(winner, 11);			
		}
		// Split the stake into its leading digit and a power of ten
		while(true) {		
			long tt_temp = pandon/10;
			if(tt_temp > 0)	stakeScale *=10;
			else break;
			pandon = tt_temp;
		}
		// Only the stake's leading digit is kept, so 350 is treated as 300. For example, 300
		// leaves pandon 3 and stakeScale 100.
		pandon = score*pandon;


		int k = 0;
		int j = 0;
		while(true) {
			long tt_temp = multiplier/10000;
			if(tt_temp > 0)	{				
				// Each group of the multiplier times score × leading digit is cast to int and must
				// fit before carryGroups runs.
				temp[j] = (int)((multiplier%10000)*pandon);
				j++;
			}
			else {
				temp[j] = (int)(multiplier*pandon);			
				break;
			}
			multiplier = tt_temp;
		}
		// Example: score 5, stake 300, multiplier 4 gives temp[0] = 4 × 15 = 60. Times stakeScale
		// 100 that is 6000.
		carryGroups(temp);


		// The item multiplier is applied to every group and carried again before the stake scale.
		if(itemDouble > 1) {
			for(int l = 0 ; l < temp.length ; l++)
				temp[l] = (int)(temp[l]*itemDouble);		
			carryGroups(temp);
		}

		// For stakeScale = 1e12 the low groups are all 0 and get skipped, leaving k = 3 and a final
		// factor of 1. The three shifts below then supply ×1e12.
		k = 0;
		while(true) {		
			long tt_temp = stakeScale/10000;
			if(tt_temp > 0)	{				
				if((stakeScale%10000) > 0) {
					for(int l = 0 ; l < temp.length ; l++)
						temp[l] = (int)(temp[l]*(stakeScale%10000));
				}
				k++;
			}
			else {
				for(int l = 0 ; l < temp.length ; l++)
					temp[l] = (int)(temp[l]*stakeScale);
				break;
			}
			stakeScale = tt_temp;
		}
		carryGroups(temp);


		// Each pass moves all groups up one slot (× 10000). With k = 2 for a stake scale of 1e8,
		// two passes supply the 1e8.
		for(int l = 0 ; l < k; l++) {
			for(int m = 0 ; m < temp.length ; m++) {
				temp[m] *= 10000;
			}
			carryGroups(temp);
		}
		return temp;
	}

	/**
	 * Makes one upward pass. A group of 10000 or more keeps its remainder and adds its quotient to
	 * the next group, so {12345, 2} becomes {2345, 3}. The top group is never reduced, and groups
	 * below 10000, including negative ones, are left as they are.
	 */
	void carryGroups(int[] groups) {
		for(int i = 0; i< groups.length-1	;i++) {
			if(groups[i]/10000 > 0) {
				groups[i+1] += groups[i]/10000;
				groups[i] %=10000;				
			}
		}
	}

	///////////////////////////////////////////////////////
	//계산 처리 : 점수 계산
	///////////////////////////////////////////////////////
	int achaCount;
	/**
	 * Offer value shown in drawBOTTOM_PAN before throw 3 once jackpot rounds are active. It is not
	 * set in this class.
	 */
	int jackpotDoubleAD;

	/**
	 * Below an opponent count of 90, cnt 0, 1 and other give 20, 60 and 100. From 90 the base is
	 * 100 + ((n-89)/10) × 20, and the values become half, three quarters and all of it. For n =
	 * 120 the base is 160, giving 80, 120 and 160. At n = 90 the values jump to 50, 75 and 100.
	 */
	int getADJackpotDouble(int cnt) {
		int check = (cnt == 0 ? 20:(cnt == 1 ? 60:100));
		if(GameInfo.npc_count[GameInfo.game_mode] >= 90) {
			int plus =((GameInfo.npc_count[GameInfo.game_mode]-89)/10)*20;
			check = (cnt == 0 ? (100+plus)/2:(cnt == 1 ? ((100+plus)/4)*3:100+plus ));
		} 
		return check;
	}

	/**
	 * 10 below an opponent count of 90, then a quarter of the same base as getADJackpotDouble: 25
	 * at 90 and 40 at 120.
	 */
	int getADNormalDouble() {
		if(GameInfo.npc_count[GameInfo.game_mode] >= 90) {
			int plus =((GameInfo.npc_count[GameInfo.game_mode]-89)/10)*20;
			return (100+plus)/4;
		}
		return 10;
	}

	boolean isUserAhead()	{
		boolean ahead = false;

		// Scores are compared first. A tie goes to the weighted count of captured cards (slots 4
		// and 5 count 2 and 3), and an equal count still favours the user. For example, 7 to 7
		// with 12 cards each returns true.
		int myScore = matGoPlay.calculate.getScore(0,0)+matGoPlay.calculate.getGoCount(0);
		int npcScore = matGoPlay.calculate.getScore(1,0)+matGoPlay.calculate.getGoCount(1);

		if(myScore > npcScore) ahead = true;
		else if(myScore == npcScore) {
			int myCards = (matGoPlay.eatPae.getEatPaeCount(0, 0)+matGoPlay.eatPae.getEatPaeCount(0, 1)+matGoPlay.eatPae.getEatPaeCount(0, 2)+matGoPlay.eatPae.getEatPaeCount(0, 3)+(matGoPlay.eatPae.getEatPaeCount(0, 4)*2)+(matGoPlay.eatPae.getEatPaeCount(0, 5)*3));
			int npcCards = (matGoPlay.eatPae.getEatPaeCount(1, 0)+matGoPlay.eatPae.getEatPaeCount(1, 1)+matGoPlay.eatPae.getEatPaeCount(1, 2)+matGoPlay.eatPae.getEatPaeCount(1, 3)+(matGoPlay.eatPae.getEatPaeCount(1, 4)*2)+(matGoPlay.eatPae.getEatPaeCount(1, 5)*3));
			if(myCards >= npcCards) {
				ahead = true;
			}
		}
		return ahead;
	}
 
	public int packageWaitSeconds() {
		// Measures elapsed seconds since the stored timestamp. It returns 0 once more than 86400
		// have passed, otherwise the seconds left: 3600 elapsed leaves 82800, and exactly 86400
		// elapsed also gives 0.
		int wait_time = (int)(Utils.getNowTimeSec()-GameInfo.getADPackage.getValue());
		if(wait_time > 86400) return 0;
		else {				
			wait_time = 86400-wait_time;										
		}
		return wait_time;		
	}		

	/**
	 * Same rule as packageWaitSeconds, with a per-item wait of ITEM_GET_MINUTE × 60 seconds.
	 */
	public int itemWaitSeconds(int itemNum) {
		// With a 30 minute setting the wait is 1800 s, so 600 s elapsed leaves 1200.
		int wait_time = (int)(Utils.getNowTimeSec()-GameInfo.getADItem[itemNum].getValue());
		if(wait_time > GameInfo.ITEM_GET_MINUTE[itemNum]*60) return 0;
		else {				
			wait_time = (GameInfo.ITEM_GET_MINUTE[itemNum]*60)-wait_time;										
		}
		return wait_time;		
	}

	public void drawADS_ICON(Canvas g, Paint p, String text, int what_x, int what_y) {
		// When the wait is over, the bright button is drawn with blinking text. Otherwise the dim
		// button shows the remaining seconds formatted as HH:mm:ss.
		if(packageWaitSeconds() == 0) {
			GameInfo.mainViewer.drawButton(g, p,GameInfo.mainViewer.button89Img1, what_x-199, what_y, 30);
			Utils_Draw.setColor(p, 252, 200, 4);
			if(adsAniCount%50> 15) Utils_Draw.drawString(g, p, text, what_x, what_y+5, 1, 24);
		} else {
			GameInfo.mainViewer.drawButton(g, p,GameInfo.mainViewer.button89Img2, what_x-199, what_y, 30);
			Utils_Draw.setColor(p, 255, 255, 255);
			Utils_Draw.drawString(g, p, Utils.convertString2DateFormat(packageWaitSeconds()+"", "s", "HH:mm:ss"), what_x, what_y+5, 1, 24);
		}
		Utils_Draw.drawString(g, p, "아이템 무료 획득", what_x, what_y+30, 1, 32);
		
		// adsAniCount advances once per call, so each icon drawn in a frame speeds up the shared
		// blink.
		adsAniCount++;
		if(adsAniCount > 300) adsAniCount = 0;
	}

	public void drawADS_ICON_SHOP(Canvas g, Paint p, String text, int what_x, int what_y) {
		// Same layout as drawADS_ICON, shifted 30 px right, with a wider button and the ad image.
		if(packageWaitSeconds() == 0) {
			GameInfo.mainViewer.drawButton(g, p,GameInfo.mainViewer.button89Img1, what_x-249, what_y, 40);
			Utils_Draw.setColor(p, 252, 200, 4);
			if(adsAniCount%50> 15) Utils_Draw.drawString(g, p, text, what_x+30, what_y+5, 1, 24);
		} else {
			GameInfo.mainViewer.drawButton(g, p,GameInfo.mainViewer.button89Img2, what_x-249, what_y, 40);
			Utils_Draw.setColor(p, 255, 255, 255);
			Utils_Draw.drawString(g, p, Utils.convertString2DateFormat(packageWaitSeconds()+"", "s", "HH:mm:ss"), what_x+30, what_y+5, 1, 24);
		}
		Utils_Draw.drawString(g, p, "광고보고 아이템 무료 획득", what_x+30, what_y+30, 1, 32);
		Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonADImg, what_x-249+70, what_y+13, 1);	
		adsAniCount++;
		if(adsAniCount > 300) adsAniCount = 0;
	}

	int getGameItemUseCount(int which) {
		// The use count is kept per game mode. Its counterpart is the flag that gameItemUse reads.
		return GameInfo.itemUseCount[GameInfo.game_mode][which];			
	}
	
	boolean canUseGameItem(int which) {
		// A limit of 0 means unlimited. Otherwise the item is usable while this mode's count is
		// below its limit.
		if(GameInfo.ITEM_USE_COUNT[which] == 0) return true;
		else if(GameInfo.itemUseCount[GameInfo.game_mode][which] < GameInfo.ITEM_USE_COUNT[which]) return true;
		else return false;
	}	
	boolean gameItemUse(int which) {
		if(GameInfo.itemUseCheck[GameInfo.game_mode][which] == 1) return true;
		else return false;
	}	
	/**
	 * Marks the item active, counts a use, takes one from the inventory and sends an analytics
	 * event. Nothing is saved until gameItemUseEnd.
	 */
	void gameItemUseProcess(int which) {
		GameInfo.itemUseCheck[GameInfo.game_mode][which] = 1;
		GameInfo.itemUseCount[GameInfo.game_mode][which] ++;
		GameInfo.mainViewer.addItemCount(which, -1);
		GameInfo.mainActivity.onSendSelectItemEvent("ITEM_USED_"+which);
	}	
	/**
	 * Clears the active flag and saves item data, which persists the counts and inventory changes
	 * from gameItemUseProcess.
	 */
	void gameItemUseEnd(int which) {
		GameInfo.itemUseCheck[GameInfo.game_mode][which] = 0;
		GameInfo.saveData.dataSave(SaveData.ITEM_DATA);		
	}	

	private void saveAutoPlayData(byte winner, int[] money) {	
		// The remaining allowance is decremented only while it is positive, so it stops at 0.
		if(GameInfo.autoPlayPossibleCount.getValue() > 0) GameInfo.autoPlayPossibleCount.addValue(-1L);
		GameInfo.autoPlayTotalCount++;
		if(winner == 0) {
			GameInfo.autoPlayWinCount++;
			// Winnings are added to, and losses subtracted from, one running big-number total. A
			// net loss leaves negative groups, which drawAutoPlayEnd checks for.
			Utils.bigNumberCalculation(GameInfo.autoPlayGetMoney, money, Utils.PLUS);
		} else {
			GameInfo.autoPlayLostCount++;
			Utils.bigNumberCalculation(GameInfo.autoPlayGetMoney, money, Utils.MINUS);
		}			
	}		
	public void initAutoPlayData() {
		// Users without a flat rate or purchased days whose own count is positive have it reset to
		// the remaining allowance, before the session counters are cleared.
		if(GameInfo.flatRate.getValue() != 1 && GameInfo.autoPlayBuyDay.getValue() <= 0 && GameInfo.myAutoPlayCount.getValue() > 0) {
			GameInfo.myAutoPlayCount.setValue(GameInfo.autoPlayPossibleCount.getValue());
		}		
		GameInfo.autoPlayTotalCount = 0;
		GameInfo.autoPlayWinCount = 0;
		GameInfo.autoPlayLostCount = 0;
		Utils.array_Init(GameInfo.autoPlayGetMoney, 0);	
		Utils.array_Init(GameInfo.autoPlayGetItem, 0);	
		// Session stats are saved before the auto-play flags are cleared and the setup data is
		// saved, so both saves happen in this order.
		GameInfo.saveData.dataSave(SaveData.AUTO_PLAY_DATA);		
		autoPlayCheck = false;
		GameInfo.autoPlaying = 0;
		GameInfo.saveData.dataSave(SaveData.SETUP_DATA);				
	}	
	public void drawAutoPlayEnd(Canvas g, Paint p, int what_x, int what_y) {
		// Counts the item kinds gained. Any gain makes the window 11 units taller to fit the item
		// panel.
		int itemKinds = 0;
		for(int i = 0 ; i < GameInfo.autoPlayGetItem.length; i++) {
			if(GameInfo.autoPlayGetItem[i] > 0) itemKinds++;
		}			
		GameInfo.mainViewer.drawWindowNew1(g, p, what_x, what_y-350, 28+(itemKinds > 0 ? 11:0));
		Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonExitImg, what_x+180, what_y-350+10, 0);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "자동치기 결과", what_x, what_y-350+10, 1, 48);
		
		Utils_Draw.setColor(p, "#27282C");		
		Utils_Draw.fillRoundRect(g, p, what_x-220, what_y-350+100, 440, 270 , 20, 20);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, GameInfo.autoPlayWinCount +" 승", what_x, what_y-350+100+10, 1, 60);
		Utils_Draw.setColor(p, "#E95310");
		Utils_Draw.drawString(g, p, GameInfo.autoPlayLostCount +" 패", what_x, what_y-350+100+10+80, 1, 60);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "자동으로 친 횟수 : "+GameInfo.autoPlayTotalCount +" 판", what_x, what_y-350+100+130+70, 1, 30);

		Utils_Draw.setColor(p, "#27282C");
		Utils_Draw.fillRoundRect(g, p, what_x-220, what_y-350+390, 440, 150 , 20, 20);
		boolean down = false;
		int i = 0;
		// Any negative money group marks a net loss and switches the heading colour and label.
		for(i = 0 ; i < GameInfo.autoPlayGetMoney.length; i++) {
			if(GameInfo.autoPlayGetMoney[i] < 0) {
				down = true;
				break;
			}
		}
		if(down) {
			Utils_Draw.setColor(p, "#E95310");
			Utils_Draw.drawString(g, p, "잃은 금액", what_x, what_y-350+370+40, 1, 34);
		} else {
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "딴 금액", what_x, what_y-350+370+40, 1, 34);
		}				
		Utils_Draw.drawMoney(g, p, GameInfo.autoPlayGetMoney, GameInfo.mainViewer.numberImg[0], -7, GameInfo.mainViewer.numberUnitImg, what_x+120, what_y-350+370+110);		
		if(itemKinds > 0)	{
			Utils_Draw.setColor(p, "#27282C");
			Utils_Draw.fillRoundRect(g, p, what_x-220, what_y-350+560, 440, 240 , 20, 20);
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "획득한 아이템", what_x, what_y-350+560+20, 1, 34);
			int count = 0;
			Utils_Draw.setColor(p, "#ffffff");
			// Items are centred: x = what_x + 50 - itemKinds × 50 + count × 100, so 3 kinds land
			// at -100, 0 and +100. Item i uses itemImg[i+1], so only items 0 to 4 have images.
			for(i = 0 ; i < GameInfo.autoPlayGetItem.length; i++) {
				if(GameInfo.autoPlayGetItem[i] > 0) {
					Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[i], what_x+50-(itemKinds*50)+(count*100), what_y-350+560+80, 1, 24);
					Utils_Draw.drawImageHandle(g, p, itemImg[0], what_x+50-(itemKinds*50)+(count*100), what_y-350+560+150, 3, 0, 0.7f, 0.7f);
					Utils_Draw.drawImageHandle(g, p, itemImg[i+1], what_x+50-(itemKinds*50)+(count*100), what_y-350+560+150, 3, 0, 0.7f, 0.7f);
				
					Utils_Draw.drawString(g, p, GameInfo.autoPlayGetItem[i]+" 개", what_x+50-(itemKinds*50)+(count*100), what_y-350+560+150+35, 1, 24);
					count++;
				}
			}
		}	
	}		

}
