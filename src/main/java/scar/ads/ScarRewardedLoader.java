package scar.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import rewarded.RewardedAd;
import scaradapter.AdConfig;
import scarquery.AdParams;

/** Class for rewarded ad operations. */
public final class ScarRewardedLoader extends ScarAdLoader<RewardedAd> {

    public ScarRewardedLoader(
            Context context,
            AdParams scarAdMetadata,
            AdConfig config,
            d_2 formats,
            ScarRewardedAdHandler adHandler) {
        // config and metadata swap places here, matching the base constructor's order.
        super(context, config, scarAdMetadata, formats);
        // doLoad and show both cast listener to ScarRewardedListener, so it must be assigned here
        // and stay that type.
        listener = new ScarRewardedListener(adHandler, this);
    }

    @Override
    public final void show(Activity context) {
        if (ad != null) {
            // The reward listener is passed on every show call. showCallback was already handed to
            // the ad at load time.
            ad.d(
                    context,
                    ((ScarRewardedListener) listener).rewardListener
            );
        } else {
            b_2 error = b_2.a(config);
            errorHandler.handleError(error);
        }
    }

    @Override
    public final void doLoad(AdRequest adRequest) {
        RewardedAd.b(
                context,
                config.adUnitId,
                adRequest,
                ((ScarRewardedListener) listener).loadCallback
        );
    }
}
