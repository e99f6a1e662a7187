/*
 * Deals a new round and settles the first checks as a state machine driven one frame at a time.
 * init applies carried-over multipliers and resets the counters, run advances the current
 * sub-state, and paint draws that same sub-state from the same counters over the board and cards.
 * Dealing runs in batches on fixed counts. Bottom jokers are then taken and refilled from the draw
 * pile, same-month bottom cards are stacked, and a president hand is settled by the AI, by the
 * player's choice, or as a nagari. A mission panel then slides through, and when the jackpot
 * counter is reached a jackpot popup follows before the viewer switches to s_WAIT. speedCount and
 * aniCount are shared by every sub-state, so most transitions reset aniCount before entering the
 * next one.
 */
package com.sellefen.godhandmatgo;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

public class PlayState_PUSH implements StateView {
	private ViewerPlay viewerPlay;
	/**
	 * State that returnState restores. It is set just before switching to S_EVENT_EFFECT, which
	 * lets the effect continue into S_NAGARI or S_RESULT.
	 */
	private int before_state;
	/**
	 * Sub-state codes dispatched by run, paint and pointPressed. S_RESULT and S_NAGARI have no
	 * paint case, so for them only the board and cards are drawn.
	 */
	private final int S_PAE_PUSH = 0;
	private final int S_BOTTOM_JOKER_CHECK = 1;
	private final int S_PRESIDENT_SEL = 2;
	private final int S_EVENT_EFFECT = 3;
	private final int S_MISSION_VIEW = 4;
	private final int S_JACKPOT_POPUP = 5;
	private final int S_RESULT = 7;
	private final int S_NAGARI = 8;
	/**
	 * Card code of the joker taken from the bottom, kept while its take animation plays after the
	 * slot has been emptied.
	 */
	private byte bottomPaeCode;
	/**
	 * Bottom slot of the joker being replaced, or 99 when none was found.
	 */
	private byte bottomIndex;
	private int win_ani;
	/**
	 * aniCount advances once every four run calls, and speedCount cycles 1, 2, 3, then 4 which
	 * becomes 0. So speedCount is 0 exactly on the call where aniCount changed, and several steps
	 * use that call to fire one-time actions.
	 */
	private int aniCount;
	private int speedCount;
	private int state;
	public PlayState_PUSH(ViewerPlay viewerPlay){
		this.viewerPlay = viewerPlay;
	}
	@Override
	public void init() {
		viewerPlay.matGoPlay.initDataWhaToo();
		viewerPlay.matGoPlay.mission.setMission(GameInfo.npc_count[GameInfo.game_mode]);
		// The winner of the previous round becomes the current player, so a bottom joker taken
		// during the joker check is credited to that player.
		WhaToo.now_player = WhaToo.winner;
		
		// Multiplies slot 7 of both players' double values by the stored nagari count and then by
		// the push count.
		viewerPlay.matGoPlay.calculate.multiplyDoubleValue(0, 7, WhaToo.nagari);
		viewerPlay.matGoPlay.calculate.multiplyDoubleValue(1, 7, WhaToo.nagari);
		viewerPlay.matGoPlay.calculate.multiplyDoubleValue(0, 7, WhaToo.push);
		viewerPlay.matGoPlay.calculate.multiplyDoubleValue(1, 7, WhaToo.push);

		// In rank challenge, player 0's slot 9 is multiplied by RANK_MODE_DOUBLE. Otherwise, once
		// the jackpot counter for this mode reaches JACKPOT_COUNT, the ad jackpot multiplier is
		// stored for later.
		if(GameInfo.rankChallengeCheck == 1) viewerPlay.matGoPlay.calculate.multiplyDoubleValue(0, 9, GameInfo.RANK_MODE_DOUBLE);
		else if(viewerPlay.jackpotCount[GameInfo.game_mode] >= GameInfo.JACKPOT_COUNT) viewerPlay.jackpotDoubleAD = viewerPlay.getADJackpotDouble(2);
		
		// 99 is the empty-slot marker used throughout the bottom card table.
		bottomIndex = 99;	
		bottomPaeCode = 0;
		win_ani = 0;
		aniCount = 0;
		speedCount = 0;
		state = S_PAE_PUSH;
	}

