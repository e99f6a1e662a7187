package com.sellefen.godhandmatgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

import java.util.List;

public class PlayState_SHOP implements StateView
{
    /**
     * Owning viewer; it supplies the item and background images, the per-item and bundle wait
     * timers, the state the shop was opened from, and setStateViewer for leaving the shop.
     */
    private ViewerPlay viewerPlay;

    /**
     * Current screen of the shop, one of the S_ITEM_SHOP* values below; run, paint and the input
     * handlers dispatch on it, and chargeResult moves it out of the connecting state.
     */
    private int state;
    /**
     * Dialog states. Only S_ITEM_SHOP ticks the fling and accepts drags and releases;
     * S_ITEM_SHOP_BUY_CONNECTING has no press or back-key case, so input is dropped until
     * chargeResult changes the state.
     */
    private final int S_ITEM_SHOP				= 0;
    private final int S_ITEM_SHOP_BUY			= 1;
    private final int S_ITEM_SHOP_BUY_CONNECTING= 2;
    private final int S_ITEM_SHOP_BUY_RESULT	= 3;
    private final int S_ITEM_SHOP_BUY_LIMIT     = 4;
    private final int S_ITEM_SHOP_BUY_ERROR     = 5;
    /**
     * Selected tab, 0 to 3 matching S_ITEM_PACKAGE to S_ITEM_FREE; it also picks the billing
     * arrays read in pressedITEM_SHOP_BUY and the grant branch in chargeResult.
     */
    private int sub_state;
    /**
     * Row index and option index inside that row, set on a tap in releasedITEM_SHOP and read later
     * by the buy dialog, the purchase request and chargeResult; kind is set by init and by item
     * and term taps, while package taps leave it unchanged.
     */
    private int select, kind;
    /**
     * Which ad reward is pending: 0 to 3 for a free-tab row, 4 for the bottom bundle banner;
     * chargeResult reads it when the rewarded-video code arrives.
     */
    private int adViewSelect;

    /**
     * Frame counter for the connecting animation; every fourth tick in the connecting state
     * advances aniCount, which cycles 0 to 9.
     */
    private int speedCount;
    private int aniCount;

    /**
     * Tab indices stored in sub_state; being public and static, they can be used outside this
     * class, for example with setSubState.
     */
    public static final int S_ITEM_PACKAGE  = 0;
    public static final int S_ITEM_ALONE    = 1;
    public static final int S_ITEM_TERM    = 2;
    public static final int S_ITEM_FREE    = 3;

    // scroll
    private byte   scrollDirection;
    /**
     * Press timestamp in milliseconds while the finger is down; releasedITEM_SHOP replaces it with
     * the elapsed press duration, which then divides the fling step.
     */
    private long	scrollTime;
    /**
     * Y of the current drag anchor; draggedITEM_SHOP measures each move from it and advances it
     * after every applied step, so movement is applied incrementally.
     */
    private float	scrollPressedY;
    /**
     * scroll is the committed list offset, 0 at the top and negative as the list moves up;
     * scrolling is a pending delta that every row position adds, folded into scroll on drag steps
     * and on release.
     */
    private float	scroll, scrolling; // real screen
    /**
     * Number of rows that fit in the visible area; together with SCROLL_LIST_DISTANCE and
     * list_total it sets the lowest offset, -(SCROLL_LIST_DISTANCE * (list_total -
     * SCROLL_POSSIBLE_COUNT)). scrollSetup reassigns it for each tab.
     */
    private float SCROLL_POSSIBLE_COUNT = 2;
    /**
     * Vertical pitch of one row in pixels; each card is drawn 20 pixels shorter than the pitch,
     * leaving a gap between rows.
     */
    private int   SCROLL_LIST_DISTANCE = 300;
    /**
     * Holds the press y on touch down, the absolute drag distance after release, then the fling's
     * remaining speed term, which runITEM_SHOP lowers by 4 each tick.
     */
    private float	scrollLength;
    /**
     * Rows in the current tab; the draw and hit-test loops run over 0 to list_total-1, so it must
     * not exceed the lengths of the tab's name and price arrays.
     */
    private int list_total = 3;
    /**
     * runScroll means a fling is in progress; scrollable means a press started inside the list, so
     * drags and the release fling apply; pointTouchable means the current press still counts as a
     * tap.
     */
    private boolean runScroll,scrollable,pointTouchable;

    // Shop

    private final String[] PACKAGE_ITEM_NAME = {"타짜 패키지","초인 패키지","지존 패키지"};
    /**
     * Term-tab row titles and descriptions, indexed by row like TERM_BILLING.
     */
    private final String[] TERM_ITEM_NAME = {"월정액 패키지","광고제거"};
    private final String[] TERM_ITEM_EXPLAIN = {"광고제거 + 지존 패키지","모든 광고제거"};
    /**
     * Per-option labels of each term row; the inner lengths match TERM_BILLING and
     * TERM_BILLING_PRICE, with one option for row 0 and two for row 1.
     */
    private final String[][] TERM_ITEM_COUNT_TXT = {{"월정액"},{"1주일(7일)","1개월(30일)"}};
    /**
     * Error text passed to chargeResult, shown by the error dialog.
     */
    private String errorMsg;

    // Billing

    private String price_currency_code = "KRW";

    /**
     * Fallback prices in whole currency units, used when a SKU is missing from the fetched lists;
     * scrollSetup overwrites matched entries. The index matches PACKAGE_BILLING.
     */
    private int[] PACKAGE_BILLING_PRICE	= {3300,2300,1300};
    /**
     * Prices per item row and option, in the same shape as ITEM_BILLING.
     */
    private int[][] ITEM_BILLING_PRICE = {{1100,1500,2700},
            {1100,1500,2700},
            {1100,1500,2700},
            {1100,1500,2700}};
    /**
     * Prices per term row and option; the inner lengths decide how many buy buttons each term row
     * draws and hit-tests.
     */
    private int[][] TERM_BILLING_PRICE = {{2600},
            {1100,1900}};

    /**
     * Product detail lists taken from mainActivity in init; the in-app list serves packages, items
     * and term row 1, and the subscription list serves term row 0.
     */
    private List<SkuDetails> mSkuDetailsListINAPP_item;
    private List<SkuDetails> mSkuDetailsListSUBS_item;

    /**
     * Product ids that pressedITEM_SHOP_BUY copies into GameInfo.billingID; scrollSetup also
     * matches them against SkuDetails.getSku() to load prices.
     */
    private String[] PACKAGE_BILLING	= {"godhandsmatgo_package_50","godhandsmatgo_package_20","godhandsmatgo_package_10"};
    private String[][] ITEM_BILLING = {{"godhandsmatgo_item1_10","godhandsmatgo_item1_20","godhandsmatgo_item1_50"},
            {"godhandsmatgo_item2_10","godhandsmatgo_item2_20","godhandsmatgo_item2_50"},
            {"godhandsmatgo_item3_10","godhandsmatgo_item3_20","godhandsmatgo_item3_50"},
            {"godhandsmatgo_item4_10","godhandsmatgo_item4_20","godhandsmatgo_item4_50"}};

    /**
     * Row 0 holds the single id that scrollSetup looks up in the subscription list; the row 1 ids
     * are looked up in the in-app list.
     */
    private String[][] TERM_BILLING = {{"godhandsmatgo_monthly_30"},{"godhandsmatgo_term_7","godhandsmatgo_term_30"}};
    /**
     * Free-tab names and per-reward counts; the row index doubles as the item index passed to
     * addItemCount and as the slot in GameInfo.getADItem.
     */
    private String[] FREE_ITEM_NAME	= {"파토선","황금패","신의손","다시돌려"};
    private int[] FREE_ITEM_COUNT	= {1,1,1,1};
    private int FREE_LIST_DISTANCE = 200;

    private int win_ani;

    /**
     * Keeps the owner only; the tab, prices and scroll are prepared in init.
     */
    public PlayState_SHOP(ViewerPlay viewerPlay)
    {
        this.viewerPlay = viewerPlay;
    }

    /**
     * Resets selection and animation counters, loads the SKU lists and prepares the tab already
     * held in sub_state, then opens on the list screen. The lists must be assigned before
     * scrollSetup, which reads them to refresh prices, and setSubState has to come before init for
     * the chosen tab's row count and spacing to apply.
     */
    @Override
    public void init()
    {
        select = kind = 0;
        win_ani = 0;
        speedCount = aniCount = 0;

        mSkuDetailsListINAPP_item = GameInfo.mainActivity.getINAPP_item();
        mSkuDetailsListSUBS_item = GameInfo.mainActivity.getSUBS_item();

        scrollSetup(sub_state);

        state = S_ITEM_SHOP;
    }

    @Override
    public void destroy() {

    }

    /**
     * Per-tick update. Only the list screen advances the fling and only the connecting state
     * advances its animation, so an open dialog pauses any fling where it is until the list screen
     * returns.
     */
    @Override
    public void run()
    {
        switch (state)
        {
            case S_ITEM_SHOP					: runITEM_SHOP(); break;
            case S_ITEM_SHOP_BUY_CONNECTING		: runITEM_SHOP_BUY_CONNECTING(); break;
        }
    }

