package core.ads.objects;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;

import q8.RewardedAdLoadCallback;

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
    public final void f(a8.i_2 loadAdError) {
        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public final void k(Object o) {
        // The loaded object must be a q8.b_2, or the cast throws ClassCastException.
        q8.b_2 rewardedAd = (q8.b_2) o;
        ad.setEvent(rewardedAd, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
