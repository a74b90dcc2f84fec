/*
 * Reports a rewarded interstitial load to a RetryAdCallback and keeps
 * adHolder.rewardedInterstitialAd in step: set to the loaded instance on success and cleared on
 * failure, with the SDK message logged. The loaded instance also becomes the ad object on MyAd.
 * FullScreenListener clears the same field when the ad is dismissed or fails to show.
 */
package core.ads.objects;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;
import logging.AdLogger;

public final class RewardedInterstitialLoadListener extends RewardedInterstitialAdLoadCallback {
    public final AdHolder adHolder;
    public final MyAd ad;
    public final OnAdStateListener callback;

    public RewardedInterstitialLoadListener(RetryAdCallback callback, AdHolder adHolder, MyAd ad) {
        this.adHolder = adHolder;
        this.ad = ad;
        this.callback = callback;
    }
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLogger.log("onAdFailedToLoad: " + loadAdError.getMessage());
        // Cleared on failure, so no earlier rewardedInterstitialAd instance remains.
        adHolder.rewardedInterstitialAd = null;

        // Because this is reported as Error, a failure with isNextAd set makes the RetryAdCallback
        // forward its captured ad again.
        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
    @Override
    public final void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        AdLogger.log("onAdLoaded");
        // Stored before the event is forwarded, so listeners find adHolder.rewardedInterstitialAd already set.
        adHolder.rewardedInterstitialAd = rewardedInterstitialAd;

        ad.setEvent(rewardedInterstitialAd, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
