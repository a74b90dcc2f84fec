/*
 * Reports an interstitial load to a RetryAdCallback. A loaded InterstitialAd becomes the ad object
 * on MyAd and then gets a full-screen callback built from this listener.
 */
package core.ads.objects;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final AdHolder adHolder;
    public final MyAd ad;
    public final OnAdStateListener callback;

    public InterstitialLoadListener(RetryAdCallback callback, AdHolder adHolder, MyAd ad) {
        this.adHolder = adHolder;
        this.ad = ad;
        this.callback = callback;
    }


    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // After a failed load the adHolder holds no interstitial instance.
        adHolder.interstitialAd = null;
        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
        // The SDK error's domain, code and message are logged after the state has been forwarded.
        Log.d("XXXX", String.format("domain: %s, code: %d, message: %s", adError.getDomain(), adError.getCode(), adError.getMessage()));
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Unlike the failure path, success does not write adHolder.interstitialAd here. The
        // instance reaches listeners only through setEvent, and the full-screen callback is
        // attached only after they have been notified.
        ad.setEvent(interstitialAd, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
        // forward the full-screen events of the loaded interstitial
        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
    }
}
