// Stand-in for com.google.android.gms.ads.formats.NativeAdOptions (Google Mobile Ads SDK, not served by any registry).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Options of a native ad request; the stand-in serves no native ad, so nothing reads them. */
public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
