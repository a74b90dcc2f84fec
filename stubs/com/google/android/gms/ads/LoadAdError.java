// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not served by any registry).
package com.google.android.gms.ads;

/** The error a failed ad load reports. */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
