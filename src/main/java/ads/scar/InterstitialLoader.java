package ads.scar;

import com.google.android.gms.ads.AdRequest;

import scarads.ScarInterstitialAd;
import scarmeta.AdLoadCallback;
import scarmeta.AdPlacementInfo;

/**
 * Loads one interstitial for a placement. The request carries the placement's ad string, and a
 * successful load stores the handler in adapter.b under the placement id.
 */
public final class InterstitialLoader implements Runnable {

    public final ScarAdapter adapter;
    public final ScarInterstitialAd handler;
    public final AdPlacementInfo listener;

    public InterstitialLoader(ScarAdapter adapter, ScarInterstitialAd handler, AdPlacementInfo listener) {
        this.adapter = adapter;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdLoadCallback adLoadCallback = new AdLoadCallback() {
            @Override
            public final void onAdLoaded() {
                // Keep the loaded ad so it can be shown later
                adapter.b.put(listener.placementId, handler);
            }
        };
        String adString = handler.adMetadata.adString;
        AdRequest.Builder builder = handler.requestFactory.createBuilder();
        // The ad string has to be set on the builder before the request is created from it.
        builder.a.o = adString;
        AdRequest request = new AdRequest(builder);
        // Attached before loadAd so that a load which reports back at once still reaches the
        // callback.
        handler.adListener.loadCallback = adLoadCallback;
        handler.loadAd(request);
    }
}
