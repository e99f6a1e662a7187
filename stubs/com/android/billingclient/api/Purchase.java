// Stand-in for the Google Play Billing Library's Purchase.
package com.android.billingclient.api;

import java.util.List;
import java.util.UUID;

/**
 * A paid purchase of the stand-in store (made only when a test has set it paid), with the JSON the
 * game's server checks.
 */
public class Purchase {
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    final String type;
    private final String packageName;
    private final String sku;
    private final String token = UUID.randomUUID().toString();
    private final long time = System.currentTimeMillis();
    /**
     * Set by acknowledgePurchase on held objects; a real Purchase never changes after parsing.
     */
    boolean acknowledged;

    Purchase(String packageName, String sku, String type) {
        this.packageName = packageName;
        this.sku = sku;
        this.type = type;
    }

    public int getPurchaseState() {
        // Fixed at PURCHASED; the real class reads it from its JSON and may give PENDING.
        return PurchaseState.PURCHASED;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return token;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getOriginalJson() {
        return "{\"orderId\":\"GPA." + token.substring(0, 18) + "\",\"packageName\":\"" + packageName
                + "\",\"productId\":\"" + sku + "\",\"purchaseTime\":" + time
                + ",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"acknowledged\":" + acknowledged + "}";
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + getOriginalJson();
    }
}
