/*
 * Runs the waiting part of a turn. init decides whether the human waits for taps, the AI or auto
 * play throws after a delay, or the auto-play summary opens. run, paint, touch and back-key calls
 * are then routed by the private state value. Every throw writes the hand position to
 * WhaToo.throwPaePosi and the card to WhaToo.throwPae[0], clears that hand slot to 99 and switches
 * viewerPlay to s_PLAY. Popups for items, card choices, exit, item info and auto-play setup set
 * state and mostly return to S_GAME_WAIT with select reset to 99. State is shared through static
 * WhaToo and GameInfo fields and viewerPlay.matGoPlay.
 */
package com.sellefen.godhandmatgo;

import static com.sellefen.godhandmatgo.GameInfo.cX;
import static com.sellefen.godhandmatgo.GameInfo.cY;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

/**
 * Implements StateView: the play viewer calls the overridden init, run, paint, touch, back-key and
 * charge methods below, and each one dispatches on state.
 */
public class PlayState_WAIT implements StateView{
    /**
     * Owner viewer. It gives access to matGoPlay (board, hands, AI, scoring), the drawing helpers,
     * the effect player and the other state viewers that setStateViewer switches to.
     */
    private ViewerPlay viewerPlay;
    // ----------------------------
    // 메인상태값
    // ----------------------------
    private int state, before_state;
    // ----------------------------
    // 추가 서브상태값1
    // ----------------------------
    private int sub_state;
    // ----------------------------
    // 기타 변수들
    // ----------------------------
    private byte select,itemSelect;
    /**
     * Which player's eaten cards S_EAT_PAE_VIEW shows: 1 when the opponent's eaten row is tapped,
     * 0 for the player's own row. It is passed unchanged to drawDETAIL_EAT_PAE.
     */
    private byte selectEatPae;
    /**
     * speedCount divides run() ticks so animations step only every few frames. aniCount is the
     * stepped counter, and each state wraps it differently: 0..20 in S_GAME_WAIT and 0..7 in the
     * card-choice popups.
     */
    private int speedCount,aniCount;
    /**
     * item_ani loops 0..24 for the S_ITEM_USE border blink. waitAniCount is the ping-pong frame
     * passed to the board drawing while waiting. win_ani is only reset to 0 in this class.
     */
    private int item_ani,waitAniCount,win_ani;
    /**
     * Direction of the waitAniCount ping-pong: true while it counts down, false while it counts
     * up.
     */
    private boolean waitAniReverse;
    /**
     * Hand position picked for the joker exchange, or 99 when none is picked. It is reset to 99
     * each time S_ITEM_USE is entered from the confirmation popup.
     */
    private int changePaeSelect;
    /**
     * Up to three hand positions whose cards share the tapped bottom card's whaToo[..][0] value.
     * 99 marks an unused entry. pressedGAME_WAIT fills it, and the SEL_SAMEPAE3 drawing and touch
     * code read entries 0 and 1.
     */
    private byte[] samePae3_check = {99,99,99};
    /**
     * While true, the two-card and dual-use choice popups are hidden so the board can be seen. Any
     * tap while it is true brings the popup back.
     */
    private boolean bottomPaeView;
    // ----------------------------
    // 자동치기
    // ----------------------------
    private int choice;
    /**
     * A press on a list row sets this and the release clears it. A release only commits choice
     * while it is true, so the press that opens a list can never also pick a row with its own
     * release.
     */
    private boolean pointTouchable;
    //=====================================
    // 클래스 작성
    //=====================================
    public PlayState_WAIT(ViewerPlay viewer){
        // Only the viewer is kept here; all per-turn values are set up in init().
        viewerPlay = viewer;
    }
    // ------------------------------------------------------------
    // 기본 함수
    // ------------------------------------------------------------
    @Override
    public void init(){
        // These fields keep their values from the last time this object ran, so the view counters
        // and the hand selection are cleared before anything else.
        bottomPaeView = false;
        aniCount = 0;
        speedCount = 0;
        select = 99;
        itemSelect = 0;
        // 1인 플레이용 현재 판수 저장
        GameInfo.save_point[GameInfo.game_mode] = 1;
        // Item data is saved right after the round marker is written into save_point, before any
        // branch runs.
        GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
        // possible_eat_pae runs for whichever player is current before the branch below, so the AI
        // turn path also has it done.
        viewerPlay.matGoPlay.matGoAI.possible_eat_pae(WhaToo.now_player);
        // Only player 0 saves play data and may wait for taps. Any other player goes straight to
        // S_AUTO_PLAY, where ai_ThrowPae picks the card.
        if(WhaToo.now_player == 0){
            // Saves the board under the current mode's play-data name, with the length taken from
            // the same SaveData object, so the round can be restored from this turn.
            viewerPlay.matGoPlay.savePlayData(GameInfo.saveData.getPlayDataName(GameInfo.game_mode),GameInfo.saveData.getPlayDataLength());
            // 자동치기 체크
            if(GameInfo.game_mode == GameInfo.NORMAL_MODE && GameInfo.autoPlaying == 1){
                // With auto play switched on in GameInfo, autoPlayCheck decides between continuing
                // to throw automatically and opening the summary popup.
                if(viewerPlay.autoPlayCheck){
                    // The automatic double is considered only when the scoring value at (0, 9)
                    // equals 1 and exactly four cards have been thrown. The manual AD button in
                    // pressedGAME_WAIT checks the same (0, 9) value but allows other throw counts.
                    if(viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9) == 1 && WhaToo.throw_count == 4){
                        // 만원 2배 적용 여부
                        if(viewerPlay.isUserAhead()){
                            // Below JACKPOT_COUNT the multiplier is replaced by the normal double.
                            // At or above it, jackpotDoubleAD keeps whatever value it already
                            // holds.
                            if(viewerPlay.jackpotCount[GameInfo.game_mode] < GameInfo.JACKPOT_COUNT){
                                // 5회 전까지는 일반 2배 적용
                                viewerPlay.jackpotDoubleAD = viewerPlay.getADNormalDouble();
                            }
                            // chargeResult scales both players' index-9 values, saves, and sets
                            // state to S_GAME_WAIT. The assignment right after overrides that with
                            // S_AUTO_PLAY, so this call must come before it.
                            chargeResult(VIDEO_AD_REWARDED,"");
                        }
                    }
                    // Auto play throws for the human hand with the same timed AI step that the
                    // opponent's turn uses.
                    state = S_AUTO_PLAY;
                }else{
                    // 1회 게임후 자동플레이 종료 확인창
                    state = AUTO_PLAY_END;
                }
            }else{
                // Normal human turn without auto play: nothing moves until the player taps.
                state = S_GAME_WAIT;
            }
        }else{
            // The opponent's turn goes through runAUTO_PLAY, which throws after a short delay.
            state = S_AUTO_PLAY;
        }
    }

    @Override
    public void run(){
        // Only states that animate or drive play have a tick. Popups such as S_EXIT, S_MY_INFO or
        // the auto-play windows do nothing per tick.
        switch(state){
            case S_AUTO_PLAY:
                runAUTO_PLAY();
                break;
            case S_GAME_WAIT:
                runGAME_WAIT();
                break;
            case S_EVENT_EFFECT:
                runEVENT_EFFECT();
                break;
            case SEL_SAMEPAE3:
            // SEL_9P2 shares the SEL_SAMEPAE3 tick, so both popups blink their touch hint the same
            // way.
            case SEL_9P2:
                runSEL_SAMEPAE3();
                break;
            case S_ITEM_USE://---원하는패 교환
                runITEM_USE();
                break;
        }
    }

    /**
     * Each popup draws the board itself before its overlay, so no state depends on an earlier
     * frame's drawing.
     */
    @Override
    public void paint(Canvas g, Paint paint){
        switch(state){
            case S_GAME_WAIT:
                drawGAME_WAIT(g, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_EAT_PAE_VIEW:
                drawEAT_PAE_VIEW(g, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_EVENT_EFFECT:
                drawEVENT_EFFECT(g, paint, GameInfo.cX, GameInfo.cY);
                break;
            case SEL_SAMEPAE3:
                drawSEL_SAMEPAE3(g, paint, GameInfo.cX, GameInfo.cY);
                break;
            case SEL_9P2:
                drawSEL_9P2(g, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_ITEM_USE_POPUP://---원하는패 교환시 팝업
                drawITEM_USE_POPUP(g, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_ITEM_USE: //---원하는패 교환진행
                drawITEM_USE(g, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_EXIT:
                drawEXIT(g, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_MY_INFO:
                drawMY_INFO(g, paint, GameInfo.cX, GameInfo.cY);
                break;
            case AUTO_PLAY_EX:
                drawAUTO_PLAY_EX(g, paint, GameInfo.cX, GameInfo.cY);
                break;
            case AUTO_PLAY_SETUP:
                drawAUTO_PLAY_SETUP(g, paint, GameInfo.cX, GameInfo.cY);
                break;
            case AUTO_PLAY_END:
                drawAUTO_PLAY_END(g, paint, GameInfo.cX, GameInfo.cY);
                break;
            default:
                // The default branch covers S_AUTO_PLAY and any state without its own drawing: a
                // plain board at frame 2 with the wait animation off.
                viewerPlay.drawBOTTOM_PAN(g, paint, GameInfo.cX, GameInfo.cY, 2);
                viewerPlay.drawALL_PAE(g, paint, GameInfo.cX, GameInfo.cY, 0, false);
                break;
        }
    }

    /**
     * Returns false for every state of this viewer.
     */
    @Override
    public boolean isEventPossible(){
        return false;
    }

    @Override
    public void pointPressed(float x, float y){
        // S_AUTO_PLAY and S_EVENT_EFFECT have no press handler, so taps are ignored while a card
        // is being thrown automatically or an effect plays.
        switch(state){
            case S_GAME_WAIT:
                pressedGAME_WAIT(x, y);
                break;
            case S_EAT_PAE_VIEW:
                pressedEAT_PAE_VIEW(x, y);
                break;
            case SEL_SAMEPAE3:
                pressedSEL_SAMEPAE3(x, y);
                break;
            case SEL_9P2:
                pressedSEL_9P2(x, y);
                break;
            case S_ITEM_USE_POPUP://---원하는패 교환시 팝업
                pressedITEM_USE_POPUP(x, y);
                break;
            case S_ITEM_USE: //---원하는패 교환진행
                pressedITEM_USE(x, y);
                break;
            case S_EXIT:
                pressedEXIT(x, y);
                break;
            case S_MY_INFO:
                pressedMY_INFO(x, y);
                break;
            case AUTO_PLAY_EX:
                pressedAUTO_PLAY_EX(x, y);
                break;
            case AUTO_PLAY_SETUP:
                pressedAUTO_PLAY_SETUP(x, y);
                break;
            case AUTO_PLAY_END:
                pressedAUTO_PLAY_END(x, y);
                break;
        }
    }

    /**
     * Drags are ignored in every state.
     */
    @Override
    public void pointDragged(float x, float y){

    }

    @Override
    public void pointReleased(float x, float y){
        // Only the hand-card throw and the auto-play lists act on release. Every other state acts
        // on press alone.
        switch(state){
            case S_GAME_WAIT:
                releasedGAME_WAIT(x, y);
                break;
            case AUTO_PLAY_SETUP:
                releasedAUTO_PLAY_SETUP(x, y);
                break;
        }
    }

    @Override
    public void backKeyPressed(){
        // Back does nothing in S_AUTO_PLAY, S_EVENT_EFFECT and the two card-choice popups, so
        // those cannot be left with the back key.
        switch(state){
            case S_GAME_WAIT:
                backKeyGAME_WAIT();
                break;
            case S_EAT_PAE_VIEW:
                backKeyEAT_PAE_VIEW();
                break;
            case S_ITEM_USE_POPUP://---원하는패 교환시 팝업
                backKeyITEM_USE_POPUP();
                break;
            case S_ITEM_USE: //---원하는패 교환진행
                backKeyITEM_USE();
                break;
            case S_EXIT:
                backKeyEXIT();
                break;
            case S_MY_INFO:
                backKeyMY_INFO();
                break;
            case AUTO_PLAY_EX:
                backKeyAUTO_PLAY_EX();
                break;
            case AUTO_PLAY_SETUP:
                backKeyAUTO_PLAY_SETUP();
                break;
            case AUTO_PLAY_END:
                backKeyAUTO_PLAY_END();
                break;
        }
    }

    /**
     * Ignored. The sub state here is only changed inside the auto-play setup handlers.
     */
    @Override
    public void setSubState(int subState){

    }

    /**
     * Restores before_state. pressedSEL_9P2 also returns to that value when no extra-card effect
     * is needed.
     */
    @Override
    public void returnState(){
        state = before_state;
    }

    /**
     * Nothing to release for this state.
     */
    @Override
    public void destroy(){

    }

    /**
     * Handles the rewarded-video result in two ways: in AUTO_PLAY_EX it grants auto play, and in
     * any other state it applies the double. pressedGAME_WAIT and init also call it directly to
     * apply the double without waiting for a video.
     */
    @Override
    public void chargeResult(int result, final String message){
        switch(result){
            case VIDEO_AD_REWARDED:
                if(state == AUTO_PLAY_EX){
                    // 광고 시청 보상으로 자동치기 7판 지급
                    GameInfo.myAutoPlayCount.setValue(7L);
                    // The new count is saved at once, then the setup popup opens in its ready sub
                    // state so the player can start right away.
                    GameInfo.saveData.dataSave(SaveData.AUTO_PLAY_DATA);
                    sub_state = AUTO_PLAY_READY;
                    state = AUTO_PLAY_SETUP;
                }else{
                    //---------------------------------
                    // 2배 적용
                    //---------------------------------
                    viewerPlay.matGoPlay.calculate.multiplyDoubleValue(0, 9, viewerPlay.jackpotDoubleAD);
                    // Both players' index-9 values are scaled by the same jackpotDoubleAD, then
                    // the board is saved so the doubled values survive a restore.
                    viewerPlay.matGoPlay.calculate.multiplyDoubleValue(1, 9, viewerPlay.jackpotDoubleAD);
                    viewerPlay.matGoPlay.savePlayData(GameInfo.saveData.getPlayDataName(GameInfo.game_mode),GameInfo.saveData.getPlayDataLength());
                    // Any half-made hand selection is dropped before returning to the wait screen.
                    select = 99;
                    state = S_GAME_WAIT;
                }
                break;
        }
    }
    //-------------------------------------------------------------
    // 이곳에서 쓰이는 상수값들
    //-------------------------------------------------------------
    private final int S_AUTO_PLAY = 0,
    S_GAME_WAIT = 1,
    S_EAT_PAE_VIEW = 2,
    S_EVENT_EFFECT = 3,
    SEL_SAMEPAE3 = 4,
    SEL_9P2 = 5,
    S_ITEM_USE_POPUP = 6,
    S_ITEM_USE = 7,
    S_EXIT = 8,
    S_MY_INFO = 9,
    AUTO_PLAY_EX = 10,
    //자동치기-시작 상태
    AUTO_PLAY_SETUP=20,
    AUTO_PLAY_READY=0,
    PLAY_COUNT_SELECT=1,
    GOSTOP_SELECT=2,
    JACKPOT_SELECT=3,
    AUTO_PLAY_END=21;
    // ============================================================
    //   메서드 작성
    // ------------------------------------------------------------
    // eatPae_Save()
    // who = 먹은 플레이어 번호
    // pae_code = 먹은 패
    //-------------------------------------------------------------
    public void eatPae_Save(byte who,byte pae_code){
        // Records the eaten card for player who through matGoPlay. pressedSEL_9P2 calls it when
        // the dual-use card is taken as 피.
        viewerPlay.matGoPlay.savePaeWhaToo(who,pae_code);
    }
    // ============================================================
    //   S_AUTO_PLAY 상태 메서드
    // ------------------------------------------------------------
    // ----------------------------
    void runAUTO_PLAY(){
        // Waits 16 ticks (speedCount has to rise past 15) before throwing, so the move is visible.
        // Resetting the counter makes the next turn wait the same length.
        if(++speedCount > 15){
            speedCount = 0;
            // ai_ThrowPae returns a hand position for the current player, given the mode's npc
            // setting. The card is read before its slot is cleared to 99, and switching to s_PLAY
            // lets the play state handle the thrown card.
            WhaToo.throwPaePosi = viewerPlay.matGoPlay.matGoAI.ai_ThrowPae(WhaToo.now_player, GameInfo.npc_count[GameInfo.game_mode]);
            WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(WhaToo.now_player,WhaToo.throwPaePosi);
            viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player,WhaToo.throwPaePosi , 99);
            viewerPlay.setStateViewer(viewerPlay.s_PLAY);
        }
    }
    // ============================================================
    //   S_GAME_WAIT 상태 메서드
    // ------------------------------------------------------------
    // ----------------------------
    void runGAME_WAIT(){
        // The wait animations step once every 4 ticks.
        if(++speedCount > 3){
            speedCount = 0;
            aniCount ++;
            // waitAniCount ping-pongs. It counts up 0..6; on reaching 7 it flips to 5 and counts
            // down; on reaching -1 it flips to 1. The frames therefore run 0,1,..,6,5,..,0,1,..
            // and the end frames are never shown twice in a row.
            if(waitAniReverse){
                if(--waitAniCount < 0){
                    waitAniReverse = false;
                    waitAniCount = 1;
                }
            }else{
                if(++waitAniCount > 6 ){
                    waitAniReverse = true;
                    waitAniCount = 5;
                }
            }
            // The bottom-card swap runs once every 21 steps, that is every 84 ticks.
            if(aniCount > 20){
                aniCount = 0;
                // 바닥에 두 장만 놓인 자리는 위아래 패를 바꿔 보여준다
                for(int i = 0 ; i < 12;i++){
                    // Slots with exactly two cards (positions 0 and 1 set, 2 empty) swap those
                    // two, so each card takes turns on top. Slots with one or three cards are left
                    // alone.
                    if(viewerPlay.matGoPlay.gamePae.getBottomPae(i, 0)!=99 &&
                            viewerPlay.matGoPlay.gamePae.getBottomPae(i, 1)!=99 &&
                            viewerPlay.matGoPlay.gamePae.getBottomPae(i, 2)==99){

                        byte temp = viewerPlay.matGoPlay.gamePae.getBottomPae(i, 0);
                        viewerPlay.matGoPlay.gamePae.setBottomPae(i, 0,viewerPlay.matGoPlay.gamePae.getBottomPae(i, 1));
                        viewerPlay.matGoPlay.gamePae.setBottomPae(i,1, temp);
                    }
                }
            }
            // achaCount wraps from 31 back to 0 on the viewer, giving it a 0..30 counter that
            // steps with this animation.
            viewerPlay.achaCount ++;
            if(viewerPlay.achaCount > 30)
                viewerPlay.achaCount = 0;
        }
    }
    // ----------------------------
    void drawGAME_WAIT(Canvas g, Paint p, int cx, int cy){
        // Passes waitAniCount as the animation frame and true for the last flag. Every other state
        // draws with frame 2 or 0 and false.
        viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, waitAniCount);
        viewerPlay.drawALL_PAE(g, p, cx, cy, waitAniCount,true);
        // ---------------------------------------------------------------
        //  게임 내부 아이템
        // ---------------------------------------------------------------
        // 신의손
        if(GameInfo.mainViewer.isItemUsePossible(2,1)){
            // The shortcut on the giri pile is drawn only while item 2 is owned and gameItemUse(2)
            // is false. Tapping it in pressedGAME_WAIT checks the same two calls.
            if(!viewerPlay.gameItemUse(2)){
                Utils_Draw.drawImageHandle(g,p,viewerPlay.godHandImg,cx-30+85, cy+WhaToo.giriPAE_XY[1]-15,0,90f,1f,1f);
                Utils_Draw.setColor(p,252,200,4);
                Utils_Draw.drawString(g, p, "신의손", cx-30+35, cy+WhaToo.giriPAE_XY[1]+80,1,20);
            }
        }
    }
    // ----------------------------
    void pressedGAME_WAIT(float x, float y){
        // ----------------------------
        // 먹은 패 장착 확인
        // ----------------------------
        speedCount = 0;
        // The branches are tested in order and only the first match acts, so overlapping areas go
        // to the earlier branch. The AD and history buttons lie inside the bottom-card band below
        // and take priority over it. speedCount was reset so the wait animation restarts its step
        // count.
        if(y > cY+WhaToo.eatPAE_XY[1][1] && y < cY+WhaToo.eatPAE_XY[1][1]+104 + 40){
            // 상대 플레이어 먹은패 확인
            selectEatPae = 1;
            state = S_EAT_PAE_VIEW;
            GameInfo.soundManager.playFirstEffect(1, false);
        }else if(x > cX-140 && x < cX+140 && y > cY+10 && y < cY+10+60){
            // 점수계산 만원 2배받기(AD 광고)
            if(viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9)==1){
                // 만원 발동됬는데 AD 버튼 눌렀다면
                if(viewerPlay.jackpotCount[GameInfo.game_mode] >= GameInfo.JACKPOT_COUNT){
                    // 5회 지났다면 만원2배 적용
                    if(WhaToo.throw_count < 3){
                        // From 5 jackpot rounds on, with throw_count below 3, the doubling applies
                        // at once. Non-buyers also get CPC_AD.
                        GameInfo.soundManager.playFirstEffect(0, false );
                        // 구매한 회원이 아닐경우
                        if (GameInfo.flatRate.getValue() == 0 && GameInfo.adRemoveBuyDay.getValue() == 0) {
                            // CPC_AD is shown only to players with neither flatRate nor
                            // adRemoveBuyDay set. The double is applied in either case.
                            GameInfo.eventHandler.setMessage( GameInfo.CPC_AD, GameInfo.SHOW );
                        }
                        // jackpotDoubleAD is not replaced in this branch, so the double uses
                        // whatever jackpot multiplier the viewer holds.
                        chargeResult(VIDEO_AD_REWARDED,"");
                        // The analytics event name tells the paths apart: _1 for the immediate
                        // jackpot double, _2 for throw counts 3 and 4, and NORMAL for counts below
                        // JACKPOT_COUNT.
                        GameInfo.mainActivity.onSendAdViewEvent("AD_VIEW_JACKPOT_DOUBLE_1");
                    }else if(WhaToo.throw_count >= 3 && WhaToo.throw_count <= 4){
                        // 구매한 회원이 아닐경우
                        if (GameInfo.flatRate.getValue() == 0 && GameInfo.adRemoveBuyDay.getValue() == 0) {
                            // With throw_count 3 or 4, non-buyers only get AD_VIDEO and the
                            // doubling is not applied in this method. Buyers get it applied at
                            // once.
                            GameInfo.eventHandler.setMessage( GameInfo.AD_VIDEO, GameInfo.SHOW );
                        }else{
                            // Buyers skip the video and the double is applied at once with the
                            // current jackpotDoubleAD.
                            chargeResult(VIDEO_AD_REWARDED,"");
                        }
                        GameInfo.mainActivity.onSendAdViewEvent("AD_VIEW_JACKPOT_DOUBLE_2");
                    }
                }else if(WhaToo.throw_count >= 1 && WhaToo.throw_count <= 4){//---------------------------------
                    // 만원 발동이지만 5회 까지는 일반 2배받기 적용
                    //------------------------------------------
                    viewerPlay.jackpotDoubleAD = viewerPlay.getADNormalDouble();
                    // 구매한 회원이 아닐경우
                    if (GameInfo.flatRate.getValue() == 0 && GameInfo.adRemoveBuyDay.getValue() == 0) {
                        GameInfo.eventHandler.setMessage( GameInfo.CPC_AD, GameInfo.SHOW );
                    }
                    // For example, with jackpotCount below JACKPOT_COUNT and throw_count 3, the
                    // normal double is set and applied at once. With throw_count 0, or above 4, no
                    // inner branch matches and the tap does nothing.
                    chargeResult(VIDEO_AD_REWARDED,"");
                    GameInfo.mainActivity.onSendAdViewEvent("AD_VIEW_NORMAL_DOUBLE");
                }
            }
        }else if(x > cX-74 && x < cX+74 && y > cY-65 && y < cY-65+69){
            // 히스토리 버튼 눌렀을때
            viewerPlay.ranking_state_before = viewerPlay.WAIT_STATE;
            // ranking_state_before lets the ranking viewer come back to this wait state. The week
            // tab is selected before switching.
            viewerPlay.s_RANKING.setSubState(PlayState_RANKING.S_RANKING_WEEK);
            viewerPlay.setStateViewer(viewerPlay.s_RANKING);
        }else if(x > cX+WhaToo.giriPAE_XY[0] && x < cX+WhaToo.giriPAE_XY[0]+89 &&
                y > cY+WhaToo.giriPAE_XY[1] && y < cY+WhaToo.giriPAE_XY[1]+137){
            // 신의손 버튼 클릭
            if(GameInfo.mainViewer.isItemUsePossible(2,1)){
                // The giri-pile shortcut uses item 2 at once with no confirmation popup, unlike
                // the side button below, which opens S_ITEM_USE_POPUP.
                GameInfo.soundManager.playFirstEffect(0, false );
                if(!viewerPlay.gameItemUse(2)){
                    // 해당 판에서 신의손이 아직 남아 있을경우
                    if(viewerPlay.canUseGameItem(2)){
                        // 신의손 아이템 사용
                        viewerPlay.gameItemUseProcess(2);
                        // select is cleared so no half-made throw survives the item use.
                        select = 99;
                        state = S_GAME_WAIT;
                    }else{
                        // 아이템을 판당 사용 가능 수치이상 썼을경우
                        GameInfo.eventHandler.setMessage( GameInfo.TOAST, GameInfo.ITEM_NAME[2]+" 아이템은 판당 "+GameInfo.ITEM_USE_COUNT[2]+"개 사용 가능합니다.");
                        Utils.DebugLog("############# 판당 아이템 사용 가능 수량 초과 #############");
                    }
                }else{
                    // 현재 신의손 아이템 사용중
                    GameInfo.eventHandler.setMessage( GameInfo.TOAST, "현재 "+GameInfo.ITEM_NAME[2]+" 아이템을 사 용중 입니다.");
                    Utils.DebugLog("############# 아이템 사용중 #############");
                }
            }else{
                // 신의손 아이템이 없을때
                GameInfo.soundManager.playFirstEffect(0, false );
                GameInfo.eventHandler.setMessage( GameInfo.TOAST, GameInfo.ITEM_NAME[2]+" 아이템이 없습니다.");
                Utils.DebugLog("############# 아이템 없음 #############");
                // 아이템 창 으로 이동(구매)
                viewerPlay.shop_state_before = viewerPlay.WAIT_STATE;
                viewerPlay.setStateViewer(viewerPlay.s_SHOP);
            }
            // ----------------------------
            // 아이템 버튼
            // ----------------------------
        }else if( WhaToo.throw_count == 0 && x > cX+280-65 && x < cX+280+65  &&
                y > cY+290-115+18 && y < cY+290-115+18+95){
            // 패 다시 돌리기 아이템(첫턴 전용)
            if(GameInfo.mainViewer.isItemUsePossible(3,1)){
                // This button only takes taps while throw_count is 0. After the first throw the
                // same area falls through to the later branches.
                GameInfo.soundManager.playFirstEffect(0, false );
                if(viewerPlay.canUseGameItem(3)){
                    itemSelect = 3;
                    // The popup reads itemSelect to choose its text and what its use button does.
                    state = S_ITEM_USE_POPUP;
                }else{
                    // 아이템을 판당 사용 가능 수치이상 썼을경우
                    GameInfo.eventHandler.setMessage( GameInfo.TOAST, GameInfo.ITEM_NAME[3]+" 아이템은 판당 "+GameInfo.ITEM_USE_COUNT[3]+"개 사용 가능합니다.");
                    Utils.DebugLog("############# 판당 아이템 사용 가능 수량 초과 #############");
                }
            }else{
                // 아이템이 없을때
                GameInfo.soundManager.playFirstEffect(0, false );
                // 아이템 창 으로 이동(구매)
                viewerPlay.shop_state_before = viewerPlay.WAIT_STATE;
                // The shop is opened on S_ITEM_PACKAGE so the item can be bought, and
                // shop_state_before brings it back here.
                viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_PACKAGE);
                viewerPlay.setStateViewer(viewerPlay.s_SHOP);
            }
        }else if( x > cX+280-65 && x < cX+280+65  &&
                y > cY+290-20+18 && y < cY+290-20+18+95){
            // 신의손 아이템
            if(GameInfo.mainViewer.isItemUsePossible(2,1)){
                GameInfo.soundManager.playFirstEffect(0, false );

                // Same checks as the giri shortcut, but a valid use opens the confirmation popup
                // with itemSelect 2 instead of using the item immediately.
                if(!viewerPlay.gameItemUse(2)){
                    // 해당 판에서 신의손이 아직 남아 있을경우
                    if(viewerPlay.canUseGameItem(2)){
                        itemSelect = 2;
                        state = S_ITEM_USE_POPUP;
                    }else{
                        // 아이템을 판당 사용 가능 수치이상 썼을경우
                        GameInfo.eventHandler.setMessage( GameInfo.TOAST, GameInfo.ITEM_NAME[2]+" 아이템은 판당 "+GameInfo.ITEM_USE_COUNT[2]+"개 사용 가능합니다.");
                        Utils.DebugLog("############# 판당 아이템 사용 가능 수량 초과 #############");
                    }
                }else{
                    // 현재 신의손 아이템 사용중
                    GameInfo.eventHandler.setMessage( GameInfo.TOAST, "현재 "+GameInfo.ITEM_NAME[2]+" 아이템을 사 용중 입니다.");
                    Utils.DebugLog("############# 아이템 사용중 #############");
                }
            }else{
                // 신의손 아이템이 없을때
                GameInfo.soundManager.playFirstEffect(0, false );
                // 아이템 창 으로 이동(구매)
                viewerPlay.shop_state_before = viewerPlay.WAIT_STATE;
                viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_PACKAGE);
                viewerPlay.setStateViewer(viewerPlay.s_SHOP);
            }
        }else if( x > cX+280-65 && x < cX+280+65  && y > cY+290+115-40+18 && y < cY+290+115-40+18+95){
            // 원하는패 교환 아이템
            if(GameInfo.mainViewer.isItemUsePossible(1,1)){
                GameInfo.soundManager.playFirstEffect(0, false );

                // Item 1 has no in-use check, only the per-round limit from canUseGameItem.
                if(viewerPlay.canUseGameItem(1)){
                    itemSelect = 1;
                    state = S_ITEM_USE_POPUP;
                }else{
                    // 아이템을 한판 사용 가능 수치이상 썼을경우
                    GameInfo.eventHandler.setMessage( GameInfo.TOAST, GameInfo.ITEM_NAME[1]+" 아이템은 한판에 "+GameInfo.ITEM_USE_COUNT[1]+"회 사용 가능합니다.");
                    Utils.DebugLog("############# 판당 아이템 사용 가능 수량 초과 #############");
                }
            }else{
                // 교환 아이템이 없을때
                GameInfo.soundManager.playFirstEffect(0, false );
                // 아이템 창 으로 이동(구매)
                viewerPlay.shop_state_before = viewerPlay.WAIT_STATE;
                viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_PACKAGE);
                viewerPlay.setStateViewer(viewerPlay.s_SHOP);
            }
        }else if( x > cX+280-65 && x < cX+280+65  && y > cY+290+225-36 && y < cY+290+225+36){
            // 상점 입장
            GameInfo.soundManager.playFirstEffect(0, false );
            // 아이템 창 으로 이동(구매)
            viewerPlay.shop_state_before = viewerPlay.WAIT_STATE;
            viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_PACKAGE);
            // The shop entry button always opens the item package tab, whatever the player owns.
            viewerPlay.setStateViewer(viewerPlay.s_SHOP);
        }else if( x > cX+280-65 && x < cX+280+65  && y > cY+290+225+80-36 && y < cY+290+225+80+36){
            // 내정보 보기
            GameInfo.soundManager.playFirstEffect(0, false );
            // S_MY_INFO draws over the board until it is closed with its X area or the back key.
            state = S_MY_INFO;
        }else if(y > cY-285 && y < cY+60){
            //---------------------
            // 바닥 패 클릭
            //---------------------
            for(int i = 11 ; i >= 0 ;i --){
                // Bottom slots are tested from 11 down to 0, and the first non-empty slot whose 89
                // by 137 card rect at bottomPAE_XY contains the tap is used. A slot whose first
                // card is 99 is skipped.
                if(viewerPlay.matGoPlay.gamePae.getBottomPae(i,0) != 99){
                    if(x > cX+WhaToo.bottomPAE_XY[i][0] && x < cX+WhaToo.bottomPAE_XY[i][0]+89 && y > cY+WhaToo.bottomPAE_XY[i][1] && y < cY+WhaToo.bottomPAE_XY[i][1]+137){
// ============================================================
// 바닥패와 같은 월의 손패 찾기
// ============================================================
                        samePae3_check[0] = 99;
                        samePae3_check[1] = 99;
                        samePae3_check[2] = 99;
                        // Scans the 10 - throw_count cards still in hand and records up to three
                        // positions whose whaToo[..][0] equals that of the slot's first card. Hand
                        // slots are read by index, so the scan depends on the hand being packed at
                        // the front.
                        for(int j = 0 ; j < 10 - WhaToo.throw_count ;j++){
                            // ============================================================
                            // 그림이 같은지 확인
                            // ============================================================
                            if(WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getPlayerPae(0,j)][0] == WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(i,0)][0]){
                                if(samePae3_check[0] == 99)
                                    samePae3_check[0] = (byte)j;
                                else if(samePae3_check[1] == 99)
                                    samePae3_check[1] = (byte)j;
                                else if(samePae3_check[2] == 99)
                                    samePae3_check[2] = (byte)j;
                            }
                        }

                        // Exactly two matches. The choice popup opens only when the slot holds a
                        // single card and the two hand cards differ in whaToo[..][1]. Otherwise
                        // the first matching card is thrown without asking.
                        if(samePae3_check[2] == 99 && samePae3_check[1] != 99 ){
                            // ----------------------------------
                            // 같은 월 손패 2장 발견
                            // 바닥패가 한장이고 두 패의 종류가 다르면 선택창을 연다.
                            // ----------------------------------
                            if(viewerPlay.matGoPlay.gamePae.getBottomPae(i, 1) == 99 &&
                                    WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getPlayerPae(0,samePae3_check[0])][1] != WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getPlayerPae(0,samePae3_check[1])][1] ){
                                // SEL_SAMEPAE3 draws and picks the two cards from
                                // samePae3_check[0] and [1], so those entries must stay untouched
                                // until a card is picked.
                                win_ani = 0;
                                state = SEL_SAMEPAE3;
                            }else{
                                // ---------------------------------
                                // 선택이 필요 없으면 첫번째 패를 바로 낸다
                                // ---------------------------------
                                WhaToo.throwPaePosi = samePae3_check[0];
                                // Same throw sequence as the other paths: read the card, clear the
                                // hand slot to 99, then hand over to s_PLAY.
                                WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(WhaToo.now_player,WhaToo.throwPaePosi);
                                viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player,WhaToo.throwPaePosi , 99);
                                viewerPlay.setStateViewer(viewerPlay.s_PLAY);
                            }
                        }else{
                            // ----------------------------------
                            // 같은 월 손패가 2장이 아닐때
                            // -----------------------------------
                            if(samePae3_check[0] != 99){
                                // One or three matches throw the first matching card. With no
                                // match, samePae3_check[0] stays 99 and the tap only ends the slot
                                // loop.
                                WhaToo.throwPaePosi = samePae3_check[0];
                                WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(WhaToo.now_player,WhaToo.throwPaePosi);
                                viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player,WhaToo.throwPaePosi , 99);
                                viewerPlay.setStateViewer(viewerPlay.s_PLAY);
                            }
                        }
                        // Stops after the first slot hit, so overlapping slot rects are never
                        // handled twice.
                        break;
                    }
                }
            }

        }else if(y > cY+WhaToo.eatPAE_XY[1][0]-40 && y < cY+WhaToo.eatPAE_XY[1][0]+104){
            // 나의 플레이어 먹은패 확인
            selectEatPae = 0;
            // Tapping the player's own eaten row opens the same detail view with selectEatPae 0.
            state = S_EAT_PAE_VIEW;
            GameInfo.soundManager.playFirstEffect(1, false );
        }else if(x > cX+WhaToo.playPAE_XY[0] && x < cX+WhaToo.playPAE_XY[0]+565 && y > cY+WhaToo.playPAE_XY[1]){
            // ----------------------
            // 손패 클릭 시작
            // ----------------------
            // 플레이어 패
            for(int i = 0 ; i < 10 - WhaToo.throw_count ;i++){
                // Hand cards lie in two rows of five, 112 px wide on a 113 px step. Index i < 5 is
                // the top row, above playPAE_XY[1]+175; i >= 5 is the bottom row at column i - 5.
                // For example, i = 7 spans x from base+226 to base+338 in the lower row.
                if((i < 5 && x > cX+WhaToo.playPAE_XY[0]+ 0+ i*113 && x < cX+WhaToo.playPAE_XY[0]+112+ i*113 && y < cY+WhaToo.playPAE_XY[1]+175) ||
                        (i >= 5 && x > cX+WhaToo.playPAE_XY[0]+ 0+ ( i - 5)*113 && x < cX+WhaToo.playPAE_XY[0]+112+ ( i - 5)*113 && y > cY+WhaToo.playPAE_XY[1]+175)
                        ){
                    // A press only marks the card. releasedGAME_WAIT throws it when the release
                    // lands on the same card, so sliding off the card cancels the throw.
                    select = (byte)i;
                    break;
                }
            }
        }
    }
    // ----------------------------
    void releasedGAME_WAIT(float x, float y){
        // Uses the same hand band and cell grid as pressedGAME_WAIT, so press and release agree on
        // which index a point belongs to.
        if(x > cX+WhaToo.playPAE_XY[0] && x < cX+WhaToo.playPAE_XY[0]+565 && y > cY+WhaToo.playPAE_XY[1]){
            // 플레이어 손패
            for(int i = 0 ; i < 10 - WhaToo.throw_count ;i++){
                if((i < 5 && x > cX+WhaToo.playPAE_XY[0]+ 0+ i*113 && x < cX+WhaToo.playPAE_XY[0]+112+ i*113 && y < cY+WhaToo.playPAE_XY[1]+175) ||
                        (i >= 5 && x > cX+WhaToo.playPAE_XY[0]+ 0+ ( i - 5)*113 && x < cX+WhaToo.playPAE_XY[0]+112+ ( i - 5)*113 && y > cY+WhaToo.playPAE_XY[1]+175)
                        ){
                    // Throws only when press and release hit the same index. Releasing on another
                    // card ends the loop without throwing and leaves select as the pressed index.
                    if(select == i ){
                        // .......................
                        // 내 패 던진다.
                        //.......................
                        WhaToo.throwPaePosi = select;
                        WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(WhaToo.now_player,WhaToo.throwPaePosi);
                        viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player,WhaToo.throwPaePosi , 99);
                        viewerPlay.setStateViewer(viewerPlay.s_PLAY);
                    }
                    break;
                }
            }

        }
    }
    void backKeyGAME_WAIT(){
        // ----------------------------
        // 백키 누를 시 종료창으로 이동
        // ----------------------------
        GameInfo.soundManager.playFirstEffect(2, false );
        // win_ani and aniCount are cleared when the exit popup opens. The popup has no tick, so
        // aniCount stays 0 until waiting resumes.
        win_ani = 0;
        aniCount = 0;
        state = S_EXIT;
    }
    // ============================================================
    //   S_EAT_PAE_VIEW 상태 메서드
    // ------------------------------------------------------------
    // ----------------------------
    void drawEAT_PAE_VIEW(Canvas g, Paint p, int cx, int cy){
        // Full-screen list of the eaten cards for the player chosen by selectEatPae.
        viewerPlay.drawDETAIL_EAT_PAE(g, p, cx, cy, selectEatPae);
    }
    // ----------------------------
    void pressedEAT_PAE_VIEW(float x, float y){
        // Any tap closes the eaten-card view. backKeyEAT_PAE_VIEW reuses this method with dummy
        // coordinates, because the position is not read.
        select = 99;
        state = S_GAME_WAIT;
        GameInfo.soundManager.playFirstEffect(1, false );
    }
    // ----------------------------
    void backKeyEAT_PAE_VIEW(){
        pressedEAT_PAE_VIEW(0, 0);
    }
    // ============================================================
    //   S_EVENT_EFFECT 상태 메서드
    // ------------------------------------------------------------
    // ----------------------------
    void runEVENT_EFFECT(){
        // The effect object advances itself. Nothing in this class moves state away from
        // S_EVENT_EFFECT; setEffect in pressedSEL_9P2 hands this object to it.
        viewerPlay.matGoEffect.run();
    }
    // ----------------------------
    void drawEVENT_EFFECT(Canvas g, Paint p, int cx, int cy){
        viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
        viewerPlay.drawALL_PAE(g, p, cx, cy, 0,false);
        //  ................................
        //  먹은 패 이펙트
        //  ................................
        if(viewerPlay.matGoEffect.isEffect((short)30)){
            if(viewerPlay.matGoEffect.returnAniCount() == 1){
                // Frames 1 to 4 move each card 73 to 75 px per frame. Player 0 uses offsets -368,
                // -293, -220, -147 and player 1 uses 342, 267, 194, 121, each extra card i shifted
                // 25 px further out. For example, player 0, frame 2, card 1 sits at -318. Frame 4
                // and later hold the last position.
                for(int i = 0 ; i < viewerPlay.matGoPlay.moveEatPae.getPlusPLength() ;i ++){
                    if(viewerPlay.matGoPlay.moveEatPae.getPlusP(i)!=99)
                        viewerPlay.drawB_PAE(g, p,viewerPlay.matGoPlay.moveEatPae.getPlusP(i),cx+WhaToo.eatPAE_XY[0][3],cy+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player==0?-368-i*25:342+i*25),0);
                }
            }else if(viewerPlay.matGoEffect.returnAniCount() == 2){
                for(int i = 0 ; i < viewerPlay.matGoPlay.moveEatPae.getPlusPLength();i ++){
                    if(viewerPlay.matGoPlay.moveEatPae.getPlusP(i)!=99)
                        viewerPlay.drawB_PAE(g, p,viewerPlay.matGoPlay.moveEatPae.getPlusP(i),cx+WhaToo.eatPAE_XY[0][3],cy+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player==0?-293-i*25:267+i*25),0);
                }
            }else if(viewerPlay.matGoEffect.returnAniCount() == 3){
                for(int i = 0 ; i < viewerPlay.matGoPlay.moveEatPae.getPlusPLength();i ++){
                    if(viewerPlay.matGoPlay.moveEatPae.getPlusP(i)!=99)
                        viewerPlay.drawB_PAE(g, p,viewerPlay.matGoPlay.moveEatPae.getPlusP(i),cx+WhaToo.eatPAE_XY[0][3],cy+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player==0?-220-i*25:194+i*25),0);
                }
            }else if(viewerPlay.matGoEffect.returnAniCount() >= 4){
                for(int i = 0 ; i < viewerPlay.matGoPlay.moveEatPae.getPlusPLength();i ++){
                    if(viewerPlay.matGoPlay.moveEatPae.getPlusP(i)!=99)
                        viewerPlay.drawB_PAE(g, p,viewerPlay.matGoPlay.moveEatPae.getPlusP(i),cx+WhaToo.eatPAE_XY[0][3],cy+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player==0?-147-i*25:121+i*25),0);
                }
            }
        }
        //  ................................
        //  이펙트
        //  ................................
        viewerPlay.matGoEffect.paint(g, p);
    }
    // ============================================================
    //   SEL_SAMEPAE3 상태 메서드
    // ------------------------------------------------------------
    // ----------------------------
    void runSEL_SAMEPAE3(){
        // aniCount steps 0..7, once every 4 ticks. The drawing shows the touch hint when aniCount
        // % 4 is not 0, so the hint hides at 0 and 4 and blinks twice per cycle.
        if(++speedCount > 3){
            speedCount = 0;
            aniCount ++;
        }
        // The wrap check sits outside the step, so aniCount is also pulled back at once if it
        // arrives here above 7 from S_GAME_WAIT, which lets it reach 20.
        if(aniCount > 7)
            aniCount = 0;
    }
    // ----------------------------
    void drawSEL_SAMEPAE3(Canvas g, Paint p, int cx, int cy){
        viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
        viewerPlay.drawALL_PAE(g, p, cx, cy, 0,false);
        // ---------------------------
        // 배경
        //
        if(bottomPaeView == false){
            // Popup mode: a dimmed screen with the card from samePae3_check[0] on the left and [1]
            // on the right. The 112 by 175 card rects match the hit boxes in pressedSEL_SAMEPAE3.
            Utils_Draw.setColor(p,0,0,0);
            p.setAlpha(90);
            // The dim layer covers the full 720 by 1280 area centred on cX, cY at alpha 90, and
            // alpha is reset to 255 before the window is drawn.
            Utils_Draw.fillRect(g,p,cX-360,cY-640,720,1280);
            p.setAlpha(255);
            GameInfo.mainViewer.drawWindowNew1(g,p,cx,cy-320,12);
            Utils_Draw.setColor(p,"#FCC804");
            Utils_Draw.drawString(g, p, "어떤 패를 낼까요?", cx, cy-310, 1,48);
            Utils_Draw.setColor(p,"#27282C");
            Utils_Draw.fillRoundRect(g, p, cx-100-56-20, cy-310+130-20, 152, 215,20,20);
            Utils_Draw.fillRoundRect(g, p, cx+100-56-20, cy-310+130-20, 152, 215,20,20);
            viewerPlay.drawB_PAE(g,p,viewerPlay.matGoPlay.gamePae.getPlayerPae(0,samePae3_check[0]),cX-100-56,cY-310+130,0);
            viewerPlay.drawB_PAE(g,p,viewerPlay.matGoPlay.gamePae.getPlayerPae(0,samePae3_check[1]),cX+100-56,cY-310+130,0);
            GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button69Img2,cx-139,cy+100,20);
            Utils_Draw.setColor(p,"#000000");
            Utils_Draw.drawString(g, p, "바닥판보기",cx,cy+110,1,30);

        }else{
            // Board mode: only the blinking touch hint is drawn, so the board underneath stays
            // visible.
            if(aniCount%4!=0)
                Utils_Draw.drawImage(g,p,viewerPlay.touchScreenImg,cX,cY-155,3);
        }

    }
    // ----------------------------
    void pressedSEL_SAMEPAE3(float x, float y){
        // While the board is shown, any tap returns to the popup, so a tap meant for the board can
        // never throw a card.
        if(bottomPaeView == true){
            win_ani = 0;
            bottomPaeView = false;
            GameInfo.soundManager.playFirstEffect(2, false);
        }else{
            // The 바닥판보기 button area, 280 by 70 from cY+100, hides the popup.
            if(x > cX-140 && x < cX+140 && y > cY+100 && y < cY+100+70){
                bottomPaeView = true;
                GameInfo.soundManager.playFirstEffect(1, false);
            }else if(x > cX-100-56 && x <  cX-100-56 + 112 && y > cY-310+130 && y < cY-310+130 + 175 ){
                // Both picks use player 0 directly instead of now_player, since this popup is only
                // opened from the human's tap in pressedGAME_WAIT.
                WhaToo.throwPaePosi = samePae3_check[0];
                WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(0,WhaToo.throwPaePosi);
                viewerPlay.matGoPlay.gamePae.setPlayerPae(0, WhaToo.throwPaePosi, 99);
                GameInfo.soundManager.playFirstEffect(0, false);
                viewerPlay.setStateViewer(viewerPlay.s_PLAY);
            }else if(x > cX+100-56 && x <  cX+100-56 + 112 && y > cY-310+130 && y < cY-310+130 + 175 ){
                WhaToo.throwPaePosi = samePae3_check[1];
                WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(0,WhaToo.throwPaePosi);
                viewerPlay.matGoPlay.gamePae.setPlayerPae(0,WhaToo.throwPaePosi , 99);
                GameInfo.soundManager.playFirstEffect(0, false);
                viewerPlay.setStateViewer(viewerPlay.s_PLAY);
            }
        }
    }
    // ============================================================
    //   SEL_9P2 상태 메서드
    // ------------------------------------------------------------
    // ----------------------------
    void drawSEL_9P2(Canvas g, Paint p, int cx, int cy){
        viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
        viewerPlay.drawALL_PAE(g, p, cx, cy, 0,false);
        // ---------------------------
        // 배경
        //
        if(bottomPaeView == false){
            // Popup mode shows card 32 in the centre, with the 열 label on the left and 피 on the
            // right. The hint-only board mode works as in drawSEL_SAMEPAE3.
            Utils_Draw.setColor(p,0,0,0);
            p.setAlpha(90);
            Utils_Draw.fillRect(g,p,cX-360,cY-640,720,1280);
            p.setAlpha(255);
            GameInfo.mainViewer.drawWindowNew1(g,p,cx,cy-320,12);
            Utils_Draw.setColor(p,"#FCC804");
            Utils_Draw.drawString(g, p, "국진을 뭘로 쓸까요?", cx, cy-310, 1,48);
            Utils_Draw.setColor(p,"#27282C");
            Utils_Draw.fillRoundRect(g, p, cx-56-20, cy-310+130-20, 152, 215,20,20);
            viewerPlay.drawB_PAE(g,p,32,cX,cY-310+130,1);
            Utils_Draw.drawImage(g,p,viewerPlay.selectCardImg[2],cx-150,cy-310+130+90,3);
            Utils_Draw.drawImage(g,p,viewerPlay.selectCardImg[2],cx+150,cy-310+130+90,3);
            Utils_Draw.setColor(p,"#A9322A");
            Utils_Draw.drawString(g, p, "열", cx-150, cy-310+130+75, 3,70);
            Utils_Draw.drawString(g, p, "피", cx+150, cy-310+130+75, 3,70);
            GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button69Img2,cx-139,cy+100,20);
            Utils_Draw.setColor(p,"#000000");
            Utils_Draw.drawString(g, p, "바닥판보기",cx,cy+110,1,30);

        }else{
            if(aniCount%4!=0)
                Utils_Draw.drawImage(g,p,viewerPlay.touchScreenImg,cx,cy-155,3);
        }


    }
    // ----------------------------
    void pressedSEL_9P2(float x, float y){
        if(bottomPaeView == true){
            win_ani = 0;
            bottomPaeView = false;
            GameInfo.soundManager.playFirstEffect(2, false);
        }else{
            // Same show-board toggle as the two-card popup. The label hit boxes below are 130 wide
            // and 170 tall, from cY-195 to cY-25, around the labels drawn at cy-90.
            if(x > cX-140 && x < cX+140 && y > cY+100 && y < cY+100+70){
                bottomPaeView = true;
                GameInfo.soundManager.playFirstEffect(1, false);
            }else if(x > cX-150-65 && x < cX-150+65 && y > cY-330+130+90-85 && y < cY-330+130+90+85){
                // 열끗으로 사용
                WhaToo.check_9P = 101;
                // Choosing 열 only sets check_9P. The card itself is not moved in this branch.
                GameInfo.soundManager.playFirstEffect( 0, false );
                // After either choice, plus_p_Check tests the current player with
                // moveEatPae.getP(). True starts effect 30 and S_EVENT_EFFECT; false returns
                // straight to before_state.
                if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player, viewerPlay.matGoPlay.moveEatPae.getP())){
                    viewerPlay.matGoEffect.setEffect(this, 30, 0, 4, (byte)0);
                    state = S_EVENT_EFFECT;
                }else{
                    state = before_state;
                }
            }else if(x > cX+150-65 && x < cX+150+65 && y > cY-330+120+100-85 && y < cY-330+120+100+85){
                // 피로 사용
                viewerPlay.matGoPlay.moveEatPae.move_9P((byte)0);
                eatPae_Save((byte)0,(byte)32);
                WhaToo.check_9P = 100;
                GameInfo.soundManager.playFirstEffect( 0, false );
                if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player, viewerPlay.matGoPlay.moveEatPae.getP())){
                    viewerPlay.matGoEffect.setEffect(this, 30, 0, 4, (byte)0);
                    state = S_EVENT_EFFECT;
                }else{
                    state = before_state;
                }
            }
        }
    }
    // ============================================================
    //  아이템 사용시 메서드
    // ------------------------------------------------------------
    // ----------------------------
    void drawITEM_USE_POPUP(Canvas g, Paint p, int cx, int cy){
        // The text depends on itemSelect. Item 1 adds a use-count line and item 3 a first-turn
        // note; item 2 has no sub line, so gapY = 20 moves its two lines down.
        viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
        viewerPlay.drawALL_PAE(g, p, cx, cy, 0,false);
        Utils_Draw.setColor(p,"#000000");
        p.setAlpha(190);
        Utils_Draw.fillRoundRect(g,p,cx-279,cy-200/2,558,300,30,30);
        p.setAlpha(255);
        Utils_Draw.setColor(p,"#FFBD00");
        Utils_Draw.drawRoundRect(g,p,cx-279,cy-200/2,558,300,30,30);
        Utils_Draw.drawRoundRect(g,p,cx-279+1,cy-200/2+1,558-2,300-2,30,30);

        // The strings start empty, so an itemSelect other than 1..3 draws a popup with blank text
        // but working buttons.
        String line1 = "";
        String line2 = "";
        String subLine = "";
        int gapY = 0;
        switch(itemSelect){
            case 1:
                line1 = "'" + GameInfo.ITEM_NAME[itemSelect] + "' 아이템을 사용하여 원하는 패를";
                line2 = "3피 조커패로 교환 하시겠습니까?";
                subLine = "한판에 "+GameInfo.ITEM_USE_COUNT[itemSelect]+"회 사용 가능합니다. ("+viewerPlay.getGameItemUseCount(itemSelect)+" / "+GameInfo.ITEM_USE_COUNT[itemSelect]+")";
                break;
            case 2:
                line1 = "'" + GameInfo.ITEM_NAME[itemSelect] + "' 아이템을 사용하여";
                line2 = "다음 기리패를 보시겠습니까?";
                gapY=20;
                break;
            case 3:
                line1 = "'" + GameInfo.ITEM_NAME[itemSelect] + "' 아이템을 사용하여";
                line2 = "패를 다시 돌리시겠습니까?";
                subLine = "첫턴에만 사용 가능합니다.";
                break;
        }
        // 메시지 2줄
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.drawString(g, p, line1, cx, cy+gapY-200/2+35, 1,30);
        Utils_Draw.drawString(g, p, line2, cx, cy+gapY-200/2+35+45, 1,30);

        // 추가 서브 메시지
        Utils_Draw.setColor(p,"#E95310");
        Utils_Draw.drawString(g, p, subLine, cx, cy+45+gapY-200/2+35+45, 1,28);

        GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button89Img2,cx-120-109, cy+45+40, 12 );
        Utils_Draw.setColor(p,"#000000");
        Utils_Draw.drawString(g, p, "취 소", cx-120, cy+45+40+18,1,32);

        GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button89Img3,cx+120-109, cy+45+40, 12 );
        Utils_Draw.setColor(p,"#A9322A");
        Utils_Draw.drawString(g, p, "사 용", cx+120, cy+45+40+18,1,32);

    }
    // ----------------------------
    void pressedITEM_USE_POPUP(float x, float y){
        // The cancel and use hit boxes are 220 by 90 from cY+85, matching the buttons drawn at
        // cy+45+40.
        if(x > cX-120-110  && x < cX-120+110 && y > cY+45+40 && y < cY+45+40+90  ){
            backKeyITEM_USE_POPUP();
        }else if(x > cX+120-110  && x < cX+120+110 && y > cY+45+40 && y < cY+45+40+90  ){
            GameInfo.soundManager.playFirstEffect(0, false);
            // Item 1 moves on to the hand-selection step. Item 2 is spent at once and returns to
            // waiting. Item 3 is spent and switches the viewer to s_PUSH.
            switch(itemSelect){
                case 1:
                    // 원하는패 교환 진행
                    changePaeSelect = 99;
                    state = S_ITEM_USE;
                    break;
                case 2:
                    // 아이템 다음기리패 보기 사용
                    viewerPlay.gameItemUseProcess(2);
                    select = 99;
                    state = S_GAME_WAIT;
                    break;
                case 3:
                    // 아이템 다시 돌리기 사용
                    viewerPlay.gameItemUseProcess(3);
                    viewerPlay.setStateViewer(viewerPlay.s_PUSH);
                    break;
            }
        }
    }
    // ----------------------------
    void backKeyITEM_USE_POPUP(){
        // The cancel button uses this too; nothing is spent on either path.
        select = 99;
        state = S_GAME_WAIT;
        GameInfo.soundManager.playFirstEffect( 2, false );
    }
    // ----------------------------
    void runITEM_USE(){
        // item_ani cycles 0..24, one step per tick. The border shows for values 7..24, which is 18
        // of every 25 ticks.
        if(++item_ani > 24)
            item_ani = 0;
    }
    // ----------------------------
    void drawITEM_USE(Canvas g, Paint p, int cx, int cy){
        viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
        viewerPlay.drawALL_PAE(g, p, cx, cy, 0,false);
        Utils_Draw.setColor(p,"#000000");
        p.setAlpha(190);
        Utils_Draw.fillRoundRect(g,p,cx-279,cy-200/2,558,250,30,30);
        p.setAlpha(255);
        Utils_Draw.setColor(p,"#FFBD00");
        Utils_Draw.drawRoundRect(g,p,cx-279,cy-200/2,558,250,30,30);
        Utils_Draw.drawRoundRect(g,p,cx-279+1,cy-200/2+1,558-2,250-2,30,30);
        // 메시지
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.drawString(g, p, "황금패와 교환할 패를", cx, cy-200/2+35, 1,30);
        Utils_Draw.drawString(g, p, "내 패 중에서 선택하세요.", cx, cy+45-200/2+35,1,30);
        GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button89Img2,cx-120-109, cy+45, 12 );

        Utils_Draw.setColor(p,"#000000");
        Utils_Draw.drawString(g, p, "취 소", cx-120, cy+45+18,1,32);

        GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button89Img3,cx+120-109, cy+45, 12 );
        Utils_Draw.setColor(p,"#A9322A");
        Utils_Draw.drawString(g, p, "교 환", cx+120, cy+45+18,1,32);
        // 플레이어 패 테두리 깜빡임
        if(item_ani > 6){
            // The blinking frame marks the hand area as the place to choose from.
            Utils_Draw.setColor(p,"#FFBD00");
            Utils_Draw.fillRect(g,p,0+1, cY + WhaToo.playPAE_XY[1]-4, 565, 4);
            Utils_Draw.fillRect(g,p,0+1, cY + WhaToo.playPAE_XY[1]+350-4, 565, 4);

            Utils_Draw.fillRect(g,p,0+1, cY + WhaToo.playPAE_XY[1], 4, cY + WhaToo.playPAE_XY[1]+350);
            Utils_Draw.fillRect(g,p,565, cY + WhaToo.playPAE_XY[1]-4, 4, cY + WhaToo.playPAE_XY[1]+350);
        }
        // Only the chosen hand card gets the round marker, centred 56 and 87 px into its cell on
        // the same two-row grid as the hit test.
        for(int i = 0 ; i < 10 - WhaToo.throw_count ;i++){
            // 선택된 패에 아이템 표시
            if(changePaeSelect == i){
                Utils_Draw.setColor(p,"#FFBD00");
                Utils_Draw.fillRoundRect(g,p,cX + WhaToo.playPAE_XY[0]+ 56 +i%5*113-45 ,  cY + WhaToo.playPAE_XY[1]+ 87 + (i < 5 ? 0: 175)-45, 90,90,45,45);
                Utils_Draw.setColor(p,"#000000");
                Utils_Draw.drawRoundRect(g,p,cX + WhaToo.playPAE_XY[0]+ 56 + i%5*113-45 , cY + WhaToo.playPAE_XY[1]+87 + (i < 5 ? 0: 175)-45, 90,90,45,45);
                Utils_Draw.drawImage(g,p,viewerPlay.itemImg[2], cX + WhaToo.playPAE_XY[0]+ 56 + i%5*113 , cY + WhaToo.playPAE_XY[1]+(i < 5 ? 0: 175)+87,3);
            }
        }
    }
    // ----------------------------
    void pressedITEM_USE(float x, float y){
        // Exchange is ignored until a card is chosen. On exchange, changeJokerPae runs first and
        // reads the item-1 use count before gameItemUseProcess(1) and gameItemUseEnd(1) are
        // called; then the popup closes as if cancelled.
        if(x > cX-120-110  && x < cX-120+110 && y > cY+45 && y < cY+45+90  ){
            backKeyITEM_USE();
        }else if(x > cX+120-110  && x < cX+120+110 && y > cY+45 && y < cY+45+90  ){
            // item_select_ok
            if(changePaeSelect != 99){
                changeJokerPae();
                viewerPlay.gameItemUseProcess(1);
                viewerPlay.gameItemUseEnd(1);
                backKeyITEM_USE();
            }
        }else if(x > cX+WhaToo.playPAE_XY[0] && x < cX+WhaToo.playPAE_XY[0]+565 && y > cY+WhaToo.playPAE_XY[1]){
            // 플레이어 손패
            for(int i = 0 ; i < 10 - WhaToo.throw_count ;i++){
                if((i < 5 && x > cX+WhaToo.playPAE_XY[0]+ 0+ i*113 && x < cX+WhaToo.playPAE_XY[0]+112+ i*113 && y < cY+WhaToo.playPAE_XY[1]+175) ||
                        (i >= 5 && x > cX+WhaToo.playPAE_XY[0]+ 0+ ( i - 5)*113 && x < cX+WhaToo.playPAE_XY[0]+112+ ( i - 5)*113 && y > cY+WhaToo.playPAE_XY[1]+175)
                        ){
                    // 손패 선택
                    if(viewerPlay.matGoPlay.gamePae.getPlayerPae(0,i) != 51 && viewerPlay.matGoPlay.gamePae.getPlayerPae(0,i) != 52){
                        // Cards with code 51 or 52 cannot be chosen; 52 is the code changeJokerPae
                        // writes into the hand. Tapping the chosen card again clears the choice
                        // back to 99.
                        if(changePaeSelect != i)
                            changePaeSelect = i;
                        else
                            changePaeSelect = 99;
                    }
                    break;
                }
            }
        }
    }
    // ----------------------------
    void backKeyITEM_USE(){
        // Leaves the exchange without spending anything, unless the exchange button called this
        // after the swap.
        select = 99;
        state = S_GAME_WAIT;
        GameInfo.soundManager.playFirstEffect( 2, false );
    }
    // ----------------------------
    private void changeJokerPae(){
        //선택한 손패를 조커패로 바꾸고
        //원래 패는 남은 기리패 범위 안의 임의 위치에 끼워 넣는다.
        //범위 끝은 기리패 길이에서 5를 빼고 이미 사용한 교환 횟수를 더한 값이다.
        //.......................
        int startNum = WhaToo.giri_pae_count;
        // The insert range runs from giri_pae_count up to the array length minus 5 plus the uses
        // so far. For example, with a length of 22, giri_pae_count 10 and no earlier use, endNum
        // is 17 and posi is 10 plus getRandomInt(7).
        int endNum = (viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength() - 5) + viewerPlay.getGameItemUseCount(1);

        // Debug output of the range and of the cards at both of its ends.
        Utils.DebugLog("============ startNum : "+startNum);
        Utils.DebugLog("============ endNum : "+endNum);
        Utils.DebugLog("============ 기리패 처음 : "+ viewerPlay.matGoPlay.gamePae.getGiriPae(startNum));
        Utils.DebugLog("============ 기리패 끝 : "+ viewerPlay.matGoPlay.gamePae.getGiriPae(endNum-1));

        int posi = startNum + Utils.getRandomInt(endNum - startNum);
        // The hand card is read before its slot is overwritten with 52; otherwise it would be
        // lost.
        byte changePae = viewerPlay.matGoPlay.gamePae.getPlayerPae(0,changePaeSelect);

        viewerPlay.matGoPlay.gamePae.setPlayerPae(0,changePaeSelect, 52);
        // ---------------------
        // 끼워 넣을 위치 뒤의 기리패를 한칸씩 민다
        // ---------------------
        for(int i = viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-1 ; i >= posi;i--){
            byte giriPae = viewerPlay.matGoPlay.gamePae.getGiriPae(i);
            if(giriPae != 99){
                viewerPlay.matGoPlay.gamePae.setGiriPae(i + 1,giriPae);
            }
        }
        viewerPlay.matGoPlay.gamePae.setGiriPae(posi,changePae);
    }
    // ============================================================
    //  S_EXIT 상태 메서드
    //-------------------------------------------------------------
    // ----------------------------
    void drawEXIT(Canvas g, Paint p, int cx, int cy){
        viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
        viewerPlay.drawALL_PAE(g, p, cx, cy, 0,false);
        // ---------------------------
        // 배경
        // ---------------------------
        Utils_Draw.setColor(p,0,0,0);
        p.setAlpha(180);
        // The full-screen dim uses alpha 180, darker than the 90 of the card-choice popups.
        Utils_Draw.fillRect(g,p,cX-360,cY-640,720,1280);
        p.setAlpha(255);
        GameInfo.mainViewer.drawWindowNew1(g,p,cx,cy-200,11);
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.drawString(g, p, "게임 종료", cx, cy-200+10, 1, 48);
        Utils_Draw.setColor(p,"#ffffff");
        Utils_Draw.drawString(g, p, "진행중인 게임을 종료하고", cx, cy-70, 1,30);
        Utils_Draw.drawString(g, p, "메인화면으로 돌아갑니다.", cx, cy-70+50, 1,30);


        GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button89Img2,cx-120-109, cy+50, 12 );
        Utils_Draw.setColor(p,"#000000");
        Utils_Draw.drawString(g, p, "아니오", cx-120, cy+50+18,1,32);

        GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button89Img3,cx+120-109, cy+50, 12 );

        Utils_Draw.setColor(p,"#A9322A");
        Utils_Draw.drawString(g, p, "예", cx+120, cy+50+18,1,32);

    }
    // ----------------------------
    void pressedEXIT(float x, float y){
        // No returns to waiting. Yes switches to s_INTRO, and nothing is saved in this method.
        if(x > cX-120-110  && x < cX-120+110 && y > cY+50 && y < cY+50+90  ){
            backKeyEXIT();
        }else if(x > cX+120-110  && x < cX+120+110 && y > cY+50 && y < cY+50+90  ){
            GameInfo.soundManager.playFirstEffect(0, false);
            viewerPlay.setStateViewer(viewerPlay.s_INTRO);
        }
    }
    // ----------------------------
    void backKeyEXIT(){
        select = 99;
        state = S_GAME_WAIT;
        GameInfo.soundManager.playFirstEffect( 2, false );
    }
    // ============================================================
    //   S_MY_INFO 상태 메서드
    // ------------------------------------------------------------
    // ----------------------------
    void drawMY_INFO(Canvas g, Paint p, int cx, int cy){
        viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
        viewerPlay.drawALL_PAE(g, p, cx, cy, 0,false);
        // ---------------------------
        // 배경
        // ---------------------------
        Utils_Draw.setColor(p,0,0,0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g,p,cX-360,cY-640,720,1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(g,p,cx,cy-350+80,25);
        // ----------------------------
        // 종료 버튼
        // ----------------------------
        Utils_Draw.drawImage(g,p,GameInfo.mainViewer.buttonExitImg, cX+180, cY-350+80+10, 0);
        // ----------------------------
        // 타이틀
        // ----------------------------
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.drawString(g, p, "내 아이템 정보", cx, cy-350+80+10, 1,48);

        // ============================================================
        // 보유 아이템 갯수
        // -------------------------------------------------------------
        Utils_Draw.setColor(p,"#27282C");
        Utils_Draw.fillRoundRect(g,p,cX-220,cY-160,440,240,20,20);
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.drawString(g, p, "보유아이템", cX, cY-140, 1,32);
        Utils_Draw.setColor(p,"#ffffff");
        // One column per ITEM_NAME entry, 100 px apart from cX-150. Item i draws the icon
        // itemImg[i + 1] over the shared frame itemImg[0], with its count from getItemCount(i).
        for(int i = 0 ; i < GameInfo.ITEM_NAME.length ;i++){
            Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[i], cX-150+(i*100), cY-80, 1,24);
            Utils_Draw.drawImageHandle(g,p, viewerPlay.itemImg[0], cX-150+(i*100), cY-160+150, 3, 0,0.7f,0.7f);
            Utils_Draw.drawImageHandle(g,p, viewerPlay.itemImg[i+1], cX-150+(i*100), cY-160+150, 3, 0,0.7f,0.7f);
            Utils_Draw.drawString(g, p, GameInfo.mainViewer.getItemCount(i)+" 개", cX-150+(i*100), cY-160+150+25+10, 1,24);
        }


        // ----------------------------
        // 광고 제거 / 월정액
        // ----------------------------
        Utils_Draw.setColor(p,"#27282C");
        Utils_Draw.fillRoundRect(g,p,cX-220,cY+100,440,250,20,20);
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.fillRoundRect(g,p,cX-150,cY+180,300,60,20,20);
        Utils_Draw.setColor(p,"#27282C");
        Utils_Draw.fillRoundRect(g,p,cX-150+1,cY+180+1,300-2,60-2,20,20);

        // The subscription is checked before ad removal, so a player with flatRate 1 sees the
        // subscription text even if adRemoveBuyDay is also set.
        if(GameInfo.flatRate.getValue() == 0 && GameInfo.adRemoveBuyDay.getValue() == 0){
            // ----------------------------
            // 구매 없음
            // ----------------------------
            Utils_Draw.setColor(p,"#FCC804");
            Utils_Draw.drawString(g, p, "광고제거 / 월정액", cx, cy+100+20, 1,32);
            Utils_Draw.drawString(g, p, "없음", cx, cy+180+10, 1,30);
            GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button69Img3,cx-199,cy+260,32);
            Utils_Draw.setColor(p,"#A9322A");
            Utils_Draw.drawString(g, p, "구매하러 가기", cx, cy+260+14, 1,26);

        }else if(GameInfo.flatRate.getValue() == 1){
            // ----------------------------
            // 월정액 구매했을때
            // ----------------------------
            Utils_Draw.setColor(p,"#FCC804");
            Utils_Draw.drawString(g, p, "월정액 구독중", cx, cy+100+20, 1,32);

            // Remaining time to flatRateExpiryDay, cast to int seconds for getTimeRemaining.
            String gambsin = "갱신 "+getTimeRemaining((int)GameInfo.flatRateExpiryDay.getValue())+" 남음";

            Utils_Draw.drawString(g, p, gambsin, cx, cy+180+10, 1 ,30);
            GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button69Img2,cx-199,cy+260,32);
            Utils_Draw.setColor(p,"#000000");
            Utils_Draw.drawString(g, p, "갱신일 : "+ Utils.convertString2DateFormat(GameInfo.flatRateExpiryDay.getDisplayValue()+"","s","yyyy-MM-dd HH:mm") , cx, cy+260+12, 1,26);
        }else if(GameInfo.adRemoveBuyDay.getValue() > 0){
            // ----------------------------
            // 광고제거 구매했을때
            // ----------------------------
            Utils_Draw.setColor(p,"#FCC804");
            Utils_Draw.drawString(g, p, "광고제거 이용중", cx, cy+100+20, 1,32);

            // The end time is the buy time plus adRemoveTerm times 86400, so a term of 30 adds
            // 2,592,000 seconds. The same sum feeds the date text below.
            String jongryo = "종료 "+getTimeRemaining((int)(GameInfo.adRemoveBuyDay.getValue()+GameInfo.adRemoveTerm.getValue()*60*60*24))+" 남음";

            Utils_Draw.drawString(g, p, jongryo, cx, cy+180+10, 1,30);
            GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button69Img2,cx-199,cy+260,32);
            Utils_Draw.setColor(p,"#000000");
            Utils_Draw.drawString(g, p, "종료일 : "+Utils.convertString2DateFormat((GameInfo.adRemoveBuyDay.getValue()+GameInfo.adRemoveTerm.getValue()*60*60*24)+"","s","yyyy-MM-dd HH:mm") , cx, cy+260+12, 1,26);
        }


    }
    // ----------------------------
    void pressedMY_INFO(float x, float y){
        // The X area is its 60 px image padded by 10 px on each side. The buy button only acts for
        // non-buyers, matching the label drawn for them.
        if(x > cX+180-10 && x < cX+180+60+10 && y > cY-350+80+10-10 && y < cY-350+80+10+60+10){
            backKeyMY_INFO();
        }else if(x > cX-199 && x < cX+199 && y > cY+260 && y < cY+260+70){
            if(GameInfo.flatRate.getValue() == 0 && GameInfo.adRemoveBuyDay.getValue() == 0){
                GameInfo.soundManager.playFirstEffect(0, false);
                // 아이템 창 으로 이동(구매)
                viewerPlay.shop_state_before = viewerPlay.WAIT_STATE;
                viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_TERM);
                viewerPlay.setStateViewer(viewerPlay.s_SHOP);
            }
        }
    }
    // ----------------------------
    void backKeyMY_INFO(){
        GameInfo.soundManager.playFirstEffect( 2, false );
        select = 99;
        state = S_GAME_WAIT;
    }
    // ----------------------------
    private String getTimeRemaining(int endTime_Sec){
        String str = "";
        // Picks the largest unit the remaining seconds exceed and truncates. 90,000 gives 1일;
        // exactly 86,400 falls through to 24시간; 3,601 gives 1시간; zero or an end time in the past
        // gives an empty string.
        int rTime_Sec = endTime_Sec - Utils.getNowTimeSec();
        if(rTime_Sec > 86400)     str = rTime_Sec/ 86400 +"일";
        else if(rTime_Sec > 3600)   str = rTime_Sec/ 3600 +"시간";
        else if(rTime_Sec > 60) str = rTime_Sec/ 60 +"분";
        else if(rTime_Sec > 0) str = rTime_Sec +"초";
        return str;
    }
    // ============================================================
    //   AUTO_PLAY_EX 상태 메서드
    // ------------------------------------------------------------
    // ----------------------------
    private void drawAUTO_PLAY_EX(Canvas g, Paint p, int cx, int cy){
        viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
        viewerPlay.drawALL_PAE(g, p, cx, cy, 0,false);
        // ---------------------------
        // 배경
        // ---------------------------
        Utils_Draw.setColor(p,0,0,0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g,p,cX-360,cY-640,720,1280);
        p.setAlpha(255);

        // Draws the offer: the video button grants auto play, and the lower button leads to ad
        // removal in the shop.
        GameInfo.mainViewer.drawWindowNew1(g,p,cx,cy-200,14);
        // ----------------------------
        // 종료 버튼
        // ----------------------------
        Utils_Draw.drawImage(g,p,GameInfo.mainViewer.buttonExitImg, cX+180, cY-200+10, 0);
        // ----------------------------
        // 타이틀
        // ----------------------------
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.drawString(g, p, "자동치기", cx, cy-200+10, 1,48);
        // ----------------------------
        // 안내 문구
        // ----------------------------
        Utils_Draw.setColor(p,"#ffffff");
        Utils_Draw.drawString(g, p, "동영상 광고를 보면", cx, cy-80, 1, 30);
        Utils_Draw.drawString(g, p, "자동치기 7판이", cx, cy-80+50, 1, 30);
        Utils_Draw.drawString(g, p, "지급됩니다.", cx, cy-80+100, 1, 30);


        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.button89Img1, cX - 179, cY + 100, 26);
        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(g, p, "자동치기 획득", cX + 20 + 10, cY + 100 + 18, 1, 32);
        Utils_Draw.drawImage(g, p, GameInfo.mainViewer.buttonADImg, cX - 179 + 70, cY + 100 + 13, 1);

        GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button89Img3,cx-179, cY+270, 26 );

        Utils_Draw.setColor(p,"#A9322A");
        Utils_Draw.drawString(g, p, "광고 제거", cx, cy+270+18, 1,32);
    }
    // ----------------------------
    private void pressedAUTO_PLAY_EX(float x, float y){
        // The auto play ad button only sends AD_VIDEO and an event. The 7 round grant comes
        // through chargeResult while the state is still AUTO_PLAY_EX.
        if(x > cX+180-10 && x < cX+180+60+10 && y > cY-200+10-10 && y < cY-200+10+60+10){
            backKeyAUTO_PLAY_EX();
        }else if(x > cX-179 && x < cX+179 && y > cY+100 && y < cY+100+89  ){
            // 7판 자동치기 획득
            GameInfo.soundManager.playFirstEffect(0, false);
            GameInfo.eventHandler.setMessage(GameInfo.AD_VIDEO, GameInfo.SHOW);
            GameInfo.mainActivity.onSendAdViewEvent("AD_VIEW_AUTO_PLAY");
        }else if(x > cX-179  && x < cX+179 && y > cY+270 && y < cY+270+89  ){
            // 광고 제거
            GameInfo.soundManager.playFirstEffect(0, false);
            // 상점으로 이동
            viewerPlay.shop_state_before = viewerPlay.WAIT_STATE;
            // Ad removal opens the shop on the term tab, and shop_state_before brings it back to
            // this wait state.
            viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_TERM);
            viewerPlay.setStateViewer(viewerPlay.s_SHOP);
        }
    }
    /**
     * Closing the offer returns to waiting with nothing granted.
     */
    private void backKeyAUTO_PLAY_EX(){
        select = 99;
        state = S_GAME_WAIT;
        GameInfo.soundManager.playFirstEffect(2, false );
    }
    // ============================================================
    //   AUTO_PLAY_SETUP 상태 메서드
    // ------------------------------------------------------------
    // ----------------------------
    private void drawAUTO_PLAY_SETUP(Canvas g, Paint p, int cx, int cy){
        viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
        viewerPlay.drawALL_PAE(g, p, cx, cy, 0,false);
        // ---------------------------
        // 배경
        // ---------------------------
        Utils_Draw.setColor(p,0,0,0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g,p,cX-360,cY-640,720,1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(g,p,cx,cy-400,37);
        // ----------------------------
        // 종료 버튼
        // ----------------------------
        Utils_Draw.drawImage(g,p,GameInfo.mainViewer.buttonExitImg, cX+180, cY-400+10, 0);
        // ----------------------------
        // 타이틀
        // ----------------------------
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.drawString(g, p, "자동치기 설정", cx, cy-400+10, 1,48);

        //-----------------------
        // 자동플레이 선택창
        //-----------------------
        Utils_Draw.setColor(p,"#27282C");
        Utils_Draw.fillRoundRect(g,p,cX-220,cY-400+100,440,330,20,20);
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.drawString(g, p, "판 수 설정", cx, cY-400+120, 1,30);
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.fillRoundRect(g,p, cX-170 ,cY-400+170 ,340,60,20,20);
        Utils_Draw.setColor(p,"#27282C");
        Utils_Draw.fillRoundRect(g,p, cX-169,cY-400+171 ,338 , 58,20,20);
        // ----------------------------
        // 구매여부 따라 판수 표시
        // ----------------------------
        Utils_Draw.setColor(p,"#FCC804");
        // Subscribers and auto-play pass holders pick a count from countSelect through
        // autoPlayCountAI. Others see the count they own and cannot open the list, because
        // pressedAUTO_PLAY_SETUP checks the same condition.
        if(GameInfo.flatRate.getValue() == 1 || GameInfo.autoPlayBuyDay.getValue() > 0){
            // 월정액 이용자 , 7판 이용권 사용자
            Utils_Draw.drawString(g, p, viewerPlay.countSelect[GameInfo.autoPlayCountAI], cx, cY-400+170+10, 1, 28);
            // 리스트 열렸을때 잠시 화살표 제거
            if(sub_state != PLAY_COUNT_SELECT)
                Utils_Draw.drawImage(g, p, viewerPlay.autoPlayImg, cx+150, cY-400+170+25, 1);
        }else{
            // 보유 자동치기 판수
            Utils_Draw.drawString(g, p, ""+GameInfo.myAutoPlayCount.getDisplayValue(), cx, cY-400+170+10, 1, 28);
        }

        // ---------------------------
        // 고스톱 선택
        // ---------------------------
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.drawString(g, p, "고 스톱 AI 설정", cx, cY-400+280, 1,30);
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.fillRoundRect(g,p, cX-170 ,cY-400+330 ,340,60,20,20);
        Utils_Draw.setColor(p,"#27282C");
        Utils_Draw.fillRoundRect(g,p, cX-169,cY-400+331 ,338 , 58,20,20);
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.drawString(g, p, viewerPlay.gostopSelect[GameInfo.autoPlayGoStopAI], cx-10, cY-400+330+10, 1,28);
        // The arrow hides while its list is open, because the list is drawn right under the field.
        if(sub_state != GOSTOP_SELECT)
            Utils_Draw.drawImage(g, p, viewerPlay.autoPlayImg, cx+150, cY-400+330+25, 1);

        // ----------------------------
        // 안내 문구
        // ----------------------------
        Utils_Draw.setColor(p,"#ffffff");
        Utils_Draw.drawString(g, p, "대박판 배수 및 판키우기 배수는", cx, cY-400+480, 1, 30);
        Utils_Draw.drawString(g, p, "플레이어가 유리할때", cx, cY-400+480+40, 1, 30);
        Utils_Draw.drawString(g, p, "자동으로 적용됩니다.", cx, cY-400+480+80, 1, 30);
        Utils_Draw.setColor(p,"#FCC804");
        Utils_Draw.drawString(g, p, "자동치기를 시작 하시겠습니까?", cx, cY-400+480+140, 1, 30);
        Utils_Draw.setColor(p,"#E95310");
        Utils_Draw.drawString(g, p, "(파산당할 수 있으니 주의하세요!)", cx, cY-400+480+200, 1, 30);

        // ----------------------------
        // 확인 취소 버튼
        // ----------------------------
        GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button89Img2,cx-120-109, cy+200+160, 12 );
        Utils_Draw.setColor(p,"#000000");
        Utils_Draw.drawString(g, p, "취 소", cx-120, cy+200+160+18,1,32);

        GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button89Img3,cx+120-109, cy+200+160, 12 );
        Utils_Draw.setColor(p,"#A9322A");
        Utils_Draw.drawString(g, p, "시 작", cx+120, cy+200+160+18,1,32);

        // An open list is a frame 10 px plus 40 px per entry tall, directly below its field, with
        // the current choice highlighted. Rows are 40 px apart starting 5 px in, the same grid the
        // press and release hit tests use.
        if(sub_state == PLAY_COUNT_SELECT){
            Utils_Draw.setColor(p,"#FCC804");
            Utils_Draw.fillRect(g,p, cX-170 ,cY-400+170+60 ,340,10+40*viewerPlay.countSelect.length);
            Utils_Draw.setColor(p,"#27282C");
            Utils_Draw.fillRect(g,p, cX-170+1 ,1+cY-400+170+60 ,340 - 2,10+40*viewerPlay.countSelect.length -2);

            for(int i = 0 ; i <  viewerPlay.countSelect.length;i ++){
                if(i == choice){
                    Utils_Draw.setColor(p,"#9EA1A4");
                    Utils_Draw.fillRect(g,p, cX-169 ,cY-400+171+60 +5+i*40, 338, 40);
                    Utils_Draw.setColor(p,"#FCC804");
                }else{
                    Utils_Draw.setColor(p,"#ffffff");
                }
                Utils_Draw.drawString(g, p, viewerPlay.countSelect[i], cx, cY-400+171+60 +5+i*40, 1,30);
            }
        }else if(sub_state == GOSTOP_SELECT){
            Utils_Draw.setColor(p,"#FCC804");
            Utils_Draw.fillRect(g,p, cX-170 ,cY-400+330+60 ,340,10+40*viewerPlay.gostopSelect.length);
            Utils_Draw.setColor(p,"#27282C");
            Utils_Draw.fillRect(g,p, cX-170+1 ,1+cY-400+330+60 ,340 - 2,10+40*viewerPlay.gostopSelect.length -2);

            for(int i = 0 ; i <  viewerPlay.gostopSelect.length;i ++){
                if(i == choice){
                    Utils_Draw.setColor(p,"#9EA1A4");
                    Utils_Draw.fillRect(g,p, cX-169 ,cY-400+331+60 +5+i*40, 338, 40);
                    Utils_Draw.setColor(p,"#FCC804");
                }else{
                    Utils_Draw.setColor(p,"#ffffff");
                }
                Utils_Draw.drawString(g, p,viewerPlay.gostopSelect[i], cx, cY-400+331+60 +5+i*40, 1,30);
            }
        }else if(sub_state == JACKPOT_SELECT){
            // The jackpot list sits 160 px lower than the go-stop list, and its hit tests add the
            // same 160.
            Utils_Draw.setColor(p,"#FCC804");
            Utils_Draw.fillRect(g,p, cX-170 ,cY-400+330+60+160 ,340,10+40*viewerPlay.jackpotSelect.length);
            Utils_Draw.setColor(p,"#27282C");
            Utils_Draw.fillRect(g,p, cX-170+1 ,1+cY-400+330+60+160 ,340 - 2,10+40*viewerPlay.jackpotSelect.length -2);

            for(int i = 0 ; i <  viewerPlay.jackpotSelect.length;i ++){
                if(i == choice){
                    Utils_Draw.setColor(p,"#9EA1A4");
                    Utils_Draw.fillRect(g,p, cX-169 ,cY-400+331+60 +5+i*40+160, 338, 40);
                    Utils_Draw.setColor(p,"#FCC804");
                }else{
                    Utils_Draw.setColor(p,"#ffffff");
                }
                Utils_Draw.drawString(g, p,viewerPlay.jackpotSelect[i], cx, cY-400+331+60 +5+i*40+160, 1,30);
            }
        }
    }
    // ----------------------------
    private void pressedAUTO_PLAY_SETUP(float x, float y){
        // In the ready sub state, taps open a list, cancel or start. While a list is open, a tap
        // on a row only marks it for the release to commit, and a tap outside the list area closes
        // it.
        if(sub_state == AUTO_PLAY_READY){
            // 기본 화면상태
            if(x > cX+180-10 && x < cX+180+60+10 && y > cY-400+10-10 && y < cY-400+10+60+10){
                backKeyAUTO_PLAY_SETUP();
            }else if(x > cX-170 && x < cX+170 && y > cY-400+170 && y < cY-400+170+60){
                // 판수 선택
                if(GameInfo.flatRate.getValue() == 1 || GameInfo.autoPlayBuyDay.getValue() > 0){
                    // The list opens with the saved value preselected. pointTouchable is cleared
                    // so the release of this opening tap commits nothing.
                    choice = GameInfo.autoPlayCountAI;
                    pointTouchable = false;
                    sub_state = PLAY_COUNT_SELECT;
                    GameInfo.soundManager.playFirstEffect(0, false);
                }
            }else if(x > cX-170 && x < cX+170 && y > cY-400+330 && y < cY-400+330+60){
                // 고스톱 AI 설정
                choice = GameInfo.autoPlayGoStopAI;
                pointTouchable = false;
                sub_state = GOSTOP_SELECT;
                GameInfo.soundManager.playFirstEffect(0, false);
            }else if(x > cX-120-110  && x < cX-120+110 && y > cY+200+160 && y < cY+200+160+90  ){
                backKeyAUTO_PLAY_SETUP();
            }else if(x > cX+120-110  && x < cX+120+110 && y > cY+200+160 && y < cY+200+160+90  ){
                // The flags are saved before the playable count is set, and the count is saved
                // separately with dataSave(SaveData.AUTO_PLAY_DATA).
                GameInfo.soundManager.playFirstEffect( 0, false );
                viewerPlay.autoPlayCheck = true;
                GameInfo.autoPlaying = 1;
                GameInfo.saveData.dataSave(SaveData.SETUP_DATA);

                // Subscribers and pass holders get the count stored in autoCount at the chosen
                // index. Others play for as many rounds as they own.
                if(GameInfo.flatRate.getValue() == 1 || GameInfo.autoPlayBuyDay.getValue() > 0){
                    // 월정액 구독중이거나 7판 이용권을 구매한 상태
                    GameInfo.autoPlayPossibleCount.setValue( viewerPlay.autoCount[GameInfo.autoPlayCountAI]);
                }else {
                    // 보유 자동치기 판수로 자동플레이 활성화
                    GameInfo.autoPlayPossibleCount.setValue(GameInfo.myAutoPlayCount.getValue());
                }
                GameInfo.saveData.dataSave(SaveData.AUTO_PLAY_DATA);
                select = 99;
                // Switching to S_AUTO_PLAY starts the automatic throw from this very turn.
                state = S_AUTO_PLAY;
            }
        }else if(sub_state == PLAY_COUNT_SELECT){
            // -----------------------------------
            // 판 수 선택 영역
            // -----------------------------------
            if(x > cX-169 && x < cX-169+338 && y > cY-400+171+60+5 && y < cY-400+171+60+5+viewerPlay.countSelect.length*40+40){
                for(int i = 0 ; i < viewerPlay.countSelect.length ;i++){
                    if(x > cX-169 && x < cX-169+338 && y > cY-400+171+60+5+40*i && y < cY-400+171+60+5+40+40*i ){
                        choice = i;
                        pointTouchable = true;
                        return;
                    }
                }
            }else{
                // A tap outside closes the list without changing the stored value.
                sub_state = AUTO_PLAY_READY;
                GameInfo.soundManager.playFirstEffect( 2, false );
            }
        }else if(sub_state == GOSTOP_SELECT){
            // -----------------------------------
            // 고스톱 AI 선택 영역
            // -----------------------------------
            if(x > cX-169 && x < cX-169+338 && y > cY-400+331+60+5 && y < cY-400+331+60+5+viewerPlay.gostopSelect.length*40+40){
                for(int i = 0 ; i < viewerPlay.gostopSelect.length ;i++){
                    if(x > cX-169 && x < cX-169+338 && y > cY-400+331+60+5+40*i && y < cY-400+331+60+5+40+40*i ){
                        choice = i;
                        pointTouchable = true;
                        return;
                    }
                }
            }else{
                sub_state = AUTO_PLAY_READY;
                GameInfo.soundManager.playFirstEffect( 2, false );
            }
        }else if(sub_state == JACKPOT_SELECT){
            // -----------------------------------
            // 잭팟 사용유무 선택 영역
            // -----------------------------------
            if(x > cX-169 && x < cX-169+338 && y > cY-400+331+160+60+5 && y < cY-400+331+160+60+5+viewerPlay.jackpotSelect.length*40+40){
                for(int i = 0 ; i < viewerPlay.jackpotSelect.length ;i++){
                    if(x > cX-169 && x < cX-169+338 && y > cY-400+331+160+60+5+40*i && y < cY-400+331+160+60+5+40+40*i ){
                        choice = i;
                        pointTouchable = true;
                        return;
                    }
                }
            }else{
                sub_state = AUTO_PLAY_READY;
                GameInfo.soundManager.playFirstEffect( 2, false );
            }
        }
    }
    private void releasedAUTO_PLAY_SETUP(float x, float y){
        // Commits only when the press marked a row (pointTouchable) and the release lands on that
        // same row. A release on another row just clears the flag, and the list stays open.
        if(sub_state == PLAY_COUNT_SELECT){
            // 판수 선택 영역
            if(pointTouchable){
                pointTouchable = false;
            }else{
                return;
            }
            for(int i = 0 ; i < viewerPlay.countSelect.length ;i++){
                if(x > cX-169 && x < cX-169+338 && y > cY-400+171+60+5+40*i && y < cY-400+171+60+5+40+40*i ){
                    if(i == choice) {
                        // The choice is stored in GameInfo only; nothing is saved in this method.
                        GameInfo.autoPlayCountAI = (byte)choice;
                        sub_state = AUTO_PLAY_READY;
                        GameInfo.soundManager.playFirstEffect( 1, false );
                    }
                    return;
                }
            }
        }else if(sub_state == GOSTOP_SELECT){
            if(pointTouchable){
                pointTouchable = false;
            }else{
                return;
            }
            for(int i = 0 ; i < viewerPlay.gostopSelect.length ;i++){
                if(x > cX-169 && x < cX-169+338 && y > cY-400+331+60+5+40*i && y < cY-400+331+60+5+40+40*i ){
                    if(i == choice){
                        GameInfo.autoPlayGoStopAI = (byte)choice;
                        sub_state = AUTO_PLAY_READY;
                        GameInfo.soundManager.playFirstEffect( 1, false );
                    }
                    return;
                }
            }
        }else if(sub_state == JACKPOT_SELECT){
            // 잭팟 사용유무 선택 영역
            if(pointTouchable){
                pointTouchable = false;
            }else{
                return;
            }
            for(int i = 0 ; i < viewerPlay.jackpotSelect.length ;i++){
                if(x > cX-169 && x < cX-169+338 && y > cY-400+331+160+60+5+40*i && y < cY-400+331+160+60+5+40+40*i ){
                    if(i == choice){
                        GameInfo.autoPlayJackpot = (byte)choice;
                        sub_state = AUTO_PLAY_READY;
                        GameInfo.soundManager.playFirstEffect( 1, false );
                    }
                    return;
                }
            }
        }
    }
    // ----------------------------
    private void backKeyAUTO_PLAY_SETUP(){
        // Cancel leaves the auto-play flags as they are and returns to waiting.
        select = 99;
        state = S_GAME_WAIT;
        GameInfo.soundManager.playFirstEffect( 2, false );
    }
    // ============================================================
    //   AUTO_PLAY_END 상태 메서드
    // ------------------------------------------------------------
    private void drawAUTO_PLAY_END(Canvas g, Paint p, int cx, int cy){
        viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
        viewerPlay.drawALL_PAE(g, p, cx, cy, 0,false);
        // ---------------------------
        // 배경
        // ---------------------------
        Utils_Draw.setColor(p,0,0,0);
        p.setAlpha(120);
        Utils_Draw.fillRect(g,p,cX-360,cY-640,720,1280);
        p.setAlpha(255);
        // The summary body comes from the viewer; this method only adds the dim layer and the
        // confirm button.
        viewerPlay.drawAutoPlayEnd(g,p,cx, cy);
        //------------------------
        // 아이템 획득했을경우
        //-------------------------
        int existItem = 0;
        // Counts the item kinds gained during auto play. Any gain moves the confirm button down
        // 240 px, and pressedAUTO_PLAY_END recomputes the same offset so its hit box follows the
        // button.
        for(int i = 0 ; i < GameInfo.autoPlayGetItem.length ;i++){
            if(GameInfo.autoPlayGetItem[i] > 0)
                existItem++;
        }
        GameInfo.mainViewer.drawButton(g,p,GameInfo.mainViewer.button89Img3,cx-109, cy+230+(existItem > 0?240:0), 12 );
        Utils_Draw.setColor(p,"#A9322A");
        Utils_Draw.drawString(g, p, "확 인", cx, cy+230+(existItem > 0?240:0)+18, 1,32);


    }
    // ----------------------------
    private void pressedAUTO_PLAY_END(float x, float y){
        int existItem = 0;
        for(int i = 0 ; i < GameInfo.autoPlayGetItem.length ;i++){
            if(GameInfo.autoPlayGetItem[i] > 0)
                existItem++;
        }
        // The top-right area near cY-340 and the confirm button both end the summary through
        // backKeyAUTO_PLAY_END.
        if(x > cX+180-10 && x < cX+180+60+10 && y > cY-350+10-10 && y < cY-350+10+60+10){
            backKeyAUTO_PLAY_END();
        }else if(x > cX-110 && x < cX+110 && y > cY+230+(existItem > 0?240:0) && y < cY+230+(existItem > 0?240:0)+90 ){
            backKeyAUTO_PLAY_END();
        }
    }
    // ----------------------------
    private void backKeyAUTO_PLAY_END(){
        // Auto play data is cleared before the state returns to S_GAME_WAIT. Non-buyers then get
        // CPC_AD.
        viewerPlay.initAutoPlayData();
        GameInfo.soundManager.playFirstEffect(2, false);
        select = 99;
        // aniCount is cleared so the timer for the bottom-card swap starts over.
        aniCount = 0;
        state = S_GAME_WAIT;
        // 구매한 회원이 아닐경우
        if(GameInfo.flatRate.getValue()==0 && GameInfo.adRemoveBuyDay.getValue() == 0){
            GameInfo.eventHandler.setMessage(GameInfo.CPC_AD,GameInfo.SHOW);
        }
    }
}
