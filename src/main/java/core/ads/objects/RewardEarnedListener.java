package core.ads.objects;

import android.util.Log;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;

/**
 * Marks the ad Done when the reward is earned. A null callback is skipped.
 */
public final class RewardEarnedListener implements a8.l_2 {

    public final MyAd ad;
    public final OnAdStateListener callback;

    public RewardEarnedListener(OnAdStateListener callback, MyAd ad) {
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void c(i2.a_2 rewardItem) {
        ad.setEvent(null, AdState.Done, ad.isNextAd());
        if (callback != null) {
            callback.onAdStateChanged(ad);
        }

        Log.d("TAG", "The user earned the reward.");
        // The reward amount and type are read here, but neither result is stored.
        rewardItem.getAmount();
        rewardItem.getType();
    }
}
