// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, not served by any registry).
package com.google.android.gms.ads;

/** Told of the events of a banner or native ad; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
