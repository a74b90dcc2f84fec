package scar.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import interstitial.InterstitialAd;
import scaradapter.AdConfig;
import scarquery.AdParams;

/** Class for interstitial ad operations. */
public final class ScarInterstitialLoader extends ScarAdLoader<InterstitialAd> {

    public ScarInterstitialLoader(
            Context context,
            AdParams scarAdMetadata,
            AdConfig config,
            d_2 formats,
            ScarInterstitialAdHandler handler) {
        // config and metadata swap places here, matching the base constructor's order.
        super(context, config, scarAdMetadata, formats);
        // doLoad casts listener to ScarInterstitialListener, so it must be assigned here and stay
        // that type. Any other f0_2 subclass would fail the cast.
        listener = new ScarInterstitialListener(handler, this);

    }

    @Override
    public final void show(Activity context) {
        // Read once, so the null check and the call use the same reference.
        InterstitialAd ad = this.ad;
        if (ad != null) {
            ad.e(context);
        } else {
            b_2 error = b_2.a(config);
            errorHandler.handleError(error);
        }
    }

    @Override
    public final void doLoad(AdRequest adRequest) {
        InterstitialAd.b(
                context,
                config.adUnitId,
                adRequest,
                ((ScarInterstitialListener) listener).adLoadCallback
        );
    }
}
