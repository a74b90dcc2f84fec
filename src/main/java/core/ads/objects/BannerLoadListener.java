package core.ads.objects;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import android.view.View;
import android.view.ViewGroup;

import logging.AdLogger;
import core.ads.enums.AdState;
import listeners.OnAdStateListener;

/**
 * Turns the ad listener callbacks into state changes of the ad and reports each change to the callback.
 */
public final class AdEventListener2 extends AdListener {
    public final ViewGroup container;
    public final MyAd ad;
    public final OnAdStateListener callback;
    public final AdView view;
    public final AdManager2 host;

    public AdEventListener2(AdManager2 admanager2 ,ViewGroup container
            , MyAd ad, RetryAdCallback callback
            ,AdView view) {

        this.host = admanager2;
        this.container = container;
        this.ad = ad;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onAdImpression() {

    }

    @Override
    public final void onAdClosed() {
        // Each handler updates the ad before notifying the callback, so the callback reads the new
        // state from the ad itself.
        this.ad.setEvent( null, AdState.Dismiss, this.ad.isNextAd());
        this.callback.onStateChanged(this.ad);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {

        // Hide the ad container on the host's handler
        host.handler.post(new Runnable() {
            @Override
            public void run() {
                if (container != null) container.setVisibility(View.GONE);
            }
        });

        this.ad.setEvent( null, AdState.Error, this.ad.isNextAd());
        this.callback.onStateChanged(this.ad);
        AdLogger.log("erorr : "+error.getMessage());
    }

    @Override
    public final void onAdOpened() {
        this.ad.setEvent( null, AdState.Show, this.ad.isNextAd());
        this.callback.onStateChanged(this.ad);
        AdLogger.log("onAdOpened");
    }

    @Override
    public final void onAdClicked() {
        this.ad.setEvent( null, AdState.AdClick, this.ad.isNextAd());
        this.callback.onStateChanged(this.ad);
    }

    @Override
    public final void onAdLoaded() {
        // Only the Loaded state carries the view. Every other state passes null.
        this.ad.setEvent( view, AdState.Loaded, this.ad.isNextAd());
        this.callback.onStateChanged(this.ad);
    }



}
