// Stand-in for the Google Mobile Ads SDK's RewardItem (the game reads nothing from it).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
