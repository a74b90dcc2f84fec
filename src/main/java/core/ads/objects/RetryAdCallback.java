/*
 * Forwards every event to the wrapped AdCacheCallback; for an Error with isNextAd set, it then
 * also forwards the ad captured at construction.
 */
package core.ads.objects;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;

public final class RetryAdCallback implements OnAdStateListener {

    public final OnAdStateListener callback;
    public final MyAd ad;

    public RetryAdCallback(AdCacheCallback callback, MyAd ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void onAdStateChanged(MyAd ad) {
        callback.onAdStateChanged(ad);
        // The argument must carry a non-null state.
        if (ad.getAdState().equals(AdState.Error) && ad.isNextAd()) {
            callback.onAdStateChanged(
                    this.ad
            );
        }
    }
}
