package core.ads.objects;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;

public final class AppOpenAdLoadListener extends c8.a_2.a_3 {
    public final AdManager2 manager;
    public final MyAd ad;
    public final OnAdStateListener callback;

    public AppOpenAdLoadListener(RetryAdCallback callback, AdManager2 manager, MyAd ad) {
        this.manager = manager;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void f(a8.i_2 loadAdError) {
        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
    @Override
    public final void k(Object appOpenAd) {
        // Stored before forwarding, so listeners find it set. A failed load leaves the earlier
        // appOpenAd in place.
        manager.appOpenAd = (c8.a_2) appOpenAd;
        ad.setEvent((c8.a_2) appOpenAd, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
