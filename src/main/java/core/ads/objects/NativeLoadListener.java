/*
 * Works with a container and the shared AdHolder. Each native ad event is recorded on MyAd with a
 * null ad object, then forwarded to the RetryAdCallback. Impressions are ignored.
 */
package core.ads.objects;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;

/**
 * Forwards the events of a native ad load. Show is recorded on the ad but is never forwarded.
 */
public final class NativeLoadListener extends AdListener {
    public final ViewGroup container;
    public final AdHolder adHolder;
    public final MyAd ad;
    public final OnAdStateListener callback;

    public NativeLoadListener(ViewGroup container, RetryAdCallback callback, AdHolder adHolder, MyAd ad) {
        this.adHolder = adHolder;
        this.ad = ad;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        ad.setEvent(null, AdState.Dismiss, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("XXXX", "myAdId : " + ad.getAd_id());
        Log.d("XXXX", "onAdFailedToLoad : " + loadAdError.getMessage());

        // The hide is posted to the main-thread handler so the view change runs on the UI thread.
        // It only happens when a container was given and the ad's isAllowGone is set. It may still
        // be pending when the Error below is forwarded.
        adHolder.handler.post(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    if (ad.isAllowGone) {
                        container.setVisibility(View.GONE);
                    }
                }
            }
        });

        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdOpened() {
        ad.setEvent(null, AdState.Show, ad.isNextAd());
    }

    @Override
    public void onAdClicked() {
        ad.setEvent(null, AdState.AdClick, ad.isNextAd());
        // Clicks are forwarded as AdClick.
        callback.onAdStateChanged(ad);
    }
}
