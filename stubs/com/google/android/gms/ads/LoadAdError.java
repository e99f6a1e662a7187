// Stand-in for the Google Mobile Ads SDK's LoadAdError (these stand-in ads always load).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
