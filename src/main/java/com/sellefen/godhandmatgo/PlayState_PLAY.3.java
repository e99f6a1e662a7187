package com.sellefen.godhandmatgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

/**
 * Animation state for a played turn. drawGAME_PLAY shows the thrown card in steps 0–4 and the card
 * from the giri pile in steps 5–11.
 */
public class PlayState_PLAY implements StateView {

    private ViewerPlay viewerPlay;

    /**
     * Frames 0–2 are used when the card lands on a matching floor card. Frames 3–5 are used when
     * it lands on WhaToo.emptyBottom.
     */
    private Bitmap[] throwEffectImg;

    /**
     * When false, steps 3, 4, 10 and 11 draw nothing at all, including the no-match card redraw.
     */
    private boolean throwEffectOn;

    private int speedCount;

    private int play_count;

    // Draws one frame of the throw / flip animation; play_count selects the step.
    // A second slot of 99 means the card found no matching floor card.
    void drawGAME_PLAY(Canvas canvas, Paint paint, int x, int y){

        int sign;
        if(play_count == 0) {

            // Player 0 lays out five cards per row, 113 px apart. Positions 0–4 are raised 97 px
            // and 5+ are lowered 78. Example: throwPaePosi 7 is column 2, so x gets 2*113-15 = 211
            // and y gets +78. The other player's card is drawn at vertical 0 rather than relative
            // to y.
            if(WhaToo.now_player == 0) {
                Utils_Draw.drawImage(canvas,paint,Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150,234), x + WhaToo.playPAE_XY[0] + WhaToo.throwPaePosi % 5 * 113 - 15, y +
                        WhaToo.playPAE_XY[1] + (WhaToo.throwPaePosi < 5 ? -97 : 78), 0);
            }else
                Utils_Draw.drawImage(canvas,paint,Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150,234), x+ -357 + WhaToo.throwPaePosi
                        * 72 - 22, 0, 0);

        }else if(play_count == 1){

            // Moves the card 100 px from its step-0 spot. For player 0, 100*sign is -100 (up). For
            // the other player, -100*sign is +100 (down).
            sign = -1;
            if(WhaToo.now_player == 0) {
                Utils_Draw.drawImage(canvas,paint,Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150,234), x + WhaToo.playPAE_XY[0] + WhaToo.throwPaePosi % 5 * 113 - 15, y +
                        WhaToo.playPAE_XY[1] + (WhaToo.throwPaePosi < 5 ? -97 : 78) + 100 * sign, 0);
            }else
                Utils_Draw.drawImage(canvas,paint,Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150,234), x+ -357 + WhaToo.throwPaePosi
                        * 72 - 22, -100 * sign, 0);

        }else if(play_count == 2){

            sign = -1;

            if(WhaToo.throwPae[1] != 99){
                // Offset by 5 px (+ for player 0, - otherwise) so the matched floor card stays
                // partly visible. The card is drawn before the effect, so the effect sits on top.
                viewerPlay.drawM_PAE(canvas,paint,WhaToo.throwPae[0], x+ WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + (WhaToo.now_player == 0 ? 5 : -5) , y+
                        ((WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + (WhaToo.now_player == 0 ? 5 : -5)) - 0*sign), 0);
                if(throwEffectOn) {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], x + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68, 3);
                    // Sounds play only while speedCount is 0, so frames drawn with a nonzero
                    // speedCount stay silent.
                    if (speedCount == 0){
                        // Go count below 3 plays effect 2, 3–4 plays effect 3, and 5 or more plays
                        // effect 4.
                        if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 3)
                            GameInfo.soundManager.playEffect(2,false);
                        else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 5)
                            GameInfo.soundManager.playEffect(3,false);
                        else
                            GameInfo.soundManager.playEffect(4,false);
                    }
                }
            }else {
                // Here the effect is drawn first and the card over it, the reverse of the match
                // branch.
                if(throwEffectOn) {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[3], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68,3);
                    if (speedCount == 0) {
                        GameInfo.soundManager.playEffect(1, false);
                    }
                }

                viewerPlay.drawM_PAE(canvas,paint,WhaToo.throwPae[0], x+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + (WhaToo.now_player == 0 ? 5 : -5), y+
                        ((WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + (WhaToo.now_player == 0 ? 5 : -5)) - 0*sign), 0);
            }
        }else if(play_count == 3){

            sign = 1;

            if(throwEffectOn) {
                if (WhaToo.throwPae[1] != 99) {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], x + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68,3);
                } else {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[4], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68,3);
                    // The no-match card is redrawn without the ±5 offset, after the effect.
                    viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], y+
                            (WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] - 0*sign), 0);
                }
            }

        }else if(play_count == 4){

            if(throwEffectOn) {
                if (WhaToo.throwPae[1] != 99)
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], x + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68,3);
                else {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[5], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68,3);
                    viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
                }
            }
        }else if(play_count == 5){

            // Height term: getGiriPaeArrayLength() - 5 + getGameItemUseCount(1) - giri_pae_count.
            // Example: length 21, item count 0, giri_pae_count 10 gives 6, so y = giriPAE_XY[1] -
            // 60 - 6 - 47 = giriPAE_XY[1] - 113. Steps 5–8 use the same term so the card stays in
            // place.
            Utils_Draw.drawImage(canvas, paint, Utils_Draw.getImageResize(viewerPlay.b_giriCardImg[0], 134.4f, 210), x+ WhaToo.giriPAE_XY[0] - 22, y+
                    (WhaToo.giriPAE_XY[1] - 60 - (viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength() - 5 + viewerPlay.getGameItemUseCount(1) - WhaToo.giri_pae_count) - 47), 0);

            if(speedCount == 0){
                GameInfo.soundManager.playEffect(6,false);
            }

        }else if(play_count == 6){

            // The narrower 63.6-wide image is shifted 43 px right and 33 px up to stay centred on
            // the pile.
            Utils_Draw.drawImage(canvas, paint, Utils_Draw.getImageResize(viewerPlay.b_giriCardImg[1], 63.6f, 276), x+ WhaToo.giriPAE_XY[0] - 22 + 43, y+
                    (WhaToo.giriPAE_XY[1] - 60 - (viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength() - 5 + viewerPlay.getGameItemUseCount(1) - WhaToo.giri_pae_count) - 47 -33), 0);
        }
        else if(play_count == 7){

            // Same position as step 5, but showing the face of giriPae[0].
            Utils_Draw.drawImage(canvas, paint, Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.giriPae[0]], 134.4f, 210), x+ WhaToo.giriPAE_XY[0] - 22, y+
                    (WhaToo.giriPAE_XY[1] - 60 - (viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength() - 5 + viewerPlay.getGameItemUseCount(1) - WhaToo.giri_pae_count)
                            - 47), 0);

        }
        else if(play_count == 8){

            // Same value as step 7; the terms are only reordered.
            Utils_Draw.drawImage(canvas, paint, Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.giriPae[0]], 134.4f, 210), x+ WhaToo.giriPAE_XY[0] - 22, y+
                    (WhaToo.giriPAE_XY[1] - 60  - (viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength() - 5 - WhaToo.giri_pae_count + viewerPlay.getGameItemUseCount(1)) - 47), 0);

        }

        else if(play_count == 9) {

            sign = -1;

            if(WhaToo.giriPae[1] != 99) {
                // The giri card is offset 10 px on both axes for either player, unlike the ±5 used
                // for the thrown card.
                viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x+ (WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 10) , y+
                        ((WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 10) - 0*sign), 0);
                if(throwEffectOn) {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], x + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);
                    if(speedCount == 0) {
                        if (viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 3)
                            GameInfo.soundManager.playEffect(2, false);
                        else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 5) {
                            GameInfo.soundManager.playEffect(3,false);
                        }else
                            GameInfo.soundManager.playEffect(4,false);
                    }
                }
            }else {

                // If whaToo[giriPae[0]][0] is 13 and the thrown card matched, the giri card goes
                // onto the thrown card's target slot instead of emptyBottom.
                if(WhaToo.whaToo[WhaToo.giriPae[0]][0] ==13 && WhaToo.throwPae[1] != 99) {

                    viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10) , y+
                            ((WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10) - 0*sign), 0);

                    if(throwEffectOn) {
                        Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], x + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68, 3);
                        if(speedCount == 0) {
                            if (viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 3)
                                GameInfo.soundManager.playEffect(2, false);
                            else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 5){
                                GameInfo.soundManager.playEffect(3, false);
                            }
                            else
                                GameInfo.soundManager.playEffect(4,false);
                        }
                    }

                }else {

                    if(throwEffectOn){
                        Utils_Draw.drawImage(canvas, paint, throwEffectImg[3], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, 3);
                        if(speedCount == 0)
                            GameInfo.soundManager.playEffect(1,false);
                    }

                    viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x+ (WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 10) , y+
                            ((WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 10) - 0*sign), 0);
                }
            }
        }
        else if(play_count == 10){
            if(throwEffectOn) {
                // Steps 10 and 11 repeat steps 3 and 4 for the giri card, with the same three-way
                // choice of slot as step 9.
                if (WhaToo.giriPae[1] != 99) {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], x + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68,3);
                } else if(WhaToo.whaToo[WhaToo.giriPae[0]][0] ==13 && WhaToo.throwPae[1] != 99){
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], x + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68,3);
                }
                else {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[4], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68,3);
                    viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], y+
                            WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
                }
            }
        }else if(play_count == 11){
            if(throwEffectOn) {
                if (WhaToo.giriPae[1] != 99)
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], x + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68,3);
                else if(WhaToo.whaToo[WhaToo.giriPae[0]][0] ==13 && WhaToo.throwPae[1] != 99){
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], x + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68,3);
                }
                else {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[5], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68,3);
                    viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
                }
            }
        }
    }

}
