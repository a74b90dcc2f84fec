package scar.ads;

import adcallbacks.AdError;
import adcallbacks.FullScreenCallback;
import adcallbacks.ShowError;

import com.google.android.gms.common.api.internal.f0_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;
import scaradapter.AdLoadCallback;

/** Listener for routing interstitial ad callbacks to the adapter. */
public final class ScarInterstitialListener extends f0_2 {

  public final ScarInterstitialAdHandler handler;
  public final ScarInterstitialLoader loader;

  public final ScarInterstitialListener.InterstitialLoadCallback adLoadCallback;
  public final InterstitialShowCallback adShowCallback;

  public ScarInterstitialListener(
      ScarInterstitialAdHandler handler, ScarInterstitialLoader adapter) {
    super();
    // The callbacks are inner classes that read handler and loader only when invoked. Creating
    // them before those fields are set is therefore harmless.
    this.adLoadCallback = new ScarInterstitialListener.InterstitialLoadCallback();
    this.adShowCallback = new InterstitialShowCallback();
    this.handler = handler;
    this.loader = adapter;
  }

  /** Callback to route load events for interstitial ads to the adapter handler. */
  private final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public final void k(InterstitialAd ad) {
      handler.onAdLoaded();

      ad.c(adShowCallback);
      // Assigned before the AdLoadCallback fires, so a show() started from that callback finds the
      // ad.
      loader.ad = ad;

      // c holds whatever loadAd stored, which may be null.
      AdLoadCallback listener = (AdLoadCallback) ScarInterstitialListener.this.c;
      if (listener != null) listener.onAdLoaded();
    }

    @Override
    public final void f(AdError error) {
      // Failures reach only the handler. The AdLoadCallback is not notified, and loader.ad keeps
      // its previous value.
      handler.onAdFailedToLoad(error.a, error.toString());
    }
  }

  /** Callback to route show events for interstitial ads to the adapter handler. */
  private final class InterstitialShowCallback extends FullScreenCallback {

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
}
