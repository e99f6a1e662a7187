package com.sellefen.godhandmatgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;

public class PlayState_PLAY implements StateView {
	
	/** ViewerPlay */
	private ViewerPlay viewerPlay;
	
	// 상태 - Game Play 
	private int state;
	private int before_state;
	private final int  S_GAME_PLAY = 0;
	private final int  S_THROW_JOKER = 1;
	private final int  S_GIRI_JOKER = 2;
	private final int  S_EVENT_EFFECT = 3;

	private final int  SEL_GOSTOP = 4;
	private final int  SEL_9P1 = 5;
	private final int  SEL_9P2 = 6;
	private final int  SEL_SAMEPAE1 = 7;
	private final int  SEL_SAMEPAE2 = 8;
	
	private final int  S_RESULT = 9;
	private final int  S_PAE_PUSH = 10;
	private final int  S_GAME_WAIT = 11;
	private final int  S_EAT_PAE_VIEW = 12;
	
	private int play_count;
	private int win_ani;
	private int aniCount;
	private int speedCount;

	private int effect_state;

	private boolean bottomPaeView;
	private byte selectEatPae;
	private boolean throwEffectOn;
	private Bitmap[] throwEffectImg = new Bitmap[6];
	
	/** ****** Game Play ************************************* */
	public PlayState_PLAY(ViewerPlay v)
	{
		viewerPlay = v;
		
		// Loads the six throw effect frames, i_throwEffect_0 to i_throwEffect_5.
		for (int i = 0; i < throwEffectImg.length; i++)
			throwEffectImg[i] = Utils.image_Load("image/effect/i_throwEffect_"+i+".png");
		
	}
	@Override
	public void init(){
		
		bottomPaeView = false;
		
		play_count = 0;
		win_ani = 0;
		aniCount = 0;
		speedCount = 0;
		
		// Item use is ended for items 1 to 3 before play starts.
		viewerPlay.gameItemUseEnd(1);
		viewerPlay.gameItemUseEnd(2);
		viewerPlay.gameItemUseEnd(3);
		
		state = S_GAME_PLAY;
	}
	@Override
	public void run(){
		switch(state) {
		case S_GAME_PLAY :		runGAME_PLAY();		break;
		case S_THROW_JOKER :	runTHROW_JOKER();	break;
		case S_GIRI_JOKER :		runGIRI_JOKER();	break;
		case S_EVENT_EFFECT :	runEVENT_EFFECT();	break;

		case SEL_GOSTOP :
		case SEL_9P1 : case SEL_9P2 : 
		case SEL_SAMEPAE1 : case SEL_SAMEPAE2 :
									// All selection states share one run method. Drawing and touch
									// handling are split per state in paint and pointPressed.
									runSEL_PAE();		break;
		case S_RESULT :			runRESULT();		break;
		
		// In this state, control passes to the push viewer on every frame.
		case S_PAE_PUSH :		viewerPlay.setStateViewer(viewerPlay.s_PUSH);		break;
		case S_GAME_WAIT :		
				// 조건이 맞으면 잭팟 더블 광고를 준비
			if (state == S_GAME_WAIT) {
				// The jackpot double ad is prepared only when the current player is the winner,
				// the jackpot count for this mode is at least 5, getDoubleValue(0, 9) is 1 and
				// fewer than 3 throws have been made.
				if (WhaToo.winner == WhaToo.now_player && 
						viewerPlay.jackpotCount[GameInfo.game_mode] >= 5 &&
						viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9) == 1 &&
						WhaToo.throw_count < 3)
					viewerPlay.jackpotDoubleAD = viewerPlay.getADJackpotDouble(2);
			}
			viewerPlay.setStateViewer(viewerPlay.s_WAIT);	
			break;
		}
	}
	@Override
	public void paint(Canvas g, Paint paint)
	{

		// 패 효과 보여지고 있는 중에는 다른 것 그리면 안됨

		if (state != S_EVENT_EFFECT) {
			viewerPlay.drawBOTTOM_PAN(g, paint, GameInfo.cX, GameInfo.cY, 2);
			viewerPlay.drawALL_PAE(g, paint, GameInfo.cX, GameInfo.cY, 0, false);
		}
		
		switch(state) {
		case S_GAME_PLAY :		drawGAME_PLAY(g, paint, GameInfo.cX, GameInfo.cY);			break;
		case S_THROW_JOKER :	drawTHROW_JOKER(g, paint, GameInfo.cX, GameInfo.cY);		break;
		case S_GIRI_JOKER :		drawGIRI_JOKER(g, paint, GameInfo.cX, GameInfo.cY);			break;
		case S_EVENT_EFFECT :	drawEVENT_EFFECT(g, paint, GameInfo.cX, GameInfo.cY);		break;

		case SEL_GOSTOP :		drawSEL_GOSTOP(g, paint, GameInfo.cX, GameInfo.cY);			break;
		case SEL_9P1 : case SEL_9P2 :
								drawSEL_9P(g, paint, GameInfo.cX, GameInfo.cY);				break;
		case SEL_SAMEPAE1 :		drawSEL_SAMEPAE1(g, paint, GameInfo.cX, GameInfo.cY);		break;
		case SEL_SAMEPAE2 :		drawSEL_SAMEPAE2(g, paint, GameInfo.cX, GameInfo.cY);		break;

		case S_EAT_PAE_VIEW :	drawEAT_PAE_VIEW(g, paint, GameInfo.cX, GameInfo.cY);		break;
		}
	}
	@Override
	public void pointPressed(float px, float py)
	{
		switch(state) {
		case SEL_GOSTOP :		pressedSEL_GOSTOP(px, py);		break;
		case SEL_9P1 :			pressedSEL_9P1(px, py);			break;
		case SEL_9P2 :			pressedSEL_9P2(px, py);			break;
		case SEL_SAMEPAE1 :		pressedSEL_SAMEPAE1(px, py);	break;
		case SEL_SAMEPAE2 :		pressedSEL_SAMEPAE2(px, py);	break;
		case S_EAT_PAE_VIEW :	pressedEAT_PAE_VIEW(px, py);	break;
		}
	}
	@Override
	public void backKeyPressed(){  
		// The back key is handled only while the eaten pae view is open.
		if (state == S_EAT_PAE_VIEW) {		backKeyEAT_PAE_VIEW();		  	}
	}
	@Override
	public void returnState(){
		// Every handler that enters S_EVENT_EFFECT sets before_state to S_GAME_PLAY first, so this
		// return always resumes play. Setting state without before_state would make this restore a
		// stale value.
		state = before_state;
	}


	/** Functional methods
	 *  먹은 패 저장  
	 */
	
	public void eatPae_Save(byte who, byte pae_code)
	{	
		viewerPlay.matGoPlay.savePaeWhaToo(who, pae_code);
	}

	/**
	 *  처리되어야 할 패 사건들 처리
	 * @param who	: 개인 플레이어 인지 기계인지 여부 나타내는
	 * @param event	: 처리되어야 할 사건들
	 */
	
	void handPaeEvent(byte who, int event) {
		switch (event) {
		case 1:
			viewerPlay.matGoEffect.setEffect(this, 11,  0,  11, (byte)0);	
			if (WhaToo.throw_count < 9)
				viewerPlay.matGoPlay.moveEatPae.addP(1);
			play_count = 5;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 2:
			viewerPlay.matGoEffect.setEffect(this, 10, 0, 14, (byte)0);
			if (WhaToo.throw_count < 9)
				viewerPlay.matGoPlay.moveEatPae.addP(1);
			play_count = 5;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 3:
			viewerPlay.matGoEffect.setEffect(this, 3, 0, 17, (byte)0);
			play_count = 5;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 4:
			// 뻑 패 중에 던진 패와 같은 것이 있는지 확인
			int boolen = 0;
			for (int i = 0; i < 3; i++) {
				// The value 99 marks an empty bbuck slot. Each player has three slots, indexes 0
				// to 2.
				if (viewerPlay.matGoPlay.gamePae.getBbuckPae(who, i) != 99) {
					if (viewerPlay.matGoPlay.gamePae.getBbuckPae(who, i) == 
						WhaToo.whaToo[WhaToo.throwPae[0]][0]) {
						boolen = 1;
						break;
					}
				}
			}
			// 붙은 패가 있으면서 
			if (boolen == 1) {
				// A matching bbuck pae adds 2 through addP, otherwise 1. Once throw_count reaches
				// 9, nothing is added.
				viewerPlay.matGoEffect.setEffect(this, 16,  0,  13, (byte)0);
				if (WhaToo.throw_count < 9)
					viewerPlay.matGoPlay.moveEatPae.addP(2);
			} 
			// 붙은 패가 없으면서 
			else {
				viewerPlay.matGoEffect.setEffect(this, 14,  0,  13, (byte)0);
				if (WhaToo.throw_count < 9)
					viewerPlay.matGoPlay.moveEatPae.addP(1);
			}
			play_count = 5;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 5:
			
			// 바닥의 두 패가 같은 종류인 경우 
			if (WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 0)][1] ==
					WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 1)][1])
			{
				// When both bottom cards share the same whaToo[..][1], 1 is stored without asking
				// anyone.
				WhaToo.throwPae[2] = 1;
			} else {
			
				if (who == 0)
				{
					// 자동 플레이 상태 일 때 
					if (GameInfo.game_mode == 0 && GameInfo.autoPlaying == 1)
					{
						// The AI also chooses for player 0 when game_mode is 0 and autoPlaying is
						// 1.
						WhaToo.throwPae[2] = viewerPlay.matGoPlay.matGoAI.ai_SamePae(WhaToo.throwPae[1], who);
					} else {
						// Only player 0 outside auto play is asked to choose, and throwPae[2] is
						// left for that selection. before_state is not changed here.
						state = SEL_SAMEPAE1;
					} 
				} else WhaToo.throwPae[2] = viewerPlay.matGoPlay.matGoAI.ai_SamePae(WhaToo.throwPae[1], who);
			}
			break;
		}
		// This reset runs for every event, including values outside 1 to 5 that change nothing
		// else.
		effect_state = 0;
	}
	
	/** 획득장을 보고 패 효과 처리  */
	
	void girlPaeEvent(byte who, int event) {
		boolean boolen = false;
		int idx = 0;
		
		switch (event) {
		case 1:
			
			viewerPlay.matGoEffect.setEffect(this, 12,  0,  10, (byte)0);	
			if (WhaToo.throw_count < 9)
				viewerPlay.matGoPlay.moveEatPae.addP(1);
			// Events from the flipped pae use a play_count of 12, while hand pae events use 5.
			play_count = 12;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
			
		case 2:
			
			viewerPlay.matGoEffect.setEffect(this, 13, 0, 6, (byte)0);
			if (WhaToo.throw_count < 9)
				viewerPlay.matGoPlay.moveEatPae.addP(1);
			play_count = 12;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
			
		case 3:
			
			// 비어 있는 첫 뻑 자리에 채워 넣는다.
			for (int i = 0; i < 3; i++) {
				// Only the first empty slot is filled. If all three slots are full, nothing is
				// stored.
				if (viewerPlay.matGoPlay.gamePae.getBbuckPae(who, i) == 99) {
					viewerPlay.matGoPlay.gamePae.setBbuckPae(who, i, WhaToo.whaToo[WhaToo.giriPae[0]][0]);
					break;
				}
			}
			// The index passed is whaToo[..][0] minus one, so a value of 1 maps to 0.
			viewerPlay.matGoPlay.matGoAI.setEatState(WhaToo.whaToo[WhaToo.giriPae[0]][0] - 1, 2);	
			
			// 잭폿 후 이펙트 보여준다.
			
			if (WhaToo.throw_count == 0 && viewerPlay.matGoPlay.gamePae.getBbuckPae(who, 0) != 99)		idx = 1;
			else if (WhaToo.throw_count == 1 && viewerPlay.matGoPlay.gamePae.getBbuckPae(who, 1) != 99)	idx = 2;
			else if (WhaToo.throw_count == 2 && viewerPlay.matGoPlay.gamePae.getBbuckPae(who, 2) != 99)	idx = 3;
			
			int effectWaitCount = 14;
			if (idx != 0) effectWaitCount = 30; 

			if (idx == 0)		viewerPlay.matGoEffect.setEffect(this, 5, 0, effectWaitCount, (byte)0);
			else if (idx == 1)	viewerPlay.matGoEffect.setEffect(this, 6, 0, effectWaitCount, (byte)0);
			else if (idx == 2)	viewerPlay.matGoEffect.setEffect(this, 7, 0, effectWaitCount, (byte)0);
			else if (idx == 3)	viewerPlay.matGoEffect.setEffect(this, 8, 0, effectWaitCount, (byte)0);
			
			win_ani = 0;
			play_count = 12;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 4:
			
			// 뻑 패 중에 뒤집은 패와 같은 것이 있는지 확인
			for (int i = 0; i < 3; i++) {
				if (viewerPlay.matGoPlay.gamePae.getBbuckPae(who, i) != 99) {
					if (viewerPlay.matGoPlay.gamePae.getBbuckPae(who, i) == 
						WhaToo.whaToo[WhaToo.giriPae[0]][0]) {
						boolen = true;
						break;
					}
				}
			}
			
			// 붙은 패가 있으면서 
			if (boolen) {
				viewerPlay.matGoEffect.setEffect(this, 17,  0,  13, (byte)0);
				if (WhaToo.throw_count < 9)
					viewerPlay.matGoPlay.moveEatPae.addP(2);
			} 
			// 붙은 패가 없으면서 
			else {
				viewerPlay.matGoEffect.setEffect(this, 15,  0,  13, (byte)0);
				if (WhaToo.throw_count < 9)
					viewerPlay.matGoPlay.moveEatPae.addP(1);
			}
			play_count = 12;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
			
		case 5:
				
			// 바닥의 두 패가 같은 종류인 경우 
			if (WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 0)][1] ==
					WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 1)][1])	{
				WhaToo.giriPae[2] = 1;
				
			} else {
			
				if (who == 0) {
					// 자동 플레이 상태 일 때 
					if (GameInfo.game_mode == 0 && GameInfo.autoPlaying == 1)
						WhaToo.giriPae[2] = viewerPlay.matGoPlay.matGoAI.ai_SamePae(WhaToo.giriPae[1], who);
					else
						state = SEL_SAMEPAE2;
				} 
				else 
					WhaToo.giriPae[2] = viewerPlay.matGoPlay.matGoAI.ai_SamePae(WhaToo.giriPae[1], who);
			}
			break;
		}
		effect_state = 0;
	}	

}
