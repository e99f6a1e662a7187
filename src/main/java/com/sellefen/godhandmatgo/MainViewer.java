/*
 * Holds the game's shared drawing helpers, player data and progress logic, and delegates frames
 * and input to the current Viewable state. The constructor measures the physical display and
 * derives scale factors from the fixed logical resolution. It then starts a background thread that
 * loads save data, player records, preferences and images before installing ViewerPlay. Until that
 * state exists, run only cycles a counter, paint only clears the screen and input is ignored. The
 * remaining methods draw buttons and windows from three-, four- or five-piece images, reset or
 * advance game-mode progress and save it, and maintain capped item counts and time-limited items.
 */
package com.sellefen.godhandmatgo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

public class MainViewer {
    /**
     * Physical display size in pixels, read once in the constructor. It is the numerator of the
     * scale factors and the extent of the background fill.
     */
    private float fullWidth;
    private float fullHeight;
    private int ani_count;

    private Context context;

    /**
     * volatile because it is written by the loading thread and read by the caller of run, paint
     * and input. The volatile write after imageLoad also makes the loaded images and player data
     * visible to any thread that then sees a non-null state.
     */
    private volatile Viewable viewerState;
    /**
     * The first index is the game mode, so GameInfo.game_mode and game_mode arguments must be 0 or
     * 1. Index [mode][0] is the user; nextNPC_Set sets [mode][1]'s money to the computed target
     * amount.
     */
    public PlayerData[][] player = new PlayerData[2][2];//2번째값은 세이브포인트 데이터

    //버튼
    Bitmap button69Img1[] = new Bitmap[3];
    Bitmap button69Img2[] = new Bitmap[3];
    Bitmap button69Img3[] = new Bitmap[3];

    Bitmap button89Img1[] = new Bitmap[3];
    Bitmap button89Img2[] = new Bitmap[3];
    Bitmap button89Img3[] = new Bitmap[3];

    Bitmap button109Img2[] = new Bitmap[3];
    Bitmap button109Img3[] = new Bitmap[3];

    //창
    Bitmap winNew1Img[] = new Bitmap[5];
    Bitmap winBigImg[] = new Bitmap[4];

    //버튼
    Bitmap button8Img[] = new Bitmap[3];

    //나가기 버튼
    Bitmap buttonExitImg;
    //AD 버튼
    Bitmap buttonADImg;

    //숫자
    Bitmap numberImg[] = new Bitmap[11];
    Bitmap numberUnitImg;

    //접속중 이미지
    private Bitmap connectingImg[] = new Bitmap[5];

    private Paint paint;

    /**
     * Physical pixels per logical pixel. For example, a 1080-pixel-wide display with width 720
     * gives 1.5, so a touch at x=540 reaches the state as x=360.
     */
    public float scaleSizeX;
    public float scaleSizeY;


    public MainViewer(Context context) {
        this.context = context;

        //디스플레이 정보 가져오기
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            GameInfo.mainActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            fullWidth = metrics.widthPixels;
            fullHeight = metrics.heightPixels;

        } else {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            fullWidth = display.getWidth();
            fullHeight = display.getHeight();
        }

        Utils.DebugLog("screenWidth : " + fullWidth);
        Utils.DebugLog("screenHeight : " + fullHeight);

        setScreenInfo(GameInfo.lcdWidth, GameInfo.lcdHeight);

