/*
 * Turns the full-screen lifecycle of the ad held in adHolder.rewardedInterstitialAd into MyAd
 * state changes. Each change is recorded on the ad with a null ad object, then sent to the
 * callback if one was given.
 */
package core.ads.objects;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;
import logging.AdLogger;

/**
 * Dismiss and show failure both clear adHolder.rewardedInterstitialAd before reporting. A successful show
 * leaves it set.
 */
public final class FullScreenListener extends FullScreenContentCallback {
    public final AdHolder adHolder;
    public final MyAd ad;
    public final OnAdStateListener callback;

    public FullScreenListener(OnAdStateListener callback, AdHolder adHolder, MyAd ad) {
        this.adHolder = adHolder;
        this.ad = ad;
        this.callback = callback;
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        // Cleared before forwarding, so the listener already sees the field empty.
        adHolder.rewardedInterstitialAd = null;

        AdLogger.log("onAdDismissedFullScreenContent");
        ad.setEvent(null, AdState.Dismiss, ad.isNextAd());
        // A null callback is allowed; the state is still recorded on the ad.
        if (callback != null) {
            callback.onAdStateChanged(ad);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        adHolder.rewardedInterstitialAd = null;
        AdLogger.log("onAdFailedToShowFullScreenContent " + adError.getMessage());
        // A show failure is reported as Error, the same state a failed load produces, so a
        // RetryAdCallback receiving it would forward its captured ad again when isNextAd is set.
        ad.setEvent(null, AdState.Error, ad.isNextAd());
        if (callback != null) {
            callback.onAdStateChanged(ad);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdLogger.log("onAdShowedFullScreenContent");
        ad.setEvent(null, AdState.Show, ad.isNextAd());
        if (callback != null) {
            callback.onAdStateChanged(ad);
        }
    }
}
