// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads SDK, not served by any registry).
package com.google.android.gms.ads.nativead;

/** A loaded native ad. The stand-in never loads one, so no instance exists. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
