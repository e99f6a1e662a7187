// Stand-in for the Google Mobile Ads SDK's ResponseInfo: which adapter served the ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String adapterClassName;

    ResponseInfo(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    public String getMediationAdapterClassName() {
        return adapterClassName;
    }
}
