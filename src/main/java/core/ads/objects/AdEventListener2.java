package core.ads.objects;

import a8.AdListener;

import android.view.View;
import android.view.ViewGroup;

import a2.AdLogger;
import core.ads.enums.AdState;
import gf.OnAdStateListener;

/**
 * Turns the ad listener callbacks into state changes of the ad and reports each change to the callback.
 */
public final class AdEventListener2 extends AdListener {
    public final ViewGroup container;
    public final MyAd ad;
    public final OnAdStateListener callback;
    public final a8.f view;
    public final AdManager2 host;

    public AdEventListener2(AdManager2 admanager2 ,ViewGroup container
            , MyAd ad, RetryAdCallback callback
            ,a8.f view) {

        this.host = admanager2;
        this.container = container;
        this.ad = ad;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void e() {

    }

    @Override
    public final void b() {
        // Each handler updates the ad before notifying the callback, so the callback reads the new
        // state from the ad itself.
        this.ad.setEvent( null, AdState.Dismiss, this.ad.isNextAd());
        this.callback.onStateChanged(this.ad);
    }

    @Override
    public final void c(a8.i_2 error) {

        // Hide the ad container on the host's handler
        host.handler.post(new Runnable() {
            @Override
            public void run() {
                if (container != null) container.setVisibility(View.GONE);
            }
        });

        this.ad.setEvent( null, AdState.Error, this.ad.isNextAd());
        this.callback.onStateChanged(this.ad);
        AdLogger.log("erorr : "+error.b);
    }

    @Override
    public final void i() {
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
    public final void f() {
        // Only the Loaded state carries the view. Every other state passes null.
        this.ad.setEvent( view, AdState.Loaded, this.ad.isNextAd());
        this.callback.onStateChanged(this.ad);
    }



}
