/*
 * Adapts banner AdListener events into MyAd state changes: each handled event records a state on
 * the ad and then notifies the callback. Only a successful load passes an ad object, the adView;
 * every other event passes null. The ad's current isNextAd value is passed back, so the flag stays
 * as it was.
 */
package core.ads.objects;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;
import logging.AdLogger;

public final class AdEventListener extends AdListener {

    public final MyAd ad;
    public final OnAdStateListener callback;
    public final AdView adView;

    public AdEventListener(MyAd ad, OnAdStateListener callback, AdView adView) {
        this.ad = ad;
        this.callback = callback;
        this.adView = adView;
    }

    @Override
    public void onAdClosed() {
        ad.setEvent(null, AdState.Dismiss, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLogger.log("onAdFailedToLoad----------->");
        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    /**
     * Impressions are neither recorded nor forwarded.
     */
    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLoaded() {
        ad.setEvent(adView, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public void onAdOpened() {
        ad.setEvent(null, AdState.Show, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public void onAdClicked() {
        ad.setEvent(null, AdState.AdClick, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
