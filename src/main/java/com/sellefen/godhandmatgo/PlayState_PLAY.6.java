package com.sellefen.godhandmatgo;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

public class PlayState_PLAY implements StateView{
	private ViewerPlay viewerPlay;
	private byte selectEatPae;//값을 가져와야 할 파이
	private int state, before_state;
	private boolean bottomPaeView;
	private int aniCount;
	private int speedCount;
	private int win_ani;
	
	/**
	 * Advances aniCount once every four calls, since speedCount runs 0..3 before rolling over.
	 * aniCount then cycles 0..7, and the draw methods blink by skipping frames where aniCount%4 is
	 * 0.
	 */
	void runSEL_PAE(){
		speedCount++;
		if(speedCount>3){
			speedCount=0;
			aniCount++;
		}
		if(aniCount>7)aniCount=0;
	}
	
	void drawSEL_GOSTOP(Canvas g, Paint g2D, int getwidth, int getheight){		
		if(bottomPaeView==false){
			Utils_Draw.setColor(g2D, 0, 0, 0);
			// Alpha 120 dims the 720x1280 area centred on cX/cY. It is reset to 255 so later text
			// and images draw opaque.
			g2D.setAlpha(120);
			Utils_Draw.fillRect(g, g2D, GameInfo.cX-360, GameInfo.cY-640, 720.0F, 1280.0F);
			g2D.setAlpha(255);
			long result = viewerPlay.doubleCalculate(WhaToo.now_player)
					* returnItemDouble();
			String[] unit = { "극", "재", "정", "간", "구", "양", "자", "해", "경", "조", "억",
					"만", "" };
			int count = 12;
			int[] getWinMoney = viewerPlay.cal_Money((byte) 0,
					viewerPlay.matGoPlay.calculate.getScore(0,0)
							+ viewerPlay.matGoPlay.calculate.getGoCount(0),
					GameInfo.pan_money[GameInfo.game_mode], result);
			long money1 = 0, money2 = 0;
			// Scans from the highest index down and stops at the first nonzero slot that has a
			// slot below it. Slot i takes unit[length-1-i], and the slot below takes the next
			// smaller unit. For example, with 13 slots, [1]=2 and [0]=500 give count 11 and "2만
			// 500냥".
			for (int i = getWinMoney.length - 1; i >= 0; i--) {
				if (getWinMoney[i] > 0) {
					// count+1 stays in range only because i>0 guarantees count <= length-2.
					if (i > 0) {
						money1 = getWinMoney[i];
						money2 = getWinMoney[i - 1];
						count = getWinMoney.length - 1 - i;
						break;
					} else {
						money1 = getWinMoney[i];
						count = getWinMoney.length - 1 - i;
					}
				}
			}
			GameInfo.mainViewer.drawWindowNew1(g, g2D, getwidth, getheight-360, 16);
			Utils_Draw.setColor(g2D, "#FCC804");
			Utils_Draw.drawString(g, g2D,"스톱시 획득 금액", getwidth, getheight-360+10, 1, 48);
			Utils_Draw.setColor(g2D, "#27282C");
			Utils_Draw.fillRoundRect(g, g2D, getwidth-210, getheight-360+120-20, 420.0F, 177.0F, 20.0F, 20.0F);
			Utils_Draw.setColor(g2D, "#FCC804");
			// money1 is 0 only when nothing nonzero was found, so money2 is 0 here as well.
			if(money1 == 0){
				Utils_Draw.drawString(g, g2D,money2+unit[count]+"냥", getwidth, getheight-360+150, 1, 40);
			}else{
				if(money2 == 0){
					Utils_Draw.drawString(g, g2D,money1+unit[count]+"냥", getwidth, getheight-360+150, 1, 40);
				}else{
					Utils_Draw.drawString(g, g2D,money1+unit[count]+" "+money2+unit[count+1]+"냥", getwidth, getheight-360+150, 1, 40);
				}
			}
			// Blinks with aniCount, so the warning is hidden one frame in four.
			if(GameInfo.mainViewer.player[GameInfo.game_mode][1].money.bankruptcyCheck(getWinMoney)){
				if(aniCount%4!=0){
					Utils_Draw.setColor(g2D, "#A9322A");
					Utils_Draw.drawString(g, g2D,"상대방 파산 가능!", getwidth, getheight-360+150+60, 1, 34);
				}
			}
			
			Utils_Draw.drawImage(g, g2D, viewerPlay.selectCardImg[0],
			getwidth-115, getheight-360+370,
			3);
			Utils_Draw.setColor(g2D, "#A9322A");
			Utils_Draw.drawString(g, g2D,"고", getwidth-115, getheight-360+370-16, 3, 70);
			
			Utils_Draw.drawImage(g, g2D, viewerPlay.selectCardImg[1],
					getwidth+115, getheight-360+370,
					3);
			Utils_Draw.setColor(g2D, "#000000");
			Utils_Draw.drawString(g, g2D,"스톱", getwidth+115, getheight-360+370-16, 3, 70);
			GameInfo.mainViewer.drawButton(g, g2D, GameInfo.mainViewer.button69Img2, getwidth-139, getheight+130, 20);
			Utils_Draw.setColor(g2D, "#000000");
			Utils_Draw.drawString(g, g2D,"바닥패보기", getwidth, getheight+130+10, 1, 30);
			return;
		}else{
			if(aniCount%4!=0){
				Utils_Draw.drawImage(g,g2D,viewerPlay.touchScreenImg, getwidth, getheight-155, 3);
			}
		}
	}
	
