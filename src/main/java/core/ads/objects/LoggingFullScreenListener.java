package core.ads.objects;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;
import logging.AdLogger;

/**
 * Dismiss clears manager.appOpenAd. A failure to show leaves it set. The callback is called
 * without a null check.
 */
public final class LoggingFullScreenListener extends FullScreenContentCallback {
    public final AdManager2 manager;
    public final MyAd ad;
    public final OnAdStateListener callback;

    public LoggingFullScreenListener(OnAdStateListener callback, AdManager2 manager, MyAd ad) {
        this.manager = manager;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AdLogger.log("FullScreenContentCallback", "onAdDismissedFullScreenContent");
        ad.setEvent(null, AdState.Dismiss, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLogger.log("FullScreenContentCallback", "onAdFailedToShowFullScreenContent");
        // A failure to show is reported as Not_Instanceof, not Error.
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
