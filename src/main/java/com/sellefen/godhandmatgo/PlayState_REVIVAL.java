/*
 * Runs the bankruptcy screen inside play, a three-step dialog driven by the state field: S_REVIVAL
 * animates an image and offers two buttons, S_REVIVAL_SELECT asks to confirm the chosen option,
 * and S_REVIVAL_RESULT reports the outcome. The host viewer calls run for animation, paint for
 * drawing and pointPressed for touches, and each dispatches on state. The select field, set in the
 * first step, decides both the confirmation text and what happens afterwards. Option 1 wipes game
 * data through dataINIT, and option 2 restores both players' money through revivalProcess once
 * chargeResult reports a rewarded video. The last press moves the viewer to its intro or push
 * state.
 */
package com.sellefen.godhandmatgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

public class PlayState_REVIVAL implements StateView
{
	private final int S_REVIVAL = 0;
	private final int S_REVIVAL_SELECT = 1;
	private final int S_REVIVAL_RESULT = 2;
	
	private ViewerPlay viewerPlay;
	/**
	 * Current dialog step, one of the three S_ constants; init sets it to S_REVIVAL.
	 */
	private int state;
	private int before_state;
	private int sub_state;
	/**
	 * 1 for the restart option, 2 for the ad revival option; set before any move to
	 * S_REVIVAL_SELECT, so init does not need to clear it.
	 */
	private int select;
	private int win_ani;
	private int aniCount, speedCount;
	private int result_state;
	
	public PlayState_REVIVAL(ViewerPlay viewerPlay) 
	{
		this.viewerPlay = viewerPlay;
	}

	/**
	 * Must be called before the screen is shown so the drop animation starts from frame 0 and the
	 * first step is active.
	 */
	public void init() 
	{
		before_state = 0;
		sub_state = 0;
		
		select = 0;
		win_ani = 0;
		
		aniCount = 0;
		speedCount = 0;
		
		state = S_REVIVAL;
	}

	public void run() 
	{	
		// Only the first step animates; the select and result dialogs are static, so run does
		// nothing there.
		switch (state) 
		{
		case S_REVIVAL:	
				runREVIVAL();
			break;	
		}
	}

	public void paint(Canvas g, Paint p) 
	{	
		// The board and cards are redrawn every frame beneath the dialog, then dimmed by a black
		// 720x1280 rectangle at alpha 180 centred on cX, cY.
		viewerPlay.drawBOTTOM_PAN(g, p, GameInfo.cX, GameInfo.cY, 2);
		viewerPlay.drawALL_PAE(g, p, GameInfo.cX, GameInfo.cY, 0, false);
		
		Utils_Draw.setColor(p,0,0,0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720.0F, 1280.0F);
		// Alpha is put back to opaque so later draws with the shared Paint are not dimmed.
		p.setAlpha(255);
		
		switch (state) 
		{
		case S_REVIVAL:				
				drawREVIVAL(g, p, GameInfo.cX, GameInfo.cY, aniCount);
				break;	
		case S_REVIVAL_SELECT:
				drawREVIVAL_SELECT(g, p, GameInfo.cX, GameInfo.cY);
				break;
		case S_REVIVAL_RESULT:
				drawREVIVAL_RESULT(g, p, GameInfo.cX, GameInfo.cY);
				break;
		}		
	}

	public void pointDragged(float x, float y) 
	{

	}

	public void pointPressed(float x, float y) 
	{
		switch (state) 
		{
		case S_REVIVAL:				
				pressedREVIVAL(x, y);
				break;	
		case S_REVIVAL_SELECT:
				pressedREVIVAL_SELECT(x, y);
				break;
		case S_REVIVAL_RESULT:
				pressedREVIVAL_RESULT(x, y);
				break;
		}		
	}

	public void pointReleased(float x, float y) 
	{

	}

	public void backKeyPressed() 
	{

	}
	
	public void destroy()
	{
		
	}
	
	public void returnState()
	{
		
	}
	
	public void setSubState(int i)
	{
		
	}
	