    /**
     * Every dialog state redraws the list screen beneath its overlay, so the shop stays visible
     * behind the modal dialogs.
     */
    @Override
    public void paint(Canvas canvas, Paint paint)
    {
        switch (state)
        {
            case S_ITEM_SHOP_BUY                : drawITEM_SHOP_BUY(canvas, paint, GameInfo.cX, GameInfo.cY); break;
            case S_ITEM_SHOP_BUY_CONNECTING     : drawITEM_SHOP_BUY_CONNECTING(canvas, paint, GameInfo.cX, GameInfo.cY); break;
            case S_ITEM_SHOP_BUY_RESULT         : drawITEM_SHOP_BUY_RESULT(canvas, paint, GameInfo.cX, GameInfo.cY); break;
            case S_ITEM_SHOP_BUY_LIMIT          : drawITEM_SHOP_BUY_LIMIT(canvas, paint, GameInfo.cX, GameInfo.cY); break;
            case S_ITEM_SHOP_BUY_ERROR          : drawITEM_SHOP_BUY_ERROR(canvas, paint, GameInfo.cX, GameInfo.cY); break;
            case S_ITEM_SHOP					: drawITEM_SHOP(canvas, paint, GameInfo.cX, GameInfo.cY); break;
        }
    }

    /**
     * Presses in the connecting state have no case and are dropped, which keeps select, kind and
     * sub_state fixed while a purchase result is pending.
     */
    @Override
    public void pointPressed(float x, float y)
    {
        switch (state)
        {
            case S_ITEM_SHOP					: pressedITEM_SHOP(x, y); break;
            case S_ITEM_SHOP_BUY                : pressedITEM_SHOP_BUY(x, y); break;
            case S_ITEM_SHOP_BUY_RESULT         : pressedITEM_SHOP_BUY_RESULT(x, y); break;
            case S_ITEM_SHOP_BUY_LIMIT          : pressedITEM_SHOP_BUY_LIMIT(x, y); break;
            case S_ITEM_SHOP_BUY_ERROR          : pressedITEM_SHOP_BUY_ERROR(x, y); break;
        }
    }

    /**
     * Release matters only on the list screen; the dialogs act on press alone.
     */
    @Override
    public void pointReleased(float x, float y)
    {
        switch (state)
        {
            case S_ITEM_SHOP					: releasedITEM_SHOP(x, y); break;
        }
    }

    @Override
    public void pointDragged(float x, float y)
    {
        switch (state)
        {
            case S_ITEM_SHOP					: draggedITEM_SHOP(x, y); break;
        }
    }

    @Override
    public boolean isEventPossible() {
        return false;
    }

    /**
     * Back is not handled in the connecting state, in the same way as presses.
     */
    @Override
    public void backKeyPressed()
    {
        switch (state)
        {
            case S_ITEM_SHOP					: backKeyITEM_SHOP(); break;
            case S_ITEM_SHOP_BUY                : backKeyITEM_SHOP_BUY(); break;
            case S_ITEM_SHOP_BUY_RESULT         : backKeyITEM_SHOP_BUY_RESULT(); break;
            case S_ITEM_SHOP_BUY_LIMIT          : backKeyITEM_SHOP_BUY_LIMIT(); break;
            case S_ITEM_SHOP_BUY_ERROR          : backKeyITEM_SHOP_BUY_ERROR(); break;
        }
    }

    /**
     * Only records the tab; its scroll setup and price refresh happen in init or on a tab press.
     */
    @Override
    public void setSubState(int sub_state) {
        this.sub_state = sub_state;
    }

    @Override
    public void returnState() {
    }

    /**
     * Applies the outcome of an ad view or a purchase. VIDEO_AD_REWARDED grants the pending ad
     * reward and stamps its timer; code 1 grants what sub_state, select and kind describe, saves,
     * and opens the success dialog; code 2 either returns to the confirm dialog or shows errorStr.
     * Any other code changes nothing.
     */
    @Override
    public void chargeResult(int code,String errorStr) {
        if(code == VIDEO_AD_REWARDED)
        {
            // Value 4 is the bundle from the bottom banner: one each of items 1, 2 and 3. The item
            // counts and the bundle timestamp (current time in seconds) are saved separately, as
            // ITEM_DATA and SETUP_DATA.
            if(adViewSelect == 4)
            {
                GameInfo.mainViewer.addItemCount(1,1);
                GameInfo.mainViewer.addItemCount(2,1);
                GameInfo.mainViewer.addItemCount(3,1);
                GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
                GameInfo.getADPackage.setValue(Utils.getNowTimeSec());
                GameInfo.saveData.dataSave(SaveData.SETUP_DATA);
                GameInfo.eventHandler.setMessage(GameInfo.TOAST,
                        GameInfo.ITEM_NAME[1] + ", " + GameInfo.ITEM_NAME[2] + ", " + GameInfo.ITEM_NAME[3] + " 각 1개씩 획득 완료!!");
            }
            else
            {
                // A free-tab row: adViewSelect is the item index and also indexes FREE_ITEM_COUNT
                // and GameInfo.getADItem, so row 2 adds FREE_ITEM_COUNT[2], which is 1, of item 2
                // and stamps getADItem[2].
                GameInfo.mainViewer.addItemCount(adViewSelect,FREE_ITEM_COUNT[adViewSelect]);
                GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
                GameInfo.getADItem[adViewSelect].setValue(Utils.getNowTimeSec());
                GameInfo.saveData.dataSave(SaveData.AUTO_PLAY_DATA);
                GameInfo.eventHandler.setMessage(GameInfo.TOAST,
                        FREE_ITEM_NAME[adViewSelect] + " " + FREE_ITEM_COUNT[adViewSelect] + "개 획득 완료!!");
            }
        }
        else if (code == 1) {
            // A single timestamp in seconds is used for every purchase date below, so the buy day
            // and the expiry agree.
            int now = Utils.getNowTimeSec();

            // Grants according to the tab, row and option that were fixed when the buy button was
            // pressed.
            switch (sub_state) {
                case 0:
                    // Package 0 maps its counts onto items starting at index 0, other packages
                    // onto items starting at index 1; for example, a three-entry package adds its
                    // counts to items 1, 2 and 3.
                    for (int i = 0; i < GameInfo.PACKAGE_ITEM_COUNT[select].length; i++) {
                        if(select == 0)
                            GameInfo.mainViewer.addItemCount(i, GameInfo.PACKAGE_ITEM_COUNT[select][i]);
                        else
                            GameInfo.mainViewer.addItemCount(i + 1, GameInfo.PACKAGE_ITEM_COUNT[select][i]);
                    }
                    break;

                case 1:
                    GameInfo.mainViewer.addItemCount(select, GameInfo.ITEM_COUNT[select][kind]);
                    break;

                case 2:
                    if(select == 0) {
                        // Term row 0 marks flatRate, records the buy day and an expiry 30 days
                        // later (60*60*24*30 = 2,592,000 seconds after now), and also grants
                        // package 0's counts to items starting at index 1.
                        GameInfo.flatRate.setValue(1L);
                        GameInfo.flatRateBuyDay.setValue(now);
                        GameInfo.flatRateExpiryDay.setValue(now + 60 * 60 * 24 * 30);

                        for (int i = 0; i < GameInfo.PACKAGE_ITEM_COUNT[0].length; i++) {
                            GameInfo.mainViewer.addItemCount(i + 1, GameInfo.PACKAGE_ITEM_COUNT[0][i]);
                        }
                    }
                    else if(select == 1)
                    {
                        // Term row 1 sets the start dates only while they are still 0, so a repeat
                        // purchase keeps the first date; TERM_ITEM_COUNT[1][kind] is added to both
                        // autoPlayTerm and adRemoveTerm, so repeated purchases accumulate.
                        if(GameInfo.autoPlayBuyDay.getValue() == 0)
                            GameInfo.autoPlayBuyDay.setValue(now);

                        if(GameInfo.adRemoveBuyDay.getValue() == 0)
                            GameInfo.adRemoveBuyDay.setValue(now);

                        GameInfo.autoPlayTerm.addValue(GameInfo.TERM_ITEM_COUNT[select][kind]);
                        GameInfo.adRemoveTerm.addValue(GameInfo.TERM_ITEM_COUNT[select][kind]);
                    }
                    break;
            }

            // Both saves run for every successful purchase, whichever tab it came from.
            GameInfo.saveData.dataSave(1);
            GameInfo.saveData.dataSave(2);

            // Only the success path reaches the result dialog, which then shows the price for the
            // same select and kind.
            state = S_ITEM_SHOP_BUY_RESULT;
        } else if (code == 2) {
            // An exact match on the cancellation text sends the user back to the confirm dialog
            // with the same selection; any other text is kept in errorMsg for the error dialog.
            if (errorStr.equals("사용자에 의해 결제취소")) {
                state = S_ITEM_SHOP_BUY;
            } else {
                errorMsg = errorStr;
                state = S_ITEM_SHOP_BUY_ERROR;
            }
        }
    }

