/*
 * When the user earns a reward, logs it, records Done on the ad with a null ad object and notifies
 * the callback if one was given; the RewardItem is not read.
 */
package core.ads.objects;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;
import logging.AdLogger;

public final class RewardCallbackListener implements OnUserEarnedRewardListener {

    public final MyAd ad;
    public final OnAdStateListener callback;

    public RewardCallbackListener(OnAdStateListener callback, MyAd ad) {
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AdLogger.log("The user earned the reward.");
        ad.setEvent(null, AdState.Done, ad.isNextAd());
        if (callback != null) {
            callback.onAdStateChanged(ad);
        }
    }
}
