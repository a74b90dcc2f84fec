/*
 * Turns the full-screen lifecycle of the ad held in adHolder.appOpenAd into MyAd state changes
 * with a null ad object. Each change is forwarded, and every event is logged under the
 * FullScreenContentCallback tag.
 */
package core.ads.objects;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;
import logging.AdLogger;

/**
 * Dismiss clears adHolder.appOpenAd. A failure to show leaves it set. The callback is called
 * without a null check.
 */
public final class LoggingFullScreenListener extends FullScreenContentCallback {
    public final AdHolder adHolder;
    public final MyAd ad;
    public final OnAdStateListener callback;

    public LoggingFullScreenListener(OnAdStateListener callback, AdHolder adHolder, MyAd ad) {
        this.adHolder = adHolder;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Cleared before forwarding, so the listener already sees no app-open instance.
        adHolder.appOpenAd = null;
        AdLogger.log("FullScreenContentCallback", "onAdDismissedFullScreenContent");
        ad.setEvent(null, AdState.Dismiss, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLogger.log("FullScreenContentCallback", "onAdFailedToShowFullScreenContent");
        // A show failure is reported as Not_Instanceof rather than Error, so a RetryAdCallback
        // receiving it would not forward again.
        ad.setEvent(null, AdState.Not_Instanceof, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdLogger.log("FullScreenContentCallback", "onAdShowedFullScreenContent");
        ad.setEvent(null, AdState.Show, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
