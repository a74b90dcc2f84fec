/*
 * Reports a rewarded ad load to a RetryAdCallback. Success records the RewardedAd as the ad object
 * with state Loaded; failure records Error with a null object.
 */
package core.ads.objects;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Reports only the load result. No adHolder field is read or set.
 */
public final class RewardedLoadListener extends RewardedAdLoadCallback {

    public final MyAd ad;
    public final OnAdStateListener callback;

    public final AdHolder adHolder;

    public RewardedLoadListener(RetryAdCallback callback, AdHolder adHolder, MyAd ad) {
        this.ad = ad;
        this.callback = callback;
        this.adHolder = adHolder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Error lets the RetryAdCallback forward its captured ad again when isNextAd is set.
        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        ad.setEvent(rewardedAd, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
