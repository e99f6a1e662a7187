// Stand-in for the Google Play Billing Library's SkuDetails.
package com.android.billingclient.api;

/**
 * A product of the stand-in store's catalogue.
 */
public class SkuDetails {
    private final String sku;
    final String type;
    private final String title;
    private final long priceMicros;
    private final String currency;

    SkuDetails(String sku, String type, String title, long priceMicros, String currency) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.priceMicros = priceMicros;
        this.currency = currency;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        // Built here from the micros, e.g. 1100000000 gives ₩1,100; the real class returns Play's
        // own string.
        return String.format("₩%,d", priceMicros / 1000000);
    }

    public long getOriginalPriceAmountMicros() {
        return priceMicros;
    }

    public String getPriceCurrencyCode() {
        return currency;
    }
}
