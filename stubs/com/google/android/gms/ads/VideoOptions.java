// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads SDK, not served by any registry).
package com.google.android.gms.ads;

/** How video ads play; the stand-in serves no video, so nothing reads them. */
public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
