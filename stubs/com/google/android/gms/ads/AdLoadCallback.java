// Stand-in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads SDK, not served by any registry).
package com.google.android.gms.ads;

/** Told how a full-screen ad load ended: the loaded ad, or the error. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
