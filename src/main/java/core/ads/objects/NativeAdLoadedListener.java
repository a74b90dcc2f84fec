package core.ads.objects;

import com.google.android.gms.internal.ads.u40;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;

/**
 * Reports only the loaded path, so this class never produces Error.
 */
public final class NativeAdLoadedListener implements n8.b_2.c_2 {
    public final MyAd ad;
    public final OnAdStateListener callback;

    public NativeAdLoadedListener(RetryAdCallback callback, MyAd ad) {
        this.ad = ad;
        this.callback = callback;

    }

    @Override
    public void a(u40 nativeAd) {
        ad.setEvent(nativeAd, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
