package core.ads.objects;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Reports only the load result. No manager field is read or set.
 */
public final class RewardedLoadListener extends RewardedAdLoadCallback {

    public final MyAd ad;
    public final OnAdStateListener callback;

    public final AdManager2 manager;

    public RewardedLoadListener(RetryAdCallback callback, AdManager2 manager, MyAd ad) {
        this.ad = ad;
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        ad.setEvent(rewardedAd, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