	void pressedSEL_GOSTOP(float x, float y) {
		if (bottomPaeView) {//바닥패 보기
			// Row [1][1] is tested first, so a tap in any overlap picks selectEatPae 1. A tap
			// outside both rows only closes the bottom view.
			if(y>GameInfo.cY + WhaToo.eatPAE_XY[1][1] && y < GameInfo.cY + WhaToo.eatPAE_XY[1][1] + 104+40) {
				selectEatPae = 1;
				state = 12;
				GameInfo.soundManager.playFirstEffect(1, false);
			}else if (y > GameInfo.cY + WhaToo.eatPAE_XY[1][0]-40
					&& y < GameInfo.cY + WhaToo.eatPAE_XY[1][0] + 104) {
				selectEatPae = 0;
				state = 12;
				GameInfo.soundManager.playFirstEffect(1, false);
			}else{
				win_ani = 0;
				bottomPaeView = false;
				GameInfo.soundManager.playFirstEffect(2, false);
			}
		} else {
			if (x > GameInfo.cX - 140 && x < GameInfo.cX + 140
					&& y > GameInfo.cY + 130 && y < GameInfo.cY + 130 + 70) {
				bottomPaeView = true;// 바닥패 보기 버튼
				GameInfo.soundManager.playFirstEffect(1, false);
			}else if(x>GameInfo.cX - 115 - 114 && x < GameInfo.cX - 115 + 114
					&& y > GameInfo.cY -360 + 370 - 70 && y < GameInfo.cY -360 + 370 + 70){
				// 고 선택
				viewerPlay.matGoEffect.setEffect(this, 9, 0,
						13, (byte) 0);
				// Go and stop both enter state 3. Only before_state (11 for go, 9 for stop) tells
				// them apart afterwards.
				before_state = 11;
				state = 3;
			}else if(x>GameInfo.cX + 115 - 114 && x < GameInfo.cX + 115 + 114
					&& y > GameInfo.cY -360 + 370 - 70 && y < GameInfo.cY -360 + 370 + 70){
				// 스톱 선택
				GameInfo.soundManager.playEffect(40, false);
				viewerPlay.matGoEffect.setEffect(this, 0, 0,
						0, (byte) 0);
				// Restarts the blink cycle from 0 when stop is chosen.
				aniCount = 0;
				before_state = 9;
				state = 3;
			}
		}
	}
	
