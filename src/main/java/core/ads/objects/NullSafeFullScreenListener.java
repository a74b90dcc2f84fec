/*
 * Turns full-screen events into MyAd states with a null ad object and forwards each one only when
 * a callback was given. It clears no AdHolder field, and a show failure is reported as Error.
 */
package core.ads.objects;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import core.ads.enums.AdState;

import listeners.OnAdStateListener;

public final class NullSafeFullScreenListener extends FullScreenContentCallback {
    public final MyAd ad;
    public final OnAdStateListener callback;

    public NullSafeFullScreenListener(OnAdStateListener callback, MyAd ad) {
        this.ad = ad;
        this.callback = callback;
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        ad.setEvent(null, AdState.Dismiss, ad.isNextAd());
        if (callback != null) {
            callback.onAdStateChanged(ad);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Error rather than Not_Instanceof, so a RetryAdCallback listener would forward its
        // captured ad again when isNextAd is set.
        ad.setEvent(null, AdState.Error, ad.isNextAd());
        if (callback != null) {
            callback.onAdStateChanged(ad);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        ad.setEvent(null, AdState.Show, ad.isNextAd());
        if (callback != null) {
            callback.onAdStateChanged(ad);
        }
    }
}