        paint = new Paint();
        paint.setTypeface(GameInfo.TEXT_FONT);
        initialize();
    }

    private void initialize() {
        //시작 초기화가 끝날때까지 반응을 받지 않음
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int p = 0; p < player.length; p++) {
                    player[p][0] = new PlayerData(context);
                    player[p][1] = new PlayerData(context);
                }

                GameInfo.saveData.dataLoad(SaveData.ALL_DATA);

                for (int p = 0; p < player.length; p++) {
                    player[p][0].readPlayerData((byte) p, 0);
                    player[p][1].readPlayerData((byte) p, 1);
                }

                //플레이어 ID 불러오기
                GameInfo.player_ID = Utils.getPreferences(GameInfo.save_name, "player_ID");
                GameInfo.player_NAME = Utils.getPreferences(GameInfo.save_name, "player_NAME");
                GameInfo.fcm_TOKEN = Utils.getPreferences(GameInfo.save_name, "fcm_TOKEN");

                imageLoad();
                viewerState = new ViewerPlay();
            }
        }).start();
    }

    public void imageLoad() {
        // The array lengths set how many frames load. Button sets are left cap, repeating middle
        // and right cap, as drawButton reads them. winNew1Img holds two alternative tops followed
        // by the middle, repeat and bottom pieces.
        for (int i = 0; i < button69Img1.length; i++) {
            button69Img1[i] = Utils.image_Load("image/button/i_button1_69_" + i + ".png");
        }
        for (int i = 0; i < button69Img2.length; i++) {
            button69Img2[i] = Utils.image_Load("image/button/i_button2_69_" + i + ".png");
        }
        for (int i = 0; i < button69Img3.length; i++) {
            button69Img3[i] = Utils.image_Load("image/button/i_button3_69_" + i + ".png");
        }

        for (int i = 0; i < button89Img1.length; i++) {
            button89Img1[i] = Utils.image_Load("image/button/i_button1_89_" + i + ".png");
        }
        for (int i = 0; i < button89Img2.length; i++) {
            button89Img2[i] = Utils.image_Load("image/button/i_button2_89_" + i + ".png");
        }
        for (int i = 0; i < button89Img3.length; i++) {
            button89Img3[i] = Utils.image_Load("image/button/i_button3_89_" + i + ".png");
        }

        for (int i = 0; i < button109Img2.length; i++) {
            button109Img2[i] = Utils.image_Load("image/button/i_button2_109_" + i + ".png");
        }
        for (int i = 0; i < button109Img3.length; i++) {
            button109Img3[i] = Utils.image_Load("image/button/i_button3_109_" + i + ".png");
        }

        for (int i = 0; i < button8Img.length; i++) {
            button8Img[i] = Utils.image_Load("image/button/i_btn_8_" + i + ".png");
        }

        buttonExitImg = Utils.image_Load("image/button/i_exit.png");
        buttonADImg = Utils.image_Load("image/button/i_ad_0.png");

        for (int i = 0; i < winNew1Img.length; i++) {
            winNew1Img[i] = Utils.image_Load("image/window/i_new_win_" + i + ".png");
        }

        for (int i = 0; i < winBigImg.length; i++) {
            winBigImg[i] = Utils.image_Load("image/window/i_big_win_" + i + ".png");
        }

        for (int i = 0; i < numberImg.length; i++) {
            numberImg[i] = Utils.image_Load("image/number/i_number_" + i + ".png");
        }

        numberUnitImg = Utils.image_Load("image/number/i_numberUnit_0.png");

        for (int i = 0; i < connectingImg.length; i++) {
            connectingImg[i] = Utils.image_Load("image/intro/i_connecting_" + i + ".png");
        }

    }

    public void setScreenInfo(int width, int height) {
        // Integer division, so an odd width puts the centre half a pixel left. GameInfo.cX and cY
        // are the logical centre that drawConnecting positions itself on.
        GameInfo.cX = width / 2;
        GameInfo.cY = height / 2;

        scaleSizeX = fullWidth / width;
        scaleSizeY = fullHeight / height;
    }


    public void run() {
        // While loading, ani_count runs 0,1,…,9 and wraps back to 0.
        if (viewerState != null)
            viewerState.run();
        else {
            ani_count++;
            if (ani_count > 9) {
                ani_count = 0;
            }
        }
    }

    public void paint(Canvas canvas) {

        // Black is painted before the state draws each frame, so the screen is plain black while
        // loading. The rectangle starts 100 above the top and ends at fullHeight.
        paint.setAntiAlias(true);
        Utils_Draw.setColor(paint, 0, 0, 0);
        Utils_Draw.fillRect(canvas, paint, 0, -100, fullWidth, fullHeight + 100);

        if (viewerState != null)
            viewerState.paint(canvas, paint);
    }

    //유저 입력
    public void pointPressed(float x, float y) {
        if (viewerState != null) {
            viewerState.pointPressed(x / scaleSizeX, y / scaleSizeY);
        }
    }

    //유저 입력
    public void pointReleased(float x, float y) {
        if (viewerState != null) {
            viewerState.pointReleased(x / scaleSizeX, y / scaleSizeY);
        }
    }

    //유저 입력
    public void pointDragged(float x, float y) {
        if (viewerState != null) {
            viewerState.pointDragged(x / scaleSizeX, y / scaleSizeY);
        }
    }

    //유저 입력
    public void keyPressed(int keyCode) {
        if (viewerState != null) {
            // Only the back key reaches the state, through its parameterless keyPressed; every
            // other key code is ignored.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    viewerState.keyPressed();
                    break;
            }
        }
    }

    //유저 입력
    public void keyReleased(int keyCode) {

    }

    /**
     * Pieces are laid out left to right: the cap at x, middle copy i at x + w0 + w1*i, and the
     * right cap after cnt middles. For example, with w0=10, w1=4 and cnt=3, the middles sit at
     * x+10, x+14 and x+18 and the right cap at x+22. With cnt=0 the two caps touch.
     */
    public void drawButton(Canvas g, Paint paint, Bitmap img[], float x, float y, int cnt) {
        Utils_Draw.drawImage(g, paint, img[0], x, y, 0);
        for (int i = 0; i < cnt; i++) {
            Utils_Draw.drawImage(g, paint, img[1], (img[0].getWidth() + x) + (img[1].getWidth() * i), y, 0);
        }
        Utils_Draw.drawImage(g, paint, img[2], (img[0].getWidth() + x) + (img[1].getWidth() * cnt), y, 0);
    }

    /**
     * Pieces stack top to bottom, and the second piece is raised 8 pixels to overlap the top. For
     * example, with y=100, top height 50, piece 2 height 30, repeat height 20 and cnt=2, piece 2
     * is at 142, the repeats at 172 and 192, and the bottom at 212.
     */
    public void drawWindowNew1(Canvas g, Paint paint, float x, float y, int cnt) {
        Utils_Draw.drawImage(g, paint, winNew1Img[0], x, y, 1);
        Utils_Draw.drawImage(g, paint, winNew1Img[2], x, (y + winNew1Img[0].getHeight()) - 8, 1);
        for (int i = 0; i < cnt; i++) {
            Utils_Draw.drawImage(g, paint, winNew1Img[3], x, ((y + winNew1Img[0].getHeight()) - 8) + (winNew1Img[2].getHeight()) + (winNew1Img[3].getHeight() * i), 1);
        }
        Utils_Draw.drawImage(g, paint, winNew1Img[4], x, ((y + winNew1Img[0].getHeight()) - 8) + (winNew1Img[2].getHeight()) + (winNew1Img[3].getHeight() * cnt), 1);
    }

    public void drawWindowNew2(Canvas g, Paint paint, float x, float y, int cnt) {
        // Same stacking as drawWindowNew1, but with the alternative top image at index 1.
        Utils_Draw.drawImage(g, paint, winNew1Img[1], x, y, 1);
        Utils_Draw.drawImage(g, paint, winNew1Img[2], x, (y + winNew1Img[1].getHeight()) - 8, 1);
        for (int i = 0; i < cnt; i++) {
            Utils_Draw.drawImage(g, paint, winNew1Img[3], x, ((y + winNew1Img[1].getHeight()) - 8) + (winNew1Img[2].getHeight()) + (winNew1Img[3].getHeight() * i), 1);
        }
        Utils_Draw.drawImage(g, paint, winNew1Img[4], x, ((y + winNew1Img[1].getHeight()) - 8) + (winNew1Img[2].getHeight()) + (winNew1Img[3].getHeight() * cnt), 1);
    }

    public void drawWindowBig(Canvas g, Paint paint, float x, float y, int cnt) {
        // Same stacking with the four-piece large window, where index 0 is the top and index 3 the
        // bottom.
        Utils_Draw.drawImage(g, paint, winBigImg[0], x, y, 1);
        Utils_Draw.drawImage(g, paint, winBigImg[1], x, (y + winBigImg[0].getHeight()) - 8, 1);
        for (int i = 0; i < cnt; i++) {
            Utils_Draw.drawImage(g, paint, winBigImg[2], x, ((y + winBigImg[0].getHeight()) - 8) + (winBigImg[1].getHeight()) + (winBigImg[2].getHeight() * i), 1);
        }
        Utils_Draw.drawImage(g, paint, winBigImg[3], x, ((y + winBigImg[0].getHeight()) - 8) + (winBigImg[1].getHeight()) + (winBigImg[2].getHeight() * cnt), 1);
    }

    public void drawButton8(Canvas g, Paint paint, float x, float y, int cnt) {
        // Same horizontal layout as drawButton, fixed to the button8Img set.
        Utils_Draw.drawImage(g, paint, button8Img[0], x, y, 0);
        for (int i = 0; i < cnt; i++) {
            Utils_Draw.drawImage(g, paint, button8Img[1], (button8Img[0].getWidth() + x) + (button8Img[1].getWidth() * i), y, 0);
        }
        Utils_Draw.drawImage(g, paint, button8Img[2], (button8Img[0].getWidth() + x) + (button8Img[1].getWidth() * cnt), y, 0);
    }

    public void drawConnecting(Canvas canvas, Paint paint, int ani_frame) {
        // A 720 by 1280 black overlay at alpha 120 is centred on cX and cY. Alpha is restored to
        // 255 afterwards because the Paint is shared with later drawing. The frame index is taken
        // modulo 5, so any non-negative counter selects one of the five images.
        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(120);
        Utils_Draw.fillRect(canvas, paint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        paint.setAlpha(255);

        Utils_Draw.drawImage(canvas, paint, connectingImg[ani_frame % 5], GameInfo.cX, GameInfo.cY, 3);
    }

    //초기화
    void dataINIT(byte game_mode) {
        //승자 초기화
        WhaToo.winner = 0;
        //게임 저장 초기화
        GameInfo.save_point[game_mode] = 0;
        //게임 데이터 초기화
        GameInfo.play_game[game_mode] = 99;
        //npc 카운트 초기화
        GameInfo.npc_count[game_mode] = 0;
        //초기 판돈 재설정
        GameInfo.pan_money[game_mode] = 100;
        //0번 유저
        player[game_mode][0].money.init(0);
        player[game_mode][0].streak_win = 0;
        player[game_mode][0].streak_lose = 0;

        // Global save data is written before the user's own record. Both now hold the zeroed money
        // and streaks for this mode.
        GameInfo.saveData.dataSave(SaveData.ALL_DATA);
        player[game_mode][0].writePlayerData(game_mode, 0);
    }

    //npc 다음 단계로
    void nextNPC_Set() {

        //파산 카운트 증가
        player[GameInfo.game_mode][0].bankruptcy_count++;

        //npc 증가
        GameInfo.npc_count[GameInfo.game_mode]++;

        //리더보드 점수
        if (GameInfo.game_mode == GameInfo.NORMAL_MODE) {
            // The submitted leaderboard value is the new npc_count plus one.
            GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard_5, (GameInfo.npc_count[GameInfo.game_mode] + 1));
        }

        long targetMoney;

        //판돈 가져옴
        if (GameInfo.npc_count[GameInfo.game_mode] >= GameInfo.pandon_table.length - 1) {
            // Past the end of pandon_table the stake stays at the last entry, and the per-NPC
            // multiplier grows by 5 for each step of npc_count above 89. For example, npc_count
            // 100 gives 100 + 11*5 = 155.
            GameInfo.pan_money[GameInfo.game_mode] = GameInfo.pandon_table[GameInfo.pandon_table.length - 1];

            //목표금액 계산
            targetMoney = GameInfo.pan_money[GameInfo.game_mode] * 1000 + GameInfo.npc_count[GameInfo.game_mode] * GameInfo.pan_money[GameInfo.game_mode] * (100 + ((GameInfo.npc_count[GameInfo.game_mode] - 89) * 5));

        } else {
            GameInfo.pan_money[GameInfo.game_mode] = GameInfo.pandon_table[GameInfo.npc_count[GameInfo.game_mode]];

            //목표금액 계산
            targetMoney = GameInfo.pan_money[GameInfo.game_mode] * 1000 + GameInfo.npc_count[GameInfo.game_mode] * GameInfo.pan_money[GameInfo.game_mode] * 100;

        }

        //오버플로우 또는 상한 초과 시 상한값으로 제한
        if (targetMoney < 0 || targetMoney > 9000000000000000000L) {
            // A negative result means the multiplication wrapped around, so both wraparound and
            // large values are held at 9e18.
            targetMoney = 9000000000000000000L;
        }

        //목표금액을 NPC 소장 금액으로 지정
        player[GameInfo.game_mode][1].money.init(0);
        // The NPC's money is reset to zero and then raised by the target, so the target replaces
        // the old amount rather than adding to it.
        player[GameInfo.game_mode][1].money.calculatePlus(targetMoney);

        //유저 세이브 데이터 갱신
        Utils.array_Init(GameInfo.save_money[GameInfo.game_mode], 0);
        // save_money is cleared and then refilled with the user's current money, so the saved copy
        // matches it exactly before the save below.
        Utils.bigNumberPlus(GameInfo.save_money[GameInfo.game_mode], player[GameInfo.game_mode][0].money.getMoney());

        GameInfo.saveData.dataSave(SaveData.ALL_DATA);
        player[GameInfo.game_mode][0].writePlayerData(GameInfo.game_mode, 0);
        player[GameInfo.game_mode][1].writePlayerData(GameInfo.game_mode, 1);
    }

    public boolean isItemUsePossible(int item, int useCount) {
        // True when the stock covers the request. For example, 3 items allow useCount up to 3.
        if (GameInfo.shieldItem_count[item].getValue() - useCount < 0)
            return false;

        return true;
    }

    //보유량이 20억을 넘지 않게 최대보유량 20억제한
    public void addItemCount(int item, int value) {
        // The result is clamped to 0..2,000,000,000. For example, 1,999,999,990 plus 20 becomes
        // 2,000,000,000, and 5 minus 10 becomes 0.
        if (GameInfo.shieldItem_count[item].getValue() + value > 2000000000) {
            GameInfo.shieldItem_count[item].setValue(2000000000);
        } else if (GameInfo.shieldItem_count[item].getValue() + value < 0) {
            GameInfo.shieldItem_count[item].setValue(0);
        } else {
            GameInfo.shieldItem_count[item].addValue(value);
        }
    }

    public int getItemCount(int item) {
        // Reads the display value rather than getValue and narrows it to int.
        return (int) GameInfo.shieldItem_count[item].getDisplayValue();
    }


    //ENTER POINT 추가 (NPC 클리어 포인트 = Enter 포인트)
    //포인트 함수 정리 y = 0.0001x² + 0.1x + 1
    //2차함수 수식을 기초로 만든것입니다.
    public int addEnterPoint(int npc_count) {
        // The curve is evaluated in float and truncated. For example, npc_count 10 gives 0.01 + 1
        // + 1 = 2.01, so 2 points; npc_count 100 gives 1 + 10 + 1 = 12.
        int point = (int) (0.0001f * (npc_count * npc_count) + 0.1f * npc_count + 1);
        GameInfo.enter_point.addValue(point);

        return point;
    }

    //기간제 아이템(자동 플레이, 광고 제거) 만료 체크
    public void termItemExpiryCheck() {

        long sec = Utils.getNowTimeSec();
        // Elapsed time is seconds since the recorded purchase.
        int amount = (int) (sec - GameInfo.autoPlayBuyDay.getValue());

        // The term is in days, so 7 days allows 604800 seconds. Expiry needs strictly more than
        // that. Resetting both values to zero leaves the item inactive, and later checks simply
        // reset it again.
        if (amount > GameInfo.autoPlayTerm.getValue() * 60 * 60 * 24) {
            //구매 만료
            GameInfo.autoPlayBuyDay.setValue(0);
            GameInfo.autoPlayTerm.setValue(0);
        }

        amount = (int) (sec - GameInfo.adRemoveBuyDay.getValue());

        if (amount > GameInfo.adRemoveTerm.getValue() * 60 * 60 * 24) {
            //구매 만료
            GameInfo.adRemoveBuyDay.setValue(0);
            GameInfo.adRemoveTerm.setValue(0);
        }
    }


}