	void drawSEL_9P(Canvas g, Paint g2D, int getwidth, int getheight){
		if(bottomPaeView==false){
			Utils_Draw.setColor(g2D, 0, 0, 0);
			g2D.setAlpha(120);
			Utils_Draw.fillRect(g, g2D, GameInfo.cX-360, GameInfo.cY-640, 720.0F, 1280.0F);
			g2D.setAlpha(255);
			
			GameInfo.mainViewer.drawWindowNew1(g, g2D, getwidth, getheight-320, 12);
			Utils_Draw.setColor(g2D, "#FCC804");
			Utils_Draw.drawString(g, g2D,"국진을 뭘로 쓸까요?", getwidth, getheight-320+10, 1, 48);
			Utils_Draw.setColor(g2D, "#27282C");
			Utils_Draw.fillRoundRect(g, g2D, getwidth-56-20, (getheight-310)+130-20, 152.0F, 215.0F, 20.0F, 20.0F);
			viewerPlay.drawB_PAE(g, g2D, 32, GameInfo.cX, GameInfo.cY-310+130, 1);
			Utils_Draw.drawImage(g, g2D, viewerPlay.selectCardImg[2],
			getwidth-150, (getheight-310)+130+90,
			3);
			Utils_Draw.drawImage(g, g2D, viewerPlay.selectCardImg[2],
					getwidth+150, (getheight-310)+130+90,
					3);
			
			Utils_Draw.setColor(g2D, "#A9322A");
			Utils_Draw.drawString(g, g2D,"열", getwidth-150, (getheight-310)+130+75, 3, 70);
			Utils_Draw.drawString(g, g2D,"피", getwidth+150, (getheight-310)+130+75, 3, 70);
			
			GameInfo.mainViewer.drawButton(g, g2D, GameInfo.mainViewer.button69Img2, getwidth-139, getheight+100, 20);
			Utils_Draw.setColor(g2D, "#000000");
			Utils_Draw.drawString(g, g2D,"바닥패보기", getwidth, getheight+100+10, 1, 30);
		}else{
			if(aniCount%4!=0){
				Utils_Draw.drawImage(g,g2D,viewerPlay.touchScreenImg, getwidth, getheight-155, 3);
			}
		}
	}
	
