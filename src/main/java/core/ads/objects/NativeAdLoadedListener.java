/*
 * On a native ad load, records the NativeAd as the ad object with state Loaded and notifies the
 * RetryAdCallback given at construction; it has no failure callback.
 */
package core.ads.objects;

import com.google.android.gms.ads.nativead.NativeAd;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MyAd ad;
    public final OnAdStateListener callback;

    public NativeAdLoadedListener(RetryAdCallback callback, MyAd ad) {
        this.ad = ad;
        this.callback = callback;

    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ad.setEvent(nativeAd, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
