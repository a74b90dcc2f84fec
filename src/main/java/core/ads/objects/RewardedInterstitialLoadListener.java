package core.ads.objects;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;
import logging.AdLogger;

public final class RewardedInterstitialLoadListener extends j8.b_2 {
    public final AdManager2 manager;
    public final MyAd ad;
    public final OnAdStateListener callback;

    public RewardedInterstitialLoadListener(RetryAdCallback callback, AdManager2 manager, MyAd ad) {
        this.manager = manager;
        this.ad = ad;
        this.callback = callback;
    }
    @Override
    public final void f(a8.i_2 loadAdError) {
        AdLogger.log("onAdFailedToLoad: " + loadAdError.b);
        // Cleared on failure, so no earlier rewarded instance remains.
        manager.rewardedAd = null;

        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
    @Override
    public final void k(Object rewarded) {
        AdLogger.log("onAdLoaded");
        // Stored before the event is forwarded, so listeners find manager.rewardedAd already set.
        manager.rewardedAd = (r8.a_2) rewarded;

        ad.setEvent(rewarded, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