	@Override
	public void run() {
		switch(state){
		case S_PAE_PUSH:runPAE_PUSH();break;
		case S_BOTTOM_JOKER_CHECK:runBOTTOM_JOKER_CHECK();break;
		case S_PRESIDENT_SEL:runPRESIDENT_SEL();break;
		case S_EVENT_EFFECT:	runEVENT_EFFECT();break;	
		case S_MISSION_VIEW: runMISSION_VIEW();break;
		case S_JACKPOT_POPUP: runJACKPOT_POPUP();break;
		case S_RESULT: runRESULT();break;
		case S_NAGARI: runNAGARI();break;
		}
	}

	@Override
	public void paint(Canvas g, Paint p) {
		viewerPlay.drawBOTTOM_PAN(g, p, GameInfo.cX, GameInfo.cY, 2);
		viewerPlay.drawALL_PAE(g, p, GameInfo.cX, GameInfo.cY, 0, false);
		// Overlay for the current sub-state, drawn on top of the bottom board and all cards.
		switch(state){
		case S_PAE_PUSH:drawPAE_PUSH(g, p, GameInfo.cX, GameInfo.cY);break;
		case S_BOTTOM_JOKER_CHECK:	drawBOTTOM_JOKER_CHECK(g, p, GameInfo.cX, GameInfo.cY);break;
		case S_PRESIDENT_SEL: drawPRESIDENT_SEL(g, p, GameInfo.cX, GameInfo.cY);break;
		case S_EVENT_EFFECT:drawEVENT_EFFECT(g, p, GameInfo.cX, GameInfo.cY);break;
		case S_MISSION_VIEW: drawMISSION_VIEW(g, p, GameInfo.cX, GameInfo.cY);break;	
		case S_JACKPOT_POPUP:drawJACKPOT_POPUP(g, p, GameInfo.cX, GameInfo.cY);break;
		}
	}

	@Override
	public void pointPressed(float x, float y) {
		// Only the president dialog and the jackpot popup react to touches; in every other
		// sub-state touches are ignored.
		switch(state){
		case S_PRESIDENT_SEL: pressedPRESIDENT_SEL(x, y);break;	
		case S_JACKPOT_POPUP: pressedJACKPOT_POPUP(x, y);break;
		}
	}

	@Override
	public void pointDragged(float x, float y) {}

	@Override
	public void pointReleased(float x, float y) {	}

	@Override
	public void returnState() {
		state = before_state;	
	}

	@Override
	public void setSubState(int subState) {}

	@Override
	public void chargeResult(int result, String message) {}

	@Override
	public boolean isEventPossible() {
		return false;
	}

	@Override
	public void backKeyPressed() {}

	@Override
	public void destroy() {}

	public void eatPae_Save(byte who, byte pae_code){
		viewerPlay.matGoPlay.savePaeWhaToo(who, pae_code);
	}
	
	/**
	 * True while the president dialog is hidden so the player can look at the board; any tap then
	 * brings the dialog back.
	 */
	private boolean bottomPaeView;
	
	
	/**
	 * Scans the first card of each of the eight bottom slots and returns the first slot whose
	 * whaToo entry has value 13, or 99 when no slot has one.
	 */
	byte bottomPaeJoker_Check(){
		for(int i =0; i<8;i++)
			if(WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(i,0)][0]==13) return (byte)i;
		
