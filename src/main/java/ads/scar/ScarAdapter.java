package ads.scar;

import android.content.Context;

import androidx.lifecycle.g0_2;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scarads.ScarInterstitialAd;
import scarads.ScarRewardedAd;
import scarconfig.AdapterKey;
import scarmeta.AdPlacementInfo;
import scarrequests.AdRequestFactory;
import scarsignals.SignalsCollector;

/**
 * Holds one AdRequestFactory, shared by ad loads and signal collection so that both work from the
 * same key.
 */
public final class ScarAdapter extends i_2 {

    public final AdRequestFactory scarSession;
    public ScarAdapter(d_2 gameId, String key) {
        super(gameId);
        scarSession = new AdRequestFactory(new AdapterKey(key));
        // The signals collector gets the same factory that the ads use, not a new one.
        a = new SignalsCollector(scarSession);
    }

    /**
     * Builds a rewarded handler for the placement and runs its load through g0_2.d rather than
     * inline.
     */
    @Override
    public final void a(final Context context, AdPlacementInfo adMetaData, ScarRewardedAdHandler
            rewardedCallback) {
        ScarRewardedAd handler = new ScarRewardedAd(context,
                scarSession, adMetaData, this.d, rewardedCallback);
        RewardedLoader work = new RewardedLoader(this, handler, adMetaData);
        g0_2.d(work);
    }

    /**
     * This is the interstitial version of a(). It builds the handler the same way and loads it
     * through g0_2.d.
     */
    @Override
    public final void b(Context context, AdPlacementInfo adMetaData, ScarInterstitialAdHandler
            scarInterstitialAdHandler) {
        ScarInterstitialAd handler = new ScarInterstitialAd(context,
                scarSession, adMetaData, this.d, scarInterstitialAdHandler);
        InterstitialLoader work = new InterstitialLoader(this, handler, adMetaData);
        g0_2.d(work);
    }
}
