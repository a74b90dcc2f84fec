package ads.scar;

import com.google.android.gms.ads.AdRequest;

import scarads.ScarRewardedAd;
import scarmeta.AdLoadCallback;
import scarmeta.AdPlacementInfo;

/**
 * Loads one rewarded ad for a placement. A successful load stores the handler in adapter.b under
 * the placement id, the same as the interstitial path.
 */
public final class RewardedLoader implements Runnable {

    public final ScarAdapter adapter;
    public final ScarRewardedAd handler;
    public final AdPlacementInfo listener;

    public RewardedLoader(ScarAdapter adapter, ScarRewardedAd handler, AdPlacementInfo listener) {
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
        // The ad string has to be set on the builder before the request is built.
        builder.a.o = adString;
        AdRequest request = new AdRequest(builder);
        // Set before loadAd so that an early completion is not missed.
        handler.adListener.loadCallback = adLoadCallback;
        handler.loadAd(request);
    }
}