	public boolean isEventPossible() 
	{
		return false;
	}
	
	/**
	 * Only VIDEO_AD_REWARDED is acted on; any other result leaves state at S_REVIVAL_SELECT, so
	 * the player can press again.
	 */
	public void chargeResult(int result, String message)
	{
		switch(result)
		{
		case VIDEO_AD_REWARDED:
				revivalProcess();
				state = S_REVIVAL_RESULT;
				break;
		}
	}
	
	/**
	 * With no NPC count for the current mode, both players restart at 100000. Otherwise player 0
	 * is set to save_money and the same amount is taken from player 1. The money is changed before
	 * the save and both writePlayerData calls, so the stored files hold the revived amounts.
	 */
	private void revivalProcess()
	{		
		if(GameInfo.npc_count[GameInfo.game_mode] == 0)
		{
			GameInfo.mainViewer.player[GameInfo.game_mode][0].money.init(0);
			GameInfo.mainViewer.player[GameInfo.game_mode][0].money.calculatePlus(100000);
			
			GameInfo.mainViewer.player[GameInfo.game_mode][1].money.init(0);
			GameInfo.mainViewer.player[GameInfo.game_mode][1].money.calculatePlus(100000);
		}
		else
		{
			GameInfo.mainViewer.player[GameInfo.game_mode][0].money.init(0);
			GameInfo.mainViewer.player[GameInfo.game_mode][0].money.calculatePlus(GameInfo.save_money[GameInfo.game_mode]);
			
			GameInfo.mainViewer.player[GameInfo.game_mode][1].money.calculateMinus(GameInfo.save_money[GameInfo.game_mode]);
		}
		
		// save_point for the mode is cleared before dataSave so the saved data holds the reset
		// value.
		GameInfo.save_point[GameInfo.game_mode] = 0;
		GameInfo.saveData.dataSave(SaveData.ALL_DATA);
		
		GameInfo.mainViewer.player[GameInfo.game_mode][0].writePlayerData(GameInfo.game_mode, 0);
		GameInfo.mainViewer.player[GameInfo.game_mode][1].writePlayerData(GameInfo.game_mode, 1);
	}
	
	/**
	 * aniCount rises once every 4 calls (speedCount goes 1..4, then resets) and is capped at 62,
	 * the last frame drawREVIVAL's fall path uses.
	 */
	void runREVIVAL() 
	{	
		if(++speedCount > 3) 
		{
			speedCount = 0;
			aniCount++;
			
			if(aniCount > 62) aniCount = 62;
		}
	}

	/**
	 * The image's y comes from the aniCount field rather than dy or the ani argument. It falls
	 * fastest in the middle: frame 0 gives -208, frame 19 gives -151, frame 20 gives -148, frame
	 * 49 gives -32, frame 50 gives -28, and the cap 62 gives -4.
	 */
	void drawREVIVAL(Canvas g, Paint p, int dx, int dy, int ani) 
	{
		Utils_Draw.drawImage(g, p, viewerPlay.resultImg[5], dx, dy-500, 1);
		
		if(aniCount < 20)
		{
			Utils_Draw.drawImage(g, p, viewerPlay.resultImg[6], dx, aniCount*3-208, 1);
		}
		else if(aniCount >= 20 && aniCount < 50)
		{
			Utils_Draw.drawImage(g, p, viewerPlay.resultImg[6], dx, (aniCount-20)*4-148, 1);
		}
		else
		{
			Utils_Draw.drawImage(g, p, viewerPlay.resultImg[6], dx, (aniCount-50)*2-28, 1);
		}
		
		GameInfo.mainViewer.drawWindowNew2(g, p, dx, dy-150, 12);
		
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "파 산", dx, dy-150+10, 1, 100);
		