    /**
     * Prepares a tab: resets the scroll to the top, sets row spacing and row count, and refreshes
     * that tab's prices from the cached SKU lists. The tab parameter is a tab index (S_ITEM_PACKAGE to
     * S_ITEM_FREE), not a dialog state, although both sets of constants use the values 0 to 3.
     */
    private void scrollSetup(int tab)
    {
        scrolling = scroll = 0;
        runScroll = false;
        scrollable = false;

        // Row pitch, visible-row count and row total per tab. Scrolling is allowed only when
        // list_total exceeds SCROLL_POSSIBLE_COUNT: packages bottom out at 300*(3-2.3) = 210
        // pixels and items at 400*(4-1.8) = 880, while term (2 rows against 2.3) and free (4
        // against 4) do not scroll.
        switch (tab)
        {
            case S_ITEM_PACKAGE 	:
                SCROLL_POSSIBLE_COUNT = 2.3f;
                SCROLL_LIST_DISTANCE = 300;
                list_total = 3;

                // For each id this does a linear search of the in-app list; the first match sets
                // the price and breaks, and an id with no match keeps its previous price.
                for (int i = 0; i < PACKAGE_BILLING.length; i++){
                    for (int k = 0; k < mSkuDetailsListINAPP_item.size(); ++k) {
                        SkuDetails skuDetails = mSkuDetailsListINAPP_item.get(k);
                        String sku = skuDetails.getSku();
                        if (sku.equals(PACKAGE_BILLING[i])) {
                            // getOriginalPriceAmountMicros is in millionths of the currency unit,
                            // so 3,300,000,000 micros becomes 3300; the long division drops any
                            // fraction.
                            PACKAGE_BILLING_PRICE[i] = (int)(skuDetails.getOriginalPriceAmountMicros()/1000000);
                            // The currency of the last matched SKU wins and is shared by every
                            // price drawn and by the KRW limit check.
                            price_currency_code = skuDetails.getPriceCurrencyCode();
                            Log.d(GameInfo.LOGTAG, skuDetails.getSku() + ": " + skuDetails.getTitle() + ", " + skuDetails.getPrice());

                            break;
                        }
                    }
                }
                break;
            case S_ITEM_ALONE		:
                // Four item rows, each with three option buttons; the buttons reach 130+160+70 =
                // 360 pixels into a row, which fits inside the 380-pixel card of the 400 pitch.
                SCROLL_POSSIBLE_COUNT = 1.8f;
                SCROLL_LIST_DISTANCE = 400;
                list_total = 4;

                for (int i = 0; i < ITEM_BILLING.length; i++){
                    for(int j = 0 ; j < ITEM_BILLING[i].length ; j++ ) {
                        for (int k = 0; k < mSkuDetailsListINAPP_item.size(); ++k) {
                            SkuDetails skuDetails = mSkuDetailsListINAPP_item.get(k);
                            String sku = skuDetails.getSku();
                            if (sku.equals(ITEM_BILLING[i][j])) {
                                ITEM_BILLING_PRICE[i][j] = (int)(skuDetails.getOriginalPriceAmountMicros()/1000000);
                                price_currency_code = skuDetails.getPriceCurrencyCode();
                                Log.d(GameInfo.LOGTAG, skuDetails.getSku() + ": " + skuDetails.getTitle() + ", " + skuDetails.getPrice());

                                break;
                            }
                        }
                    }
                }
                break;
            case S_ITEM_TERM        :
                SCROLL_POSSIBLE_COUNT = 2.3f;
                SCROLL_LIST_DISTANCE = 310;
                list_total = 2;

                // Only the first term id is a subscription, so only it is searched in the
                // subscription list.
                for (int k = 0; k < mSkuDetailsListSUBS_item.size(); ++k) {
                    SkuDetails skuDetails = mSkuDetailsListSUBS_item.get(k);
                    String sku = skuDetails.getSku();
                    if (sku.equals(TERM_BILLING[0][0])) {
                        TERM_BILLING_PRICE[0][0] = (int)(skuDetails.getOriginalPriceAmountMicros()/1000000);
                        price_currency_code = skuDetails.getPriceCurrencyCode();
                        Log.d(GameInfo.LOGTAG, skuDetails.getSku() + ": " + skuDetails.getTitle() + ", " + skuDetails.getPrice());

                        break;
                    }
                }

                // The term row 1 ids are in-app products and are searched in the in-app list.
                for (int i = 0; i < TERM_BILLING[1].length; i++) {
                    for (int k = 0; k < mSkuDetailsListINAPP_item.size(); ++k) {
                        SkuDetails skuDetails = mSkuDetailsListINAPP_item.get(k);
                        String sku = skuDetails.getSku();
                        if (sku.equals(TERM_BILLING[1][i])) {
                            TERM_BILLING_PRICE[1][i] = (int)(skuDetails.getOriginalPriceAmountMicros()/1000000);
                            price_currency_code = skuDetails.getPriceCurrencyCode();
                            Log.d(GameInfo.LOGTAG, skuDetails.getSku() + ": " + skuDetails.getTitle() + ", " + skuDetails.getPrice());

                            break;
                        }
                    }
                }
                break;
            case S_ITEM_FREE        :
                // Free rows have no prices to refresh; their button state comes from viewerPlay's
                // wait timers when they are drawn.
                SCROLL_POSSIBLE_COUNT = 4f;
                SCROLL_LIST_DISTANCE = 180;
                list_total = 4;

                break;
        }
    }

    /**
     * Advances a fling started on release. Each tick moves by scrollLength*20/scrollTime and then
     * lowers scrollLength by 4, so speed falls linearly: a 200-pixel drag over 100 ms steps 40
     * pixels, then 39.2, and stops after 50 ticks unless it reaches an end first, where it is
     * clamped and stopped.
     */
    void runITEM_SHOP()
    {
        if(runScroll)
        {
            // Direction 1 (finger moved down) raises scroll toward 0, direction 2 lowers it, and 0
            // moves nothing but still decays.
            if(scrollDirection == 1)
                scroll += (scrollLength*20)/scrollTime;
            else if(scrollDirection == 2)
                scroll -= (scrollLength*20)/scrollTime;

            if(scroll > 0)
            {
                scroll = 0;
                runScroll = false; return;
            }
            else if(scroll < -(SCROLL_LIST_DISTANCE*(list_total - SCROLL_POSSIBLE_COUNT)))
            {
                scroll = -(SCROLL_LIST_DISTANCE*(list_total - SCROLL_POSSIBLE_COUNT));
                runScroll = false; return;
            }

            if((scrollLength -= 4) <= 0)
            {
                scrollLength=0; runScroll = false; return;
            }
        }
    }

