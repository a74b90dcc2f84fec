// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, not served by any registry).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/** The size of a banner in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Screen height in dp in the current orientation, or -1 when the context has no display. */
    private static int screenHeightDp(Context context) {
        if (context == null) return -1;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics == null || metrics.density <= 0 || metrics.heightPixels <= 0) return -1;
        return Math.round(metrics.heightPixels / metrics.density);
    }

    /**
     * A full-width banner anchored to the screen edge: the height of the standard banner of that
     * width band, at most 15% of the screen height (and 90 dp), at least 50 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int screenHeight = screenHeightDp(context);
        if (screenHeight == -1) return INVALID;
        int cap = Math.min(90, Math.round(screenHeight * 0.15f));
        int bandHeight;
        if (width > 655) bandHeight = Math.round(width / 728f * 90f);
        else if (width > 632) bandHeight = 81;
        else if (width > 526) bandHeight = Math.round(width / 468f * 60f);
        else if (width > 432) bandHeight = 68;
        else bandHeight = Math.round(width / 320f * 50f);
        return new AdSize(width, Math.max(Math.min(bandHeight, cap), 50));
    }

    /** An inline banner of that width, as high as the screen at most. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        int screenHeight = screenHeightDp(context);
        if (screenHeight == -1) return INVALID;
        return new AdSize(width, screenHeight);
    }
}
