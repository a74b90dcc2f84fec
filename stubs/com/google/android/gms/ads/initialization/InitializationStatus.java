// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads SDK, not served by any registry).
package com.google.android.gms.ads.initialization;

/** The outcome of MobileAds.initialize; the stand-in has no mediation adapters to report on. */
public interface InitializationStatus {
}
