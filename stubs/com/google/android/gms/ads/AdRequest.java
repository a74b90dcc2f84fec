// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served by any registry).
package com.google.android.gms.ads;

/** A request for one ad; this stand-in's requests carry no targeting. */
public class AdRequest {
    /** The code of a load that found no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
