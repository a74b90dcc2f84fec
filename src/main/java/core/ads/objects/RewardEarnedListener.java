/*
 * When the user earns a reward, records Done on the ad with a null ad object and notifies the
 * callback if one was given; the log line is written only after forwarding.
 */
package core.ads.objects;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import android.util.Log;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    public final MyAd ad;
    public final OnAdStateListener callback;

    public RewardEarnedListener(OnAdStateListener callback, MyAd ad) {
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ad.setEvent(null, AdState.Done, ad.isNextAd());
        if (callback != null) {
            callback.onAdStateChanged(ad);
        }

        Log.d("TAG", "The user earned the reward.");
        rewardItem.getAmount();
        rewardItem.getType();
    }
}
