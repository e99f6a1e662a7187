package com.sellefen.godhandmatgo;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

// This file is an excerpt of a larger class. It covers drawing and input handling for the
// bottom-pae selection screen, the result step of a round, and the eaten-pae detail view.
public class PlayState_PLAY implements StateView {
    private ViewerPlay viewerPlay;
    private int state = 0;
    private int win_ani = 0;
    private byte selectEatPae;
    private boolean bottomPaeView = false;
    private int aniCount = 0;

    void drawSEL_SAMEPAE2(Canvas g, Paint pnt, int x, int y) {
        if (!this.bottomPaeView) {
            Utils_Draw.setColor(pnt, 0, 0, 0);
            pnt.setAlpha(120);
            // Dims a 720 by 1280 area centred on cX, cY at alpha 120, then restores full opacity.
            Utils_Draw.fillRect(g, pnt, (float)(GameInfo.cX-360), (float)(GameInfo.cY-640), 720F, 1280F);
            pnt.setAlpha(255);

            GameInfo.mainViewer.drawWindowNew1(g, pnt, x, y - 320, 12);
            Utils_Draw.setColor(pnt, "#FCC804");
            Utils_Draw.drawString(g, pnt, "어떤 패를 먹을까요?", x, y - 320 + 10, 1, 48);

            Utils_Draw.setColor(pnt, "#27282C");

            int addX = 100;
            int sy = y - 310;
            Utils_Draw.fillRoundRect(g, pnt, x - addX - 56 - 20, sy + 130 - 20, 152F, 215F, 20F, 20F);
            Utils_Draw.fillRoundRect(g, pnt, x + addX - 56 - 20, sy + 130 - 20, 152F, 215F, 20F, 20F);

            byte paeNum;
            paeNum = viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 0);
            viewerPlay.drawB_PAE(g, pnt, paeNum, GameInfo.cX - addX - 56, GameInfo.cY - 310 + 130, 0);
            paeNum = viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 1);
            viewerPlay.drawB_PAE(g, pnt, paeNum, GameInfo.cX + addX - 56, GameInfo.cY - 310 + 130, 0);

            // 바닥판 보기 버튼
            GameInfo.mainViewer.drawButton(g, pnt,
                    GameInfo.mainViewer.button69Img2,
                    x - 139, y + 100, 20);

            Utils_Draw.setColor(pnt, "#000000");
            Utils_Draw.drawString(g, pnt, "바닥판보기", x, y + 100 + 10, 1, 30);

        } else {
            // The hint blinks, drawn on three of every four aniCount values.
            if (aniCount%4!=0)
                Utils_Draw.drawImage(g, pnt, viewerPlay.touchScreenImg, x, y-155, 3);
        }
    }

    void pressedSEL_SAMEPAE2(float pointX, float pointY) {
        // While the bottom board is shown, any touch closes it and resets win_ani.
        if (this.bottomPaeView) {
            this.win_ani = 0;
            this.bottomPaeView = false;
            GameInfo.soundManager.playFirstEffect(2, false);
        } else {
            int addX = 100;
            int sy = GameInfo.cY - 310;

            // 바닥패 버튼
            if (pointX > GameInfo.cX - 140 && pointX < GameInfo.cX + 140 && pointY > GameInfo.cY + 100 && pointY < GameInfo.cY + 100 + 70) {
                this.bottomPaeView = true;
                GameInfo.soundManager.playFirstEffect(1, false);
            } else if (pointX > GameInfo.cX - addX - 56 && pointX < GameInfo.cX - addX - 56 + 112 && pointY > sy + 130
                    && pointY < sy + 130 + 175) {
                WhaToo.giriPae[2] = 1;
                this.state = 0;
                GameInfo.soundManager.playFirstEffect(0, false);
            } else if (pointX > GameInfo.cX + addX - 56 && pointX < GameInfo.cX + addX - 56 + 112 && pointY > sy + 130
                    && pointY < sy + 130 + 175) {
                WhaToo.giriPae[2] = 0;
                this.state = 0;
                GameInfo.soundManager.playFirstEffect(0, false);
            }

        }
    }

    void runRESULT() {
        int p;
        // p is the player who did not win: winner 0 gives 1, any other winner gives 0.
        if (WhaToo.winner == 0) {
            p = 1;
        } else {
            p = 0;
        }

        // The 9P adjustment runs only when the losing side holds check_9P and its category-3
        // double is exactly 2.
        if (WhaToo.check_9P == p && viewerPlay.matGoPlay.calculate.getDoubleValue(p, 3) == 2) {
            viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 0x01);
            viewerPlay.matGoPlay.savePaeWhaToo((byte) 1, (byte) 0x20);
            // Setting 100 matches neither player index 0 nor 1, so this block cannot run again for
            // the same round.
            WhaToo.check_9P = 100;
            // The weighted sum counts category 3 once, 4 twice and 5 three times; counts 3, 1, 1
            // give 3+2+3 = 8, which exceeds 7 and resets the double to 1, while 2, 1, 1 give 7 and
            // keep it.
            if ((viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 3) + viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 4) * 2
                    + viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 5) * 3) == 0 || (viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 3) + viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 4) * 2
                    + viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 5) * 3) > 7) {
                viewerPlay.matGoPlay.calculate.setDoubleValue(p, 3, 1);
            }
            viewerPlay.matGoPlay.calculateSaveWhatoo(p);
        }

        // Results are processed before money is calculated, and the state switches to s_RESULT
        // only after both.
        viewerPlay.resultProcessing(WhaToo.winner);
        viewerPlay.calculateMoney(WhaToo.winner);
        viewerPlay.setStateViewer(viewerPlay.s_RESULT);
    }

    void drawEAT_PAE_VIEW(Canvas g, Paint pnt, int x, int y) {
        viewerPlay.drawDETAIL_EAT_PAE(g, pnt, x, y, selectEatPae);
    }

    /**
     * Any touch closes the detail view.
     */
    void pressedEAT_PAE_VIEW(float pointX, float pointY) {
        backKeyEAT_PAE_VIEW();
    }

    void backKeyEAT_PAE_VIEW() {
        state = 4;
        GameInfo.soundManager.playFirstEffect(1, false);
    }

    private long returnItemDouble() {
        return 1;
    }

    @Override
    public void setSubState(int sub) {
    }

    @Override
    public void chargeResult(int i, String msg) {

    }

    @Override
    public boolean isEventPossible() {
        return false;
    }

    @Override
    public void pointDragged(float pointX, float pointY) {

    }

    @Override
    public void pointReleased(float pointX, float pointY) {

    }

    @Override
    public void destroy() {
    }
}
