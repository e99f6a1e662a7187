package com.sellefen.godhandmatgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

//게임 화면 처리시 관리 클래스

public class PlayState_PLAY implements StateView {
	/**
	 * Indices 0 to 2 are used as a three-frame flash sequence in most states. Indices 3 to 5 are
	 * used only by state 3 at frames 15 to 17, so the array needs at least six images.
	 */
	private Bitmap[] throwEffectImg;
	/**
	 * Supplies the board and card drawing helpers, the effect state (matGoEffect) and the game
	 * model (matGoPlay) that every branch reads.
	 */
	private ViewerPlay viewerPlay;

	/**
	 * Draws the board for the current event effect: the bottom pan, then every card, then the
	 * overlays for the state that matGoEffect reports, with returnAniCount() picking the frame.
	 * The order is back to front, so anything drawn later covers what came before. States that
	 * match no branch get only the plain board.
	 */
	void drawEVENT_EFFECT(Canvas canvas, Paint paint, int posX, int posY){
		//event player....

		if(viewerPlay.matGoEffect.isState((short)13)){
			// The board jolts during frames 1 and 2. The pan, the cards and the flash all get the
			// same vertical offset, +4 and then -3, so they move as one. From frame 3 on,
			// everything sits at rest with no flash.
			if(viewerPlay.matGoEffect.returnAniCount()==1){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY+4, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY + 4, 0, false);
				// The flash is placed at the slot's table position plus 44 horizontally and 68
				// vertically. For a slot at (100, 200) with posX = posY = 0, frame 1 draws it at
				// (144, 272), and the extra +4 shake makes that (144, 276).
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 4 + 68, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY-3, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY - 3, 0, false);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] - 3 + 68, 
						3);
			}else{
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount()==0){
					Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
							3);
				}
			}
		}else if(viewerPlay.matGoEffect.isState((short)14) || viewerPlay.matGoEffect.isState((short)16)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			if(viewerPlay.matGoEffect.returnAniCount()==0){
				// The thrown card in this state is drawn 10 px down and right of its slot, so the
				// flash adds the same 10 on top of 44 and 68 to stay centred on that card.
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
				// Sound is tied to returnSpeedCount() being 0. It plays only on the draw where
				// that counter is zero, not on every draw of this frame.
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){
					GameInfo.soundManager.playEffect(4, false);
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==1){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
			}
		}else if(viewerPlay.matGoEffect.isState((short)15) || viewerPlay.matGoEffect.isState((short)17)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			if(viewerPlay.matGoEffect.returnAniCount()==0){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){
					GameInfo.soundManager.playEffect(4, false);
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==1){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);
			}
		}else if(viewerPlay.matGoEffect.isState((short)4)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			// The dim layer and window show from frame 1 onward. Frame 0 shows only the board.
			if(viewerPlay.matGoEffect.returnAniCount()>0){
				Utils_Draw.setColor(paint, 0, 0, 0);
				paint.setAlpha(120);
				// The rectangle is 720 by 1280, centred on (cX, cY): 360 each side horizontally
				// and 640 each side vertically. This dims the whole play area.
				Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
				// The paint is shared with every later draw, so alpha must go back to 255.
				// Otherwise the window and the cards after it would come out translucent.
				paint.setAlpha(255);
				GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX, posY-220, 8);
			}
		}else if(viewerPlay.matGoEffect.isState((short)5) || viewerPlay.matGoEffect.isState((short)6)
				|| viewerPlay.matGoEffect.isState((short)7) || viewerPlay.matGoEffect.isState((short)8)){
			// States 5 to 8 use a larger shake than state 13: -13 at frame 1, then +6 at frame 2.
			// The pan, cards and flash all get the same offset.
			if(viewerPlay.matGoEffect.returnAniCount()==0){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==1){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY-13, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY-13, 0, false);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] - 13 + 68, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY+6, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY+6, 0, false);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 6 + 68, 
						3);
			}else{
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			}
			// State 5 never gets the dim layer and window. States 6, 7 and 8 add them only once
			// the count passes 16, on top of the resting board.
			if((viewerPlay.matGoEffect.isState((short)6) || viewerPlay.matGoEffect.isState((short)7)
					|| viewerPlay.matGoEffect.isState((short)8)) && viewerPlay.matGoEffect.returnAniCount()>16){
				Utils_Draw.setColor(paint, 0, 0, 0);
				paint.setAlpha(120);
				Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
				paint.setAlpha(255);
				GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX, posY-220, 8);
			}
		}else if(viewerPlay.matGoEffect.isState((short)2)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			// The window appears only after frame 2, so the first three frames show the plain
			// board.
			if(viewerPlay.matGoEffect.returnAniCount()>2){
				GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX, posY-300, 8);
				Utils_Draw.setColor(paint, "#FCC804");
				Utils_Draw.drawString(canvas, paint, "대 통 령", posX, posY-300+10, 1, 48);
				Utils_Draw.setColor(paint, "#27282C");
				Utils_Draw.fillRoundRect(canvas, paint, posX-210, posY-300+120-20, 420, 177, 20, 20);
				
				for(int i=0;i<4;i++){
					// The value from getPresidentPae is treated as 1-based, and four consecutive
					// card indices are drawn from it. For example, a return of 3 gives cards 8, 9,
					// 10 and 11, placed 95 px apart.
					viewerPlay.drawM_PAE(canvas, paint, (viewerPlay.matGoPlay.gamePae.getPresidentPae(1, 0)-1)*4+i, 
							posX-178-9+(95*i), posY-300+120, 0);
				}
			}
		}else if(viewerPlay.matGoEffect.isState((short)10)){
			// The cards stack one at a time. The card from getPoktanPae(2, 1) sits at +10 from
			// frame 0, the card from (1, 1) is added at +20 from frame 3, and the card from (0, 1)
			// is added at +30 from frame 6. Each new card gets its own three-frame flash, offset
			// to match.
			if(viewerPlay.matGoEffect.returnAniCount()==0){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);						
				// The sound depends on the go count of the current player: under 3 plays effect 2,
				// 3 or 4 plays effect 3, and 5 or more plays effect 4. The same choice repeats at
				// frames 3 and 6 as each card lands.
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){					
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3){
						GameInfo.soundManager.playEffect(2, false);
					}else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5){
						GameInfo.soundManager.playEffect(3, false);
					}else{
						GameInfo.soundManager.playEffect(4, false);
					}	
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==1){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==3){
				// This changes game state inside a draw call. There is no returnSpeedCount()
				// guard, so it runs on every draw while the count stays at 3, not just once.
				viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 0), 99);
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+20, 
						3);						
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){					
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3){
						GameInfo.soundManager.playEffect(2, false);
					}else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5){
						GameInfo.soundManager.playEffect(3, false);
					}else{
						GameInfo.soundManager.playEffect(4, false);
					}	
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==4){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+20, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==5){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+20, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==6){
				// Same as at frame 3: the state change runs on every draw while the count stays at
				// 6.
				viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 0), 99);
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+30, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+30, 
						3);						
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){					
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3){
						GameInfo.soundManager.playEffect(2, false);
					}else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5){
						GameInfo.soundManager.playEffect(3, false);
					}else{
						GameInfo.soundManager.playEffect(4, false);
					}	
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==7){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+30, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+30, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==8){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+30, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+30, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==9){
				// Frames 9 and 10 shake the whole board by -8 and then +7, including the stacked
				// cards. From frame 11 on, everything rests with no flash.
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY-8, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY-8, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10-8, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20-8, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+30-8, 0);
			}else if(viewerPlay.matGoEffect.returnAniCount()==10){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY+7, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY+7, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10+7, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20+7, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+30+7, 0);
			}else if(viewerPlay.matGoEffect.returnAniCount()>=11){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+30, 0);
			}
		}else if(viewerPlay.matGoEffect.isState((short)11)){
			if(viewerPlay.matGoEffect.returnAniCount()==0){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				// The thrown card is drawn at +10. The card from getPoktanPae(0, 1) is added at
				// +20 from frame 3. Frames 6 and 7 then shake by -8 and +7, and from frame 8 the
				// cards rest.
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);						
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){					
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3){
						GameInfo.soundManager.playEffect(2, false);
					}else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5){
						GameInfo.soundManager.playEffect(3, false);
					}else{
						GameInfo.soundManager.playEffect(4, false);
					}	
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==1){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==3){
				// This changes game state inside a draw call. There is no guard, so it runs on
				// every draw while the count stays at 3.
				viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 0), 99);
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+20, 
						3);						
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){					
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3){
						GameInfo.soundManager.playEffect(2, false);
					}else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5){
						GameInfo.soundManager.playEffect(3, false);
					}else{
						GameInfo.soundManager.playEffect(4, false);
					}	
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==4){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+20, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==5){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+20, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==6){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY-8, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY-8, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10-8, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20-8, 0);
				
			}else if(viewerPlay.matGoEffect.returnAniCount()==7){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY+7, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY+7, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10+7, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20+7, 0);				
			}else if(viewerPlay.matGoEffect.returnAniCount()>=8){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);				
			}
		}else if(viewerPlay.matGoEffect.isState((short)30)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
			for(int i=0;i<viewerPlay.matGoPlay.moveEatPae.getPlusPLength();i++){
				// An entry of 99 is skipped, so those slots draw nothing. The loop index still
				// sets the 25 px spacing, so the remaining cards keep their place.
				if(viewerPlay.matGoPlay.moveEatPae.getPlusP(i)!=99){
					// Cards slide toward the eat area over frames 1 to 4, about 73 to 75 px per
					// frame. Player 0 moves upward from -368 to -147. Other players move downward
					// from 342 to 121. Each card is offset a further 25 px by its index.
					if(viewerPlay.matGoEffect.returnAniCount()==1){
						if(WhaToo.now_player==0){
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][0]+(-368-(i*25)), 0);
						}else{
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(342+(i*25)), 0);
						}
					}else if(viewerPlay.matGoEffect.returnAniCount()==2){
						if(WhaToo.now_player==0){
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][0]+(-293-(i*25)), 0);
						}else{
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(267+(i*25)), 0);
						}
					}else if(viewerPlay.matGoEffect.returnAniCount()==3){
						if(WhaToo.now_player==0){
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][0]+(-220-(i*25)), 0);
						}else{
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(194+(i*25)), 0);
						}
					}else if(viewerPlay.matGoEffect.returnAniCount()>=4){
						if(WhaToo.now_player==0){
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][0]+(-147-(i*25)), 0);
						}else{
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(121+(i*25)), 0);
						}
					}
						
				}
			}
		}else if(viewerPlay.matGoEffect.isState((short)31)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
			Utils_Draw.setColor(paint, 0, 0, 0);
			paint.setAlpha(120);
			Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
			paint.setAlpha(255);
			
			// Slides the window in horizontally: 500 at frame 0, 100 at frame 1, -100 at frame 2,
			// then 0 from frame 3. It overshoots past centre before settling.
			int addValue=500;
			if(viewerPlay.matGoEffect.returnAniCount()==1){
				addValue=100;
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				addValue=-100;
			}else if(viewerPlay.matGoEffect.returnAniCount()>=3){
				addValue=0;
			}
			GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX+addValue, posY-400, 11);
			
			Utils_Draw.setColor(paint, "#FCC804");
			Utils_Draw.drawString(canvas, paint, "미션 성공", posX+addValue, posY-400+10, 1, 48);
			
			Utils_Draw.setColor(paint, "#FCC804");
			Utils_Draw.drawString(canvas, paint, "메인미션", (posX+addValue)-200, posY-245-50, 0, 40);
			Utils_Draw.setColor(paint, "#27282C");
			Utils_Draw.fillRoundRect(canvas, paint, (posX+addValue)-230, posY-220-20, 460, 177, 20, 20);
			
			// The four main-mission cards are scaled to 0.794 and spaced 73 px apart, so they fit
			// inside the 460 px wide box.
			for(int i=0;i<4;i++){
				Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.b_cardImg[viewerPlay.matGoPlay.mission.getMainMissionPae(i, 0)], ((posX+addValue)-200)+(73*i), posY-220, 
						0, 0, 0.794f, 0.794f);
			}
			
			Utils_Draw.drawImage(canvas, paint, viewerPlay.newMissionImg[0], (posX+addValue)+120, 
					        posY-220+40+10, 0);
			Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[7], 
					viewerPlay.matGoPlay.mission.getMainMissionDouble(0), (posX+addValue)+120+45, posY-220+40, 1, 0);
		}else if(viewerPlay.matGoEffect.isState((short)32)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
			Utils_Draw.setColor(paint, 0, 0, 0);
			paint.setAlpha(120);
			Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
			paint.setAlpha(255);
			
			int addValue=500;
			if(viewerPlay.matGoEffect.returnAniCount()==1){
				addValue=100;
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				addValue=-100;
			}else if(viewerPlay.matGoEffect.returnAniCount()>=3){
				addValue=0;
			}
			GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX+addValue, posY-400, 11);
			
			Utils_Draw.setColor(paint, "#FCC804");
			Utils_Draw.drawString(canvas, paint, "미션 성공", posX+addValue, posY-400+10, 1, 48);
			
			Utils_Draw.setColor(paint, "#C1C6CA");
			Utils_Draw.drawString(canvas, paint, "서브미션", (posX+addValue)-200, posY-245-50, 0, 40);
			Utils_Draw.setColor(paint, "#27282C");
			Utils_Draw.fillRoundRect(canvas, paint, (posX+addValue)-230, posY-220-20, 460, 177, 20, 20);
			
			// The sub mission has three cards, so they are spaced 109 px apart at the same 0.794
			// scale to spread across the same box.
			for(int i=0;i<3;i++){
				Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.b_cardImg[viewerPlay.matGoPlay.mission.getSubMissionPae(i, 0)], ((posX+addValue)-200)+(109*i), posY-220, 
						0, 0, 0.794f, 0.794f);
			}
			
			Utils_Draw.drawImage(canvas, paint, viewerPlay.newMissionImg[1], (posX+addValue)+120, 
			        posY-220+40+10, 0);
			Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[8], 
					viewerPlay.matGoPlay.mission.getSubMissionDouble(0), (posX+addValue)+120+45, posY-220+40, 1, 0);
		}else if(viewerPlay.matGoEffect.isState((short)12)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			// This state has no shake. The flash plays over the slot from giriPae for frames 0 to
			// 2.
			if(viewerPlay.matGoEffect.returnAniCount()==0){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==1){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);
			}
		}else if(viewerPlay.matGoEffect.isState((short)3)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
			// The dim layer stays up through frame 13. From frame 14 on, the board shows undimmed.
			if(viewerPlay.matGoEffect.returnAniCount()<=13){
				Utils_Draw.setColor(paint, 0, 0, 0);
				paint.setAlpha(120);
				Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
				paint.setAlpha(255);
			}
			
			// The three cards slide in horizontally and settle. Their offset from rest is +350 at
			// frame 1, +100 at frame 2, -120 at frame 3, +60 at frame 4, -20 at frame 5, +10 at
			// frame 6, and 0 from frame 7 to frame 12.
			if(viewerPlay.matGoEffect.returnAniCount()==1){
				GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX, posY-260, 10);
				Utils_Draw.setColor(paint, "#FCC804");
				Utils_Draw.drawString(canvas, paint, "흔들었어요~", posX, posY-260+10, 1, 48);
				
				for(int i=0;i<3;i++){
					viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
							(posX-50)+350-112-6+(118*i), (posY-110-70-71)+124, 0);
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX, posY-260, 10);
				Utils_Draw.setColor(paint, "#FCC804");
				Utils_Draw.drawString(canvas, paint, "흔들었어요~", posX, posY-260+10, 1, 48);

				for(int i=0;i<3;i++){
					viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
							(posX-50)+100-112-6+(118*i), (posY-110-70-71)+124, 0);
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()>=3 && viewerPlay.matGoEffect.returnAniCount()<13){
				GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX, posY-260, 10);
				Utils_Draw.setColor(paint, "#FCC804");
				Utils_Draw.drawString(canvas, paint, "흔들었어요~", posX, posY-260+10, 1, 48);
				
				if(viewerPlay.matGoEffect.returnAniCount()==3){
					for(int i=0;i<3;i++){
						viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
								(posX-50)-120-112-6+(118*i), (posY-110-70-71)+124, 0);
					}
				}else if(viewerPlay.matGoEffect.returnAniCount()==4){
					for(int i=0;i<3;i++){
						viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
								(posX-50)+60-112-6+(118*i), (posY-110-70-71)+124, 0);
					}
				}else if(viewerPlay.matGoEffect.returnAniCount()==5){
					for(int i=0;i<3;i++){
						viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
								(posX-50)-20-112-6+(118*i), (posY-110-70-71)+124, 0);
					}
				}else if(viewerPlay.matGoEffect.returnAniCount()==6){
					for(int i=0;i<3;i++){
						viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
								(posX-50)+10-112-6+(118*i), (posY-110-70-71)+124, 0);
					}
				}else if(viewerPlay.matGoEffect.returnAniCount()>=7){
					for(int i=0;i<3;i++){
						viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
								(posX-50)-112-6+(118*i), (posY-110-70-71)+124, 0);
					}
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==15){
				// The thrown card lands on the emptyBottom slot. At frame 15 it is drawn 5 px off
				// its slot, then it sits exactly on the slot at frames 16 and 17. Flash images 3,
				// 4 and 5 play over those three frames.
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+5, posY + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+5, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[3], posX + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, 
						3);	
				// Effect 1 plays only while returnSpeedCount() is 0 during frame 15.
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){
					GameInfo.soundManager.playEffect(1, false);
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==16){
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX +WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], posY + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[4], posX + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, 
						3);	
			}else if(viewerPlay.matGoEffect.returnAniCount()==17){
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], posY + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[5], posX + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, 
						3);	
			}
		}else if(viewerPlay.matGoEffect.isState((short)19) || viewerPlay.matGoEffect.isState((short)20)
				|| viewerPlay.matGoEffect.isState((short)21) || viewerPlay.matGoEffect.isState((short)22)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			// Frame 0 shows only the board. From frame 1 on, the eat-area box is dimmed and the
			// matching cards are drawn in it.
			if(viewerPlay.matGoEffect.returnAniCount()>0){
				int eatAddPosX=0;
				int eatAddPosY=0;
				// State 19 uses the second column of eatPAE_XY for the box. States 20 to 22 share
				// the third column.
				if(viewerPlay.matGoEffect.isState((short)19)){
					eatAddPosX = WhaToo.eatPAE_XY[0][1];
				}else{
					eatAddPosX = WhaToo.eatPAE_XY[0][2];
				}
				
				// The box for player 0 sits 116 px above that player's eat row. For other players
				// it sits 106 px below.
				if(WhaToo.now_player==0){
					eatAddPosY=WhaToo.eatPAE_XY[1][WhaToo.now_player]+(-116);
				}else{
					eatAddPosY=WhaToo.eatPAE_XY[1][WhaToo.now_player]+106;
				}
				
				
				Utils_Draw.setColor(paint, 0, 0, 0);
				paint.setAlpha(120);
				// A 146 by 114 dim box. The yellow fill below is inset 2 px on each side, which
				// makes it 142 by 110.
				Utils_Draw.fillRect(canvas, paint, posX+eatAddPosX, posY+eatAddPosY,146,114);
				paint.setAlpha(255);
				
				//짝수 프레임마다 깜빡임 표시
				if(viewerPlay.matGoEffect.returnAniCount()==2 || viewerPlay.matGoEffect.returnAniCount()==4
						|| viewerPlay.matGoEffect.returnAniCount()==6 || viewerPlay.matGoEffect.returnAniCount()==8){
					
					Utils_Draw.setColor(paint, 255, 255, 0);
					Utils_Draw.fillRect(canvas, paint, posX+eatAddPosX+2, posY+eatAddPosY+2,142,110);
					
				}
				
				
				// Counts only the cards actually drawn, not the loop index. This keeps the matched
				// cards packed at 69 px steps without gaps from skipped entries.
				int eatPaeCount = 0;
				if(viewerPlay.matGoEffect.isState((short)19)){
					// State 19 checks the ten-list for card ids 4, 12 and 29. Only those are
					// drawn.
					for(int i=0;i<viewerPlay.matGoPlay.eatPae.getEatPaeCount(WhaToo.now_player, 1);i++){
						if(viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i)==4 || viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i)==12
							|| viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i)==29){
							viewerPlay.drawS_PAE(canvas, paint, viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i), posX+eatAddPosX+5+eatPaeCount*69, posY+eatAddPosY+5, 0);
							eatPaeCount++;
						}
					}
				}else{
					// States 20, 21 and 22 each check the five-list for their own three card ids.
					// Only those are drawn.
					for(int i=0;i<viewerPlay.matGoPlay.eatPae.getEatPaeCount(WhaToo.now_player, 2);i++){
						
						if(viewerPlay.matGoEffect.isState((short)20)){
							if(viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==21 || viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==33
									|| viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==37){
								viewerPlay.drawS_PAE(canvas, paint, viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i), posX+eatAddPosX+5+eatPaeCount*69, posY+eatAddPosY+5, 0);
								eatPaeCount++;
							}
						}else if(viewerPlay.matGoEffect.isState((short)21)){
							if(viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==1 || viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==5
									|| viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==9){
								viewerPlay.drawS_PAE(canvas, paint, viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i), posX+eatAddPosX+5+eatPaeCount*69, posY+eatAddPosY+5, 0);
								eatPaeCount++;
							}
						}else if(viewerPlay.matGoEffect.isState((short)22)){
							if(viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==13 || viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==17
									|| viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==25){
								viewerPlay.drawS_PAE(canvas, paint, viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i), posX+eatAddPosX+5+eatPaeCount*69, posY+eatAddPosY+5, 0);
								eatPaeCount++;
							}
						}
						
						
					}
				}
			}
		}else{
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
		}

		// Runs last in every branch, so the effect layer is painted over the board, the overlays
		// and any dimming.
		viewerPlay.matGoEffect.paint(canvas, paint);
	}
}