	void pressedSEL_9P1(float x, float y) {
		if (bottomPaeView) {//바닥패 보기
			// Unlike the go/stop screen, any tap closes the bottom view here.
			win_ani = 0;
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2, false);
		} else {
			if (x > GameInfo.cX - 120 && x < GameInfo.cX + 120
					&& y > GameInfo.cY +100 && y < GameInfo.cY +100 + 70) {
				bottomPaeView = true;// 바닥패 보기 버튼
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (x > GameInfo.cX - 150-65 && x < GameInfo.cX - 150+65
				&& y > GameInfo.cY - 330 + 130 + 90-85 && y < GameInfo.cY - 330 + 130 + 90+85) {
				// 101 marks the card as 열 and 100 marks it as 피. Neither path moves or saves the
				// card here.
				WhaToo.check_9P = 101;// 9월을 국진으로 처리
				state = 0;
				GameInfo.soundManager.playFirstEffect(0, false);
			} else if (x > GameInfo.cX + 150-65 && x < GameInfo.cX + 150+65
					&& y > GameInfo.cY - 330 + 120 + 100-85 && y < GameInfo.cY - 330 + 120 + 100+85) {
					// Card 32 is the one drawn in drawSEL_9P. It is moved and then saved as card
					// 32 before check_9P is set to 100.
					viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 0);// 국진을 피로 사용
					eatPae_Save((byte) 0, (byte) 32);
					WhaToo.check_9P = 100;
					state = 0;
					GameInfo.soundManager.playFirstEffect(0, false);
				}
		}
	}
	
	void pressedSEL_9P2(float x, float y) {
		if (bottomPaeView) {//바닥패 보기
			win_ani = 0;
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2, false);
		} else {
			if (x > GameInfo.cX - 120 && x < GameInfo.cX + 120
					&& y > GameInfo.cY -330 + 410 && y < GameInfo.cY -330 + 410 + 68) {
				bottomPaeView = true;// 바닥패 보기 버튼
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (x > GameInfo.cX - 150-60 && x < GameInfo.cX - 150+60
					&& y > GameInfo.cY - 330 + 120 + 100-70 && y < GameInfo.cY - 330 + 120 + 100+70) {
				WhaToo.check_9P = 101;// 9월을 국진으로 처리
				
					GameInfo.soundManager.playFirstEffect(0, false);
					// When plus_p_Check passes, the effect runs and state 3 is entered. Otherwise
					// play resumes at before_state, so before_state must already be set on entry.
					if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP())){
						viewerPlay.matGoEffect.setEffect(this, 30, 0,
								4, (byte) 0);
						state = 3;
					}else{
						state = before_state;
					}
			} else if (x > GameInfo.cX + 150-60 && x < GameInfo.cX + 150+ 70
					&& y > GameInfo.cY - 330 + 120 + 100-70 && y < GameInfo.cY - 330 + 120 + 100+70) {
					viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 0);// 국진을 피로 사용
					eatPae_Save((byte) 0, (byte) 32);
					WhaToo.check_9P = 100;
					GameInfo.soundManager.playFirstEffect(0, false);
					
						// Same branching as the 열 choice, checked after the card has been moved to
						// 피.
						if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player, viewerPlay.matGoPlay.moveEatPae.getP())){
							viewerPlay.matGoEffect.setEffect(this, 30, 0,
									4, (byte) 0);
							state = 3;
						}else{
							state = before_state;
						}
				}
		}
	}
	
	void drawSEL_SAMEPAE1(Canvas g, Paint g2D, int getwidth, int getheight){
		if(bottomPaeView==false){
			Utils_Draw.setColor(g2D, 0, 0, 0);
			g2D.setAlpha(120);
			Utils_Draw.fillRect(g, g2D, GameInfo.cX-360, GameInfo.cY-640, 720.0F, 1280.0F);
			g2D.setAlpha(255);
			
			GameInfo.mainViewer.drawWindowNew1(g, g2D, getwidth, getheight-320, 12);
			Utils_Draw.setColor(g2D, "#FCC804");
			Utils_Draw.drawString(g, g2D,"어떤 패를 먹을까요?", getwidth, getheight-320+10, 1, 48);
			Utils_Draw.setColor(g2D, "#27282C");
			Utils_Draw.fillRoundRect(g, g2D, getwidth-100-56-20, (getheight-310)+130-20, 152.0F, 215.0F, 20.0F, 20.0F);
			Utils_Draw.fillRoundRect(g, g2D, getwidth+100-56-20, (getheight-310)+130-20, 152.0F, 215.0F, 20.0F, 20.0F);
			// Index 0 and index 1 of the bottom cards matching throwPae[1] are drawn 100 px left
			// and right of centre. The taps in pressedSEL_SAMEPAE1 use the same offsets.
			viewerPlay.drawB_PAE(g, g2D, viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 0), GameInfo.cX-100-56, GameInfo.cY-310+130, 0);
			viewerPlay.drawB_PAE(g, g2D, viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 1), GameInfo.cX+100-56, GameInfo.cY-310+130, 0);
				
			GameInfo.mainViewer.drawButton(g, g2D, GameInfo.mainViewer.button69Img2, getwidth-139, getheight+100, 20);
			Utils_Draw.setColor(g2D, "#000000");
			Utils_Draw.drawString(g, g2D,"바닥패보기", getwidth, getheight+100+10, 1, 30);
		}else{
			if(aniCount%4!=0){
				Utils_Draw.drawImage(g,g2D,viewerPlay.touchScreenImg, getwidth, getheight-155, 3);
			}
		}
	}
	
	void pressedSEL_SAMEPAE1(float x, float y) {
		if (bottomPaeView) {//바닥패 보기
			win_ani = 0;
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2, false);
		} else {
			if (x > GameInfo.cX - 140 && x < GameInfo.cX + 140
					&& y > GameInfo.cY +100 && y < GameInfo.cY +100 + 70) {
				bottomPaeView = true;// 바닥패 보기 버튼
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (x > GameInfo.cX - 100 - 56 && x < GameInfo.cX -100 - 56+112 //왼쪽선택
					&& y > GameInfo.cY - 310 + 130 && y < GameInfo.cY - 310 + 130 +175) {
				WhaToo.throwPae[2] = 1;// 왼쪽 선택
				state = 0;
				GameInfo.soundManager.playFirstEffect(0, false);
			} else if (x > GameInfo.cX + 100 - 56 && x < GameInfo.cX +100 - 56+112 //오른쪽 선택
					&& y > GameInfo.cY - 310 + 130 && y < GameInfo.cY - 310 + 130 +175) {
				WhaToo.throwPae[2] = 0;// 오른쪽 선택
				state = 0;
				GameInfo.soundManager.playFirstEffect(0, false);
			}
			
		}
	}
	
}
