/*
 * Runs the end-of-round screen of a matgo card game as a small state machine. init() computes the
 * round's multiplier and score, checks whether the loser went bankrupt, saves progress and stores
 * in result_state what the confirm button will lead to. run(), paint(), pointPressed() and
 * backKeyPressed() then dispatch on the state field to the matching runX, drawX, pressedX and
 * backKeyX method. From the result screen, nextGame() moves on to a level-up banner, the revival
 * or push viewers, a review or ranking-challenge popup, or, in the ranking (hard) mode, a rank
 * submission over HTTP whose onSuccess and onFail callbacks switch to the success or failure
 * screen. Most data is shared static state in GameInfo and WhaToo or lives on the owning
 * ViewerPlay, and animation ticks are advanced in run() and only read by the draw methods.
 */
package com.sellefen.godhandmatgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.network.HttpNetwork;
import com.sellefen.network.OnHttpConnectionFinishedListener;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements StateView so the owning ViewerPlay can forward frames, touches and the back key, and
 * OnHttpConnectionFinishedListener to receive the rank-submission reply. The constructor only
 * loads images, while init() resets the per-round fields, so one instance can serve successive
 * rounds.
 */
public class PlayState_RESULT implements StateView, OnHttpConnectionFinishedListener {
    //변수 초기화==========================================================================

    private final int S_RESULT = 0, S_CONTINUE = 1, S_BANKRUPTCY = 2, S_ITEM_USE_POPUP = 3, S_REVIEW_POPUP = 4, S_LEVEL_UP = 5, S_REQUEST_RANK_POINT = 6, S_REQUEST_RANK_FAIL = 7, S_GET_RANK_POINT = 8, S_RANK_MODE_BANKRUPTCY = 9, S_PUSH_RESULT = 10, AUTO_PLAY_END = 11, S_RANKING_MODE_EX = 12, S_HARD_MODE = 13, S_GOOGLE_PLAY_SERVICE_LOGIN = 14, S_RANK_CHALLENGE = 15;
    /**
     * state selects the dispatcher case. aniCount is the animation tick, which advances once every
     * few run() calls as counted by speedCount, and autoPlayCount counts ticks before auto play
     * moves on by itself.
     */
    private int state, sub_state, before_state, aniCount, speedCount, autoPlayCount;
    private int select;
    private int win_ani;

    /**
     * Set by nextGame() from checkAiLevelUp(); it decides whether the level-up screen shows the AI
     * grade panel and how high its confirm button sits.
     */
    private boolean ai_levelup;
    /**
     * result_state is the outcome chosen by init(). cpcAdCount counts calls to
     * showInterstitialAd() and is not cleared by init(), so it keeps accumulating across rounds.
     */
    private int enterPoint, getItemNumber, result_state, cpcAdCount;
    /**
     * Number of items passed to isItemUsePossible() when the item button on a lost round is
     * tapped.
     */
    private final int USE_ITEM_COUNT = 1;

    //계산용 변수
    private long double_value = 0, score1 = 0, score2 = 0;
    private int score_lv = 0;

    /**
     * Rank strings start at "0", which drawGET_RANK_POINT() shows as "no ranking registered". The
     * score strings stay null until a reply with result code 200 fills them.
     */
    private String rankTotal = "0", score1Total, score2Total;
    private String rankWeek = "0", score1Week, score2Week;

    private ViewerPlay viewerPlay;

    /**
     * Two frames loaded in the constructor; moneyThrow cycles through them following
     * aniData_Money.
     */
    private Bitmap[] moneyThrowImg = new Bitmap[2];
    private DrawAnimation moneyThrow = new DrawAnimation();
    /**
     * Keyframe table passed unchanged to DrawAnimation.init(). Its row layout is interpreted by
     * DrawAnimation, so any edit must follow that class's format.
     */
    private final int[][] aniData_Money = {{4, 0, -77, -148, 0, 1, -40, -183, 0, 0, -20, -220, 0, 1, -10, -230, 0},
            {4, 0, -60, -199, 0, 1, -105, -234, 0, 0, -77, -284, 0, 1, 48, -264, 0},
            {4, 0, -86, -284, 0, 1, -165, -254, 0, 0, 10, -294, 0, 1, 88, -264, 0},
            {4, 0, -206, -194, 0, 1, -115, -224, 0, 0, 0, -234, 0, 1, 118, -200, 0},
            {4, 0, -206, -84, 0, 1, -115, -114, 0, 0, 0, -124, 0, 1, 118, -90, 0},
            {4, 0, -226, 31, 0, 1, -115, 80, 0, 0, 0, 70, 0, 1, 148, 3, 0},
            {4, 0, -256, 169, 0, 1, -115, 189, 0, 0, 0, 186, 0, 1, 148, 153, 0},
            {0}};

    //변수 초기화==========================================================================

    public PlayState_RESULT(ViewerPlay viewerPlay) {
        //변수 초기화================================================================================
        this.viewerPlay = viewerPlay;

        // Loads image/result/i_money_0.png and i_money_1.png, one per slot of moneyThrowImg.
        for (int i = 0; i < moneyThrowImg.length; i++)
            moneyThrowImg[i] = Utils.image_Load("image/result/i_money_" + i + ".png");

        // REPEAT keeps the throw looping for as long as drawRESULT() draws it. init() calls
        // startAnimation() each round.
        moneyThrow.init(moneyThrowImg, aniData_Money, DrawAnimation.REPEAT, 0, 5);
        //변수 초기화================================================================================

    }

    /**
     * Must run once per finished round, before this state is painted. It resets the tick counters,
     * computes the multiplier and score, clears the per-round item counters, advances the jackpot
     * counter, then follows either the bankruptcy or the normal path to set result_state, or
     * switches straight to AUTO_PLAY_END.
     */
    public void init() {
        //변수 초기화================================================================================
        before_state = S_RESULT;
        sub_state = S_RESULT;
        select = 0;
        win_ani = 0;
        aniCount = 0;
        speedCount = 0;
        autoPlayCount = 0;

        ai_levelup = false;

        enterPoint = 0;

        //변수 초기화================================================================================

        long[] score_value;

        // The multiplier is computed first because scoreCalculate() takes it as input.
        double_value = viewerPlay.doubleCalculate(WhaToo.winner);

        score_value = viewerPlay.scoreCalculate(WhaToo.winner, double_value);

        // scoreCalculate() returns three values: the upper-unit score, the lower-unit score, and a
        // unit level that drawBACK() maps to the names 만, 억, 조 and 경.
        score1 = score_value[0];
        score2 = score_value[1];
        score_lv = (int) score_value[2];

        moneyThrow.startAnimation();

        // The item-use flags and counts for the current mode are zeroed at each round's end, so
        // canUseGameItem() judges the item button on this screen against a fresh count.
        Utils.array_Init(GameInfo.itemUseCheck[GameInfo.game_mode], 0);
        Utils.array_Init(GameInfo.itemUseCount[GameInfo.game_mode], 0);

        // Advances the jackpot counter for this mode and wraps it: with a JACKPOT_COUNT of 10, the
        // eleventh increment reaches 11 > 10 and resets to 0.
        viewerPlay.jackpotCount[GameInfo.game_mode]++;

        if (viewerPlay.jackpotCount[GameInfo.game_mode] > GameInfo.JACKPOT_COUNT)
            viewerPlay.jackpotCount[GameInfo.game_mode] = 0;

        // The effect played depends only on whether player 0 won.
        if (WhaToo.winner == 0) {
            GameInfo.soundManager.playEffect(17, false);
        } else {
            GameInfo.soundManager.playEffect(18, false);
        }

        // Only the loser is checked: index 1 when player 0 won, otherwise index 0.
        if (GameInfo.mainViewer.player[GameInfo.game_mode][WhaToo.winner == 0 ? 1 : 0].money.bankruptcyCheck()) {
            // A bankruptcy sets push to 1 here. On the other paths, nextGame() or the level-up
            // screen sets it when the player moves on.
            WhaToo.push = 1;
            result_state = S_BANKRUPTCY;

            if (WhaToo.winner == 0) {
                if (GameInfo.game_mode == GameInfo.NORMAL_MODE)
                    GameInfo.eventHandler.setMessage(GameInfo.TOAST, "상대방 파산시,\n상대가 소지한 금액만 내 소지금에 추가 됩니다.");

                // In normal-mode auto play, the run stops if auto play was cancelled or if the
                // remaining allowance is zero or less. A value of -99 skips the allowance test.
                // The early return leaves state at AUTO_PLAY_END and skips both the ad check and
                // the closing state = S_RESULT.
                if (GameInfo.game_mode == GameInfo.NORMAL_MODE && GameInfo.autoPlaying == 1) {
                    if (!viewerPlay.autoPlayCheck || (GameInfo.autoPlayPossibleCount.getValue() != -99L && GameInfo.autoPlayPossibleCount.getValue() <= 0L)) {
                        viewerPlay.autoPlayCheck = false;
                        state = AUTO_PLAY_END;

                        return;
                    }

                } else {
                    // An interstitial ad is requested only when neither a flat-rate pass nor an
                    // ad-removal purchase is recorded and showInterstitialAd() also agrees.
                    if (GameInfo.flatRate.getValue() == 0L &&
                            GameInfo.adRemoveBuyDay.getValue() == 0L && showInterstitialAd(WhaToo.winner)) {
                        GameInfo.eventHandler.setMessage(GameInfo.CPC_AD, GameInfo.SHOW);
                    }
                }

            } else {
                // If the player went bankrupt during normal-mode auto play, auto play ends without
                // looking at the allowance.
                if (GameInfo.game_mode == GameInfo.NORMAL_MODE && GameInfo.autoPlaying == 1) {
                    viewerPlay.autoPlayCheck = false;
                    state = AUTO_PLAY_END;

                    return;
                }
            }

        } else {
            // The popup counter stops at 100. The review-popup test below compares it with 5, so
            // it only has to count the first few non-bankrupt rounds.
            if (GameInfo.popup < 100) GameInfo.popup++;

            // A hard-mode round that ended without a bankruptcy clears the challenge flag and
            // stores 99 in play_game[HARD_MODE]. pressedRANKING_MODE_EX() later reads that 99 and
            // opens the S_HARD_MODE entry screen instead of starting a rank game.
            if (GameInfo.game_mode == GameInfo.HARD_MODE) {
                GameInfo.rankChallengeCheck = 0;
                GameInfo.play_game[GameInfo.HARD_MODE] = 99;

                GameInfo.saveData.dataSave(SaveData.GAME_DATA);
            }

            // Progress is saved here, before the confirm button is pressed, so it survives even if
            // the player leaves from the result screen.
            GameInfo.save_point[GameInfo.game_mode] = 0;

            GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
            GameInfo.saveData.dataSave(SaveData.AUTO_PLAY_DATA);

            GameInfo.mainViewer.player[GameInfo.game_mode][0].writePlayerData(GameInfo.game_mode, 0);
            GameInfo.mainViewer.player[GameInfo.game_mode][1].writePlayerData(GameInfo.game_mode, 1);

            if (GameInfo.game_mode == GameInfo.NORMAL_MODE && GameInfo.autoPlaying == 1) {

                if (!viewerPlay.autoPlayCheck || (GameInfo.autoPlayPossibleCount.getValue() != -99L && GameInfo.autoPlayPossibleCount.getValue() <= 0L)) {
                    viewerPlay.autoPlayCheck = false;
                    state = AUTO_PLAY_END;

                    return;
                }

                // Auto-play rounds go straight to S_CONTINUE and never get the review popup.
                result_state = S_CONTINUE;

            } else {
                if (GameInfo.flatRate.getValue() == 0L &&
                        GameInfo.adRemoveBuyDay.getValue() == 0L && showInterstitialAd(WhaToo.winner)) {
                    GameInfo.eventHandler.setMessage(GameInfo.CPC_AD, GameInfo.SHOW);
                }

                // Both halves use the same popup == 5 test. The review popup appears when
                // npc_count is 3 or 10 and popup has just reached 5; for example, npc_count 10
                // with popup going from 4 to 5 selects S_REVIEW_POPUP, and at 6 it is S_CONTINUE
                // again.
                if (((GameInfo.npc_count[GameInfo.game_mode] == 3 && GameInfo.popup == 5) || (GameInfo.npc_count[GameInfo.game_mode] == 10 && GameInfo.popup == 5))) {
                    result_state = S_REVIEW_POPUP;

                } else {
                    result_state = S_CONTINUE;
                }
            }

        }

        // Reached by every path that did not return early with AUTO_PLAY_END.
        state = S_RESULT;
    }

    /**
     * Only states with timed behaviour have a run step: the result and level-up animations, the
     * request spinner, the two rank screens and the sign-in poll. The other states are static
     * popups.
     */
    public void run() {
        switch (state) {
            case S_RESULT:
                runRESULT();
                break;

            case S_LEVEL_UP:
                runLEVEL_UP();
                break;

            // Animates the connecting spinner while the HTTP rank request is pending.
            case S_REQUEST_RANK_POINT:
                runREQUEST_RANK_POINT();
                break;

            case S_GET_RANK_POINT:
                runGET_RANK_POINT();
                break;

            case S_RANK_MODE_BANKRUPTCY:
                runRANK_MODE_BANKRUPTCY();
                break;

            case S_GOOGLE_PLAY_SERVICE_LOGIN:
                runGOOGLE_PLAY_SERVICE_LOGIN();
                break;
        }
    }

