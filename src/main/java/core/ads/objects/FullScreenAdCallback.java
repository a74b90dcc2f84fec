package core.ads.objects;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import core.ads.enums.AdState;

/**
 * Turns full-screen callbacks into state changes on the holder's ad, keeping its preload flag. The
 * holder's callback then gets the same ad.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final InterstitialLoadListener holder;

    public FullScreenAdCallback(InterstitialLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        InterstitialLoadListener interstitialLoadListener = this.holder;
        interstitialLoadListener.ad.setEvent(null, AdState.Dismiss, interstitialLoadListener.ad.isNextAd());
        interstitialLoadListener.callback.onAdEvent(interstitialLoadListener.ad);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError showAdError) {
        InterstitialLoadListener interstitialLoadListener = this.holder;
        // A failed show is recorded as Not_Instanceof. That state keeps the cached ad and leaves
        // the interstitial flag unchanged.
        interstitialLoadListener.ad.setEvent(null, AdState.Not_Instanceof, interstitialLoadListener.ad.isNextAd());
        interstitialLoadListener.callback.onAdEvent(interstitialLoadListener.ad);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        InterstitialLoadListener interstitialLoadListener = this.holder;
        interstitialLoadListener.ad.setEvent(null, AdState.Show, interstitialLoadListener.ad.isNextAd());
        interstitialLoadListener.callback.onAdEvent(interstitialLoadListener.ad);
    }
}
