// Stand-in for the Google Play Billing Library's BillingClient.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A store on this device with a small catalogue (the game's products, each with a title and a price
 * in KRW). It holds no purchases and answers every purchase unpaid: launchBillingFlow ends in
 * onPurchasesUpdated with BILLING_UNAVAILABLE and no purchase. Only test code may make it paid
 * (setPaidForTests); a paid purchase is then held until it is consumed. Callbacks come on the main
 * looper.
 */
public class BillingClient {
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    // sku, type, title, price in won
    private static final Object[][] CATALOGUE = {
            {"godhandsmatgo_monthly_30", SkuType.SUBS, "월정액 패키지", 2600},
            {"godhandsmatgo_term_7", SkuType.INAPP, "광고제거 1주일(7일)", 1100},
            {"godhandsmatgo_term_30", SkuType.INAPP, "광고제거 1개월(30일)", 1900},
            {"godhandsmatgo_package_10", SkuType.INAPP, "지존 패키지", 1300},
            {"godhandsmatgo_package_20", SkuType.INAPP, "초인 패키지", 2300},
            {"godhandsmatgo_package_50", SkuType.INAPP, "타짜 패키지", 3300},
            {"godhandsmatgo_item1_10", SkuType.INAPP, "파토선 10개", 1100},
            {"godhandsmatgo_item1_20", SkuType.INAPP, "파토선 20개", 1500},
            {"godhandsmatgo_item1_50", SkuType.INAPP, "파토선 50개", 2700},
            {"godhandsmatgo_item2_10", SkuType.INAPP, "황금패 10개", 1100},
            {"godhandsmatgo_item2_20", SkuType.INAPP, "황금패 20개", 1500},
            {"godhandsmatgo_item2_50", SkuType.INAPP, "황금패 50개", 2700},
            {"godhandsmatgo_item3_10", SkuType.INAPP, "신의손 10개", 1100},
            {"godhandsmatgo_item3_20", SkuType.INAPP, "신의손 20개", 1500},
            {"godhandsmatgo_item3_50", SkuType.INAPP, "신의손 50개", 2700},
            {"godhandsmatgo_item4_10", SkuType.INAPP, "다시돌려 10개", 1100},
            {"godhandsmatgo_item4_20", SkuType.INAPP, "다시돌려 20개", 1500},
            {"godhandsmatgo_item4_50", SkuType.INAPP, "다시돌려 50개", 2700},
    };

    private static boolean paid;
    private static final List<Purchase> held = new ArrayList<>();
    // every purchase made here by token, consumed or not: the game server stand-in checks tokens
    private static final Map<String, Purchase> issued = new HashMap<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** For tests only: makes purchases paid (or unpaid again), with no purchases held. */
    public static void setPaidForTests(boolean paid) {
        synchronized (held) {
            BillingClient.paid = paid;
            held.clear();
        }
    }

    /** For the game server stand-in: the purchase made with this token, consumed or not; null if none. */
    public static Purchase issued(String token) {
        synchronized (held) {
            return issued.get(token);
        }
    }

    /** For the game server stand-in: a product's price in won, 0 if it is not in the catalogue. */
    public static int priceWon(String sku) {
        for (Object[] item : CATALOGUE)
            if (item[0].equals(sku))
                return (Integer) item[3];
        return 0;
    }

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        synchronized (held) {
            for (Purchase p : held)
                if (p.type.equals(skuType))
                    list.add(p);
        }
        return new Purchase.PurchasesResult(list);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus)
            for (Object[] item : CATALOGUE)
                if (item[0].equals(sku) && item[1].equals(params.type))
                    list.add(new SkuDetails(sku, params.type, (String) item[2], (Integer) item[3] * 1000000L, "KRW"));
        main.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        synchronized (held) {
            if (!paid) {
                BillingResult unpaid = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
                main.post(() -> listener.onPurchasesUpdated(unpaid, null));
                return unpaid;
            }
            Purchase purchase = new Purchase(context.getPackageName(), params.skuDetails.getSku(), params.skuDetails.type);
            held.add(purchase);
            issued.put(purchase.getPurchaseToken(), purchase);
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
            return new BillingResult(BillingResponseCode.OK);
        }
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean consumed;
        synchronized (held) {
            consumed = held.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        }
        BillingResult result = new BillingResult(consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        main.post(() -> consumeListener.onConsumeResponse(result, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (held) {
            for (Purchase p : held)
                if (p.getPurchaseToken().equals(params.purchaseToken)) {
                    p.acknowledged = true;
                    code = BillingResponseCode.OK;
                }
        }
        BillingResult result = new BillingResult(code);
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }
}