		// Button tops sit at dy+50 and dy+180; pressedREVIVAL tests 90-pixel-high bands starting
		// at those same offsets, so moving a button means changing both.
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, dx-179, dy-150+200, 26);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "새 로 하 기", dx, dy-150+200+18, 1, 32);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img1, dx-179, dy-150+200+130, 26);
		Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonADImg, dx-179+70, dy-150+200+130+13, 1);
		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "광고보고 부활", dx+20, dy-150+200+130+18, 1, 32);
	}
	
	void pressedREVIVAL(float x, float y) 
	{
		// The first band (cY+50 to cY+140, within 190 of cX) picks restart; the second (cY+180 to
		// cY+270) picks ad revival. Touches elsewhere are ignored.
		if(x > GameInfo.cX-190 && x < GameInfo.cX+190 && y > GameInfo.cY-150+200 && y < GameInfo.cY-150+200+90)
		{
			select = 1;
			win_ani = 0;
			state = S_REVIVAL_SELECT;
			GameInfo.soundManager.playFirstEffect(0, false);
		}
		else if(x > GameInfo.cX-190 && x < GameInfo.cX+190 && y > GameInfo.cY-150+200+130 && y < GameInfo.cY-150+200+130+90)
		{
			select = 2;
			win_ani = 0;
			state = S_REVIVAL_SELECT;
			GameInfo.soundManager.playFirstEffect(0, false);
		}
	}
	
	/**
	 * This draws a second dimming rectangle over the one paint already drew, so the background is
	 * darker here than in the first step.
	 */
	void drawREVIVAL_SELECT(Canvas g, Paint p, int dx, int dy) 
	{
		Utils_Draw.setColor(p,0,0,0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720.0F, 1280.0F);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowNew1(g, p, dx, dy-150, 17);
				
		if(select == 1)
		{
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "새 로 하 기", dx, dy-150+10, 1, 48);
			Utils_Draw.setColor(p, 255, 255, 255);
			Utils_Draw.drawString(g, p, "현재 파산 상태이기 때문에", dx, dy-30, 1, 30);
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "게임을 종료 하면", dx, dy-30+35, 1, 30);
			Utils_Draw.setColor(p, 255, 255, 255);
			Utils_Draw.drawString(g, p, "게임 데이터가 삭제 되어", dx, dy-30+70, 1, 30);
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "처음부터 다시 시작", dx+50, dy-30+105, 2, 30);
			Utils_Draw.setColor(p, 255, 255, 255);
			Utils_Draw.drawString(g, p, "하게 됩니다.", dx+50, dy-30+105, 0, 30);
			Utils_Draw.drawString(g, p, "게임을 초기화 하고", dx, dy-30+140, 1, 30);
			Utils_Draw.drawString(g, p, "새로 시작하겠습니까?", dx, dy-30+175, 1, 30);
		}
		else if(select == 2)
		{
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "광고보고 부활", dx, dy-150+10, 1, 48);
			Utils_Draw.setColor(p, 255, 255, 255);
			Utils_Draw.drawString(g, p, "지금의 상대와", dx, dy-30, 1, 30);
			Utils_Draw.drawString(g, p, "처음 만났을때 의 상태로", dx, dy-30+35, 1, 30);
			Utils_Draw.drawString(g, p, "돌아갑니다.", dx, dy-30+70, 1, 30);
			Utils_Draw.drawString(g, p, "비디오광고를 시청하시고", dx, dy-30+105, 1, 30);
			Utils_Draw.drawString(g, p, "부활 하시겠습니까?", dx, dy-30+140, 1, 30);
			Utils_Draw.drawString(g, p, "", dx, dy-30+175, 1, 30);
		}
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img2, dx-120-109, dy+220, 12);
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, "아니오", dx-120, dy+220+18, 1, 32);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, dx+120-109, dy+220, 12);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "예", dx+120, dy+220+18, 1, 32);
	}
	
	void pressedREVIVAL_SELECT(float x, float y) 
	{
		// The left button spans cX-230 to cX-10, the right spans cX+10 to cX+230, and both span
		// cY+220 to cY+310. Matching the drawn button positions at dx-229 and dx+11.
		if(x > GameInfo.cX-120-110 && x < GameInfo.cX-120+110 && y > GameInfo.cY+220 && y < GameInfo.cY+220+90)
		{
			// Declining returns to the first step with aniCount unchanged, so the animation
			// resumes at its last frame instead of restarting.
			state = S_REVIVAL;
			GameInfo.soundManager.playFirstEffect(2, false);
		}
		else if(x > GameInfo.cX+120-110 && x < GameInfo.cX+120+110 && y > GameInfo.cY+220 && y < GameInfo.cY+220+90)
		{
			GameInfo.soundManager.playFirstEffect(0, false);
			if(select == 1)
			{
				// Restart resets data at once and goes straight to the result, without any ad or
				// callback.
				GameInfo.mainViewer.dataINIT(GameInfo.NORMAL_MODE);
				
				win_ani = 0;
				state = S_REVIVAL_RESULT;				
			}
			else if(select == 2)
			{
				// With a flat rate or ad-removal purchase active, the revival is applied at once
				// through chargeResult(VIDEO_AD_REWARDED). Otherwise the event handler is given AD_VIDEO, and
				// chargeResult completes the revival later.
				if(GameInfo.flatRate.getValue() != 0 || GameInfo.adRemoveBuyDay.getValue() != 0)
				{
					chargeResult(VIDEO_AD_REWARDED, "");
				}
				else
				{
					GameInfo.eventHandler.setMessage(GameInfo.AD_VIDEO, GameInfo.SHOW);
				}
	
			}	
		}
	}
	
	void drawREVIVAL_RESULT(Canvas g, Paint p, int dx, int dy)
	{
		Utils_Draw.setColor(p,0,0,0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720.0F, 1280.0F);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindowNew1(g, p, dx, dy-150, 17);
		
		if(select == 1)
		{
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "새 로 하 기", dx, dy-150+10, 1, 48);
			Utils_Draw.setColor(p, 255, 255, 255);
			Utils_Draw.drawString(g, p, "", dx, dy-50+60, 1, 30);
			Utils_Draw.drawString(g, p, "게임 데이터가 초기화 되었습니다.", dx, dy-50+95, 1, 30);
			Utils_Draw.drawString(g, p, "게임이 새로 시작 됩니다.", dx, dy-50+130, 1, 30);
			Utils_Draw.drawString(g, p, "", dx, dy-50+165, 1, 30);
		}
		else if(select == 2)
		{
			Utils_Draw.setColor(p, "#FCC804");
			Utils_Draw.drawString(g, p, "광고보고 부활", dx, dy-150+10, 1, 48);
			Utils_Draw.setColor(p, 255, 255, 255);
			Utils_Draw.drawString(g, p, "부활에 성공 하였습니다.", dx, dy-50+60, 1, 30);
			Utils_Draw.drawString(g, p, "지금의 상대와 처음 만났을때의", dx, dy-50+95, 1, 30);
			Utils_Draw.drawString(g, p, "상태로 돌아갑니다.", dx, dy-50+130, 1, 30);
			Utils_Draw.drawString(g, p, "", dx, dy-50+165, 1, 30);
		}		
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, dx-119, dy+200, 14);
		Utils_Draw.setColor(p, "#A9322A");
		Utils_Draw.drawString(g, p, "확 인", dx, dy+200+18, 1, 32);		
	}
	
	void pressedREVIVAL_RESULT(float x, float y) 
	{
		// One button spans cX-120 to cX+120 and cY+200 to cY+290. Restart goes to the intro;
		// revival sets WhaToo.winner to 0 and nagari to 1 before moving to the push state.
		if(x > GameInfo.cX-120 && x < GameInfo.cX+120 && y > GameInfo.cY+200 && y < GameInfo.cY+200+90)
		{
			if(select == 1)
			{
				GameInfo.soundManager.playFirstEffect(0, false);
				viewerPlay.setStateViewer(viewerPlay.s_INTRO);
			}
			else
			{
				GameInfo.soundManager.playFirstEffect(3, false);
				
				WhaToo.winner = 0;
				WhaToo.nagari = 1;
				
				viewerPlay.setStateViewer(viewerPlay.s_PUSH);
			}
		}		
	}
}
