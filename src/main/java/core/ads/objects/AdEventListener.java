package core.ads.objects;

import a8.AdListener;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;
import logging.AdLogger;

/**
 * Maps each AdListener callback to an AdState and forwards it.
 */
public final class AdEventListener extends AdListener {

    public final MyAd ad;
    public final OnAdStateListener callback;
    public final a8.f adView;

    public AdEventListener(MyAd ad, OnAdStateListener callback, a8.f adView) {
        this.ad = ad;
        this.callback = callback;
        this.adView = adView;
    }

    @Override
    public void b() {
        ad.setEvent(null, AdState.Dismiss, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public void c(a8.i_2 loadAdError) {
        AdLogger.log("onAdFailedToLoad----------->");
        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    /**
     * This event changes no state and forwards nothing.
     */
    @Override
    public void e() {
    }

    @Override
    public void f() {
        // Only the loaded event stores adView on the ad. Every other event passes null.
        ad.setEvent(adView, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public void i() {
        ad.setEvent(null, AdState.Show, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public void onAdClicked() {
        ad.setEvent(null, AdState.AdClick, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