    /**
     * Every draw method gets the screen centre. Several popup states call drawRESULT() first, so
     * the result screen stays visible beneath them.
     */
    public void paint(Canvas g, Paint p) {
        switch (state) {
            case S_RESULT:
                drawRESULT(g, p, GameInfo.cX, GameInfo.cY);
                break;
            case S_ITEM_USE_POPUP:
                drawITEM_USE_POPUP(g, p, GameInfo.cX, GameInfo.cY);
                break;

            case S_REVIEW_POPUP:
                drawREVIEW_POPUP(g, p, GameInfo.cX, GameInfo.cY);
                break;

            case S_LEVEL_UP:
                drawLEVEL_UP(g, p, GameInfo.cX, GameInfo.cY);
                break;

            case S_REQUEST_RANK_POINT:
                drawREQUEST_RANK_POINT(g, p, GameInfo.cX, GameInfo.cY);
                break;

            case S_REQUEST_RANK_FAIL:
                drawREQUEST_RANK_FAIL(g, p, GameInfo.cX, GameInfo.cY);
                break;

            case S_GET_RANK_POINT:
                drawGET_RANK_POINT(g, p, GameInfo.cX, GameInfo.cY);
                break;

            case S_RANK_MODE_BANKRUPTCY:
                drawRANK_MODE_BANKRUPTCY(g, p, GameInfo.cX, GameInfo.cY);
                break;

            case S_PUSH_RESULT:
                drawPUSH_RESULT(g, p, GameInfo.cX, GameInfo.cY);
                break;

            case AUTO_PLAY_END:
                drawAUTO_PLAY_END(g, p, GameInfo.cX, GameInfo.cY);
                break;

            case S_RANKING_MODE_EX:
                drawRANKING_MODE_EX(g, p, GameInfo.cX, GameInfo.cY);
                break;

            case S_HARD_MODE:
                drawHARD_MODE(g, p, GameInfo.cX, GameInfo.cY);
                break;

            case S_GOOGLE_PLAY_SERVICE_LOGIN:
                drawGOOGLE_PLAY_SERVICE_LOGIN(g, p, GameInfo.cX, GameInfo.cY);
                break;

            case S_RANK_CHALLENGE:
                drawRANK_CHALLENGE(g, p, GameInfo.cX, GameInfo.cY);
                break;
        }
    }

    /**
     * S_REQUEST_RANK_POINT has no case, so taps are ignored while the rank request is pending and
     * the reply alone moves the screen on.
     */
    public void pointPressed(float x, float y) {
        switch (state) {
            case S_RESULT:
                pressedRESULT(x, y);
                break;
            case S_ITEM_USE_POPUP:
                pressedITEM_USE_POPUP(x, y);
                break;

            case S_REVIEW_POPUP:
                pressedREVIEW_POPUP(x, y);
                break;
            case S_LEVEL_UP:
                pressedLEVEL_UP(x, y);
                break;

            case S_REQUEST_RANK_FAIL:
                pressedREQUEST_RANK_FAIL(x, y);
                break;

            case S_GET_RANK_POINT:
                pressedGET_RANK_POINT(x, y);
                break;

            case S_RANK_MODE_BANKRUPTCY:
                pressedRANK_MODE_BANKRUPTCY(x, y);
                break;

            case S_PUSH_RESULT:
                pressedPUSH_RESULT(x, y);
                break;

            case AUTO_PLAY_END:
                pressedAUTO_PLAY_END(x, y);
                break;

            case S_RANKING_MODE_EX:
                pressedRANKING_MODE_EX(x, y);
                break;

            case S_HARD_MODE:
                pressedHARD_MODE(x, y);
                break;

            case S_GOOGLE_PLAY_SERVICE_LOGIN:
                pressedGOOGLE_PLAY_SERVICE_LOGIN(x, y);
                break;

            case S_RANK_CHALLENGE:
                pressedRANK_CHALLENGE(x, y);
        }
    }

    public void pointDragged(float x, float y) {
    }

    public void pointReleased(float x, float y) {
    }

    /**
     * Only five states react to the back key; in the rest it does nothing.
     */
    public void backKeyPressed() {
        switch (state) {
            case S_RESULT:
                backKeyRESULT();
                break;
            case S_ITEM_USE_POPUP:
                backKeyITEM_USE_POPUP();
                break;

            case AUTO_PLAY_END:
                backKeyAUTO_PLAY_END();
                break;

            case S_RANKING_MODE_EX:
                backKeyRANKING_MODE_EX();
                break;

            case S_HARD_MODE:
                backKeyHARD_MODE();
                break;
        }
    }

    public void setSubState(int sub_state) {

    }

    public void returnState() {
    }

    public void destroy() {
    }

    @Override
    public boolean isEventPossible() {
        return false;
    }

    /**
     * Acts only while the rank-failure screen is showing; it does not look at the result or
     * message arguments. It arms a rechallenge and starts a new rank game.
     */
    @Override
    public void chargeResult(int result, String message) {
        switch (state) {
            case S_RANK_MODE_BANKRUPTCY:
                // With reChallenge true, a second loss shows drawRANK_MODE_BANKRUPTCY() with a
                // single confirm button, and that button's handler clears the flag again.
                viewerPlay.reChallenge = true;
                GameInfo.rankChallengeCheck = 1;
                viewerPlay.gameStartRank();
                break;
        }
    }

    /**
     * Counts every call, including those made when player 1 won. Calls 1 to 3 return false. From
     * call 4 to call 10, a win by player 0 returns true unless Utils.getRandomInt(3) gives 0. From
     * call 11 on, every win by player 0 returns true.
     */
    private boolean showInterstitialAd(byte winner) {
        cpcAdCount++;

        if (winner == 1 || cpcAdCount <= 3)
            return false;

        if (cpcAdCount > 10)
            return true;

        return Utils.getRandomInt(3) != 0;

    }

