package core.ads.objects;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;
import logging.AdLogger;

public final class RewardedInterstitialLoadListener extends RewardedInterstitialAdLoadCallback {
    public final AdManager2 manager;
    public final MyAd ad;
    public final OnAdStateListener callback;

    public RewardedInterstitialLoadListener(RetryAdCallback callback, AdManager2 manager, MyAd ad) {
        this.manager = manager;
        this.ad = ad;
        this.callback = callback;
    }
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLogger.log("onAdFailedToLoad: " + loadAdError.getMessage());
        // Cleared on failure, so no earlier rewarded instance remains.
        manager.rewardedAd = null;

        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
    @Override
    public final void onAdLoaded(RewardedInterstitialAd rewarded) {
        AdLogger.log("onAdLoaded");
        // Stored before the event is forwarded, so listeners find manager.rewardedAd already set.
        manager.rewardedAd = rewarded;

        ad.setEvent(rewarded, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
