/*
 * Shared holder for the loaded full-screen ad instances, which the load and full-screen listeners
 * set and clear, plus a main-thread Handler and banner size helpers. getBannerSize maps a
 * configured size string to an AdSize and hands the adaptive cases to the anchor or inline
 * calculation. getHighestFloorAd picks the ad to use for a screen.
 */
package core.ads.objects;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.config.BaseApplication;

public final class AdHolder extends AdComponent {

    public InterstitialAd interstitialAd = null;
    public long lastInterstitialShowTime = -1;
    public RewardedInterstitialAd rewardedInterstitialAd;

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * posts them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AppOpenAd appOpenAd = null;

    public AdHolder(BaseApplication application) {
        super(application);
    }

    public final AdSize getAdaptiveAnchorSize() {
        Display display = ((WindowManager)application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp: for example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.BANNER;

        // A value of -1 falls back to the fixed size INVALID. Any other value caps the height.
        int screenHeight = (int) (outMetrics.heightPixels / density);
        if (screenHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // The cap is 15% of the screen height in dp and never more than 90; an 850 dp screen
            // gives min(90, 128) = 90.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));

            // The height follows the width ladder and is then clamped: 392 dp is not above 432, so
            // round(392 / 320 * 50) = 61, which stays inside 50..90. Because max is applied last,
            // a screen short enough to push the cap under 50 (for example 300 dp, cap 45) still
            // gets 50.
            int bannerHeight = Math.max(Math.min( (
                    adWidth > 655 ? Math.round(adWidth / 728f * 90f) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round(adWidth / 468f * 60f) : adWidth > 432 ? 68 : Math.round(adWidth / 320f * 50f)),
                    maxHeight), 50);

            adSize = new AdSize(adWidth, bannerHeight);
        }
        return adSize;
    }

    public final AdSize getBannerSize(String adSize, ViewGroup container) {
        try {
            // A null adSize throws on equals and, like any other failure here, ends in the anchor
            // size through the catch.
            if (adSize.equals("320x100")) return AdSize.LARGE_BANNER;
            if (adSize.equals("320x250")) return AdSize.MEDIUM_RECTANGLE;
            if (adSize.equals("320x50") || adSize.equals("banner")) return AdSize.BANNER;
            // A null container makes the inline calculation throw, which also ends in the anchor
            // size.
            if (adSize.equals("adaptive_banner_inline")) return getInlineAdaptiveSize(container);
            if (adSize.equals("adaptive_banner_anchor")) return getAdaptiveAnchorSize();
            return getAdaptiveAnchorSize();
        } catch (Exception e) {
            return getAdaptiveAnchorSize();
        }
    }

    public final AdSize getInlineAdaptiveSize(ViewGroup container) {
        Display display = ((WindowManager)application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = container.getWidth();

        // A container that has not been laid out yet reports width 0, so the full screen width is
        // used instead.
        if (adWidthPixels == 0.0f) adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.BANNER;

        int screenHeight = (int) (outMetrics.heightPixels / density);
        if (screenHeight == -1) adSize = AdSize.INVALID;
        else {
            adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(application, adWidth);
        }
        return adSize;
    }

    /**
     * The enabled ad defined for the screen with the lowest ad_index (the highest floor), or null
     * when the screen has none.
     */
    public final MyAd getHighestFloorAd(java.util.List<MyAd> ads, String screen) {
        MyAd best = null;
        for (MyAd ad : ads) {
            // Strict less-than keeps the first of several ads that share the lowest index. An
            // empty list returns null, and screen must be non-null.
            if (screen.equals(ad.ad_name) && ad.isAd_enable() && (best == null || ad.getAd_index() < best.getAd_index())) {
                best = ad;
            }
        }
        return best;
    }
}