		return 99;
	}
	
	// Stacks bottom cards of the same month; a full set of four goes to the winner
	void bottomPae_Check(){
		// count is reset for each outer slot, so it holds how many later cards matched that slot
		// only.
		int count=0;
		for(int i=0; i<8;i++){
			if(viewerPlay.matGoPlay.gamePae.getBottomPae(i,0) != 99){
				count=0;
				// Each later occupied slot with the same whaToo value is moved into the next layer
				// of slot i and then cleared to 99. The outer loop therefore skips it when it
				// reaches that slot.
				for(int k=i+1; k< 8;k++){
					if(viewerPlay.matGoPlay.gamePae.getBottomPae(k,0) != 99){
						if(WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(i,0)][0] == WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(k,0)][0]){
							count++;
							viewerPlay.matGoPlay.gamePae.setBottomPae(i, count, viewerPlay.matGoPlay.gamePae.getBottomPae(k,0));
							viewerPlay.matGoPlay.gamePae.setBottomPae(k, 0, 99);
						}
					}
				}
				// Example: slots 0, 2, 5 and 7 share a value. Slot 0 ends with four layers, count
				// is 3, and all four cards go to the winner while the slot is emptied. With only
				// three matching cards, count is 2 and the AI is told through setEatState, using
				// the value minus 1.
				if(count == 3){
					for(int k=0; k<4;k++){
						eatPae_Save(WhaToo.winner, viewerPlay.matGoPlay.gamePae.getBottomPae(i,k));	
						viewerPlay.matGoPlay.gamePae.setBottomPae(i, k,99);
					}
				}else if(count == 2)viewerPlay.matGoPlay.matGoAI.setEatState(WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(i,0)][0]-1,2);
			}
		}
	}
	
	/**
	 * One deal batch is handed out on each listed aniCount, only on the call where aniCount
	 * changed. That gives seven batches. Count 18, reached after 72 calls, moves on to the joker
	 * check.
	 */
	void runPAE_PUSH(){
		speedCount++;
		if(speedCount>3) {speedCount=0;aniCount++;}
		
		if(speedCount == 0){
			if(aniCount== 1)viewerPlay.matGoPlay.distributeWhaToo(0);
			else if(aniCount == 3)viewerPlay.matGoPlay.distributeWhaToo(1);
			else if(aniCount == 6)viewerPlay.matGoPlay.distributeWhaToo(2);
			else if(aniCount == 9)viewerPlay.matGoPlay.distributeWhaToo(3);
			else if(aniCount == 11)viewerPlay.matGoPlay.distributeWhaToo(4);
			else if(aniCount == 14)viewerPlay.matGoPlay.distributeWhaToo(5);
			else if(aniCount == 17)viewerPlay.matGoPlay.distributeWhaToo(6);
			else if(aniCount==18) {aniCount=0;state=S_BOTTOM_JOKER_CHECK;}
		}
	}
	
	/**
	 * Draws the in-between animation frames for the batches dealt in runPAE_PUSH, and plays the
	 * deal sound only on the speedCount 0 frame of a count. Which side's fan comes first depends
	 * on the winner: with winner 0 the upper fan from npcPaePush is drawn before the lower fan
	 * from userPaePush.
	 */
	void drawPAE_PUSH(Canvas g, Paint p, int x,int y){
		if(aniCount==2) {
			if(speedCount==0)GameInfo.soundManager.playEffect(0, false);
			// Count 2 shows two card backs beside each of bottom positions 2 and 0; count 10 does
			// the same for positions 3 and 1.
			Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], WhaToo.bottomPAE_XY[2][0]+x+18-89-18, WhaToo.bottomPAE_XY[2][1]+y+20, 0);
			Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], WhaToo.bottomPAE_XY[2][0]+x+18, WhaToo.bottomPAE_XY[2][1]+y+20, 0);
			
			Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], WhaToo.bottomPAE_XY[0][0]+x+18-89-18, WhaToo.bottomPAE_XY[0][1]+y-20, 0);
			Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], x+WhaToo.bottomPAE_XY[0][0]+18, y+WhaToo.bottomPAE_XY[0][1]-20, 0);
		}else if(aniCount==4){
			if(WhaToo.winner == 0)npcPaePush(g, p, x, y, 0);
			else userPaePush(g, p, x, y,0);
		}else if(aniCount==5){
			if(speedCount == 0)GameInfo.soundManager.playEffect(0, false);
			if(WhaToo.winner == 0)npcPaePush(g, p, x, y, 1);
			else userPaePush(g, p, x, y, 1);
		}else if(aniCount ==7){
			if(WhaToo.winner == 0)userPaePush(g, p, x, y,0);
			else npcPaePush(g, p, x, y, 0);
		}else if(aniCount == 8){
			if(speedCount == 0)GameInfo.soundManager.playEffect(0, false);
			if(WhaToo.winner == 0)userPaePush(g, p, x, y, 1);
			else npcPaePush(g, p, x, y, 1);
		}else if(aniCount == 10){
			if(speedCount==0)GameInfo.soundManager.playEffect(0, false);
			Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], WhaToo.bottomPAE_XY[3][0]+x-18, WhaToo.bottomPAE_XY[3][1]+y+20, 0);
			Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], WhaToo.bottomPAE_XY[3][0]+x-18+89+18, WhaToo.bottomPAE_XY[3][1]+y+20, 0);
			
			Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], WhaToo.bottomPAE_XY[1][0]+x-18, WhaToo.bottomPAE_XY[1][1]+y-20, 0);
			Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], x+WhaToo.bottomPAE_XY[1][0]-18+89+18, y+WhaToo.bottomPAE_XY[1][1]-20, 0);
		}else if(aniCount == 12){
			if(WhaToo.winner == 0)npcPaePush(g, p, x, y, 0);
			else userPaePush(g, p, x, y,0);
		}else if(aniCount==13){
			if(speedCount == 0)GameInfo.soundManager.playEffect(0, false);
			if(WhaToo.winner == 0)npcPaePush(g, p, x, y, 1);
			else userPaePush(g, p, x, y, 1);
		}else if(aniCount ==15){
			if(WhaToo.winner == 0)userPaePush(g, p, x, y,0);
			else npcPaePush(g, p, x, y, 0);
		}else if(aniCount == 16){
			if(speedCount == 0)GameInfo.soundManager.playEffect(0, false);
			if(WhaToo.winner == 0)userPaePush(g, p, x, y, 1);
			else npcPaePush(g, p, x, y, 1);
		}
	}
	/**
	 * Draws a fan of five card backs below the center. Index 0 is the first, tight frame, stepped
	 * 25 px apart. Index 1 is the spread frame, 54 px apart and 65 px lower.
	 */
	private void userPaePush(Canvas g, Paint p, int x, int y, int index){
		if(index==0){
			for(int i=0; i< 5;i++){
				Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], x+75-i*25, y+100-i*10, 6);
			}
		}else if(index == 1){
			for(int i=0; i< 5;i++){
				Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], x+130-i*54, y+165-i*10, 6);
			}
		}
	}
	/**
	 * Same two-frame fan as userPaePush, mirrored above the center at y-200 and y-265.
	 */
	private void npcPaePush(Canvas g, Paint p,int x, int y, int index){
		if(index == 0){
			for(int i=0;i<5;i++){
				Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], x+75-i*25, y-200-i*10, 6);
			}
		}else if(index == 1 ){
			for(int i=0; i< 5;i++){
				Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], x+130-i*54, y-265-i*10, 6);
			}
		}
	}
	/**
	 * Repeats while jokers remain. At count 1 the bottom is scanned. If a joker is found, count 2
	 * empties its slot, count 3 credits it to now_player, and count 6 fills the slot with the
	 * draw-pile card at giri_pae_count and resets aniCount. The scan at count 1 therefore runs
	 * again and also catches a joker drawn as the refill.
	 */
	void runBOTTOM_JOKER_CHECK(){
		speedCount++;
		if(speedCount>3) {speedCount=0;aniCount++;}
		
		if(speedCount==0){
			if(aniCount ==1){
				if((bottomIndex=bottomPaeJoker_Check()) == 99){
					// With no joker left, player 0's hand is sorted and the bottom stacks are
					// merged before the president check.
					viewerPlay.matGoPlay.gamePae.sortPlayerPae(0);
					bottomPae_Check();
					
					aniCount = 0;

					// Both players holding a president leads to an effect and then S_NAGARI. A
					// president for player 0 only is decided by the AI in normal-mode autoplay,
					// and otherwise by the dialog. A president for player 1 only is always decided
					// by the AI. With no president the round goes on to the mission view.
					boolean president_0 = viewerPlay.matGoPlay.presidentWhaToo(0);
					boolean president_1 = viewerPlay.matGoPlay.presidentWhaToo(1);
					
					if(president_0 && president_1){
						viewerPlay.matGoEffect.setEffect(this, 1, 0, 10, (byte) 0);
						before_state = S_NAGARI;
						state = S_EVENT_EFFECT;	
					}else if(president_0 && !president_1){
						if(GameInfo.game_mode == GameInfo.NORMAL_MODE && GameInfo.autoPlaying == 1){
							// ai_President returning true takes the same path as the dialog's 고
							// button; false takes the path of the 스톱 button, an effect followed by
							// the result.
							if(viewerPlay.matGoPlay.matGoAI.ai_President((byte) 0)){
								aniCount = 0;
								state = S_MISSION_VIEW;
							}else{
								viewerPlay.matGoEffect.setEffect(this, 2, 0, 12, (byte) 1);
								before_state = S_RESULT;
								state = S_EVENT_EFFECT;	
							}
						}else{
							state=S_PRESIDENT_SEL;
							GameInfo.soundManager.playEffect(45, false);
						}
					}else if(!president_0 && president_1){
						if(viewerPlay.matGoPlay.matGoAI.ai_President((byte) 1)){
							aniCount = 0;
							state = S_MISSION_VIEW;
						}else{
							viewerPlay.matGoEffect.setEffect(this, 2, 0, 12, (byte) 1);
							before_state = S_RESULT;
							state = S_EVENT_EFFECT;	
						}
					}else{
						aniCount = 0;
						state = S_MISSION_VIEW;
					}
				}else{
					// Remembers the joker's code now, because its slot is cleared at count 2 while
					// the take animation still needs the code.
					bottomPaeCode = viewerPlay.matGoPlay.gamePae.getBottomPae(bottomIndex,0);
				}
			}else if(aniCount ==2){
				viewerPlay.matGoPlay.gamePae.setBottomPae(bottomIndex, 0, 99);
			}else if(aniCount==3){
				eatPae_Save(WhaToo.now_player, bottomPaeCode);
			}else if(aniCount==6){
				viewerPlay.matGoPlay.gamePae.setBottomPae(bottomIndex, 0,viewerPlay.matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count));
				WhaToo.giri_pae_count++;
				aniCount = 0;
			}
		}
	}
	/**
	 * Count 2 draws the taken joker moving toward now_player's eaten-card row, 114 px above it for
	 * player 0 and below it otherwise. Count 4 shows a card back at the draw pile, and count 5
	 * shows the face of the card about to refill the slot.
	 */
	void drawBOTTOM_JOKER_CHECK(Canvas g, Paint p, int x, int y){
		if(aniCount==2){
			if(speedCount==0)GameInfo.soundManager.playEffect(6, false);
			viewerPlay.drawS_PAE(g, p, bottomPaeCode, x+WhaToo.eatPAE_XY[0][3], y+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player==0?-114:114), 0);
		}else if(aniCount == 4){
			if(speedCount==0)GameInfo.soundManager.playEffect(6, false);
			Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[1], x+WhaToo.giriPAE_XY[0], y+WhaToo.giriPAE_XY[1]-14, 0);
			
		}else if(aniCount == 5){
			viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count), x+WhaToo.giriPAE_XY[0], y+WhaToo.giriPAE_XY[1]-14, 0);
		}
	}
	
	/**
	 * Only a blink timer: aniCount loops 0 to 7, and leaving this state happens through
	 * pressedPRESIDENT_SEL.
	 */
	void runPRESIDENT_SEL(){
		speedCount++;
		if(speedCount>3){speedCount=0;aniCount++;}
		if(aniCount>7) aniCount = 0;
	}
	void drawPRESIDENT_SEL(Canvas g, Paint p, int x, int y){
		if(bottomPaeView==false){
			Utils_Draw.setColor(p, 0,0,0);
			p.setAlpha(120);
			// Dims the full 720x1280 screen area centered on cX, cY before drawing the dialog.
			Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
			p.setAlpha(255);
			GameInfo.mainViewer.drawWindowNew1(g, p, x, y-360, 16);
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "대 통 령", x, y-360+10, 1, 48);
			Utils_Draw.setColor(p, "#27282C");
			Utils_Draw.fillRoundRect(g, p, x-210, y-360+120-20, 420, 177, 20, 20);
			
			// Draws four consecutive card codes starting at (value minus 1) times 4. For a stored
			// value of 3 these are codes 8, 9, 10 and 11.
			for(int i=0;i<4;i++)
				viewerPlay.drawM_PAE(g, p, (viewerPlay.matGoPlay.gamePae.getPresidentPae(0,0)-1)*4+i, x-178+((i*95)-9), y-360+120, 0);
				
			Utils_Draw.drawImage(g, p, viewerPlay.selectCardImg[0], x-115, y-360+370, 3);
			Utils_Draw.setColor(p, "#A9322A");
			Utils_Draw.drawString(g, p, "고", x-115, y-360+370-16, 3, 70);
			Utils_Draw.drawImage(g, p, viewerPlay.selectCardImg[1], x+115, y-360+370, 3);
			Utils_Draw.setColor(p, "#000000");
			Utils_Draw.drawString(g, p, "스톱", x+115, y-360+370-16, 3, 70);
			GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button69Img2, x-139, y+130, 20);
			Utils_Draw.setColor(p, "#000000");
			Utils_Draw.drawString(g, p, "바닥판보기", x, y+130+10, 1, 30);
		}else{
			// The touch prompt is hidden when aniCount is 0 or 4, so it blinks off for one count
			// in every four.
			if((aniCount%4)!=0)Utils_Draw.drawImage(g, p, viewerPlay.touchScreenImg, x, y-155, 3);
		}
	}
	/**
	 * Hit boxes match the drawn layout. The board-view button covers cX±140 and cY+130 to cY+200.
	 * The 고 and 스톱 buttons are centered at cX∓115, cX±115, 114 px wide each side, and cover cY-60
	 * to cY+80. The view button is tested first and none of the boxes overlap.
	 */
	void pressedPRESIDENT_SEL(float x, float y){
		if(bottomPaeView){
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2,false);
		}else if(x>GameInfo.cX-140 && x<GameInfo.cX+140 && y>GameInfo.cY+130 && y<GameInfo.cY+130+70){
			bottomPaeView = true;
			GameInfo.soundManager.playFirstEffect(1, false);
		}else if(x>GameInfo.cX-115-114 && x<GameInfo.cX-115+114 && y>(GameInfo.cY-360+370-70) && y< GameInfo.cY-360+370+70){
			// Going on resets both counters so the mission panel slides in from its first frame.
			aniCount =0;
			speedCount = 0;
			GameInfo.soundManager.playFirstEffect(0, false);
			state=S_MISSION_VIEW;
		}else if(x>GameInfo.cX+115-114 && x<GameInfo.cX+115+114 && y>(GameInfo.cY-360+370-70) && y< GameInfo.cY-360+370+70){
			GameInfo.soundManager.playFirstEffect(0, false);
			// Choosing 스톱 plays an effect and then continues to S_RESULT through returnState.
			viewerPlay.matGoEffect.setEffect(this, 2, 0, 0, (byte) 0);
			before_state = S_RESULT;
			state = S_EVENT_EFFECT;	
		}
	}
	void runEVENT_EFFECT(){viewerPlay.matGoEffect.run();}
	/**
	 * While effect 2 is active and its counter is past 0, shows the winner's four president cards
	 * in a panel under the effect.
	 */
	void drawEVENT_EFFECT(Canvas g, Paint p, int x, int y){
		if(viewerPlay.matGoEffect.isEffect((short) 2) && viewerPlay.matGoEffect.returnAniCount()>0){
			Utils_Draw.setColor(p, 0,0,0);
			p.setAlpha(90);
			Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
			p.setAlpha(255);
			GameInfo.mainViewer.drawWindowNew1(g, p, x, y-300, 8);
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "대 통 령", x, y-300+10, 1, 48);
			
			Utils_Draw.setColor(p, "#27282C");
			Utils_Draw.fillRoundRect(g, p, x-210, y-300+120-20, 420, 177, 20, 20);
			
			for(int i=0;i<4;i++)
				viewerPlay.drawM_PAE(g, p, (viewerPlay.matGoPlay.gamePae.getPresidentPae(WhaToo.winner,0)-1)*4+i, x-178+((i*95)-9), y-300+120, 0);
		}
		viewerPlay.matGoEffect.paint(g, p);
		
	}

	/**
	 * The panel runs for 21 counts, 84 calls. After that the jackpot popup is shown when not in
	 * rank challenge and the jackpot counter is reached, and otherwise the viewer switches to
	 * s_WAIT.
	 */
	void runMISSION_VIEW(){
		speedCount++;
		if(speedCount>3){speedCount=0;aniCount++;}
		if(aniCount>20){
			aniCount = 0;
			if(GameInfo.rankChallengeCheck == 0 && viewerPlay.jackpotCount[GameInfo.game_mode] >= GameInfo.JACKPOT_COUNT){	
				GameInfo.soundManager.playEffect(50,false);
				state = S_JACKPOT_POPUP;
			}else viewerPlay.setStateViewer(viewerPlay.s_WAIT);
		}
	}
	
	void drawMISSION_VIEW(Canvas g ,Paint p, int x, int y){
		// slideX slides the panel in from +500 in steps of 100 over counts 0 to 4, holds it at 0
		// for counts 5 to 16, and moves it out to -300 and -500. From count 19 nothing is drawn.
		int slideX=0;
		
		if(aniCount==0){
			slideX = 500;
			// Keyed to speedCount 1, so the sound fires on one frame of count 0 instead of the
			// entry frame.
			if(speedCount==1) GameInfo.soundManager.playEffect(19,false);
		}
		else if(aniCount==1) slideX = 400;
		else if(aniCount==2) slideX = 300;
		else if(aniCount==3) slideX = 200;
		else if(aniCount==4) slideX =100;
		else if(aniCount>=5 && aniCount<17) slideX = 0;
		else if(aniCount == 17) slideX = -300;
		else if(aniCount == 18) slideX = -500;
		else if(aniCount >= 19) return;
		Utils_Draw.setColor(p,0,0,0);
		p.setAlpha(140);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowNew1(g, p, x+slideX, y-400, 25);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "미 션", x+slideX, y-400+10, 1, 48);
		
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "메인미션", x+slideX-200, y-245-50, 0, 40);
		
		Utils_Draw.setColor(p, "#27282C");
		Utils_Draw.fillRoundRect(g, p, x+slideX-230, y-220-20, 460, 177, 20, 20);
		
		// Four main-mission cards, scaled to 0.794 and spaced 73 px, followed by that mission's
		// multiplier. The sub-mission row below has three cards spaced 109 px.
		for(int i=0; i< 4;i++)
			Utils_Draw.drawImageHandle(g, p, viewerPlay.b_cardImg[viewerPlay.matGoPlay.mission.getMainMissionPae(i, 0)], x+slideX-200+i*73, y-220, 0,0,0.794f,0.794f);
		
		Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[0],x+slideX+120, y-220+40+10, 0);
		Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[7], viewerPlay.matGoPlay.mission.getMainMissionDouble(0), x+slideX+120+45, y-220+40, 1, 0);
		
		Utils_Draw.setColor(p, "#C1C6CA");
		Utils_Draw.drawString(g, p, "서브미션", x+slideX-200, y+30-50, 0, 40);
		Utils_Draw.setColor(p, "#27282C");
		Utils_Draw.fillRoundRect(g, p, x+slideX-230, y+55-20, 460, 177, 20, 20);
		
		for(int i=0; i< 3;i++)Utils_Draw.drawImageHandle(g, p, viewerPlay.b_cardImg[viewerPlay.matGoPlay.mission.getSubMissionPae(i, 0)], x+slideX-200+i*109, y+55, 0,0,0.794f,0.794f);
		Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[1],x+slideX+120, y+55+40+10, 0);
		Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[8], viewerPlay.matGoPlay.mission.getSubMissionDouble(0), x+slideX+120+45, y+55+40, 1, 0);
	}
	
	/**
	 * Closes by itself after aniCount passes 30, which is 124 calls, unless the confirm button is
	 * tapped first.
	 */
	void runJACKPOT_POPUP(){
		speedCount++;
		if(speedCount>3) {
			speedCount=0;
			aniCount++;
			if(aniCount> 30){
				aniCount = 0;
				viewerPlay.setStateViewer(viewerPlay.s_WAIT);
			}
		}
	}
	void drawJACKPOT_POPUP(Canvas g, Paint p, int x, int y){
		Utils_Draw.setColor(p, 0,0,0);
		p.setAlpha(140);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		// For counts 0 to 2 the image fades in with alpha 0, 60 and 120. From count 3 the full
		// popup is drawn, and aniCount minus 2 is passed as the image's extra parameter.
		if(aniCount<=2){
			p.setAlpha(aniCount*60);
			Utils_Draw.drawImageHandle(g, p, viewerPlay.jackpotImg[5], x, y-260, 3, 0, 1f, 1f);	
			p.setAlpha(255);
		}else if(aniCount>2){
			Utils_Draw.drawImageHandle(g, p, viewerPlay.jackpotImg[5], x, y-260, 3, aniCount-2, 1f, 1f);	
			GameInfo.mainViewer.drawWindowNew2(g, p, x, y-260, 20);
			
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "대박판", x, y-260+10, 1, 100);
			
			Utils_Draw.drawImage(g, p, viewerPlay.jackpotImg[2], x-220, y-260+40, 3);
			Utils_Draw.drawImage(g, p, viewerPlay.jackpotImg[0], x-190, y-260+80, 3);
			
			Utils_Draw.drawImage(g, p, viewerPlay.jackpotImg[2], x+220, y-260+40, 3);
			Utils_Draw.drawImage(g, p, viewerPlay.jackpotImg[0], x+190, y-260+80, 3);
			
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawString(g, p, "이번판은 ", x-100, y-230+50+130+20, 5, 32);
			Utils_Draw.setColor(p, "#ffde00");
			Utils_Draw.drawString(g, p, "대박판", x+10, y-230+50+130+20, 5, 32);
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawString(g, p, "입니다.", x+110, y-230+50+130+20, 5, 32);
			
			Utils_Draw.setColor(p, "#ffde00");
			// Shows the same getADJackpotDouble(2) value that init stored in jackpotDoubleAD.
			Utils_Draw.drawString(g, p, viewerPlay.getADJackpotDouble(2) +" 배", x, y-230+50+130+60, 1, 60);
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawString(g, p, "리워드 광고를 시청하시면", x, y-230+50+280+60, 5, 32);
			
			Utils_Draw.setColor(p, "#ffde00");
			Utils_Draw.drawString(g, p, "대박판", x-50+26, y-230+50+280+100, 6, 32);
			Utils_Draw.setColor(p, "#ffffff");
			Utils_Draw.drawString(g, p, "이 됩니다.", x-50+32, y-230+50+280+100, 4, 32);

			GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x-119, y+260, 14);
			Utils_Draw.setColor(p, "#A9322A");
			Utils_Draw.drawString(g, p,"확 인" , x, y+260+18, 1, 32);
			
		}
	}
	void pressedJACKPOT_POPUP(float x, float y){
		// Confirm box covers cX±120 and cY+260 to cY+350, matching the button drawn at y+260.
		if(x>GameInfo.cX-120 &&x<GameInfo.cX + 120 && y>(GameInfo.cY+260) && y<GameInfo.cY+260+90){
			GameInfo.soundManager.playFirstEffect(2, false);
			aniCount  =0;
			viewerPlay.setStateViewer(viewerPlay.s_WAIT);
		}
	}
	/**
	 * Runs once on entry and ends by switching the viewer to s_RESULT. The loser is simply the
	 * other of players 0 and 1.
	 */
	void runRESULT(){
		byte loser = (byte) ((WhaToo.winner==0)?1:0);
		
		// Applies only when check_9P names the loser and the loser's slot 3 double is 2. The 9P
		// card is then moved, saved as code 32, and check_9P is set to 100 so the block does not
		// run again.
		if(WhaToo.check_9P == loser){
			if(viewerPlay.matGoPlay.calculate.getDoubleValue(loser, 3)==2){
				viewerPlay.matGoPlay.moveEatPae.move_9P(loser);
				viewerPlay.matGoPlay.savePaeWhaToo(loser, (byte)32);
				WhaToo.check_9P = 100;
				
				// Weighted count of eaten categories 3, 4 and 5 at 1, 2 and 3 each. A total of 0
				// or above 7 resets slot 3 to 1. For example counts 2, 1, 1 give 2+2+3=7, which
				// keeps the double.
				if((viewerPlay.matGoPlay.eatPae.getEatPaeCount(loser, 3) + (viewerPlay.matGoPlay.eatPae.getEatPaeCount(loser, 4) *2 ) + (viewerPlay.matGoPlay.eatPae.getEatPaeCount(loser, 5)*3)) == 0 || (viewerPlay.matGoPlay.eatPae.getEatPaeCount(loser, 3) + (viewerPlay.matGoPlay.eatPae.getEatPaeCount(loser, 4) *2 ) + (viewerPlay.matGoPlay.eatPae.getEatPaeCount(loser, 5)*3)) > 7){
					viewerPlay.matGoPlay.calculate.setDoubleValue(loser, 3, 1);
				}
				viewerPlay.matGoPlay.calculateSaveWhatoo(loser);
			}
		}
		// Result processing runs before money is calculated, and both run before the viewer state
		// changes.
		viewerPlay.resultProcessing(WhaToo.winner);

		viewerPlay.calculateMoney(WhaToo.winner);
		viewerPlay.setStateViewer(viewerPlay.s_RESULT);
	}
	void runNAGARI(){
		// Hands control to the viewer's s_PUSH state.
		viewerPlay.setStateViewer(viewerPlay.s_PUSH);
		return;
	}	
	void test_Pae(){}	
}
