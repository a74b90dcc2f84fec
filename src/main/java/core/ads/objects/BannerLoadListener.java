/*
 * Receives banner ad callbacks from the Google Mobile Ads listener. For a load, open, click, close
 * or failure it sets the matching AdState on the shared MyAd and then passes that same ad to the
 * callback. The ad's next-ad flag is read and passed back unchanged with each of these events.
 * Only a successful load attaches the AdView to the ad; the other events pass null. On failure the
 * container is hidden by posting to the holder's handler, while the state change and the callback
 * run on the calling thread.
 */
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
public final class BannerLoadListener extends AdListener {
    public final ViewGroup container;
    public final MyAd ad;
    public final OnAdStateListener callback;
    public final AdView view;
    public final AdHolder adHolder;

    public BannerLoadListener(AdHolder adHolder ,ViewGroup container
            , MyAd ad, RetryAdCallback callback
            ,AdView view) {

        this.adHolder = adHolder;
        this.container = container;
        this.ad = ad;
        this.callback = callback;
        this.view = view;
    }

    /**
     * Impressions are ignored, with no state change and no callback.
     */
    @Override
    public final void onAdImpression() {

    }

    @Override
    public final void onAdClosed() {
        this.ad.setEvent( null, AdState.Dismiss, this.ad.isNextAd());
        this.callback.onAdStateChanged(this.ad);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {

        // Hide the ad container on the holder's handler
        adHolder.handler.post(new Runnable() {
            @Override
            public void run() {
                // The null check is needed because the constructor stores the container without
                // checking it; this runs later, on the handler's thread.
                if (container != null) container.setVisibility(View.GONE);
            }
        });

        this.ad.setEvent( null, AdState.Error, this.ad.isNextAd());
        this.callback.onAdStateChanged(this.ad);
        AdLogger.log("erorr : "+error.getMessage());
    }

    @Override
    public final void onAdOpened() {
        this.ad.setEvent( null, AdState.Show, this.ad.isNextAd());
        this.callback.onAdStateChanged(this.ad);
        AdLogger.log("onAdOpened");
    }

    @Override
    public final void onAdClicked() {
        this.ad.setEvent( null, AdState.AdClick, this.ad.isNextAd());
        this.callback.onAdStateChanged(this.ad);
    }

    @Override
    public final void onAdLoaded() {
        // Only the loaded event hands the AdView to the ad, so code reacting to the Loaded state
        // can get the view from the ad.
        this.ad.setEvent( view, AdState.Loaded, this.ad.isNextAd());
        this.callback.onAdStateChanged(this.ad);
    }



}
