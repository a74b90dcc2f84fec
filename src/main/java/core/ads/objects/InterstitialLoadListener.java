package core.ads.objects;

import android.util.Log;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;

/**
 * On load, stores the result on the ad, forwards it, and then attaches forwarding of the
 * full-screen events.
 */
public final class InterstitialLoadListener extends j8.b_2 {
    public final AdManager2 manager;
    public final MyAd ad;
    public final OnAdStateListener callback;

    public InterstitialLoadListener(RetryAdCallback callback, AdManager2 manager, MyAd ad) {
        this.manager = manager;
        this.ad = ad;
        this.callback = callback;
    }


    @Override
    public final void f(a8.i_2 adError) {
        // After a failed load the manager holds no interstitial instance.
        manager.interstitialAd = null;
        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
        Log.d("XXXX", String.format("domain: %s, code: %d, message: %s", adError.c, adError.a, adError.b));
    }

    @Override
    public final void k(Object interstitialAd) {
        // The loaded object must be a j8.a_2, or the cast throws ClassCastException.
        ad.setEvent((j8.a_2) interstitialAd, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
        // forward the full-screen events of the loaded interstitial
        ((j8.a_2) interstitialAd).c(new FullScreenAdCallback(this));
    }
}
