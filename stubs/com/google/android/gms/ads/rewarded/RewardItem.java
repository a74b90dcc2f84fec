// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK, not served by any registry).
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants: an amount of a type. */
public interface RewardItem {
    int getAmount();

    String getType();
}
