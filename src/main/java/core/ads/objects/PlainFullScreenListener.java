/*
 * Turns full-screen events into MyAd states with a null ad object and forwards each one to the
 * callback without a null check, so the callback must be non-null; no AdHolder field is touched.
 */
package core.ads.objects;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.util.Log;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;

public final class PlainFullScreenListener extends FullScreenContentCallback {
    public final MyAd ad;
    public final OnAdStateListener callback;

    public PlainFullScreenListener(OnAdStateListener callback, MyAd ad) {
        this.ad = ad;
        this.callback = callback;
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        ad.setEvent(null, AdState.Dismiss, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A show failure becomes Not_Instanceof, which RetryAdCallback does not forward a second
        // time.
        ad.setEvent(null, AdState.Not_Instanceof, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        ad.setEvent(null, AdState.Show, ad.isNextAd());
        callback.onAdStateChanged(ad);
    }
}
