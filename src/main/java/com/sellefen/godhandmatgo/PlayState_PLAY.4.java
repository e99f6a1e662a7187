package com.sellefen.godhandmatgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

public class PlayState_PLAY implements StateView{

	private Bitmap[] throwEffectImg;


	private int state;
	

	private int aniCount, speedCount;
	
	private int win_ani;
	
	private int before_state;
	
	private int play_count;

	
	private ViewerPlay viewerPlay;	
 
	//스테이트 - 조커 던지기
	void runTHROW_JOKER() {
		// Each aniCount frame lasts four ticks; the frame actions below run only on the tick where
		// speedCount has just wrapped to 0, so each runs once per frame.
		if(++speedCount > 3)
		{
			speedCount = 0;
			aniCount++;
		}			

		if(speedCount == 0)
		{
			if(aniCount == 2) // 1. 카드가 낙하한 뒤
			{				
				eatPae_Save(WhaToo.now_player,WhaToo.throwPae[0]);
				viewerPlay.matGoPlay.moveEatPae.addP(1);				
			}
			else if(aniCount == 6) //4. 획득패 계산 후 더미 카드를 획득 
			{
				viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player,WhaToo.throwPaePosi,viewerPlay.matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count));

				WhaToo.giri_pae_count++;	
				// 99 marks the throw slot as empty.
				WhaToo.throwPaePosi = 99;
				WhaToo.throwPae[0] = 99;

				if(viewerPlay.matGoPlay.moveEatPae.getP() >0)
				{
					int p = WhaToo.now_player == 0 ? 1:0;
					if(WhaToo.check_9P == p)
					{
						// Compares the P count with the opponent's eat counts weighted 1, 2 and 3
						// for groups 3, 4 and 5. With counts 2, 1 and 0 the sum is 4, so a P count
						// of 5 takes this branch.
						if(viewerPlay.matGoPlay.moveEatPae.getP()> (viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 3) + (viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 4)*2)+ (viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 5)*3)))
						{
							if(p == 0) //상대방이
							{
								win_ani = 0;
								// Set before choosing the next state, so the effect, or the direct
								// fallback below, returns to state 1.
								before_state = 1; 
								if(GameInfo.game_mode == 0 && GameInfo.autoPlaying == 1)
								{
									// 101 matches neither player index, so this check cannot fire
									// again for either side.
									WhaToo.check_9P = 101;
									if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
									{
										viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);
										state = 3;
									}
									else
									{
										state = before_state;
									}
								}
								else
								{
									// Outside auto-play in game mode 0, state 6 handles this
									// instead of the effect.
									state = 6;
								}
							}
							else //플레이어 자기가
							{
								WhaToo.check_9P = 101;
								if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
								{
									//현재 상태를 저장하고 이펙트를 실행하도록 이펙트로 이동
									viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);
									state = 3;
									before_state = 1; 
								}
							}
	    				}
						else{
							if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
	    				{
								//현재 상태를 저장하고 이펙트를 실행하도록 이펙트로 이동
								viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);
								state = 3;
								before_state = 1; 
	    				}							
						}					
				}
				else
				{					
					if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
					{
						viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);
						state = 3;
						before_state = 1; 
					}
				}
			}
			}
			else if(aniCount == 7)
			{
				// Reset before handing over to WAIT so the next entry starts at frame 0.
				aniCount = 0;
				viewerPlay.matGoPlay.gamePae.sortPlayerPae(WhaToo.now_player);
				viewerPlay.setStateViewer(viewerPlay.s_WAIT);
			}
		}

	}
	void drawTHROW_JOKER(Canvas g, Paint brush, int x, int y) {


		if(aniCount == 0)
		{
			// The sound plays only on the first tick of the frame, while the card is drawn on
			// every tick.
			if(speedCount == 0)
				GameInfo.soundManager.playEffect(6, false);
			viewerPlay.drawB_PAE(g,brush,WhaToo.throwPae[0],
					x+ (WhaToo.eatPAE_XY[0][3]),
					y+ (WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player==0 ? -155 : 115)),0);
		}
		else if(aniCount == 1)
		{
			viewerPlay.drawB_PAE(g,brush,WhaToo.throwPae[0],
					x+ (WhaToo.eatPAE_XY[0][3]),
					y+ (WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player!=0 ? 110 : -150)),0);
		}
		else if(aniCount == 2)
		{
			if(speedCount == 0)
				GameInfo.soundManager.playEffect(6, false);
			Utils_Draw.drawImage(g,brush,viewerPlay.b_giriCardImg[0],
					x+ (WhaToo.giriPAE_XY[0]-11),
					y+ (WhaToo.giriPAE_XY[1]-42- ((viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-5) + viewerPlay.getGameItemUseCount(1) - WhaToo.giri_pae_count)),0);
		}
		else if(aniCount == 3)
		{
			Utils_Draw.drawImage(g,brush,viewerPlay.b_giriCardImg[0],
					x+ (WhaToo.giriPAE_XY[0]-11),
					y+ (WhaToo.giriPAE_XY[1]-42-((viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-5) + viewerPlay.getGameItemUseCount(1) - WhaToo.giri_pae_count)+
							(WhaToo.now_player==0 ? 150 : -150)),0);
		}
		else if(aniCount == 4)
		{
			if(WhaToo.now_player==0)
				Utils_Draw.drawImage(g,brush,viewerPlay.b_giriCardImg[0],x+ (WhaToo.playPAE_XY[0] + (WhaToo.throwPaePosi%5)*113)
						,y+ (WhaToo.playPAE_XY[1]-175), 0);
			else
				Utils_Draw.drawImage(g,brush,viewerPlay.b_giriCardImg[0],x+ (WhaToo.playPAE_XY[0] + 2*113),0.0F, 0);
				
				
		}

	}

	//스테이트 - 겟조커
	void runGIRI_JOKER() {
		if(++speedCount > 3)
		{
			speedCount = 0;

			aniCount++;
		}

		if(speedCount == 0)
		{
			if(aniCount == 2)
			{
				if(WhaToo.throwPae[1] != 99)
				{
					// Fills the first bottom slot from 2 to 6 that holds 99. If none does, the
					// card is not placed, yet giriPae[0] is still cleared later.
					for(int i=2;i<7;i++)
					{
						if(viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], i) == 99)
						{
							viewerPlay.matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1],i,WhaToo.giriPae[0]);
							break;
						}
					}
				}
				else
				{
					eatPae_Save(WhaToo.now_player,WhaToo.giriPae[0]);
					viewerPlay.matGoPlay.moveEatPae.addP(1);
				}

			}
			else if(aniCount == 4)
			{
				WhaToo.giriPae[0] = 99;
				play_count = 5;
				aniCount = 0;
				state = 0;
			}	
		}
	}

	void drawGIRI_JOKER(Canvas g, Paint brush, int x, int y) {
		if(WhaToo.throwPae[1] != 99) //정상 카드 일 경우
		{
			if(aniCount == 0)
			{
				viewerPlay.drawM_PAE(g,brush,WhaToo.giriPae[0],
						x+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10),
						y+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10),0);
				
				Utils_Draw.drawImage(g,brush,throwEffectImg[0],x+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+44),y+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+68), 3);
				
				if(speedCount == 0)
				{
					// A go count under 3 uses effect 2, 3 to 4 uses effect 3, and 5 or more uses
					// effect 4.
					if(viewerPlay.matGoPlay.calculate.getGoCount( WhaToo.now_player)<3)
						GameInfo.soundManager.playEffect(2, false);
					else if(viewerPlay.matGoPlay.calculate.getGoCount( WhaToo.now_player)<5)
						GameInfo.soundManager.playEffect(3, false);
					else
						GameInfo.soundManager.playEffect(4, false);
				}
				
			}
			else if(aniCount == 1)
			{
				viewerPlay.drawM_PAE(g,brush,WhaToo.giriPae[0],
						x+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10),
						y+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10),0);
				Utils_Draw.drawImage(g,brush,throwEffectImg[1],x+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+44),y+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+68), 3);			
				
			}
			else if(aniCount == 2)
				Utils_Draw.drawImage(g,brush,throwEffectImg[2],x+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+44),y+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+68), 3);
		}
		else //카드 위치를 모를때
		{
			if(aniCount == 0)
			{
				if(speedCount == 0)
					GameInfo.soundManager.playEffect(6, false);
				viewerPlay.drawB_PAE(g,brush,WhaToo.giriPae[0],
						x+ (WhaToo.eatPAE_XY[0][3]),
						y+ (WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player==0 ? -155 : 115)),0);
			}
			else if(aniCount == 1)
			{
				viewerPlay.drawB_PAE(g,brush,WhaToo.giriPae[0],
						x+ (WhaToo.eatPAE_XY[0][3]),
						y+ (WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player==0 ? -150 : 110)),0);
			}
		}
	}
	
	void runEVENT_EFFECT() {
		viewerPlay.matGoEffect.run();
	}
	
}