    /**
     * Draws the list screen: background, tab bar with the active tab highlighted, the current
     * tab's rows clipped to the list area, and the bundle banner below. Every row's top is
     * SCROLL_LIST_DISTANCE*i + y + scroll + scrolling - 280, the same formula the release hit
     * tests use with GameInfo.cY, so drawn buttons and tap zones move together.
     */
    void drawITEM_SHOP(Canvas canvas, Paint p, int x, int y)
    {
        Utils_Draw.drawImage(canvas, p, viewerPlay.gameBackImg[0], x, y, 3);

        Utils_Draw.setColor(p, 255, 255,255);
        // A nearly transparent white wash (alpha 10 of 255) over the 720x1280 area; alpha is
        // restored so later draws stay opaque.
        p.setAlpha(10);
        Utils_Draw.fillRect(canvas, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowBig(canvas, p, x, y - 500, 40);
        Utils_Draw.drawImage(canvas, p, GameInfo.mainViewer.buttonExitImg, x + 180, y - 500 + 10, 0);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(canvas, p, "아이템 상점", x, y - 500 + 10, 1, 48);

        // Tab buttons are centered at x-210, x-70, x+70 and x+210, matching the 138-pixel-wide tap
        // zones in pressedITEM_SHOP.
        GameInfo.mainViewer.drawButton(canvas, p, (sub_state == S_ITEM_PACKAGE) ? GameInfo.mainViewer.button89Img3 : GameInfo.mainViewer.button89Img2, x - 69 - 210, y - 500 + 110, 4);
        Utils_Draw.setColor(p, (sub_state == S_ITEM_PACKAGE) ? "#A9322A" : "#000000");
        Utils_Draw.drawString(canvas, p, "패키지", x - 210, y - 500 + 110 + 18, 1, 32);
        GameInfo.mainViewer.drawButton(canvas, p, (sub_state == S_ITEM_ALONE) ? GameInfo.mainViewer.button89Img3 : GameInfo.mainViewer.button89Img2, x - 69 - 70, y - 500 + 110, 4);
        Utils_Draw.setColor(p, (sub_state == S_ITEM_ALONE) ? "#A9322A" : "#000000");
        Utils_Draw.drawString(canvas, p, "아이템", x - 70, y - 500 + 110 + 18, 1, 32);
        GameInfo.mainViewer.drawButton(canvas, p, (sub_state == S_ITEM_TERM) ? GameInfo.mainViewer.button89Img3 : GameInfo.mainViewer.button89Img2, x - 69 + 70, y - 500 + 110, 4);
        Utils_Draw.setColor(p, (sub_state == S_ITEM_TERM) ? "#A9322A" : "#000000");
        Utils_Draw.drawString(canvas, p, "기간제", x + 70, y - 500 + 110 + 18, 1, 32);
        GameInfo.mainViewer.drawButton(canvas, p, (sub_state == S_ITEM_FREE) ? GameInfo.mainViewer.button89Img3 : GameInfo.mainViewer.button89Img2, x - 69 + 210, y - 500 + 110, 4);
        Utils_Draw.setColor(p, (sub_state == S_ITEM_FREE) ? "#A9322A" : "#000000");
        Utils_Draw.drawString(canvas, p, "무료", x + 210, y - 500 + 110 + 18, 1, 32);

        canvas.save();
        // Clips to the 480x700 list area from y-280 to y+420, so partly scrolled rows are cut at
        // its edges; the clip is restored after the rows.
        canvas.clipRect(x - 240, (y - 280), x + 240, (y - 280) + 700);// 리스트 영역

        if(sub_state == S_ITEM_PACKAGE)
        {
            for(int i = 0 ; i < list_total ; i++)
            {
                Utils_Draw.setColor(p, "#27282C");
                Utils_Draw.fillRoundRect(canvas, p, x - 220 - 20, ((SCROLL_LIST_DISTANCE)*i)+(y) + scroll + scrolling - 280, 480, (SCROLL_LIST_DISTANCE) - 20, 20, 20);
                Utils_Draw.setColor(p, "#FCC804");

                Utils_Draw.drawString(canvas, p, PACKAGE_ITEM_NAME[i], x, ((SCROLL_LIST_DISTANCE)*i)+(y) + scroll + scrolling - 280 + 10, 1, 30);

                Utils_Draw.setColor(p, "#ffffff");
                // The package layout follows the count array's length: three entries show items 1
                // to 3 at 120-pixel spacing, four entries show items 0 to 3 at 100; any other
                // length draws only the title and price.
                if(GameInfo.PACKAGE_ITEM_COUNT[i].length == 3) {
                    for (int j = 0; j < GameInfo.PACKAGE_ITEM_COUNT[i].length; j++) {
                        Utils_Draw.drawString(canvas, p, GameInfo.ITEM_NAME[1 + j], x - 120 + (120 * j), ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 60, 1, 24);

                        Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[0], x - 120 + (120 * j), ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 130, 3, 0, 0.7f, 0.7f);
                        Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[2 + j], x - 120 + (120 * j), ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 130, 3, 0, 0.7f, 0.7f);

                        Utils_Draw.drawString(canvas, p, GameInfo.PACKAGE_ITEM_COUNT[i][j] + " 개", x - 120 + (120 * j), ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 130 + 30, 1, 24);
                    }
                }
                else if(GameInfo.PACKAGE_ITEM_COUNT[i].length == 4)
                {
                    for(int j = 0 ; j < GameInfo.PACKAGE_ITEM_COUNT[i].length ; j++ ) {
                        Utils_Draw.drawString(canvas,p,GameInfo.ITEM_NAME[j],x-150+(100*j),((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+60,1,24);

                        Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[0], x - 150 + (100 * j), ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 130, 3, 0, 0.7f, 0.7f);
                        Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[1 + j], x - 150 + (100 * j), ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 130, 3, 0, 0.7f, 0.7f);

                        Utils_Draw.drawString(canvas, p, GameInfo.PACKAGE_ITEM_COUNT[i][j] + " 개", x - 150 + (100 * j), ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 130 + 30, 1, 24);
                    }
                }
                // Buy button 200 pixels into the row; releasedITEM_SHOP accepts taps from 200 to
                // 270 pixels there.
                GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button69Img3, x - 199, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+200, 32);
                Utils_Draw.setColor(p, "#A9322A");
                // %,d groups thousands, so 3300 shows as 3,300 followed by the currency code.
                Utils_Draw.drawString(canvas, p, String.format("%,d", PACKAGE_BILLING_PRICE[i])+" "+price_currency_code, x, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+200+14, 1, 26);
            }
        }
        else if(sub_state == S_ITEM_ALONE)
        {
            for(int i = 0 ; i < list_total ; i++)
            {
                Utils_Draw.setColor(p, "#27282C");
                Utils_Draw.fillRoundRect(canvas, p, x - 220 - 20, ((SCROLL_LIST_DISTANCE)*i)+(y) + scroll + scrolling - 280, 480, (SCROLL_LIST_DISTANCE) - 20, 20, 20);

                // The item icon is layered over itemImg[0], the same pairing used in every tab and
                // dialog.
                Utils_Draw.drawImage(canvas, p, viewerPlay.itemImg[0], x - 200 + 64, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280 + 70, 3);
                Utils_Draw.drawImage(canvas, p, viewerPlay.itemImg[1 + i], x - 200 + 64, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280 + 70, 3);

                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(canvas, p, GameInfo.ITEM_NAME[i], x - 60, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+20, 0, 30);
                Utils_Draw.setColor(p, "#ffffff");
                Utils_Draw.drawStringLines(canvas, p, GameInfo.ITEM_EXPLAIN[i], x - 60, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+60, 0, 25, 22);

                // Three option buttons at +130, +210 and +290 show ITEM_COUNT and
                // ITEM_BILLING_PRICE for kind 0, 1 and 2, matching the three tap zones in
                // releasedITEM_SHOP.
                GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button69Img3, x - 199, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+130, 32);

                Utils_Draw.setColor(p, "#A9322A");
                Utils_Draw.drawString(canvas, p, GameInfo.ITEM_COUNT[i][0]+" 개", x - 60, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+130+14, 2, 26);
                Utils_Draw.drawString(canvas, p, String.format("%,d", ITEM_BILLING_PRICE[i][0])+" "+price_currency_code, x + 130, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+130+14, 2, 26);

                GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button69Img3, x - 199, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+130+80, 32);

                Utils_Draw.setColor(p, "#A9322A");
                Utils_Draw.drawString(canvas, p, GameInfo.ITEM_COUNT[i][1]+" 개", x - 60, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+130+80+14, 2, 26);
                Utils_Draw.drawString(canvas, p, String.format("%,d", ITEM_BILLING_PRICE[i][1])+" "+price_currency_code, x + 130, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+130+80+14, 2, 26);

                GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button69Img3, x - 199, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+130+160, 32);

                Utils_Draw.setColor(p, "#A9322A");
                Utils_Draw.drawString(canvas, p, GameInfo.ITEM_COUNT[i][2]+" 개", x - 60, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+130+160+14, 2, 26);
                Utils_Draw.drawString(canvas, p, String.format("%,d", ITEM_BILLING_PRICE[i][2])+" "+price_currency_code, x + 130, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+130+160+14, 2, 26);
            }
        }
        else if(sub_state == S_ITEM_TERM)
        {
            for(int i = 0 ; i < list_total ; i++)
            {
                Utils_Draw.setColor(p, "#27282C");
                Utils_Draw.fillRoundRect(canvas, p, x - 220 - 20, ((SCROLL_LIST_DISTANCE)*i)+(y) + scroll + scrolling - 280, 480, (SCROLL_LIST_DISTANCE) - 20, 20, 20);

                Utils_Draw.drawImage(canvas, p, viewerPlay.itemImg[0], x - 200 + 64, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280 + 70, 3);

                // The labels drawn over the icon differ by row: two lines for row 0, one line for
                // row 1.
                if(i == 0) {
                    Utils_Draw.setColor(p, "#000000");
                    Utils_Draw.drawString(canvas, p, "NO ADD", x - 200 + 64, ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 70 - 24, 3, 22);
                    Utils_Draw.drawString(canvas, p, "지존 패키지", x - 200 + 64, ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 70 + 10, 3, 22);
                }
                else if(i == 1)
                {
                    Utils_Draw.setColor(p, "#000000");
                    Utils_Draw.drawString(canvas, p, "NO ADD", x - 200 + 64, ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 70 - 7, 3, 26);
                }

                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(canvas, p, TERM_ITEM_NAME[i], x - 60, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+20, 0, 30);
                Utils_Draw.setColor(p, "#ffffff");
                Utils_Draw.drawStringLines(canvas, p, TERM_ITEM_EXPLAIN[i], x - 60, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+60, 0, 25, 22);

                // Row 0 has one button offset 30 pixels further down, and row 1 has one button per
                // option every 80 pixels; the hit tests in releasedITEM_SHOP use the same offsets,
                // with heights of 60 and 70.
                if(i == 0) {
                    for (int j = 0; j < TERM_BILLING_PRICE[i].length; j++) {
                        GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button89Img3, x - 199, ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 130 + (80 * j)+30, 30);
                        Utils_Draw.setColor(p, "#A9322A");
                        Utils_Draw.drawString(canvas, p, TERM_ITEM_COUNT_TXT[i][j], x - 100, ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 130 + (80 * j) + 14+35, 1, 32);
                        Utils_Draw.drawString(canvas, p, String.format("%,d", TERM_BILLING_PRICE[i][j]) + " " + price_currency_code, x + 60, ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 130 + (80 * j) + 14+35, 1, 32);
                    }
                }
                else
                {
                    for(int j = 0 ; j < TERM_BILLING_PRICE[i].length ; j++ ) {
                        GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button69Img3, x - 199, ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 130 + (80 * j), 32);
                        Utils_Draw.setColor(p, "#A9322A");
                        Utils_Draw.drawString(canvas, p, TERM_ITEM_COUNT_TXT[i][j], x - 80, ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 130 + (80 * j) + 14, 1, 26);
                        Utils_Draw.drawString(canvas, p, String.format("%,d", TERM_BILLING_PRICE[i][j]) + " " + price_currency_code, x + 80, ((SCROLL_LIST_DISTANCE) * i) + (y) + scroll + scrolling - 280 + 130 + (80 * j) + 14, 1, 26);
                    }
                }
            }
        }
        else if(sub_state == S_ITEM_FREE)
        {
            for(int i = 0 ; i < list_total ; i++)
            {
                Utils_Draw.setColor(p, "#27282C");
                Utils_Draw.fillRoundRect(canvas, p, x - 220 - 20, ((SCROLL_LIST_DISTANCE)*i)+(y) + scroll + scrolling - 280, 480, (SCROLL_LIST_DISTANCE) - 20, 20, 20);

                Utils_Draw.drawImage(canvas, p, viewerPlay.itemImg[0], x - 200 + 60, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280 + 80, 3);
                Utils_Draw.drawImage(canvas, p, viewerPlay.itemImg[1 + i], x - 200 + 60, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280 + 80, 3);

                Utils_Draw.setColor(p, "#ffffff");
                Utils_Draw.drawString(canvas, p, FREE_ITEM_NAME[i], x+70, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+15, 2, 30);
                Utils_Draw.setColor(p, "#FCC804");
                Utils_Draw.drawString(canvas, p, "x "+FREE_ITEM_COUNT[i], x+90, ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+15, 0, 30);
                // A zero wait shows the ad claim button; otherwise the remaining seconds are
                // formatted as HH:mm:ss on the inactive button. releasedITEM_SHOP repeats the same
                // check before starting an ad.
                if(viewerPlay.itemWaitSeconds(i) == 0)
                {
                    GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button69Img1, (x - 139 + 70), ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+70, 20);
                    Utils_Draw.setColor(p, 252, 200, 4);
                    Utils_Draw.drawString(canvas,p,"아이템 무료 획득",x+70+26,((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+80,1,28);

                    Utils_Draw.drawImage(canvas,p,GameInfo.mainViewer.buttonADImg,x-139+40+70,((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+80-8,1);
                }
                else
                {
                    GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button69Img2, (x - 139 + 70), ((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+70, 20);

                    Utils_Draw.setColor(p, 255, 255,255);
                    Utils_Draw.drawString(canvas,p,Utils.convertString2DateFormat(""+viewerPlay.itemWaitSeconds(i), "s", "HH:mm:ss"),x+70,((SCROLL_LIST_DISTANCE)*i)+(y)+scroll+scrolling-280+80,1,28);
                }
            }
        }

        // Restoring here lets the bundle banner draw outside the list clip; its y+500 position
        // matches the banner tap zone in pressedITEM_SHOP.
        canvas.restore();

        viewerPlay.drawADS_ICON_SHOP(canvas,p, GameInfo.ITEM_NAME[1] + ", " + GameInfo.ITEM_NAME[2] + ", " + GameInfo.ITEM_NAME[3] + " 각 1개씩", x,(y)+500);
    }

    /**
     * Handles touch down on the list screen by checking zones in order: exit, the four tabs, the
     * bundle banner, then the list area, where it only records a possible tap or drag for the drag
     * and release handlers.
     */
    void pressedITEM_SHOP(float x, float y)
    {
        // The exit zone pads the 60-pixel close icon by 10 pixels on each side: cX+170 to cX+250
        // and cY-510 to cY-430.
        if ((x > (GameInfo.cX+180)-10) && (x < (GameInfo.cX+180)+60+10) && (y > (GameInfo.cY - 500)-10) && (y < (GameInfo.cY - 500)+60+10))
        {
            backKeyITEM_SHOP();
        }
        else if ((x > (GameInfo.cX - 69 - 210)) && (x < (GameInfo.cX + 69 - 210)) && (y > (GameInfo.cY - 500 + 110)) && (y < (GameInfo.cY - 500 + 110) + 90))
        {
            // A tab switch rebuilds that tab's scroll and prices; pressing the current tab does
            // nothing and keeps its scroll position.
            if(sub_state != S_ITEM_PACKAGE)
            {
                scrollSetup(S_ITEM_PACKAGE);
                sub_state = S_ITEM_PACKAGE;
                GameInfo.soundManager.playFirstEffect(0, false);
            }
        }
        else if ((x > (GameInfo.cX - 69 - 70)) && (x < (GameInfo.cX + 69 - 70)) && (y > (GameInfo.cY - 500 + 110)) && (y < (GameInfo.cY - 500 + 110) + 90))
        {
            if(sub_state != S_ITEM_ALONE)
            {
                scrollSetup(S_ITEM_ALONE);
                sub_state = S_ITEM_ALONE;
                GameInfo.soundManager.playFirstEffect(0, false);
            }
        }
        else if ((x > (GameInfo.cX - 69 + 70)) && (x < (GameInfo.cX + 69 + 70)) && (y > (GameInfo.cY - 500 + 110)) && (y < (GameInfo.cY - 500 + 110) + 90))
        {
            if(sub_state != S_ITEM_TERM)
            {
                scrollSetup(S_ITEM_TERM);
                sub_state = S_ITEM_TERM;
                GameInfo.soundManager.playFirstEffect(0, false);
            }
        }
        else if ((x > (GameInfo.cX - 69 + 210)) && (x < (GameInfo.cX + 69 + 210)) && (y > (GameInfo.cY - 500 + 110)) && (y < (GameInfo.cY - 500 + 110) + 90))
        {
            if(sub_state != S_ITEM_FREE)
            {
                scrollSetup(S_ITEM_FREE);
                sub_state = S_ITEM_FREE;
                GameInfo.soundManager.playFirstEffect(0, false);
            }
        }
        else if ((x > (GameInfo.cX - 250)) && (x < (GameInfo.cX + 250)) && (y > (GameInfo.cY + 500)) && (y < (GameInfo.cY + 500) + 90)) {

            GameInfo.soundManager.playFirstEffect(0, false);

            // Zero from packageWaitSeconds means the bundle can be claimed now; otherwise only the wait
            // message appears.
            if(viewerPlay.packageWaitSeconds() == 0)
            {
                // Records that the pending reward is the bundle, so chargeResult grants items 1 to
                // 3 when the video reports success.
                adViewSelect = 4;
                GameInfo.eventHandler.setMessage(GameInfo.AD_VIDEO,GameInfo.SHOW);
                GameInfo.mainActivity.onSendAdViewEvent("AD_VIEW_FREE_PACKAGE");
            }
            else
            {
                GameInfo.eventHandler.setMessage(GameInfo.TOAST, "대기시간이 지나면 획득할 수 있습니다.");
            }
        }
        else if ((y > (GameInfo.cY - 280)) && (y < (GameInfo.cY - 280) + 700))// 리스트 영역
        {
            // Start of a list gesture: scrollLength temporarily holds the press y so that release
            // can compute the drag distance, and scrollTime holds the press time for the fling
            // speed.
            scrollPressedY = y;
            scrollDirection = 0;
            scrollTime = System.currentTimeMillis();
            scrollLength = y;
            // A press that lands while a fling runs only stops the fling; it is not treated as a
            // tap on a button.
            if(runScroll == true) pointTouchable = false;// 드래그 금지
            else						pointTouchable = true;// 클릭 가능
            runScroll = false;

            scrollable = true;
        }
    }

    /**
     * Ends a list gesture. If the press stayed a tap (no fling was running and no drag moved more
     * than 5 pixels from the anchor), y is matched against the current tab's buttons; otherwise
     * the pending drag is committed and, when the tab can scroll, a fling starts.
     */
    void releasedITEM_SHOP(float x, float y)
    {
        int i;

        if(pointTouchable == true)
        {
            pointTouchable = false;
            scrollable = false;

            // The first matching row wins. Paid tabs check only y, so a tap anywhere across a
            // row's width at a button's height counts, while the free tab also checks x.
            for(i = 0 ; i < list_total ; i++)
            {
                if(sub_state == S_ITEM_PACKAGE)
                {
                    // Package rows have one buy button; kind is not set here, and neither the
                    // purchase request nor the package grant reads it.
                    if((y > (GameInfo.cY)+((SCROLL_LIST_DISTANCE*i)+scroll+scrolling-280)+200) && (y < (GameInfo.cY)+((SCROLL_LIST_DISTANCE*i)+scroll+scrolling-280)+200+70))// 영역 확인
                    {
                        select = i;
                        state = S_ITEM_SHOP_BUY;

                        GameInfo.soundManager.playFirstEffect(0, false);
                        break;
                    }
                }
                else if(sub_state == S_ITEM_ALONE)
                {
                    if((y > (GameInfo.cY)+((SCROLL_LIST_DISTANCE*i)+scroll+scrolling-280)+130) && (y < (GameInfo.cY)+((SCROLL_LIST_DISTANCE*i)+scroll+scrolling-280)+130+70))// 영역 확인
                    {
                        select = i;
                        kind = 0;
                        state = S_ITEM_SHOP_BUY;

                        GameInfo.soundManager.playFirstEffect(0, false);
                        break;
                    }
                    else if((y > (GameInfo.cY)+((SCROLL_LIST_DISTANCE*i)+scroll+scrolling-280)+130+80) && (y < (GameInfo.cY)+((SCROLL_LIST_DISTANCE*i)+scroll+scrolling-280)+130+80+70))// 영역 확인
                    {
                        select = i;
                        kind = 1;
                        state = S_ITEM_SHOP_BUY;

                        GameInfo.soundManager.playFirstEffect(0, false);
                        break;
                    }
                    else if((y > (GameInfo.cY)+((SCROLL_LIST_DISTANCE*i)+scroll+scrolling-280)+130+160) && (y < (GameInfo.cY)+((SCROLL_LIST_DISTANCE*i)+scroll+scrolling-280)+130+160+70))// 영역 확인
                    {
                        select = i;
                        kind = 2;
                        state = S_ITEM_SHOP_BUY;

                        GameInfo.soundManager.playFirstEffect(0, false);
                        break;
                    }
                }
                else if(sub_state == S_ITEM_TERM)
                {
                    // Option j of row i maps to TERM_BILLING[i][j]; the row 0 zone spans +160 to
                    // +220, and the row 1 zones span +130 to +200 and +210 to +280.
                    for(int j = 0 ; j < TERM_BILLING_PRICE[i].length ; j++ ) {
                        if (i == 0) {
                            if ((y > (GameInfo.cY) + ((SCROLL_LIST_DISTANCE * i) + scroll + scrolling - 280) + 130 + (80 * j) + 30) && (y < (GameInfo.cY) + ((SCROLL_LIST_DISTANCE * i) + scroll + scrolling - 280) + 130 + (80 * j) + 30 + 60))// 영역 확인
                            {
                                select = i;
                                kind = j;
                                state = S_ITEM_SHOP_BUY;

                                GameInfo.soundManager.playFirstEffect(0, false);
                                break;
                            }
                        } else {
                            if ((y > (GameInfo.cY) + ((SCROLL_LIST_DISTANCE * i) + scroll + scrolling - 280) + 130 + (80 * j)) && (y < (GameInfo.cY) + ((SCROLL_LIST_DISTANCE * i) + scroll + scrolling - 280) + 130 + (80 * j) + 70))// 영역 확인
                            {
                                select = i;
                                kind = j;
                                state = S_ITEM_SHOP_BUY;

                                GameInfo.soundManager.playFirstEffect(0, false);
                                break;
                            }
                        }
                    }
                }
                else if(sub_state == S_ITEM_FREE)
                {
                    // Free rows check the button width, cX-69 to cX+209, and its height, +70 to
                    // +140.
                    if((x > (GameInfo.cX - 139+70)) && (x < (GameInfo.cX + 139+70)) && (y > (GameInfo.cY)+((SCROLL_LIST_DISTANCE*i)+scroll+scrolling-280)+70) && (y < (GameInfo.cY)+((SCROLL_LIST_DISTANCE*i)+scroll+scrolling-280)+70+70))// 영역 확인
                    {
                        // The wait is checked again at release, so the current timer decides
                        // between starting the ad and showing the wait toast.
                        if(viewerPlay.itemWaitSeconds(i) == 0)
                        {
                            adViewSelect = i;
                            GameInfo.eventHandler.setMessage(GameInfo.AD_VIDEO,GameInfo.SHOW);
                            GameInfo.mainActivity.onSendAdViewEvent("AD_VIEW_FREE_ITEM_"+i);
                        }
                        else
                            GameInfo.eventHandler.setMessage(GameInfo.TOAST, "대기시간이 지나면 획득할 수 있습니다.");

                        GameInfo.soundManager.playFirstEffect(0, false);
                        break;
                    }
                }
            }
        }
        else if(scrollable == true)
        {
            // Commits any pending drag delta before the gesture is measured for the fling.
            scroll += scrolling;
            scrolling = 0;

            scrollable = false;
            // Press time and start y become the gesture's duration and distance: a press at y 900
            // released at y 700 after 100 ms gives scrollTime 100 and scrollLength 200.
            scrollTime = System.currentTimeMillis() - scrollTime;// 스크롤 시간 = now - start
            scrollLength = Math.abs(y - scrollLength);// 스크롤 길이 = end - start

            // Only tabs with more rows than fit in view fling; the others keep scroll at 0.
            if(list_total > SCROLL_POSSIBLE_COUNT)
                runScroll = true;
        }
    }

    /**
     * Moves the list with the finger. A move of more than 5 pixels from the anchor sets the
     * direction and cancels the tap; on scrollable tabs each step is applied at once and the
     * anchor advances, clamped between 0 and the lowest offset.
     */
    void draggedITEM_SHOP(float x, float y)
    {
        // The list zone is padded by 30 pixels above and below, so a finger slightly outside it
        // still drags; scrollable is set only by a press that began inside.
        if ((y > (GameInfo.cY - 280)-30) && (y < (GameInfo.cY - 280) + 700+30) && (scrollable == true))// 리스트 영역
        {
            float len = y - scrollPressedY;
            if(len > 5)		{	scrollDirection = 1; pointTouchable = false;/* 드래그 금지 */}
            else if(len < -5){	scrollDirection = 2; pointTouchable = false;/* 드래그 금지 */}
            else				scrollDirection = 0;

            if(list_total > SCROLL_POSSIBLE_COUNT)
            {
                scrolling = len;// 잠시 위치 이동
                if(scrollTime == 0)
                    scrollTime = System.currentTimeMillis();
                // At either end the offset is pinned and the anchor is not advanced, so the list
                // stays pinned until the finger comes back past the old anchor: with scroll 0 and
                // the anchor at 500, moving to 600 or 550 keeps 0, and only at 490 does scroll
                // become -10.
                if((scroll + scrolling) < -(SCROLL_LIST_DISTANCE*(list_total - SCROLL_POSSIBLE_COUNT)))// 더 내려갈 수 없을 때
                {
                    scroll = -(SCROLL_LIST_DISTANCE*(list_total - SCROLL_POSSIBLE_COUNT));// 초기화
                    scrolling = 0;
                }
                else if((scroll + scrolling) > 0)// 더 올라갈 수 없을 때
                {
                    scroll = 0;// 초기화
                    scrolling = 0;
                }
                else
                {
                    scroll += scrolling;
                    scrolling = 0;

                    scrollPressedY = y;
                }
            }
            else
                scrolling = 0;
        }
    }

    /**
     * Leaves the shop for the viewer state recorded in shop_state_before; any other recorded value
     * leaves the shop open.
     */
    void backKeyITEM_SHOP()
    {
        // Back actions in the shop play sound effect 2, while taps that select something play 0.
        GameInfo.soundManager.playFirstEffect(2, false);

        // the shop was opened from: 1 = intro, 2 = wait, 3 = result
        if(viewerPlay.shop_state_before == viewerPlay.INTRO_STATE)
        {
            viewerPlay.setStateViewer(viewerPlay.s_INTRO);
        }
        else if(viewerPlay.shop_state_before == viewerPlay.WAIT_STATE)
        {
            viewerPlay.setStateViewer(viewerPlay.s_WAIT);
        }
        else if(viewerPlay.shop_state_before == viewerPlay.RESULT_STATE)
        {
            viewerPlay.setStateViewer(viewerPlay.s_RESULT);
        }
    }

    /**
     * Confirm dialog over the list dimmed with black at alpha 180. It shows the chosen offer from
     * sub_state, select and kind with its price, plus cancel and buy buttons centered at x-120 and
     * x+120 at y+220; the free tab has no branch, since free rows go to the ad flow instead of
     * this state.
     */
    void drawITEM_SHOP_BUY(Canvas canvas, Paint p, int x, int y)
    {
        drawITEM_SHOP(canvas, p, x, y);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(canvas, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(canvas, p, x, y - 300, 24);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(canvas, p, "아이템 구입", x, y - 300 + 10, 1, 48);

        if(sub_state == S_ITEM_PACKAGE)
        {
            Utils_Draw.setColor(p, "#27282C");
            Utils_Draw.fillRoundRect(canvas, p, x - 220, y - 300 + 100, 440, 240, 20, 20);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(canvas, p, PACKAGE_ITEM_NAME[select], x, y - 300 + 120, 1, 32);

            // Follows the same three-or-four-entry layout rule as the package rows in
            // drawITEM_SHOP.
            if(GameInfo.PACKAGE_ITEM_COUNT[select].length == 3) {
                for (int i = 0; i < GameInfo.PACKAGE_ITEM_COUNT[select].length; i++) {
                    Utils_Draw.drawString(canvas, p, GameInfo.ITEM_NAME[1 + i], x - 120 + (120 * i), y - 180 + 60, 1, 24);

                    Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[0], x - 120 + (120 * i), y - 180 + 130, 3, 0, 0.7f, 0.7f);
                    Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[2 + i], x - 120 + (120 * i), y - 180 + 130, 3, 0, 0.7f, 0.7f);

                    Utils_Draw.drawString(canvas, p, GameInfo.PACKAGE_ITEM_COUNT[select][i] + " 개", x - 120 + (120 * i), y - 180 + 130 + 30, 1, 24);
                }
            }
            else if(GameInfo.PACKAGE_ITEM_COUNT[select].length == 4)
            {
                for(int i = 0 ; i < GameInfo.PACKAGE_ITEM_COUNT[select].length ; i++ ) {
                    Utils_Draw.drawString(canvas,p,GameInfo.ITEM_NAME[0+i],x-150+(100*i),y-180+60,1,24);

                    Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[0], x - 150 + (100 * i), y - 180 + 130, 3, 0, 0.7f, 0.7f);
                    Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[1 + i], x - 150 + (100 * i), y - 180 + 130, 3, 0, 0.7f, 0.7f);

                    Utils_Draw.drawString(canvas, p, GameInfo.PACKAGE_ITEM_COUNT[select][i] + " 개", x - 150 + (100 * i), y - 180 + 130 + 30, 1, 24);
                }
            }

            Utils_Draw.setColor(p, "#ffffff");
            Utils_Draw.drawString(canvas, p, "아이템을 구매 하시겠습니까?", x, y + 80, 1, 30);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(canvas, p, "정보이용료 "+String.format("%,d", PACKAGE_BILLING_PRICE[select])+" "+price_currency_code+" 부과", x, y + 140, 1, 30);
        }
        else if(sub_state == S_ITEM_ALONE)
        {
            Utils_Draw.setColor(p, "#27282C");
            Utils_Draw.fillRoundRect(canvas, p, x - 220, y - 300+100, 440, 240, 20, 20);

            Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[0], x, y - 300 + 170, 3, 0, 1, 1);
            Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[1 + select], x, y - 300 + 170, 3, 0, 1, 1);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(canvas, p, GameInfo.ITEM_NAME[select] + " 아이템", x, y - 300 + 240, 1, 32);
            Utils_Draw.drawString(canvas, p, GameInfo.ITEM_COUNT[select][kind] + " 개", x, y - 300 + 40 + 240, 1, 32);

            Utils_Draw.setColor(p, "#ffffff");
            Utils_Draw.drawString(canvas, p, "아이템을 구매 하시겠습니까?", x, y + 80, 1, 30);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(canvas, p, "정보이용료 "+String.format("%,d", ITEM_BILLING_PRICE[select][kind])+" "+price_currency_code+" 부과", x, y + 140, 1, 30);
        }
        else if(sub_state == S_ITEM_TERM)
        {
            Utils_Draw.setColor(p, "#27282C");
            Utils_Draw.fillRoundRect(canvas, p, x - 220, y - 300 + 100, 440, 270, 20, 20);

            Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[0], x, y - 300 + 170, 3, 0, 1, 1);

            Utils_Draw.setColor(p, "#000000");
            if (select == 0) {
                Utils_Draw.drawString(canvas, p, "NO ADD", x, y - 300 + 170-24, 3, 22);
                Utils_Draw.drawString(canvas, p, "지존 패키지", x, y - 300 + 170 + 10, 3, 22);
            } else if (select == 1) {
                Utils_Draw.drawString(canvas, p, "NO ADD", x, y - 300 + 170 - 7, 3, 26);
            }

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(canvas, p, TERM_ITEM_NAME[select], x, y - 300 + 100 + 140, 1, 32);

            Utils_Draw.setColor(p, "#ffffff");
            Utils_Draw.drawStringLines(canvas, p, TERM_ITEM_EXPLAIN[select], x, y - 300 + 100 + 140 + 40, 1, 25, 22);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawStringLines(canvas, p, TERM_ITEM_COUNT_TXT[select][kind], x, y - 300 + 100 + 140 + 90, 1, 25, 22);

            Utils_Draw.setColor(p, "#ffffff");
            Utils_Draw.drawString(canvas, p, "아이템을 구매 하시겠습니까?", x, y + 80+20, 1, 30);

            Utils_Draw.setColor(p, "#FCC804");
            // Term row 0 gets the monthly-charge suffix and other rows the one-time suffix.
            Utils_Draw.drawString(canvas, p, "정보이용료 " + String.format("%,d", TERM_BILLING_PRICE[select][kind]) + " "+price_currency_code+ ((select == 0) ? " 매월 부과" : " 부과"), x, y + 150, 1, 30);
        }

        GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button89Img2, x - 120 - 109, y + 220, 12);
        Utils_Draw.setColor(p, "#000000");
        Utils_Draw.drawString(canvas,p,"취 소",x-120,y+220+18,1,32);

        GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button89Img3, x + 120 - 109, y + 220, 12);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(canvas,p,"구 매",x+120,y+220+18,1,32);
    }

    /**
     * Cancel returns to the list. Buy resolves the product id and price for the current selection,
     * checks the monthly limit, and otherwise posts the purchase request and waits in the
     * connecting state for chargeResult.
     */
    void pressedITEM_SHOP_BUY(float x, float y)
    {
        // Both button zones are 220 pixels wide and 90 tall from y+220, centered on the buttons
        // drawn at x-120 and x+120.
        if ((x > (GameInfo.cX - 120 - 110)) && (x < (GameInfo.cX - 120 + 110)) && (y > (GameInfo.cY) + 220) && (y < (GameInfo.cY) + 220 + 90))
        {
            backKeyITEM_SHOP_BUY();
        }
        else if  ((x > (GameInfo.cX + 120 - 110)) && (x < (GameInfo.cX + 120 + 110)) && (y > (GameInfo.cY) + 220) && (y < (GameInfo.cY) + 220 + 90))
        {
            int price = 0;
            // GameInfo.billingID is set before the limit check, so it holds the id even when the
            // limit dialog opens instead; price stays 0 for a tab without a branch.
            switch (sub_state) {
                case S_ITEM_PACKAGE:
                    GameInfo.billingID = PACKAGE_BILLING[select];
                    price = PACKAGE_BILLING_PRICE[select];
                    break;
                case S_ITEM_ALONE:
                    GameInfo.billingID = ITEM_BILLING[select][kind];
                    price = ITEM_BILLING_PRICE[select][kind];
                    break;
                case S_ITEM_TERM:
                    GameInfo.billingID = TERM_BILLING[select][kind];
                    price = TERM_BILLING_PRICE[select][kind];
                    break;
            }
            // The limit applies only when the currency is KRW: with month_purchase at 498,000, a
            // 3,300 package gives 501,300, which is over 500,000, so the limit dialog opens
            // instead of a purchase.
            if(price_currency_code.equals("KRW") && (GameInfo.month_purchase+price) > 500000) {
                state = S_ITEM_SHOP_BUY_LIMIT;
            }
            else {

                // The second argument is 1 only for the single subscription id (term row 0, option
                // 0) and 0 for every in-app product.
                if(sub_state == S_ITEM_TERM && select == 0 && kind == 0)
                    GameInfo.eventHandler.setMessage(3, 1);
                else
                    GameInfo.eventHandler.setMessage(3, 0);

                // run animates the wait until chargeResult moves the state on.
                state = S_ITEM_SHOP_BUY_CONNECTING;
            }
        }
    }

    void backKeyITEM_SHOP_BUY()
    {
        GameInfo.soundManager.playFirstEffect(2, false);

        state = S_ITEM_SHOP;
    }

    /**
     * Advances aniCount every fourth tick: speedCount counts 1, 2, 3, 4 and resets at 4, so
     * aniCount runs 0 to 9 and wraps once every 40 ticks.
     */
    void runITEM_SHOP_BUY_CONNECTING()
    {
        if(++speedCount > 3)
        {
            speedCount = 0;
            if(++aniCount > 9)
                aniCount = 0;
        }
    }

    /**
     * Keeps the confirm dialog visible under the connecting animation.
     */
    void drawITEM_SHOP_BUY_CONNECTING(Canvas canvas, Paint p, int x, int y)
    {
        drawITEM_SHOP_BUY(canvas, p,x,y);

        GameInfo.mainViewer.drawConnecting(canvas, p,aniCount);
    }

    /**
     * Success dialog with the same offer layout as the confirm dialog and the charged price; its
     * single confirm button at y+220 returns to the list.
     */
    void drawITEM_SHOP_BUY_RESULT(Canvas canvas, Paint p, int x, int y)
    {
        drawITEM_SHOP(canvas, p,x,y);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(canvas, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(canvas, p, x, y - 300, 24);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(canvas, p, "아이템 구입 완료", x, y - 300 + 10, 1, 48);

        if(sub_state == S_ITEM_PACKAGE)
        {
            Utils_Draw.setColor(p, "#27282C");
            Utils_Draw.fillRoundRect(canvas, p, x - 220, y - 300 + 100, 440, 240, 20, 20);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(canvas, p, PACKAGE_ITEM_NAME[select], x, y - 300 + 120, 1, 32);

            if(GameInfo.PACKAGE_ITEM_COUNT[select].length == 3) {
                for (int i = 0; i < GameInfo.PACKAGE_ITEM_COUNT[select].length; i++) {
                    Utils_Draw.drawString(canvas, p, GameInfo.ITEM_NAME[1 + i], x - 120 + (120 * i), y - 180 + 60, 1, 24);

                    Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[0], x - 120 + (120 * i), y - 180 + 130, 3, 0, 0.7f, 0.7f);
                    Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[2 + i], x - 120 + (120 * i), y - 180 + 130, 3, 0, 0.7f, 0.7f);

                    Utils_Draw.drawString(canvas, p, GameInfo.PACKAGE_ITEM_COUNT[select][i] + " 개", x - 120 + (120 * i), y - 180 + 130 + 30, 1, 24);
                }
            }
            else if(GameInfo.PACKAGE_ITEM_COUNT[select].length == 4)
            {
                for(int i = 0 ; i < GameInfo.PACKAGE_ITEM_COUNT[select].length ; i++ ) {
                    Utils_Draw.drawString(canvas,p,GameInfo.ITEM_NAME[0+i],x-150+(100*i),y-180+60,1,24);

                    Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[0], x - 150 + (100 * i), y - 180 + 130, 3, 0, 0.7f, 0.7f);
                    Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[1 + i], x - 150 + (100 * i), y - 180 + 130, 3, 0, 0.7f, 0.7f);

                    Utils_Draw.drawString(canvas, p, GameInfo.PACKAGE_ITEM_COUNT[select][i] + " 개", x - 150 + (100 * i), y - 180 + 130 + 30, 1, 24);
                }
            }

            Utils_Draw.setColor(p, "#ffffff");
            Utils_Draw.drawString(canvas, p, "아이템이 구매 되어", x, y + 80, 1, 30);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(canvas, p, String.format("%,d", PACKAGE_BILLING_PRICE[select])+" "+price_currency_code+" 이 결제 되었습니다.", x, y + 140, 1, 30);
        }
        else if(sub_state == S_ITEM_ALONE)
        {
            Utils_Draw.setColor(p, "#27282C");
            Utils_Draw.fillRoundRect(canvas, p, x - 220, y - 300+100, 440, 240, 20, 20);

            Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[0], x, y - 300 + 170, 3, 0, 1, 1);
            Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[1 + select], x, y - 300 + 170, 3, 0, 1, 1);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(canvas, p, GameInfo.ITEM_NAME[select] + " 아이템", x, y - 300 + 240, 1, 32);
            Utils_Draw.drawString(canvas, p, GameInfo.ITEM_COUNT[select][kind] + " 개", x, y - 300 + 40 + 240, 1, 32);

            Utils_Draw.setColor(p, "#ffffff");
            Utils_Draw.drawString(canvas, p, "아이템이 구매 되어", x, y + 80, 1, 30);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(canvas, p, String.format("%,d", ITEM_BILLING_PRICE[select][kind])+" "+price_currency_code+" 이 결제 되었습니다.", x, y + 140, 1, 30);
        }
        else if(sub_state == S_ITEM_TERM)
        {
            Utils_Draw.setColor(p, "#27282C");
            Utils_Draw.fillRoundRect(canvas, p, x - 220, y - 300 + 100, 440, 270, 20, 20);

            Utils_Draw.drawImageHandle(canvas, p, viewerPlay.itemImg[0], x, y - 300 + 170, 3, 0, 1, 1);

            if (select == 0) {
                Utils_Draw.setColor(p, "#000000");
                Utils_Draw.drawString(canvas, p, "NO ADD", x, y - 300 + 170 - 24, 3, 24);
                Utils_Draw.drawString(canvas, p, "지존 패키지", x, y - 300 + 170 + 10, 3, 22);
            } else {
                Utils_Draw.setColor(p, "#000000");
                Utils_Draw.drawString(canvas, p, "NO ADD", x, y - 300 + 170 - 7, 3, 26);
            }

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(canvas, p, TERM_ITEM_NAME[select], x, y - 300 + 100 + 140, 1, 32);

            Utils_Draw.setColor(p, "#ffffff");
            Utils_Draw.drawStringLines(canvas, p, TERM_ITEM_EXPLAIN[select], x, y - 300 + 100 + 140 + 40, 1, 25, 22);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawStringLines(canvas, p, TERM_ITEM_COUNT_TXT[select][kind], x, y - 300 + 100 + 140 + 90, 1, 25, 22);

            Utils_Draw.setColor(p, "#ffffff");
            Utils_Draw.drawString(canvas, p, "아이템이 구매 되어", x, y + 80+20, 1, 30);

            Utils_Draw.setColor(p, "#FCC804");
            Utils_Draw.drawString(canvas, p, String.format("%,d", TERM_BILLING_PRICE[select][kind])+" "+price_currency_code+" 이 결제 되었습니다.", x, y + 150, 1, 30);
        }

        GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button89Img3, x - 109, y + 220, 12);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(canvas,p,"확 인",x,y+220+18,1,32);
    }

    /**
     * The zone is the centered button: cX-110 to cX+110, y+220 to y+310.
     */
    void pressedITEM_SHOP_BUY_RESULT(float x, float y)
    {
        if ((x > (GameInfo.cX - 110)) && (x < (GameInfo.cX + 110)) && (y > (GameInfo.cY) + 220) && (y < (GameInfo.cY) + 220 + 90))
        {
            backKeyITEM_SHOP_BUY_RESULT();
        }
    }

    void backKeyITEM_SHOP_BUY_RESULT()
    {
        GameInfo.soundManager.playFirstEffect(2, false);

        state = S_ITEM_SHOP;
    }

    /**
     * Shows this month's purchase total and the limit message; its confirm button sits at y+200,
     * 20 pixels higher than in the other dialogs, and its tap zone follows it.
     */
    void drawITEM_SHOP_BUY_LIMIT(Canvas canvas, Paint p, int x, int y)
    {
        drawITEM_SHOP(canvas, p,x,y);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(canvas, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(canvas, p, x, y - 200, 18);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(canvas, p, "아이템 구입 실패", x, y - 200 + 10, 1, 48);
        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(canvas, p, "이번달 구매 금액", x, y - 200 + 120, 1, 30);
        Utils_Draw.setColor(p, "#FCC804");
        // Shows month_purchase before the refused price is added, in the current currency code.
        Utils_Draw.drawString(canvas, p, String.format("%,d", GameInfo.month_purchase)+" "+price_currency_code, x, y - 200 + 160, 1, 30);
        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(canvas, p, "월간 구매한도 50만원이", x, y - 200 + 220, 1, 30);
        Utils_Draw.drawString(canvas, p, "초과되어, 이번달은 아이템을", x, y - 200 + 260, 1, 30);
        Utils_Draw.drawString(canvas, p, "구매할 수 없습니다. 다음달에", x, y - 200 + 300, 1, 30);
        Utils_Draw.drawString(canvas, p, "다시 이용해 주세요.", x, y - 200 + 340, 1, 30);

        GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button89Img3, x - 109, y + 200, 12);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(canvas,p,"확 인",x,y+200+18,1,32);
    }

    /**
     * Tapping confirm returns to the list with the same sound as the back key.
     */
    void pressedITEM_SHOP_BUY_LIMIT(float x, float y)
    {
        if ((x > (GameInfo.cX - 110)) && (x < (GameInfo.cX + 110)) && (y > (GameInfo.cY) + 200) && (y < (GameInfo.cY) + 200 + 90))
        {
            backKeyITEM_SHOP_BUY_ERROR();
        }
    }

    void backKeyITEM_SHOP_BUY_LIMIT()
    {
        GameInfo.soundManager.playFirstEffect(2, false);

        state = S_ITEM_SHOP;
    }

    /**
     * Prints the errorMsg stored by chargeResult as wrapped lines below the title, over the dimmed
     * list.
     */
    void drawITEM_SHOP_BUY_ERROR(Canvas canvas, Paint p, int x, int y)
    {
        drawITEM_SHOP(canvas, p,x,y);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(canvas, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindowNew1(canvas, p, x, y - 100, 15);

        Utils_Draw.setColor(p, "#FCC804");
        Utils_Draw.drawString(canvas, p, "아이템 구입 실패", x, y - 100 + 10, 1, 48);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawStringLines(canvas,p,errorMsg,x,y+40,1,50,30);

        GameInfo.mainViewer.drawButton(canvas, p, GameInfo.mainViewer.button89Img3, x - 109, y + 220, 12);
        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(canvas,p,"확 인",x,y+220+18,1,32);
    }

    void pressedITEM_SHOP_BUY_ERROR(float x, float y)
    {
        if ((x > (GameInfo.cX - 110)) && (x < (GameInfo.cX + 110)) && (y > (GameInfo.cY) + 220) && (y < (GameInfo.cY) + 220 + 90))
        {
            backKeyITEM_SHOP_BUY_ERROR();
        }
    }

    /**
     * Every dialog's back path ends on the list screen; the selection fields keep their values
     * until the next tap overwrites them.
     */
    void backKeyITEM_SHOP_BUY_ERROR()
    {
        GameInfo.soundManager.playFirstEffect(2, false);

        state = S_ITEM_SHOP;
    }

}
