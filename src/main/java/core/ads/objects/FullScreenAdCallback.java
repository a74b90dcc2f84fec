/*
 * Relays an AdMob full-screen ad's show, failure to show and dismissal to its holder. Each
 * callback records the matching state on holder.ad through setEvent, keeping the ad's isNextAd
 * flag, and then notifies holder.callback with that ad.
 */
package core.ads.objects;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import core.ads.enums.AdState;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final InterstitialLoadListener holder;

    public FullScreenAdCallback(InterstitialLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        holder.ad.setEvent(null, AdState.Dismiss, holder.ad.isNextAd());
        holder.callback.onAdStateChanged(holder.ad);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError showAdError) {
        // A failed show is reported as Not_Instanceof rather than Error, so setEvent leaves
        // ad_cache and the interstitial flag in BaseApplication unchanged.
        holder.ad.setEvent(null, AdState.Not_Instanceof, holder.ad.isNextAd());
        holder.callback.onAdStateChanged(holder.ad);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        holder.ad.setEvent(null, AdState.Show, holder.ad.isNextAd());
        holder.callback.onAdStateChanged(holder.ad);
    }
}