    /**
     * Builds the request body for the rank submission. score_1 and score_2 take the weekly
     * counters that nextGame() has just updated. If a put throws, the stack trace is printed and
     * the fields added so far are still returned.
     */
    private String rankDataInput() {
        JSONObject jBody = new JSONObject();

        try {
            //랭킹 입력 등록
            jBody.put("user_id", GameInfo.player_ID);       // 사용자 ID
            jBody.put("today_week", GameInfo.week_number);           // 주차
            jBody.put("score_1", GameInfo.rank_data_week.getValue());                 // 주간 파산 횟수
            jBody.put("score_2", GameInfo.rank_week_best_score);                 // 주간 최고 점수
            jBody.put("win_last", 1);               // 승리 여부, 승리에서만 등록
            jBody.put("score_last", viewerPlay.lastScore);       // 스코어 계산값
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jBody.toString();
    }

    /**
     * Replies arriving after the screen has left S_REQUEST_RANK_POINT are dropped, so a late
     * answer cannot override a newer state.
     */
    @Override
    public void onSuccess(String result) {
        if (state != S_REQUEST_RANK_POINT) return;

        Utils.DebugLog("랭킹 전송 성공 : " + result);

        int today_week;
        String resultCode;
        try {
            JSONObject jsonObject = new JSONObject(result);

            resultCode = jsonObject.getString("result_code");
            jsonObject.getString("result_msg");

            // The week rollover is checked before the result code, so it also applies when the
            // server reports an error.
            today_week = jsonObject.getInt("today_week");
            if (today_week != GameInfo.week_number) {
                // On a new week, the local weekly count is set to 1, replacing the value
                // nextGame() incremented. The weekly best score restarts from this round's score,
                // and the new week number is saved.
                GameInfo.rank_data_week.setValue(1L);
                GameInfo.rank_week_best_score = viewerPlay.lastScore;
                GameInfo.week_number = today_week;
                GameInfo.saveData.dataSave(SaveData.GAME_DATA);
            }

            if (resultCode.equals("200")) {
                // Each nested level is read with getString and parsed into a new JSONObject. A
                // missing key or text that is not JSON throws and ends in the catch below.
                JSONObject rankInfo = new JSONObject(jsonObject.getString("result_data"));

                JSONObject myData = new JSONObject(rankInfo.getString("my_total"));

                // The value is discarded, but getString throws when the key is missing, so a reply
                // without user_name counts as a failure.
                myData.getString("user_name");
                rankTotal = myData.getString("rank");
                score1Total = myData.getString("score_1");
                score2Total = myData.getString("score_2");

                myData = new JSONObject(rankInfo.getString("my_week"));

                myData.getString("user_name");
                rankWeek = myData.getString("rank");
                score1Week = myData.getString("score_1");
                score2Week = myData.getString("score_2");

                // The counters are zeroed so the victory animation on the success screen starts
                // from its fade-in.
                speedCount = 0;
                aniCount = 0;
                state = S_GET_RANK_POINT;
            } else {
                state = S_REQUEST_RANK_FAIL;
            }

        } catch (JSONException e) {
            // Any parse error shows the network-error popup, which offers a resend.
            state = S_REQUEST_RANK_FAIL;
        }
    }

    @Override
    public void onFail(String result) {
        // Uses the same guard as onSuccess: only a request still waiting in S_REQUEST_RANK_POINT
        // can be failed.
        if (state != S_REQUEST_RANK_POINT) return;

        Utils.DebugLog("랭킹 전송 실패 : " + result);

        state = S_REQUEST_RANK_FAIL;
    }

    /**
     * Draws the background shared by most result popups: the board and cards, a dimming layer, the
     * title window, the score box and the two rows of multiplier badges. x and y are the screen
     * centre, and all offsets below are measured from it.
     */
    void drawBACK(Canvas g, Paint p, int x, int y) {
        //배경 그리기==============================================================
        viewerPlay.drawBOTTOM_PAN(g, p, GameInfo.cX, GameInfo.cY, 2);
        viewerPlay.drawALL_PAE(g, p, GameInfo.cX, GameInfo.cY, 0, false);

        // Black at alpha 180 over the 720x1280 area around the centre dims the board behind the
        // window. The alpha is restored to 255 so later draws are opaque.
        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew2(g, p, x, y - 350, 22);

        if (WhaToo.winner == 0) {
            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(g, p, "승 리", x, y - 340, 1, 100);

        } else {
            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(g, p, "패 배", x, y - 340, 1, 100);
        }

        Utils_Draw.setColor(p, "#27282C");

        Utils_Draw.fillRoundRect(g, p, x - 220, y - 110, 440, 200, 20, 20);

        // 배수를 만 단위로 줄여서 표시
        int double_lv = 4;
        // The multiplier is divided by 10000 while the quotient stays positive, one unit step per
        // division. For example, 1,500,000 gives 150 with double_lv 3 (shown as 150만), and
        // 300,000,000 gives 3 with double_lv 2 (shown as 3억).
        long shown_double = double_value;

        while (shown_double / 10000L > 0) {
            double_lv--;
            shown_double /= 10000L;
        }

        Utils_Draw.setColor(p, "#FCC804");
        // The points shown are the winner's card score plus their go count.
        String m_score = "" + (viewerPlay.matGoPlay.calculate.getScore(WhaToo.winner, 0) + viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.winner));

        // The line is laid out right to left from "배" at x+160, with 20 px per multiplier digit
        // and 30 px gaps. For example, with shown_double 150 and double_lv 3, the "x" lands at
        // x+160-32-60-30 = x+38, and the points sit 50 px further left.
        Utils_Draw.drawString(g, p, m_score, x + 160 - 34 + (double_lv < 4 ? 0 : 30) - (shown_double + "").length() * 20 - 30 - 50, y - 124 + 30 + 1, 2, 30);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "점", x + 160 - 32 + (double_lv < 4 ? 0 : 30) - (shown_double + "").length() * 20 - 30 - 50, y - 124 + 30, 0, 30);
        Utils_Draw.drawString(g, p, "x", x + 160 - 32 + (double_lv < 4 ? 0 : 30) - (shown_double + "").length() * 20 - 30, y - 124 + 30, 0, 30);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, shown_double + "", x + 160 - 32 + (double_lv < 4 ? 0 : 30), y - 124 + 30, 2, 30);

        // double_lv 2 or lower prints 억 and 3 prints 만. At 4 no unit is printed, and the earlier
        // +30 shifts the digits right into the unused unit slot.
        if (double_lv <= 2)
            Utils_Draw.drawString(g, p, "억", x + 160 - 30, y - 124 + 30, 0, 30);
        else if (double_lv == 3)
            Utils_Draw.drawString(g, p, "만", x + 160 - 30, y - 124 + 30, 0, 30);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "배", x + 160, y - 124 + 30, 0, 30);

        String score_lv1 = "", score_lv2 = "";
        // score_lv picks the unit names: 3 gives 만 only, 2 gives 억 then 만, 1 gives 조 then 억, and 0
        // gives 경 then 조.
        if (score_lv == 3) {

            score_lv1 = "만";

        } else if (score_lv == 2) {
            score_lv1 = "억";
            score_lv2 = "만";
        } else if (score_lv == 1) {
            score_lv1 = "조";
            score_lv2 = "억";
        } else if (score_lv == 0) {
            score_lv1 = "경";
            score_lv2 = "조";
        }

        // There are three layouts. When score1 is 0, score2 is printed with the first unit name;
        // when score2 is 0, score1 is printed with it. Otherwise both are printed; for example,
        // score_lv 2 with score1 3 and score2 500 reads "= 3억 500만 점". The second unit is printed
        // only when score_lv is below 3.
        if (score1 == 0) {
            Utils_Draw.setColor(p, "#ffffff");
            Utils_Draw.drawString(g, p, "=", x + 160 - 32 + (score_lv < 4 ? 0 : 30) - ("" + score2).length() * 20 - 30, y - 124 + 30 + 35, 0, 30);
            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(g, p, "" + score2, x + 160 - 32 + (score_lv < 4 ? 0 : 30), y - 124 + 30 + 35, 2, 30);

            Utils_Draw.drawString(g, p, score_lv1, x + 160 - 30, y - 124 + 30 + 35, 0, 30);
        } else {
            if (score2 == 0) {
                Utils_Draw.setColor(p, "#ffffff");
                Utils_Draw.drawString(g, p, "=", x + 160 - 32 - ("" + score1).length() * 20 - 30, y - 124 + 30 + 35, 0, 30);
                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(g, p, "" + score1, x + 160 - 32, y - 124 + 30 + 35, 2, 30);

                Utils_Draw.drawString(g, p, score_lv1, x + 160 - 30, y - 124 + 30 + 35, 0, 30);
            } else {
                Utils_Draw.setColor(p, "#ffffff");
                Utils_Draw.drawString(g, p, "=", x + 160 - 34 + (score_lv < 3 ? 0 : 30) - ("" + score2).length() * 20 - 30 - ("" + score1).length() * 20 - 30, y - 124 + 30 + 35, 0, 30);
                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(g, p, "" + score1, x + 160 - 34 + (score_lv < 3 ? 0 : 30) - ("" + score2).length() * 20 - 30, y - 124 + 30 + 35, 2, 30);

                Utils_Draw.drawString(g, p, score_lv1, x + 160 - 32 + (score_lv < 3 ? 0 : 30) - ("" + score2).length() * 20 - 30, y - 124 + 30 + 35, 0, 30);

                Utils_Draw.drawString(g, p, "" + score2, x + 160 - 32 + (score_lv < 3 ? 0 : 30), y - 124 + 30 + 35, 2, 30);

                Utils_Draw.setColor(p, "#ffffff");
                if (score_lv < 3) Utils_Draw.drawString(g, p, score_lv2, x + 160 - 30, y - 124 + 30 + 35, 0, 30);
            }
        }

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "점", x + 160, y - 124 + 30 + 35, 0, 30);

        // The stake is shown in its largest unit (조 for 10^12, 억 for 10^8, 만 for 10^4) and the
        // remainder is dropped. For example, 250,000,000 is shown as "x 2억 냥".
        if (GameInfo.pan_money[GameInfo.game_mode] >= 1000000000000L) {
            Utils_Draw.drawString(g, p, "x", x + 160 - 32 - ("" + GameInfo.pan_money[GameInfo.game_mode] / 1000000000000L).length() * 18 - 10, y - 124 + 30 + 35 + 35, 2, 30);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(g, p, "" + GameInfo.pan_money[GameInfo.game_mode] / 1000000000000L, x + 160 - 32, y - 124 + 30 + 35 + 35, 2, 30);

            Utils_Draw.drawString(g, p, "조", x + 160 - 30, y - 124 + 30 + 35 + 35, 0, 30);
        } else if (GameInfo.pan_money[GameInfo.game_mode] >= 100000000L) {
            Utils_Draw.drawString(g, p, "x", x + 160 - 32 - ("" + GameInfo.pan_money[GameInfo.game_mode] / 100000000L).length() * 18 - 10, y - 124 + 30 + 35 + 35, 2, 30);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(g, p, "" + GameInfo.pan_money[GameInfo.game_mode] / 100000000L, x + 160 - 32, y - 124 + 30 + 35 + 35, 2, 30);

            Utils_Draw.drawString(g, p, "억", x + 160 - 30, y - 124 + 30 + 35 + 35, 0, 30);
        } else if (GameInfo.pan_money[GameInfo.game_mode] >= 10000L) {
            Utils_Draw.drawString(g, p, "x", x + 160 - 32 - ("" + GameInfo.pan_money[GameInfo.game_mode] / 10000L).length() * 18 - 10, y - 124 + 30 + 35 + 35, 2, 30);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(g, p, "" + GameInfo.pan_money[GameInfo.game_mode] / 10000L, x + 160 - 32, y - 124 + 30 + 35 + 35, 2, 30);

            Utils_Draw.drawString(g, p, "만", x + 160 - 30, y - 124 + 30 + 35 + 35, 0, 30);
        } else {
            Utils_Draw.drawString(g, p, "x", x + 160 - 2 - ("" + GameInfo.pan_money[GameInfo.game_mode]).length() * 18 - 10, y - 124 + 30 + 35 + 35, 2, 30);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(g, p, "" + GameInfo.pan_money[GameInfo.game_mode], x + 160 - 2, y - 124 + 30 + 35 + 35, 2, 30);
        }

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "냥", x + 160, y - 124 + 30 + 35 + 35, 0, 30);

        // cal_Money() receives the winner, the points, the stake and the multiplier, and returns
        // the amount split into unit-sized parts ordered from low to high.
        int money[] = viewerPlay.cal_Money(WhaToo.winner, viewerPlay.matGoPlay.calculate.getScore(WhaToo.winner, 0) + viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.winner), GameInfo.pan_money[GameInfo.game_mode], double_value);

        // 상위 단위 금액(money_lv1)과 그 아래 단위 금액(money_lv2)
        long money_lv1 = 0, money_lv2 = 0;
        int money_lv = 12;

        // The loop scans from the end for the highest nonzero part. At index i > 0 it takes
        // money[i] with unit money_lv = (length-1)-i and money[i-1] with the next unit down, then
        // stops. The unit glyphs are 24 px wide strips in numberUnitImg, so the clip offset is 24
        // * money_lv. If every part is 0, money_lv stays 12 and a plain 0 is drawn with no unit
        // glyph.
        for (int i = money.length - 1; i >= 0; i--) {
            if (money[i] > 0) {
                if (i > 0) {
                    money_lv1 = money[i];
                    money_lv2 = money[i - 1];

                    money_lv = (money.length - 1) - i;

                    break;
                } else {
                    money_lv2 = money[i];

                    money_lv = (money.length - 1) - i;
                }
            }
        }

        if (money_lv1 == 0) {
            // The win or loss icon sits left of the digits, 27 px per digit, so it moves as the
            // number gets longer.
            Bitmap winLImg = WhaToo.winner == 0 ? viewerPlay.resultImg[0] : viewerPlay.resultImg[1];

            Utils_Draw.drawImage(g, p, winLImg, (x + 134 + (money_lv < 12 ? 0 : 25)) - (money_lv2 + "").length() * 27 - 21, y - 124 + 150 + 20, 3);
            Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[4], money_lv2, (x + 134 + (money_lv < 12 ? 0 : 25)), y - 124 + 150, 0, -3);
            if (money_lv < 12)
                Utils_Draw.drawClipImage(g, p, GameInfo.mainViewer.numberUnitImg, x + 135, y - 124 + 150 + 10, 24, 28, 24 * money_lv, 0);

        } else {
            // When the lower part is 0, only the upper part and its unit are drawn.
            if (money_lv2 == 0) {
                Bitmap winLImg = WhaToo.winner == 0 ? viewerPlay.resultImg[0] : viewerPlay.resultImg[1];

                Utils_Draw.drawImage(g, p, winLImg, (x + 134) - (money_lv1 + "").length() * 27 - 21, y - 124 + 150 + 20, 3);
                Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[4], money_lv1, x + 134, y - 124 + 150, 0, -3);
                Utils_Draw.drawClipImage(g, p, GameInfo.mainViewer.numberUnitImg, x + 135, y - 124 + 150 + 10, 24, 28, 24 * money_lv, 0);
            } else {
                // When both parts are shown, the layout is built right to left: the lower digits
                // end at x+134, then come the upper unit glyph and the upper digits, each width
                // derived from the digit count.
                Bitmap winLImg = WhaToo.winner == 0 ? viewerPlay.resultImg[0] : viewerPlay.resultImg[1];

                Utils_Draw.drawImage(g, p, winLImg,
                        (x + 134 + (money_lv + 1 < 12 ? 0 : 25)) - (money_lv2 + "").length() * 27 - 3 - 30 - 3 - (money_lv1 + "").length() * 27 - 21, y - 124 + 150 + 20, 3);
                Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[4], money_lv1, (x + 134 + (money_lv + 1 < 12 ? 0 : 25)) - (money_lv2 + "").length() * 27 - 3 - 30 - 3, y - 124 + 150, 0, -3);
                Utils_Draw.drawClipImage(g, p, GameInfo.mainViewer.numberUnitImg, (x + 134 + (money_lv + 1 < 12 ? 0 : 25)) - (money_lv2 + "").length() * 27 - 3 - 30, y - 124 + 150 + 10, 24, 28, 24 * money_lv, 0);

                Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[4], money_lv2, (x + 134 + (money_lv + 1 < 12 ? 0 : 25)), y - 124 + 150, 0, -3);
                if (money_lv + 1 < 12)
                    Utils_Draw.drawClipImage(g, p, GameInfo.mainViewer.numberUnitImg, x + 135, y - 124 + 150 + 10, 24, 28, 24 * (money_lv + 1), 0);
            }
        }

        // Strip 12 is drawn at x+160 after every amount, whatever its size.
        Utils_Draw.drawClipImage(g, p, GameInfo.mainViewer.numberUnitImg, x + 160, y - 124 + 150 + 10, 24, 28, 24 * 12, 0);

        // When player 0 wins, the top row shows player 1's kinds 4, 1, 3 and 2 in red, and the
        // bottom row shows player 0's kinds 5, 6 and 0 plus a product badge in yellow. A label
        // whose value is 1 or lower is drawn in gray with no "x" figure.
        if (WhaToo.winner == 0) {
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 4) > 1) {
                Utils_Draw.setColor(p, "#A9322A");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 4), x - 180, y - 140 - 35 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "고박", x - 180, y - 140 - 35, 1, 32);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 1) > 1) {
                Utils_Draw.setColor(p, "#A9322A");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 1), x - 60, y - 140 - 35 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "멍박", x - 60, y - 140 - 35, 1, 32);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 3) > 1) {
                Utils_Draw.setColor(p, "#A9322A");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 3), x + 60, y - 140 - 35 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "피박", x + 60, y - 140 - 35, 1, 32);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 2) > 1) {
                Utils_Draw.setColor(p, "#A9322A");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 2), x + 180, y - 140 - 35 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "광박", x + 180, y - 140 - 35, 1, 32);

            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 5) > 1) {
                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 5), x - 180, y - 140 + 235 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            // The go badge carries the count as a prefix, for example "3고"; with no go it shows
            // the bare label.
            Utils_Draw.drawString(g, p, (viewerPlay.matGoPlay.calculate.getGoCount(0) > 0 ? viewerPlay.matGoPlay.calculate.getGoCount(0) + "고" : "고"), x - 180, y - 140 + 235, 1, 32);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 6) > 1) {
                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 6), x - 60, y - 140 + 235 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "미션", x - 60, y - 140 + 235, 1, 32);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 0) > 1) {
                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 0), x + 60, y - 140 + 235 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "흔듦", x + 60, y - 140 + 235, 1, 32);
            // The last badge multiplies kinds 7 to 10. For example, 2, 1, 1 and 2 give "x4", while
            // four 1s leave it gray.
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 7) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 8)
                    * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 10) > 1) {
                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 7) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 8)
                        * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 10), x + 180, y - 140 + 235 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "기타", x + 180, y - 140 + 235, 1, 32);

        } else {

            // When player 1 wins, the rows swap: player 1's bonus kinds go on top in yellow, and
            // player 0's penalty kinds go at the bottom in red.
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 5) > 1) {
                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 5), x - 180, y - 140 - 35 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, (viewerPlay.matGoPlay.calculate.getGoCount(1) > 0 ? viewerPlay.matGoPlay.calculate.getGoCount(1) + "고" : "고"), x - 180, y - 140 - 35, 1, 32);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 6) > 1) {
                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 6), x - 60, y - 140 - 35 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "미션", x - 60, y - 140 - 35, 1, 32);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 0) > 1) {
                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 0), x + 60, y - 140 - 35 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "흔듦", x + 60, y - 140 - 35, 1, 32);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 7) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 8)
                    * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 9) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 10) > 1) {
                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 7) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 8)
                        * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 9) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 10), x + 180, y - 140 - 35 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "기타", x + 180, y - 140 - 35, 1, 32);

            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 4) > 1) {
                Utils_Draw.setColor(p, "#A9322A");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 4), x - 180, y - 140 + 235 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "고박", x - 180, y - 140 + 235, 1, 32);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 1) > 1) {
                Utils_Draw.setColor(p, "#A9322A");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 1), x - 60, y - 140 + 235 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "멍박", x - 60, y - 140 + 235, 1, 32);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 3) > 1) {
                Utils_Draw.setColor(p, "#A9322A");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 3), x + 60, y - 140 + 235 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "피박", x + 60, y - 140 + 235, 1, 32);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 2) > 1) {
                Utils_Draw.setColor(p, "#A9322A");
                Utils_Draw.drawString(g, p, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 2), x + 180, y - 140 + 235 + 32, 1, 20);
            } else {
                Utils_Draw.setColor(p, "#565860");
            }
            Utils_Draw.drawString(g, p, "광박", x + 180, y - 140 + 235, 1, 32);

        }
    }

    /**
     * Advances one tick every fourth call, since speedCount must exceed 3. aniCount is capped at
     * 88 after a win and 30 after a loss, which are the last frames drawRESULT() animates.
     */
    void runRESULT() {
        if (++speedCount > 3) {
            speedCount = 0;

            aniCount++;
            if (WhaToo.winner == 0) {
                if (aniCount > 88) aniCount = 88;

            } else {
                if (aniCount > 30) aniCount = 30;
            }

            // autoPlayCount stops at 31. In auto play, reaching 31 ticks (about 124 run calls)
            // resets it and calls nextGame() without a tap.
            if (autoPlayCount <= 30) autoPlayCount++;

            if (GameInfo.game_mode == GameInfo.NORMAL_MODE && GameInfo.autoPlaying == 1) {
                if (viewerPlay.autoPlayCheck) {

                    if (autoPlayCount > 30) {
                        autoPlayCount = 0;
                        nextGame();
                    }
                } else {
                    // When auto play has been cancelled, for example by a tap in pressedRESULT(),
                    // the next tick switches to the auto-play summary.
                    state = AUTO_PLAY_END;
                }
            }
        }
    }

    /**
     * Draws drawBACK(), then the win or loss animation, the money throw, the confirm button and,
     * when allowed, the item button. Several popups reuse it as their background.
     */
    void drawRESULT(Canvas g, Paint p, int x, int y) {

        drawBACK(g, p, x, y);

        if (WhaToo.winner == 0) {

            // Win animation: ticks 0-3 fade in at alpha 0, 60, 120 and 180. Ticks 4-19 move the
            // image from -268 to -238 at 2 px a tick, ticks 20-69 from -236 to -40 at 4 px, and
            // ticks 70-88 from -36 to 0 at 2 px.
            if (aniCount <= 3) {

                p.setAlpha(aniCount * 60);
                Utils_Draw.drawImage(g, p, viewerPlay.resultImg[2], x, -270, 1);
                p.setAlpha(255);

            } else if (aniCount > 3) {
                if (aniCount >= 20) {

                    if (aniCount < 70) {
                        Utils_Draw.drawImage(g, p, viewerPlay.resultImg[2], x, (aniCount - 20) * 4 - 236, 1);
                    } else {
                        Utils_Draw.drawImage(g, p, viewerPlay.resultImg[2], x, (aniCount - 70) * 2 - 36, 1);
                    }

                } else {
                    Utils_Draw.drawImage(g, p, viewerPlay.resultImg[2], x, (aniCount - 3) * 2 - 270, 1);
                }
            }

        } else {

            // Loss animation: after the fade-in, the image drifts 1 px left per tick. The overlay
            // blinks mirrored at x 722 on even ticks below 14, shows both versions at 14, blinks
            // at normal scale on even ticks 15-24, and stays on from 25.
            if (aniCount <= 3) {

                p.setAlpha(aniCount * 60);
                Utils_Draw.drawImage(g, p, viewerPlay.resultImg[3], 0, 0, 0);
                p.setAlpha(255);

            } else {

                Utils_Draw.drawImage(g, p, viewerPlay.resultImg[3], -(aniCount - 3), 0, 0);

                if (aniCount < 14 && aniCount % 2 == 0) {
                    Utils_Draw.drawImageHandle(g, p, viewerPlay.resultImg[4], 722, 0, 0, 0, -0.55f, 0.55f);
                } else if (aniCount == 14 && aniCount % 2 == 0) {
                    Utils_Draw.drawImageHandle(g, p, viewerPlay.resultImg[4], 722, 0, 0, 0, -0.55f, 0.55f);
                    Utils_Draw.drawImageHandle(g, p, viewerPlay.resultImg[4], 0, 0, 0, 0, 0.75f, 0.75f);
                } else if (aniCount > 14 && aniCount <= 24 && aniCount % 2 == 0) {
                    Utils_Draw.drawImageHandle(g, p, viewerPlay.resultImg[4], 0, 0, 0, 0, 0.75f, 0.75f);
                } else if (aniCount > 24) {
                    Utils_Draw.drawImageHandle(g, p, viewerPlay.resultImg[4], 0, 0, 0, 0, 0.75f, 0.75f);
                }
            }
        }

        if (WhaToo.winner == 0) {

            // Money is thrown only when player 0 wins with a multiplier of at least 50. Its sound
            // is tied to tick 3.
            if (double_value >= 50) {
                moneyThrow.draw(g, p, x, y - 150);

                if (aniCount == 3)
                    GameInfo.soundManager.playEffect(51, false);
            }
        }

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x - 109, y + 200, 12);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(g, p, "확 인", x, y + 200 + 18, 1, 32);

        // The item button appears only after a non-bankrupt loss in normal mode. pressedRESULT()
        // tests the same three conditions, so the two must change together.
        if (result_state != S_BANKRUPTCY && WhaToo.winner != 0 && GameInfo.game_mode == GameInfo.NORMAL_MODE) {
            Utils_Draw.drawImage(g, p, viewerPlay.itemImg[0], x - 180, y + 360 + 40, 3);
            Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[1], x - 180, y + 360 + 25, 3, 0.0f, 0.7f, 0.7f);

            Utils_Draw.setColor(p, 0, 0, 0);
            Utils_Draw.drawString(g, p, GameInfo.mainViewer.getItemCount(0) + "개", x - 180, y + 360 + 55, 1, 24);

            GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img1, x - 109, y + 360, 26);
            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(g, p, "파토선 아이템 사용", x + 50 + 20, y + 360 + 18, 1, 32);
        }

    }

    /**
     * The confirm area is cX±109 wide and 90 px tall starting at cY+200. During normal-mode auto
     * play, the first tap only cancels auto play, and runRESULT() then opens the auto-play
     * summary.
     */
    void pressedRESULT(float x, float y) {
        if (x > GameInfo.cX - 109 && x < GameInfo.cX + 109 && y > GameInfo.cY + 200 && y < (GameInfo.cY + 200) + 90) {
            if (GameInfo.game_mode == GameInfo.NORMAL_MODE && viewerPlay.autoPlayCheck) {
                viewerPlay.autoPlayCheck = false;
                return;
            }

            nextGame();

        } else if (result_state != S_BANKRUPTCY && WhaToo.winner != 0 && GameInfo.game_mode == GameInfo.NORMAL_MODE && x > GameInfo.cX - 249 && x < GameInfo.cX + 249 && y > GameInfo.cY + 360 && y < (GameInfo.cY + 360) + 90) {
            if (GameInfo.game_mode == GameInfo.NORMAL_MODE && viewerPlay.autoPlayCheck) {
                viewerPlay.autoPlayCheck = false;
                return;
            }

            GameInfo.soundManager.playFirstEffect(0, false);

            // If the player has enough items and the per-round limit allows it, the confirmation
            // popup opens. If the limit is reached, a toast names the limit. If the player lacks
            // items, the shop opens.
            if (GameInfo.mainViewer.isItemUsePossible(0, USE_ITEM_COUNT)) {
                if (viewerPlay.canUseGameItem(0)) {
                    state = S_ITEM_USE_POPUP;
                } else {
                    GameInfo.eventHandler.setMessage(GameInfo.TOAST, GameInfo.ITEM_NAME[0] + " 아이템은 판당 " + GameInfo.ITEM_USE_COUNT[0] + "개 사용 가능합니다.");
                    Utils.DebugLog("############# 판당 아이템 사용 가능 수량 초과 #############");
                }
            } else {
                // RESULT_STATE is recorded as the shop's return point before switching viewers.
                viewerPlay.shop_state_before = viewerPlay.RESULT_STATE;
                viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_PACKAGE);
                viewerPlay.setStateViewer(viewerPlay.s_SHOP);
            }
        }
    }

    /**
     * The back key only stops auto play; it never leaves the result screen.
     */
    void backKeyRESULT() {
        if (GameInfo.game_mode == GameInfo.NORMAL_MODE && viewerPlay.autoPlayCheck == true)
            viewerPlay.autoPlayCheck = false;
    }

    /**
     * Acts on result_state, which init() or the review popup set. It either changes state within
     * this screen or hands control to another viewer.
     */
    private void nextGame() {
        // In hard mode the challenge flag is cleared first. Only a win that bankrupts the opponent
        // is submitted; any other result ends on the rank-failure screen.
        if (GameInfo.game_mode == GameInfo.HARD_MODE) {
            GameInfo.rankChallengeCheck = 0;

            if (WhaToo.winner == 0 && result_state == S_BANKRUPTCY) {
                GameInfo.rank_data_total.addValue(1L);//파산 시키기 총합
                GameInfo.rank_data_week.addValue(1L);//파산 시키기 주

                // The leaderboard receives the lifetime bankruptcy total just incremented above.
                GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard, GameInfo.rank_data_total.getValue());

                GameInfo.mainViewer.dataINIT(GameInfo.HARD_MODE);
                GameInfo.mainActivity.savedGamesUpdate(GameInfo.saveData.getUploadData());

                aniCount = 0;

                // state is set before sendData so the guard in onSuccess and onFail accepts the
                // reply even if it is delivered at once.
                state = S_REQUEST_RANK_POINT;
                HttpNetwork.getInstance().sendData(GameInfo.RANK_INPUT_REQUEST_URL, rankDataInput(), this);
            } else {
                GameInfo.mainViewer.dataINIT(GameInfo.HARD_MODE);
                state = S_RANK_MODE_BANKRUPTCY;
            }

        } else {
            // Outside hard mode, the branch depends on whether someone went bankrupt, whether the
            // review popup is due, or whether play simply continues.
            if (result_state == S_BANKRUPTCY) {
                if (WhaToo.winner == 0) {

                    GameInfo.save_point[GameInfo.game_mode] = 0;

                    if (GameInfo.game_mode == GameInfo.NORMAL_MODE) {
                        GameInfo.mainViewer.nextNPC_Set();
                        // checkAiLevelUp() runs after nextNPC_Set(), so it sees whatever npc_count
                        // that call leaves.
                        ai_levelup = checkAiLevelUp();
                        aniCount = 0;
                        state = S_LEVEL_UP;
                    } else if (GameInfo.game_mode == GameInfo.HARD_MODE) {

                        GameInfo.rank_data_total.addValue(1L);//파산 시키기 총합
                        GameInfo.rank_data_week.addValue(1L);//파산 시키기 주

                        GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard, GameInfo.rank_data_total.getValue());

                        GameInfo.mainViewer.dataINIT(GameInfo.HARD_MODE);
                        GameInfo.mainActivity.savedGamesUpdate(GameInfo.saveData.getUploadData());

                        aniCount = 0;

                        state = S_REQUEST_RANK_POINT;
                        HttpNetwork.getInstance().sendData(GameInfo.RANK_INPUT_REQUEST_URL, rankDataInput(), this);
                    }

                    GameInfo.soundManager.playEffect(53, false);
                } else {
                    GameInfo.soundManager.playFirstEffect(0, false);

                    if (GameInfo.game_mode == GameInfo.NORMAL_MODE) {
                        // A player who went bankrupt in normal mode is handed to the revival
                        // viewer.
                        viewerPlay.setStateViewer(viewerPlay.s_REVIVAL);

                    } else if (GameInfo.game_mode == GameInfo.HARD_MODE) {
                        GameInfo.mainViewer.dataINIT(GameInfo.HARD_MODE);

                        GameInfo.mainActivity.savedGamesUpdate(GameInfo.saveData.getUploadData());

                        aniCount = 0;
                        state = S_RANK_MODE_BANKRUPTCY;
                    }
                }

            } else if (result_state == S_REVIEW_POPUP) {
                GameInfo.soundManager.playFirstEffect(1, false);
                state = S_REVIEW_POPUP;

            } else if (result_state == S_CONTINUE) {
                // Continuing play counts toward the ranking-challenge popup. Continuations 1-2
                // never show it; 3-5 show it when getRandomInt(5) returns 0, 6-8 when
                // getRandomInt(3) returns 0, and from 9 on it always appears.
                WhaToo.push = 1;
                GameInfo.soundManager.playFirstEffect(0, false);

                viewerPlay.rankingCount++;

                // 판 수에 따라 확률적으로 랭킹 도전 팝업을 띄운다
                if (((viewerPlay.rankingCount >= 3 && viewerPlay.rankingCount <= 5) && Utils.getRandomInt(5) == 0) ||
                        ((viewerPlay.rankingCount > 5 && viewerPlay.rankingCount <= 8) && Utils.getRandomInt(3) == 0) ||
                        viewerPlay.rankingCount > 8
                        ) {
                    // The count restarts once the popup is shown, whether the player accepts it or
                    // cancels.
                    viewerPlay.rankingCount = 0;

                    state = S_RANK_CHALLENGE;
                } else {
                    viewerPlay.setStateViewer(viewerPlay.s_PUSH);
                }
            }
        }
    }

    /**
     * A confirmation box over the result screen, with cancel on the left and use on the right,
     * each 120 px from centre.
     */
    void drawITEM_USE_POPUP(Canvas g, Paint p, int x, int y) {
        drawRESULT(g, p, x, y);

        Utils_Draw.setColor(p, "#000000");
        p.setAlpha(190);
        Utils_Draw.fillRoundRect(g, p, x - 279, y - 145, 558, 295, 30, 30);
        p.setAlpha(255);

        Utils_Draw.setColor(p, "#FFBD00");
        Utils_Draw.drawRoundRect(g, p, x - 279, y - 145, 558, 295, 30, 30);
        Utils_Draw.drawRoundRect(g, p, x - 279 + 1, y - 145 + 1, 558 - 2, 295 - 2, 30, 30);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "'" + GameInfo.ITEM_NAME[0] + "' 아이템을 사용하면", x, y - 100 + 35 - 45, 1, 30);
        Utils_Draw.drawString(g, p, "이 전 판은 무효가 되고,", x, y - 100 + 35, 1, 30);
        Utils_Draw.drawString(g, p, "이번 판은 5배 판, 선으로 시작합니다.", x, y - 100 + 35 + 45, 1, 30);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img2, x - 120 - 109, y + 45, 12);
        Utils_Draw.setColor(p, "#000000");
        Utils_Draw.drawString(g, p, "취 소", x - 120, y + 45 + 18, 1, 32);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x + 120 - 109, y + 45, 12);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(g, p, "사 용", x + 120, y + 45 + 18, 1, 32);
    }

    void pressedITEM_USE_POPUP(float x, float y) {
        // Cancel shares its code with the back key, which returns to the result screen.
        if (x > GameInfo.cX - 120 - 110 && x < GameInfo.cX - 120 + 110 && y > GameInfo.cY + 45 && y < (GameInfo.cY + 45) + 90) {
            backKeyITEM_USE_POPUP();

        } else if (x > GameInfo.cX + 120 - 110 && x < GameInfo.cX + 120 + 110 && y > GameInfo.cY + 45 && y < (GameInfo.cY + 45) + 90) {
            GameInfo.soundManager.playFirstEffect(0, false);

            // Pressing use only opens the push result screen. The item is consumed and the stakes
            // move when that screen's confirm runs pushProcess().
            state = S_PUSH_RESULT;
        }
    }

    void backKeyITEM_USE_POPUP() {
        state = S_RESULT;

        GameInfo.soundManager.playFirstEffect(2, false);
    }

    /**
     * A full-screen review request over the result screen, with no on the left and yes on the
     * right at cY+210.
     */
    void drawREVIEW_POPUP(Canvas g, Paint p, int x, int y) {
        drawRESULT(g, p, x, y);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(g, p, x, y - 350, 27);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "후기 작성", x, y - 350 + 10, 1, 48);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, GameInfo.mainActivity.getString(R.string.app_name) + " 재미있으신가요?", x, y - 200, 5, 28);

        Utils_Draw.drawString(g, p, "지금 스토어(마켓)에 여러분이", x, y - 200 + 40, 5, 28);
        Utils_Draw.drawString(g, p, "느끼신 " + GameInfo.mainActivity.getString(R.string.app_name) + "의 재미를", x, y - 200 + 80, 5, 28);
        Utils_Draw.drawString(g, p, "후기로 남겨주세요!", x, y - 200 + 120, 5, 28);
        Utils_Draw.drawString(g, p, "", x, y - 200 + 160, 5, 28);
        Utils_Draw.drawString(g, p, "여러분들의 따듯한 평점이", x, y - 200 + 200, 5, 28);
        Utils_Draw.drawString(g, p, "개발사에게는 큰 힘이 됩니다! ^^*", x, y - 200 + 240, 5, 28);
        Utils_Draw.drawString(g, p, "감사합니다.", x, y - 200 + 280, 5, 28);
        Utils_Draw.drawString(g, p, "", x, y - 200 + 320, 5, 28);
        Utils_Draw.drawString(g, p, "후기를 남기러 가시겠습니까?", x, y - 200 + 360, 5, 28);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img2, x - 120 - 109, y + 210, 12);
        Utils_Draw.setColor(p, "#000000");
        Utils_Draw.drawString(g, p, "아니오", x - 120, y + 210 + 18, 1, 32);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x + 120 - 109, y + 210, 12);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(g, p, "예", x + 120, y + 210 + 18, 1, 32);
    }

    void pressedREVIEW_POPUP(float x, float y) {
        if (x > GameInfo.cX - 120 - 110 && x < GameInfo.cX - 120 + 110 && y > GameInfo.cY + 210 && y < (GameInfo.cY + 210) + 90) {

            // Both answers set result_state to S_CONTINUE, so the next confirm continues play
            // instead of reopening the popup.
            state = S_RESULT;
            result_state = S_CONTINUE;

            GameInfo.soundManager.playFirstEffect(2, false);

        } else if (x > GameInfo.cX + 120 - 110 && x < GameInfo.cX + 120 + 110 && y > GameInfo.cY + 210 && y < (GameInfo.cY + 210) + 90) {

            GameInfo.soundManager.playFirstEffect(0, false);

            // The store link is DOWN_LINK_URL followed by this app's package name.
            GameInfo.mainActivity.goWEBLINK(GameInfo.DOWN_LINK_URL + GameInfo.mainActivity.getPackageName());

            state = S_RESULT;
            result_state = S_CONTINUE;
        }
    }

    /**
     * Ticks every third call. After reaching 126, aniCount drops back to 117 and keeps looping
     * 117-125.
     */
    void runLEVEL_UP() {
        if (++speedCount > 2) {
            speedCount = 0;

            aniCount++;
            // 117 is a multiple of 9, so the loop covers every value of aniCount % 9. The arrow
            // blink in drawLEVEL_UP() therefore keeps its full cycle while the badge stays parked
            // at its tick-117 position.
            if (aniCount >= 126) aniCount = 117;

            if (autoPlayCount <= 30) autoPlayCount++;

            if (GameInfo.game_mode == GameInfo.NORMAL_MODE && GameInfo.autoPlaying == 1) {
                if (viewerPlay.autoPlayCheck) {

                    if (autoPlayCount > 30) {
                        // In auto play, once about 31 ticks have passed, the screen sets push and
                        // moves to the push viewer by itself.
                        WhaToo.push = 1;
                        GameInfo.soundManager.playFirstEffect(0, false);

                        viewerPlay.setStateViewer(viewerPlay.s_PUSH);
                    }

                } else {
                    state = AUTO_PLAY_END;
                }
            }
        }
    }

    /**
     * Draws the level-up screen: sliding banners, the badge animation, the new NPC number, an
     * optional AI grade panel and the confirm button.
     */
    void drawLEVEL_UP(Canvas g, Paint p, int x, int y) {
        viewerPlay.drawBOTTOM_PAN(g, p, GameInfo.cX, GameInfo.cY, 2);
        viewerPlay.drawALL_PAE(g, p, GameInfo.cX, GameInfo.cY, 0, false);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        int n = 7;

        int banner_y = 0;
        int banner2_y = 0;

        // The banners slide in over ticks 1-6. The top group moves from 640 above its rest
        // position to 20 below it, and the lower panel mirrors it. At tick 0 and from tick 7 on,
        // both offsets are 0.
        if (aniCount == 1) {
            banner_y = -640;
            banner2_y = 640;
        } else if (aniCount == 2) {
            banner_y = -500;
            banner2_y = 500;
        } else if (aniCount == 3) {
            banner_y = -400;
            banner2_y = 400;
        } else if (aniCount == 4) {
            banner_y = -300;
            banner2_y = 300;
        } else if (aniCount == 5) {
            banner_y = -200;
            banner2_y = 200;
        } else if (aniCount == 6) {
            banner_y = 20;
            banner2_y = -20;
        }

        // Badge: ticks 7-9 fade in while scaling 0.7 to 0.9, tick 10 overshoots to 1.1, and ticks
        // 11-15 settle from 0.98 to 0.985. From tick 16 the badge moves down 2 px a tick and stops
        // at tick 117, 2 * (117 - 16) = 202 px below its start.
        if (aniCount == n) {
            p.setAlpha(60);
            Utils_Draw.drawImageHandle(g, p, viewerPlay.levelUpImg[0], x, y - 450, 3, 0.0f, 0.7f, 0.7f);
            p.setAlpha(255);
        } else if (aniCount == n + 1) {
            p.setAlpha(120);
            Utils_Draw.drawImageHandle(g, p, viewerPlay.levelUpImg[0], x, y - 450, 3, 0.0f, 0.80f, 0.80f);
            p.setAlpha(255);
        } else if (aniCount == n + 2) {
            p.setAlpha(180);
            Utils_Draw.drawImageHandle(g, p, viewerPlay.levelUpImg[0], x, y - 450, 3, 0.0f, 0.90f, 0.90f);
            p.setAlpha(255);
        } else if (aniCount == n + 3) {
            Utils_Draw.drawImageHandle(g, p, viewerPlay.levelUpImg[0], x, y - 450, 3, 0.0f, 1.10f, 1.10f);
        } else if (aniCount == n + 4) {
            Utils_Draw.drawImageHandle(g, p, viewerPlay.levelUpImg[0], x, y - 450, 3, 0.0f, 0.98f, 0.98f);
        } else if (aniCount == n + 5) {
            Utils_Draw.drawImageHandle(g, p, viewerPlay.levelUpImg[0], x, y - 450, 3, 0.0f, 0.94f, 0.94f);
        } else if (aniCount == n + 6) {
            Utils_Draw.drawImageHandle(g, p, viewerPlay.levelUpImg[0], x, y - 450, 3, 0.0f, 0.955f, 0.955f);
        } else if (aniCount == n + 7) {
            Utils_Draw.drawImageHandle(g, p, viewerPlay.levelUpImg[0], x, y - 450, 3, 0.0f, 0.970f, 0.970f);
        } else if (aniCount == n + 8) {
            Utils_Draw.drawImageHandle(g, p, viewerPlay.levelUpImg[0], x, y - 450, 3, 0.0f, 0.985f, 0.985f);
        } else if (aniCount >= n + 9 && aniCount < 117) {
            Utils_Draw.drawImage(g, p, viewerPlay.levelUpImg[0], x, y - 450 + 2 * (aniCount - (n + 9)), 3);
        } else if (aniCount >= 117) {
            Utils_Draw.drawImage(g, p, viewerPlay.levelUpImg[0], x, y - 450 + 2 * (117 - (n + 9)), 3);
        }

        Utils_Draw.drawImage(g, p, viewerPlay.levelUpImg[1], x, y + banner_y, 5);
        Utils_Draw.drawImage(g, p, viewerPlay.levelUpImg[2], x, y + banner_y - 170, 1);
        Utils_Draw.drawImage(g, p, viewerPlay.levelUpImg[3], x, y + banner_y - 470, 1);
        Utils_Draw.drawImage(g, p, viewerPlay.levelUpImg[4], x - 85, y + banner_y - 405, 1);
        Utils_Draw.drawImage(g, p, viewerPlay.levelUpImg[4], x + 85, y + banner_y - 405, 1);

        Utils_Draw.setColor(p, "#000000");
        Utils_Draw.drawString(g, p, "LEVEL UP", x, y + banner_y - 130, 3, 40);

        Utils_Draw.setColor(p, "#FEDA74");
        // The number shown is npc_count + 1.
        Utils_Draw.drawString(g, p, (GameInfo.npc_count[GameInfo.game_mode] + 1) + "", x, y + banner_y - 260, 3, 120);

        // AI 등급 상승 안내가 없으면 확인 버튼을 위로 올린다
        int lv_up_extra = 150;

        // When the AI grade went up, a panel shows the old grade (npc_count - 1) and the new one
        // (npc_count) joined by arrows. lv_up_extra 0 keeps the confirm button below this panel.
        if (ai_levelup) {
            lv_up_extra = 0;

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.fillRoundRect(g, p, x - 270, y + banner2_y + 40, 540, 230, 20, 20);
            Utils_Draw.setColor(p, "#27282C");
            Utils_Draw.fillRoundRect(g, p, x - 270 + 1, y + banner2_y + 40 + 1, 540 - 2, 230 - 2, 20, 20);

            Utils_Draw.setColor(p, "#FFC107");
            Utils_Draw.drawString(g, p, "등급이 상향되었습니다.", x, y + banner2_y + 20 + 30, 1, 22);

            Utils_Draw.setColor(p, "#ffffff");
            Utils_Draw.drawString(g, p, "상대방의 실력이 향상되어, 난이도가 올라갑니다.", x, y + banner2_y + 20 + 30 + 35, 1, 22);

            viewerPlay.drawAI_LEVEL(g, p, x - 150, (y + banner2_y + 20) + 180, GameInfo.npc_count[GameInfo.game_mode] - 1);
            // The arrows blink in a 9-tick cycle: none for remainders 0-2, one for 3-5, and two
            // for 6-8.
            if (aniCount % 9 >= 3)
                Utils_Draw.drawImage(g, p, viewerPlay.levelImg[8], x - 15, (y + banner2_y + 20) + 180, 3);
            if (aniCount % 9 >= 6)
                Utils_Draw.drawImage(g, p, viewerPlay.levelImg[8], x + 15, (y + banner2_y + 20) + 180, 3);
            viewerPlay.drawAI_LEVEL(g, p, x + 150, (y + banner2_y + 20) + 180, GameInfo.npc_count[GameInfo.game_mode]);
        }

        // The button's top edge is y + banner2_y + 450 - lv_up_extra. pressedLEVEL_UP() leaves out
        // banner2_y, which is 0 from tick 7 on.
        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img1, x - 269, y + banner2_y - lv_up_extra + 450, 44);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "확 인", x, y + banner2_y - lv_up_extra + 450 + 18, 1, 32);
    }

    void pressedLEVEL_UP(float x, float y) {
        int lv_up_extra = 150;
        if (ai_levelup) lv_up_extra = 0;

        // Uses the same lv_up_extra rule as drawLEVEL_UP(): the touch area is at cY+450 with the
        // AI panel and at cY+300 without it.
        if (x > GameInfo.cX - 269 && x < GameInfo.cX + 269 && y > GameInfo.cY + 450 - lv_up_extra && y < (GameInfo.cY + 450 - lv_up_extra) + 90) {
            WhaToo.push = 1;

            viewerPlay.setStateViewer(viewerPlay.s_PUSH);

            GameInfo.soundManager.playFirstEffect(0, false);
        }
    }

    /**
     * Returns true only when npc_count for the current mode equals one of the listed thresholds.
     * For example, 20 gives true and 21 gives false.
     */
    boolean checkAiLevelUp() {
        boolean check = false;
        int ai_count[] = {3, 5, 10, 20, 30, 40, 50, 60, 70, 80, 100, 120, 140, 160, 190, 220, 250, 300, 350, 400, 500};

        for (int i = 0; i < ai_count.length; i++) {
            if (GameInfo.npc_count[GameInfo.game_mode] == ai_count[i]) {
                check = true;
                break;
            }
        }

        return check;
    }

    /**
     * Advances every fourth call and loops through spinner frames 0-9 for drawConnecting().
     */
    void runREQUEST_RANK_POINT() {
        if (++speedCount > 3) {
            speedCount = 0;

            aniCount++;
            if (aniCount > 9) aniCount = 0;
        }
    }

    void drawREQUEST_RANK_POINT(Canvas g, Paint p, int x, int y) {
        drawRESULT(g, p, x, y);

        GameInfo.mainViewer.drawConnecting(g, p, aniCount);
    }

    /**
     * Network-error popup over the result screen, with send-later on the left and resend on the
     * right at cY+70.
     */
    void drawREQUEST_RANK_FAIL(Canvas g, Paint p, int x, int y) {
        drawRESULT(g, p, x, y);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(g, p, x, y - 200, 12);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "네트워크 오류", x, y - 200 + 10, 1, 48);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "랭킹 데이터를 전송하지 못했습니다.", x, y - 80, 1, 30);
        Utils_Draw.drawString(g, p, "네트워크 연결 상태를 확인 하시고", x, y - 40, 1, 30);
        Utils_Draw.drawString(g, p, "잠시 후 다시 시도해 주세요.", x, y, 1, 30);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img2, x - 120 - 109, y + 70, 12);
        Utils_Draw.setColor(p, "#000000");
        Utils_Draw.drawString(g, p, "다음에 전송", x - 120, y + 70 + 18, 1, 32);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x + 120 - 109, y + 70, 12);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(g, p, "재전송", x + 120, y + 70 + 18, 1, 32);
    }

    void pressedREQUEST_RANK_FAIL(float x, float y) {
        // Send later moves to the success screen without server data. The rank fields keep their
        // earlier values, and their "0" defaults show the no-ranking message.
        if (x > GameInfo.cX - 120 - 110 && x < GameInfo.cX - 120 + 110 && y > GameInfo.cY + 70 && y < (GameInfo.cY + 70) + 90) {
            GameInfo.soundManager.playFirstEffect(2, false);

            speedCount = 0;
            aniCount = 0;

            state = S_GET_RANK_POINT;
        } else if (x > GameInfo.cX + 120 - 110 && x < GameInfo.cX + 120 + 110 && y > GameInfo.cY + 70 && y < (GameInfo.cY + 70) + 90) {
            GameInfo.soundManager.playFirstEffect(0, false);

            // Resend sets state before sending, for the same reason as in nextGame().
            state = S_REQUEST_RANK_POINT;
            HttpNetwork.getInstance().sendData(GameInfo.RANK_INPUT_REQUEST_URL, rankDataInput(), this);
        }
    }

    /**
     * Same timing and cap as the win animation in runRESULT().
     */
    void runGET_RANK_POINT() {
        if (++speedCount > 3) {
            speedCount = 0;

            aniCount++;
            if (aniCount > 88) aniCount = 88;
        }
    }

    /**
     * Success screen after a submitted bankruptcy. It shows the local weekly count and best score,
     * the server ranks in two tappable rows, and the win animation drawn last so it sits on top.
     */
    void drawGET_RANK_POINT(Canvas g, Paint p, int x, int y) {
        viewerPlay.drawBOTTOM_PAN(g, p, GameInfo.cX, GameInfo.cY, 2);
        viewerPlay.drawALL_PAE(g, p, GameInfo.cX, GameInfo.cY, 0, false);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(g, p, x, y - 300, 20);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "랭킹도전 성공", x, y - 300 + 10, 1, 48);

        Utils_Draw.drawString(g, p, "축하드립니다.", x, y - 300 + 10 + 90, 1, 40);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "랭킹모드 상대를 파산시켰습니다.", x, y - 300 + 10 + 90 + 70, 1, 30);

        // 주간 최고 점수를 억/만 단위로 나눔
        int eok, belowEok, man, belowMan;

        // The weekly best is split into 억 and 만 parts. For example, 123,456,789 gives eok 1,
        // belowEok 23,456,789, man 2345 and belowMan 6789, shown as "1억 2345만 6789점"; a score of 0
        // shows only "점".
        eok = GameInfo.rank_week_best_score / 100000000L > 0 ? (int) (GameInfo.rank_week_best_score / 100000000L) : 0;
        belowEok = GameInfo.rank_week_best_score / 100000000L > 0 ? (int) (GameInfo.rank_week_best_score % 100000000L) : (int) GameInfo.rank_week_best_score;

        man = belowEok / 10000L > 0 ? (int) (belowEok / 10000L) : 0;
        belowMan = belowEok % 10000;

        String strScore =
                (eok > 0 ? eok + "억 " : "")
                        + (man > 0 ? man + "만 " : "")
                        + (belowMan > 0 ? belowMan + "" : "")
                        + "점";

        Utils_Draw.setColor(p, "#27282C");
        Utils_Draw.fillRoundRect(g, p, x - 200, y - 300 + 230, 400, 280, 20, 20);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "주간 파산 횟수", x, y - 300 + 250 - 5, 1, 30);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.fillRoundRect(g, p, x - 150, y - 300 + 250 + 40, 300, 60, 20, 20);
        Utils_Draw.setColor(p, "#27282C");
        Utils_Draw.fillRoundRect(g, p, x - 150 + 1, y - 300 + 250 + 40 + 1, 300 - 2, 60 - 2, 20, 20);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, GameInfo.rank_data_week.getDisplayValue() + "", x, y - 300 + 250 + 40 + 10, 1, 28);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "주간 최고 점수", x, y - 300 + 380 - 5, 1, 30);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.fillRoundRect(g, p, x - 150, y - 300 + 380 + 40, 300, 60, 20, 20);
        Utils_Draw.setColor(p, "#27282C");
        Utils_Draw.fillRoundRect(g, p, x - 150 + 1, y - 300 + 380 + 40 + 1, 300 - 2, 60 - 2, 20, 20);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, strScore, x, y - 300 + 380 + 40 + 10, 1, 28);

        Utils_Draw.setColor(p, "#000000");
        p.setAlpha(120);
        Utils_Draw.fillRoundRect(g, p, x - 290, y + 280, 580, 140, 20, 20);
        p.setAlpha(255);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawRoundRect(g, p, x - 290, y + 280, 580, 140, 20, 20);

        Utils_Draw.setColor(p, "#707070");
        Utils_Draw.fillRect(g, p, x - 290 + 160, y + 280 + 70, 380, 2);

        //명예의 전당
        Utils_Draw.drawImage(g, p, viewerPlay.trophyImg, x - 210, y + 280 + 12, 1);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "명예의 전당", x - 210, y + 280 + 12 + 86, 1, 20);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "명예의 전당", x - 130 + 20, y + 280 + 70 - 45, 0, 24);

        // A rank of "0" is shown as no ranking; otherwise the rank and bankruptcy count are drawn
        // in two smaller lines.
        if (rankTotal.equals("0"))
            Utils_Draw.drawString(g, p, "등록된 랭킹이 없습니다.", x + 250 - 20, y + 280 + 70 - 45, 2, 24);
        else {

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(g, p, rankTotal + " 등", x + 250 - 20, y + 280 + 70 - 45 - 14, 2, 22);

            Utils_Draw.setColor(p, "#ffffff");
            Utils_Draw.drawString(g, p, score1Total + " 파산", x + 250 - 20, y + 280 + 70 - 45 - 14 + 25, 2, 22);
        }

        Utils_Draw.drawString(g, p, "이번 주 랭킹", x - 130 + 20, y + 280 + 70 + 30 - 14, 0, 24);

        if (rankWeek.equals("0"))
            Utils_Draw.drawString(g, p, "등록된 랭킹이 없습니다.", x + 250 - 20, y + 280 + 70 + 30 - 14, 2, 24);
        else {

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(g, p, rankWeek + " 등", x + 250 - 20, y + 280 + 70 + 30 - 14 - 8, 2, 22);

            Utils_Draw.setColor(p, "#ffffff");
            Utils_Draw.drawString(g, p, score1Week + " 파산", x + 250 - 20, y + 280 + 70 + 30 - 14 - 8 + 25, 2, 22);
        }

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img1, x - 190, y + 470, 26);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "확 인", x, y + 470 + 18, 1, 32);

        if (aniCount <= 3) {

            p.setAlpha(aniCount * 60);
            Utils_Draw.drawImage(g, p, viewerPlay.resultImg[2], x, -270, 1);
            p.setAlpha(255);

        } else if (aniCount > 3) {
            if (aniCount >= 20) {

                if (aniCount < 70) {
                    Utils_Draw.drawImage(g, p, viewerPlay.resultImg[2], x, (aniCount - 20) * 4 - 236, 1);
                } else {
                    Utils_Draw.drawImage(g, p, viewerPlay.resultImg[2], x, (aniCount - 70) * 2 - 36, 1);
                }

            } else {
                Utils_Draw.drawImage(g, p, viewerPlay.resultImg[2], x, (aniCount - 3) * 2 - 270, 1);
            }
        }

    }

    void pressedGET_RANK_POINT(float x, float y) {
        // Confirm starts a normal game. The trophy box (cX-290 to cX-130) opens the total ranking,
        // and the area to its right (cX-120 to cX+290) opens the weekly ranking; both record
        // RESULT_STATE as the ranking screen's return point.
        if (x > GameInfo.cX - 190 && x < GameInfo.cX + 190 && y > GameInfo.cY + 470 && y < GameInfo.cY + 470 + 90) {
            GameInfo.soundManager.playFirstEffect(0, false);

            viewerPlay.gameStartNormal();

        } else if (x > GameInfo.cX - 210 - 80 && x < GameInfo.cX - 210 + 80 && y > GameInfo.cY + 280 && y < GameInfo.cY + 280 + 140) {
            viewerPlay.ranking_state_before = viewerPlay.RESULT_STATE;
            viewerPlay.s_RANKING.setSubState(PlayState_RANKING.S_RANKING_TOTAL);
            viewerPlay.setStateViewer(viewerPlay.s_RANKING);
        } else if (x > GameInfo.cX - 210 + 90 && x < GameInfo.cX + 290 && y > GameInfo.cY + 280 && y < GameInfo.cY + 280 + 140) {
            viewerPlay.ranking_state_before = viewerPlay.RESULT_STATE;
            viewerPlay.s_RANKING.setSubState(PlayState_RANKING.S_RANKING_WEEK);
            viewerPlay.setStateViewer(viewerPlay.s_RANKING);
        }
    }

    /**
     * Same timing and cap as the loss animation in runRESULT().
     */
    void runRANK_MODE_BANKRUPTCY() {
        if (++speedCount > 3) {
            speedCount = 0;

            aniCount++;
            if (aniCount > 30) aniCount = 30;
        }
    }

    /**
     * Rank-failure screen, reached in hard mode after any result other than bankrupting the
     * opponent, and also from the unused challenge path.
     */
    void drawRANK_MODE_BANKRUPTCY(Canvas g, Paint p, int x, int y) {
        viewerPlay.drawBOTTOM_PAN(g, p, GameInfo.cX, GameInfo.cY, 2);
        viewerPlay.drawALL_PAE(g, p, GameInfo.cX, GameInfo.cY, 0, false);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(g, p, x, y - 300, 20);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "랭킹도전 실패", x, y - 300 + 10, 1, 48);

        Utils_Draw.drawString(g, p, "랭킹 도전에 실패 하였습니다.", x, y - 300 + 100 + 20, 1, 30);
        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "다음에 다시 도전해 주세요.", x, y - 300 + 100 + 70, 1, 30);

        // 주간 최고 점수를 억/만 단위로 나눔
        int eok, belowEok, man, belowMan;

        // The same split as on the success screen, but without spaces: 123,456,789 reads
        // "1억2345만6789점".
        eok = GameInfo.rank_week_best_score / 100000000L > 0 ? (int) (GameInfo.rank_week_best_score / 100000000L) : 0;
        belowEok = GameInfo.rank_week_best_score / 100000000L > 0 ? (int) (GameInfo.rank_week_best_score % 100000000L) : (int) GameInfo.rank_week_best_score;

        man = belowEok / 10000L > 0 ? (int) (belowEok / 10000L) : 0;
        belowMan = belowEok % 10000;

        String strScore =
                (eok > 0 ? eok + "억" : "")
                        + (man > 0 ? man + "만" : "")
                        + (belowMan > 0 ? belowMan + "" : "")
                        + "점";

        Utils_Draw.setColor(p, "#27282C");
        Utils_Draw.fillRoundRect(g, p, x - 200, y - 300 + 230, 400, 280, 20, 20);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "주간 파산 횟수", x, y - 300 + 250 - 5, 1, 30);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.fillRoundRect(g, p, x - 150, y - 300 + 250 + 40, 300, 60, 20, 20);
        Utils_Draw.setColor(p, "#27282C");
        Utils_Draw.fillRoundRect(g, p, x - 150 + 1, y - 300 + 250 + 40 + 1, 300 - 2, 60 - 2, 20, 20);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, GameInfo.rank_data_week.getDisplayValue() + "", x, y - 300 + 250 + 40 + 10, 1, 28);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "주간 최고 점수", x, y - 300 + 380 - 5, 1, 30);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.fillRoundRect(g, p, x - 150, y - 300 + 380 + 40, 300, 60, 20, 20);
        Utils_Draw.setColor(p, "#27282C");
        Utils_Draw.fillRoundRect(g, p, x - 150 + 1, y - 300 + 380 + 40 + 1, 300 - 2, 60 - 2, 20, 20);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, strScore, x, y - 300 + 380 + 40 + 10, 1, 28);

        // After a rechallenge has been used, only confirm is offered. Otherwise confirm and an
        // ad-marked rechallenge button sit 130 px either side of centre.
        if (viewerPlay.reChallenge) {
            GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x - 190, y + 280, 26);
            Utils_Draw.setColor(p, "#A9322A");
            Utils_Draw.drawString(g, p, "확 인", x, y + 280 + 18, 1, 32);
        } else {
            GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x - 130 - 119, y + 280, 14);
            Utils_Draw.setColor(p, "#A9322A");
            Utils_Draw.drawString(g, p, "확 인", x - 130, y + 280 + 18, 1, 32);

            GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img1, x + 130 - 119, y + 280, 14);
            Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonADImg, x + 130 - 60, y + 280 + 13, 1);
            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(g, p, "재도전", x + 130 + 30, y + 280 + 18, 1, 32);
        }

        if (aniCount <= 3) {

            p.setAlpha(aniCount * 60);
            Utils_Draw.drawImage(g, p, viewerPlay.resultImg[3], 0, 0, 0);
            p.setAlpha(255);

        } else {

            Utils_Draw.drawImage(g, p, viewerPlay.resultImg[3], -(aniCount - 3), 0, 0);

            if (aniCount < 14 && aniCount % 2 == 0) {
                Utils_Draw.drawImageHandle(g, p, viewerPlay.resultImg[4], 722, 0, 0, 0, -0.55f, 0.55f);
            } else if (aniCount == 14 && aniCount % 2 == 0) {
                Utils_Draw.drawImageHandle(g, p, viewerPlay.resultImg[4], 722, 0, 0, 0, -0.55f, 0.55f);
                Utils_Draw.drawImageHandle(g, p, viewerPlay.resultImg[4], 0, 0, 0, 0, 0.75f, 0.75f);
            } else if (aniCount > 14 && aniCount <= 24 && aniCount % 2 == 0) {
                Utils_Draw.drawImageHandle(g, p, viewerPlay.resultImg[4], 0, 0, 0, 0, 0.75f, 0.75f);
            } else if (aniCount > 24) {
                Utils_Draw.drawImageHandle(g, p, viewerPlay.resultImg[4], 0, 0, 0, 0, 0.75f, 0.75f);
            }
        }
    }

    void pressedRANK_MODE_BANKRUPTCY(float x, float y) {
        // The touch areas follow the same reChallenge test as the drawing, so the single wide
        // button and the two narrow ones never overlap.
        if (viewerPlay.reChallenge) {
            if (x > GameInfo.cX - 190 && x < GameInfo.cX + 190 && y > GameInfo.cY + 280 && y < GameInfo.cY + 280 + 90) {
                GameInfo.soundManager.playFirstEffect(0, false);

                viewerPlay.reChallenge = false;
                viewerPlay.gameStartNormal();
            }
        } else {
            if (x > GameInfo.cX - 130 - 120 && x < GameInfo.cX - 130 + 120 && y > GameInfo.cY + 280 && y < GameInfo.cY + 280 + 90) {
                GameInfo.soundManager.playFirstEffect(2, false);

                viewerPlay.gameStartNormal();

            } else if (x > GameInfo.cX + 130 - 120 && x < GameInfo.cX + 130 + 120 && y > GameInfo.cY + 280 && y < GameInfo.cY + 280 + 90) {
                GameInfo.soundManager.playFirstEffect(0, false);

                // Users without a flat-rate pass or ad removal are sent to a video ad. The others
                // get the reward at once through chargeResult().
                if (GameInfo.flatRate.getValue() == 0L && GameInfo.adRemoveBuyDay.getValue() == 0L)
                    GameInfo.eventHandler.setMessage(GameInfo.AD_VIDEO, GameInfo.SHOW);
                else
                    chargeResult(VIDEO_AD_REWARDED, "");
            }
        }
    }

    /**
     * Confirmation shown after the item is chosen, drawn over the result screen with one confirm
     * button at cY+130.
     */
    void drawPUSH_RESULT(Canvas g, Paint p, int x, int y) {
        drawRESULT(g, p, x, y);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(g, p, x, y - 300, 20);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "파토선", x, y - 300 + 10, 1, 48);

        Utils_Draw.setColor(p, 255, 255, 255);
        Utils_Draw.drawString(g, p, "파토선 아이템을", x, y - 300 + 10 + 140, 1, 30);
        Utils_Draw.drawString(g, p, "사용하셨습니다.", x, y - 300 + 10 + 140 + 40, 1, 30);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "이 전 판은 무효가 되었고,", x, y - 300 + 10 + 140 + 110, 1, 30);
        Utils_Draw.drawString(g, p, "이번 판은 5배 판,", x, y - 300 + 10 + 140 + 150, 1, 30);
        Utils_Draw.drawString(g, p, "선으로 진행 됩니다.", x, y - 300 + 10 + 140 + 190, 1, 30);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x - 119, y + 130, 14);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(g, p, "확 인", x, y + 130 + 18, 1, 32);
    }

    void pressedPUSH_RESULT(float x, float y) {
        if (x > GameInfo.cX - 120 && x < GameInfo.cX + 120 && y > GameInfo.cY + 130 && y < GameInfo.cY + 130 + 90) {
            // pushProcess() runs before the viewer switch, so the push mode, stake transfer and
            // item use are in place when the push viewer starts.
            pushProcess();
            GameInfo.soundManager.playFirstEffect(0, false);

            viewerPlay.setStateViewer(viewerPlay.s_PUSH);
        }
    }

    /**
     * Turns the lost round into a void one: it sets the push mode, moves push_money, makes player
     * 0 the winner and consumes item 0.
     */
    private void pushProcess() {
        //파토선 선으로 시작
        WhaToo.push = GameInfo.PUSH_DOUBLE;

        // The stake transfer indexes players by the current winner, so it must run before the
        // winner is overwritten below.
        GameInfo.mainViewer.player[GameInfo.game_mode][WhaToo.winner].money.calculateMinus(WhaToo.push_money);
        GameInfo.mainViewer.player[GameInfo.game_mode][WhaToo.winner == 0 ? 1 : 0].money.calculatePlus(WhaToo.push_money);

        WhaToo.winner = 0;

        // gameItemUseProcess() is called before gameItemUseEnd() for item 0.
        viewerPlay.gameItemUseProcess(0); // 아이템 사용
        viewerPlay.gameItemUseEnd(0); // 아이템 사용

    }

    /**
     * Auto-play summary. Its confirm button drops 240 px when any item kind was won, to make room
     * for the item list drawn by drawAutoPlayEnd().
     */
    private void drawAUTO_PLAY_END(Canvas g, Paint p, int x, int y) {
        viewerPlay.drawBOTTOM_PAN(g, p, x, y, 2);
        viewerPlay.drawALL_PAE(g, p, x, y, 0, false);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(120);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        viewerPlay.drawAutoPlayEnd(g, p, x, y);

        int gotItemKinds = 0;

        for (int i = 0; i < GameInfo.autoPlayGetItem.length; i++) {
            if (GameInfo.autoPlayGetItem[i] > 0) gotItemKinds++;
        }

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x - 109, y + 230 + (gotItemKinds > 0 ? 240 : 0), 12);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(g, p, "확 인", x, y + 230 + (gotItemKinds > 0 ? 240 : 0) + 18, 1, 32);

    }

    private void pressedAUTO_PLAY_END(float x, float y) {
        // Counts the item kinds exactly as the drawing does, so the button's touch area follows
        // the same 240 px shift.
        int gotItemKinds = 0;

        for (int i = 0; i < GameInfo.autoPlayGetItem.length; i++) {
            if (GameInfo.autoPlayGetItem[i] > 0) gotItemKinds++;
        }

        // The close icon's area is padded by 10 px on each side; both it and confirm run the
        // back-key handler.
        if (x > GameInfo.cX + 180 - 10 && x < GameInfo.cX + 180 + 60 + 10 && y > GameInfo.cY - 350 + 10 - 10 && y < (GameInfo.cY - 350 + 10) + 60 + 10) {
            backKeyAUTO_PLAY_END();

        } else if (x > GameInfo.cX - 110 && x < GameInfo.cX + 110 && y > GameInfo.cY + 230 + (gotItemKinds > 0 ? 240 : 0) && y < (GameInfo.cY + 230 + (gotItemKinds > 0 ? 240 : 0)) + 90) {
            backKeyAUTO_PLAY_END();
        }
    }

    /**
     * Clears the auto-play data, returns to the result screen with aniCount at 0, and requests an
     * ad unless a flat-rate pass or ad removal is recorded.
     */
    private void backKeyAUTO_PLAY_END() {
        viewerPlay.initAutoPlayData();
        GameInfo.soundManager.playFirstEffect(2, false);

        select = 99;
        aniCount = 0;
        state = S_RESULT;

        if (GameInfo.flatRate.getValue() == 0L && GameInfo.adRemoveBuyDay.getValue() == 0L) {
            GameInfo.eventHandler.setMessage(GameInfo.CPC_AD, GameInfo.SHOW);
        }
    }

    /**
     * Ranking-mode explanation with a close icon, confirm, and a "do not show again" checkbox
     * whose tick follows hideHardModePopup.
     */
    private void drawRANKING_MODE_EX(Canvas g, Paint p, int x, int y) {
        viewerPlay.drawBOTTOM_PAN(g, p, x, y, 2);
        viewerPlay.drawALL_PAE(g, p, x, y, 0, false);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(g, p, x, y - 300, 31);
        Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonExitImg, x + 180, y - 290, 0);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "랭킹 모드", x, y - 290, 1, 48);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "상대 파산시 승전보를 획득합니다.", x, y - 300 + 120, 1, 30);
        Utils_Draw.drawString(g, p, "획득한 승전보는 주간 랭킹에", x, y - 300 + 160, 1, 30);
        Utils_Draw.drawString(g, p, "반영되며, 랭킹 순위에 따라", x, y - 300 + 200, 1, 30);
        Utils_Draw.drawString(g, p, "보상을 지급합니다.", x, y - 300 + 240, 1, 30);

        Utils_Draw.drawString(g, p, "랭킹모드 입장시 포인트가", x, y - 300 + 300, 1, 30);
        Utils_Draw.drawString(g, p, "차감되며, 랭킹모드에서는", x, y - 300 + 340, 1, 30);
        Utils_Draw.drawString(g, p, "파산 하더라도 소지금을", x, y - 300 + 380, 1, 30);
        Utils_Draw.drawString(g, p, "잃지 않습니다.", x, y - 300 + 420, 1, 30);

        Utils_Draw.setColor(p, "#ff0000");
        Utils_Draw.drawString(g, p, "매주 일요일 자정이 되면", x, y - 300 + 480, 1, 30);
        Utils_Draw.drawString(g, p, "랭킹모드는 초기화 됩니다.", x, y - 300 + 520, 1, 30);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x - 119, y + 300, 14);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(g, p, "확 인", x, y + 300 + 18, 1, 32);

        Utils_Draw.drawImage(g, p, viewerPlay.checkBoxImg[0], x - 210, y + 390 + 12, 1);

        if (GameInfo.hideHardModePopup == 1)
            Utils_Draw.drawImage(g, p, viewerPlay.checkBoxImg[1], x - 210 + 5, y + 390 + 12 - 5, 1);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "다시 보지 않기", x - 180, y + 390 + 12, 0, 26);
    }

    private void pressedRANKING_MODE_EX(float x, float y) {
        if (x > GameInfo.cX + 180 && x < GameInfo.cX + 180 + 60 && y > GameInfo.cY - 300 + 10 && y < (GameInfo.cY - 300 + 10) + 60) {
            backKeyRANKING_MODE_EX();
        } else if (x > GameInfo.cX - 120 && x < GameInfo.cX + 120 && y > GameInfo.cY + 300 && y < (GameInfo.cY + 300) + 90) {
            // Confirm saves item data. It then opens the entry screen if play_game[HARD_MODE]
            // holds 99, otherwise it starts a rank game directly.
            GameInfo.soundManager.playFirstEffect(0, false);
            GameInfo.saveData.dataSave(SaveData.ITEM_DATA);

            if (GameInfo.play_game[GameInfo.HARD_MODE] == 99) {
                state = S_HARD_MODE;
            } else
                viewerPlay.gameStartRank();

        } else if (x > GameInfo.cX - 210 - 17 && x < GameInfo.cX - 210 + 190 && y > GameInfo.cY + 390 + 12 && y < (GameInfo.cY + 390 + 12) + 40) {
            GameInfo.soundManager.playFirstEffect(1, false);
            // The checkbox toggles hideHardModePopup between 0 and 1.
            GameInfo.hideHardModePopup = (byte) (GameInfo.hideHardModePopup == 0 ? 1 : 0);
        }
    }

    private void backKeyRANKING_MODE_EX() {
        GameInfo.soundManager.playFirstEffect(2, false);
        // Closing the popup clears the "do not show again" choice.
        GameInfo.hideHardModePopup = 0;
        state = S_RESULT;
    }

    /**
     * Ranking-mode entry screen. The outline, text and button switch to the warning colour and the
     * disabled button image while enter_point is below RANK_MODE_FEE.
     */
    private void drawHARD_MODE(Canvas g, Paint p, int x, int y) {
        viewerPlay.drawBOTTOM_PAN(g, p, x, y, 2);
        viewerPlay.drawALL_PAE(g, p, x, y, 0, false);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(g, p, x, y - 400, 31);
        Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonExitImg, x + 180, y - 400 + 10, 0);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "랭킹 모드", x, y - 400 + 10, 1, 48);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "상대 파산횟수가 주간 랭킹에 반영되며,", x, y - 400 + 10 + 90, 1, 26);
        Utils_Draw.drawString(g, p, "랭킹 순위에 따라 보상을 지급합니다.", x, y - 400 + 10 + 90 + 35, 1, 26);

        Utils_Draw.setColor(p, "#27282C");
        Utils_Draw.fillRoundRect(g, p, x - 200, y - 400 + 10 + 90 + 100, 400, 280, 20, 20);
        Utils_Draw.setColor(p, "#FCC804");

        Utils_Draw.fillRoundRect(g, p, x - 150, y - 400 + 10 + 90 + 140, 300, 60, 20, 20);
        Utils_Draw.setColor(p, "#27282C");
        Utils_Draw.fillRoundRect(g, p, x - 150 + 1, y - 400 + 10 + 90 + 140 + 1, 300 - 2, 60 - 2, 20, 20);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "입장 포인트 : 5", x, y - 400 + 10 + 90 + 140 + 10, 1, 30);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "신의손 AI", x, y - 400 + 10 + 90 + 100 + 20 + 100, 1, 26);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "판 돈 : 1조냥", x, y - 400 + 10 + 90 + 100 + 20 + 30 + 100, 1, 26);
        Utils_Draw.drawString(g, p, "내 소지금 : 8천조냥", x, y - 400 + 10 + 90 + 100 + 20 + 60 + 100, 1, 26);
        Utils_Draw.drawString(g, p, "상대 소지금 : 8천조냥", x, y - 400 + 10 + 90 + 100 + 20 + 90 + 100, 1, 26);

        Utils_Draw.setColor(p, GameInfo.enter_point.getValue() < GameInfo.RANK_MODE_FEE ? "#E95310" : "#FCC804");
        Utils_Draw.fillRoundRect(g, p, x - 150, y - 400 + 520, 300, 60, 20, 20);
        Utils_Draw.setColor(p, "#27282C");
        Utils_Draw.fillRoundRect(g, p, x - 150 + 1, y - 400 + 520 + 1, 300 - 2, 60 - 2, 20, 20);

        Utils_Draw.setColor(p, GameInfo.enter_point.getValue() < GameInfo.RANK_MODE_FEE ? "#E95310" : "#FCC804");
        Utils_Draw.drawString(g, p, "내 포인트 : " + GameInfo.enter_point.getDisplayValue(), x, y - 400 + 520 + 10, 1, 30);

        if (GameInfo.enter_point.getValue() < GameInfo.RANK_MODE_FEE) {
            Utils_Draw.setColor(p, "#E95310");
            Utils_Draw.drawString(g, p, "랭킹모드 입장 포인트가 부족합니다.", x, y + 220, 1, 26);
            Utils_Draw.drawString(g, p, "일반모드에서 포인트를 획득하신 후", x, y + 220 + 35, 1, 26);
            Utils_Draw.drawString(g, p, "다시 도전해 주세요.", x, y + 220 + 70, 1, 26);
        } else {
            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(g, p, "랭킹모드 입장시 포인트가 차감되며,", x, y + 220, 1, 26);
            Utils_Draw.drawString(g, p, "랭킹모드에서는 파산 하더라도", x, y + 220 + 35, 1, 26);
            Utils_Draw.drawString(g, p, "소지금을 잃지 않습니다.", x, y + 220 + 70, 1, 26);
        }

        GameInfo.mainViewer.drawButton(g, p, GameInfo.enter_point.getValue() < GameInfo.RANK_MODE_FEE ? GameInfo.mainViewer.button89Img2 : GameInfo.mainViewer.button89Img1, x - 249, y + 400, 40);
        Utils_Draw.setColor(p, GameInfo.enter_point.getValue() < GameInfo.RANK_MODE_FEE ? "#000000" : "#FCC804");
        Utils_Draw.drawString(g, p, "랭킹모드 입장", x, y + 400 + 18, 1, 32);

    }

    private void pressedHARD_MODE(float x, float y) {
        if (x > GameInfo.cX + 180 && x < GameInfo.cX + 180 + 60 && y > GameInfo.cY - 400 + 10 && y < (GameInfo.cY - 400 + 10) + 60) {
            backKeyHARD_MODE();
        } else if (x > GameInfo.cX - 250 && x < GameInfo.cX + 250 && y > GameInfo.cY + 400 && y < (GameInfo.cY + 400) + 90) {
            // Taps on the entry button are ignored while the player's points are below the fee.
            if (GameInfo.enter_point.getValue() >= GameInfo.RANK_MODE_FEE) {

                GameInfo.soundManager.playFirstEffect(0, false);

                viewerPlay.gameStartRank();
            }
        }
    }

    private void backKeyHARD_MODE() {
        GameInfo.soundManager.playFirstEffect(2, false);
        state = S_RESULT;
    }

    /**
     * Polled on every run call; as soon as the activity reports a signed-in user, the screen
     * returns to S_RESULT.
     */
    void runGOOGLE_PLAY_SERVICE_LOGIN() {
        if (GameInfo.mainActivity.isSignedIn()) {
            state = S_RESULT;
        }
    }

    void drawGOOGLE_PLAY_SERVICE_LOGIN(Canvas g, Paint p, int x, int y) {
        drawRESULT(g, p, x, y);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(g, p, x, y - 200, 15);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "Google Play 로그인", x, y - 200 + 10, 1, 40);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "Google Play 게임에 로그인", x, y - 80, 1, 30);
        Utils_Draw.drawString(g, p, "하지 않으면, 랭킹모드를", x, y - 40, 1, 30);
        Utils_Draw.drawString(g, p, "플레이할 수 없습니다.", x, y, 1, 30);

        Utils_Draw.drawString(g, p, "로그인 하시겠습니까?", x, y + 40, 1, 30);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img2, x - 120 - 109, y + 120, 12);
        Utils_Draw.setColor(p, "#000000");
        Utils_Draw.drawString(g, p, "아니오", x - 120, y + 120 + 18, 1, 32);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x + 120 - 109, y + 120, 12);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(g, p, "예", x + 120, y + 120 + 18, 1, 32);
    }

    /**
     * No returns to the result screen. Yes asks the event handler to start signing in, and
     * runGOOGLE_PLAY_SERVICE_LOGIN() notices when that succeeds.
     */
    void pressedGOOGLE_PLAY_SERVICE_LOGIN(float x, float y) {
        if (x > GameInfo.cX - 120 - 110 && x < GameInfo.cX - 120 + 110 && y > GameInfo.cY + 120 && y < (GameInfo.cY + 120) + 90) {
            GameInfo.soundManager.playFirstEffect(2, false);
            state = S_RESULT;

        } else if (x > GameInfo.cX + 120 - 110 && x < GameInfo.cX + 120 + 110 && y > GameInfo.cY + 120 && y < (GameInfo.cY + 120) + 90) {
            GameInfo.soundManager.playFirstEffect(0, false);
            GameInfo.eventHandler.setMessage(GameInfo.SIGNING_IN, 0);
        }
    }

    /**
     * Popup offered by nextGame() after enough continued rounds, with cancel and accept 130 px
     * either side of centre at cY+430.
     */
    void drawRANK_CHALLENGE(Canvas g, Paint p, int x, int y) {
        viewerPlay.drawBOTTOM_PAN(g, p, x, y, 2);
        viewerPlay.drawALL_PAE(g, p, x, y, 0, false);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(140);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew2(g, p, x, y - 360, 27);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "랭킹 도전", x, y - 360 + 10, 1, 100);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "이번판은 ", x - 130, y - 330 + 50 + 130 + 20, 5, 32);
        Utils_Draw.setColor(p, "#ffde00");
        Utils_Draw.drawString(g, p, "랭킹도전 판", x - 130 + 140, y - 330 + 50 + 130 + 20, 5, 32);
        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "입니다.", x - 130 + 270, y - 330 + 50 + 130 + 20, 5, 32);
        Utils_Draw.drawString(g, p, "한판에 상대를 파산 시켜야", x, y - 330 + 50 + 130 + 20 + 45, 5, 32);
        Utils_Draw.drawString(g, p, "랭킹에 등록이 됩니다.", x, y - 330 + 50 + 130 + 20 + 90, 5, 32);

        Utils_Draw.setColor(p, "#ffde00");
        Utils_Draw.drawString(g, p, "300 배", x, y - 230 + 50 + 130 + 60, 1, 60);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "배수는 사용자에게만 적용 되며,", x, y - 230 + 50 + 280 + 60, 5, 32);
        Utils_Draw.drawString(g, p, "랭킹도전 결과는 게임머니에", x, y - 230 + 50 + 280 + 60 + 45, 5, 32);
        Utils_Draw.drawString(g, p, "적용되지 않습니다.", x, y - 230 + 50 + 280 + 60 + 90, 5, 32);

        Utils_Draw.setColor(p, "#ff0000");
        Utils_Draw.drawString(g, p, "매주 일요일 자정이 되면", x, y - 230 + 50 + 280 + 200 + 20, 5, 32);
        Utils_Draw.drawString(g, p, "랭킹 데이터는 초기화 됩니다.", x, y - 230 + 50 + 280 + 200 + 65, 5, 32);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img2, x - 130 - 119, y + 430, 14);
        Utils_Draw.setColor(p, "#000000");
        Utils_Draw.drawString(g, p, "취 소", x - 130, y + 430 + 18, 1, 32);
        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img3, x + 130 - 119, y + 430, 14);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(g, p, "랭킹도전", x + 130, y + 430 + 18, 1, 32);
    }

    void pressedRANK_CHALLENGE(float x, float y) {
        // Cancel continues to the push viewer as a normal round would. rankingCount was already
        // reset when the popup opened.
        if (x > GameInfo.cX - 130 - 120 && x < GameInfo.cX - 130 + 120 && y > GameInfo.cY + 430 && y < (GameInfo.cY + 430) + 90) {
            GameInfo.soundManager.playFirstEffect(2, false);
            viewerPlay.setStateViewer(viewerPlay.s_PUSH);

        } else if (x > GameInfo.cX + 130 - 120 && x < GameInfo.cX + 130 + 120 && y > GameInfo.cY + 430 && y < (GameInfo.cY + 430) + 90) {
            GameInfo.soundManager.playFirstEffect(0, false);

            // 랭킹모드는 로그인해야 플레이할 수 있다 (INTRO와 같이 로그인 팝업)
            if (!GameInfo.mainActivity.isSignedIn()) {
                state = S_GOOGLE_PLAY_SERVICE_LOGIN;
                return;
            }
            // Accepting marks a rank challenge and resets hard-mode data before the rank game
            // starts. A user who is not signed in is sent to the sign-in popup first, without
            // starting the game.
            GameInfo.rankChallengeCheck = 1;
            GameInfo.mainViewer.dataINIT(GameInfo.HARD_MODE);

            viewerPlay.gameStartRank();
        }
    }
}
