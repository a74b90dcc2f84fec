/*
 * Reports an app-open ad load to a RetryAdCallback, so a failure with isNextAd set makes that
 * wrapper forward its captured ad again.
 */
package core.ads.objects;

import core.ads.enums.AdState;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;


import listeners.OnAdStateListener;

public final class AppOpenAdLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdHolder adHolder;
    public final MyAd ad;
    public final OnAdStateListener callback;

    public AppOpenAdLoadListener(RetryAdCallback callback, AdHolder adHolder, MyAd ad) {
        this.adHolder = adHolder;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ad.setEvent(null, AdState.Error, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        // Stored before the event is forwarded, so listeners already find adHolder.appOpenAd set;
        // on failure the field is left as it was.
        adHolder.appOpenAd = appOpenAd;
        ad.setEvent(appOpenAd, AdState.Loaded, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
