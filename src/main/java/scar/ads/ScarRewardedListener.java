package scar.ads;

import adcallbacks.AdError;
import adcallbacks.FullScreenCallback;
import adcallbacks.OnRewardListener;
import adcallbacks.ShowError;

import com.google.android.gms.common.api.internal.f0_2;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import rewarded.RewardedAd;
import rewarded.RewardedAdLoadCallback;
import rewards.RewardItem;
import scaradapter.AdLoadCallback;

/** Listener for routing rewarded video ad callbacks to the adapter. */
public final class ScarRewardedListener extends f0_2 {

  // Handler object which is responsible for handling callbacks.
  public final ScarRewardedAdHandler handler;
  public final ScarRewardedLoader loader;

  public final ScarRewardedListener.RewardedLoadCallback loadCallback;
  public final ScarRewardedListener.RewardedShowCallback showCallback;
  public final ScarRewardedListener.RewardEarnedListener rewardListener;

  public ScarRewardedListener(
      ScarRewardedAdHandler handler, ScarRewardedLoader loader) {
    super();
    // The callbacks are inner classes that read handler and loader only when invoked. Creating
    // them before those fields are set is therefore harmless.
    this.loadCallback = new RewardedLoadCallback();
    this.rewardListener = new RewardEarnedListener();
    this.showCallback = new RewardedShowCallback();
    this.handler = handler;
    this.loader = loader;
  }

  /** Callback to route load events for reward ads to the adapter handler. */
  private final class RewardedLoadCallback extends RewardedAdLoadCallback {

    @Override
    public final void k(RewardedAd ad) {
      handler.onAdLoaded();

      ad.c(showCallback);
      // Assigned before the AdLoadCallback fires, so a show() started from that callback finds the
      // ad.
      loader.ad = ad;

      // c holds whatever loadAd stored, which may be null.
      AdLoadCallback listener = (AdLoadCallback) ScarRewardedListener.this.c;
      if (listener != null) listener.onAdLoaded();
    }

    @Override
    public final void f(AdError error) {
      // Failures reach only the handler. The AdLoadCallback is not notified, and loader.ad keeps
      // its previous value.
      handler.onAdFailedToLoad(error.a, error.toString());
    }
  }

  /** Callback to route show events for reward ads to the adapter handler. */
  private final class RewardedShowCallback extends FullScreenCallback {

    @Override
    public final void onAdClosed() {
      handler.onAdClosed();
    }

    @Override
    public final void onAdFailedToShow(ShowError error) {
      handler.onAdFailedToShow(error.code, error.toString());
    }

    @Override
    public final void onAdImpression() {
      handler.onAdImpression();
    }

    @Override
    public final void onAdOpened() {
      handler.onAdOpened();
    }
  }

  /** Callback to route user earned reward events to the adapter handler. */
  private final class RewardEarnedListener extends OnRewardListener {

    @Override
    public final void onRewardEarned(RewardItem rewardItem) {
      // The RewardItem's contents are not passed on; the handler only learns that a reward was
      // earned.
      handler.onUserEarnedReward();
    }
  }
}
