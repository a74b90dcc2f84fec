/*
 * Handles the outcome of the remote ad configuration load for one screen. On failure it reports a
 * bare Error. On success it picks the enabled cached ads for this screen and app, ranks them, and
 * requests the first one through the Google Mobile Ads SDK, reporting Init before the request.
 * States are sent to an AdCacheCallback built from AdManager and the caller's listener, and load
 * outcomes go through a RetryAdCallback wrapper. A preference flag can cut the flow short with
 * Loaded then Show.
 */
package core.ads.objects

import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import core.ads.enums.AdFormat
import core.ads.enums.AdNet
import core.ads.enums.AdState
import listeners.OnAdRemoteLoader
import listeners.OnAdStateListener
import logging.AdLogger
import prefs.AppPrefs
import java.util.ArrayList
import java.util.Collections

/**
 * screen is matched against each cached ad's ad_name. layout is the slot that the native load, the
 * banner load and the hide step work on.
 */
class AdxLoadListener(
    private val adManager: AdManager,
    private val screen: String,
    layout: FrameLayout,
    private val callback: OnAdStateListener?
) : OnAdRemoteLoader {

    private val layout: ViewGroup = layout

    /**
     * Called when the remote ad loading fails.
     * Logs the failure and notifies the callback with an error state.
     */
    override fun onLoadFailed() {
        AdLogger.log("--------->", "onAdxLoadFailed")

        // There is no ad data here, so a fresh MyAd for the screen carries Error straight to
        // callback without going through AdCacheCallback.
        val myAd = MyAd(screen)
        myAd.setEvent(null, AdState.Error, myAd.isNextAd)
        callback?.onAdStateChanged(myAd)
    }

    /**
     * Called when the remote ad configuration is successfully loaded.
     * Initializes ad loading logic and responds to ad state with appropriate callbacks.
     */
    override fun onLoaded() {
        AdLogger.log("--------->", "onAdxLoaded")

        val adCacheCallback = AdCacheCallback(adManager, callback)

        val myAd = MyAd(screen)

        var ads: MutableList<MyAd> = ArrayList()
        val applicationContext = adManager.application

        try {
            // Keeps only cached ads whose name equals screen, that are enabled, and whose app_id
            // matches this app's package name. An exception while filtering or sorting is logged,
            // and the flow continues with whatever was collected.
            for (ad in adManager.cachedAds) {
                if (ad.ad_name == screen
                    && ad.isAd_enable
                    && ad.app_id == applicationContext.packageName
                ) {
                    ads.add(ad)
                }
            }

            // After sorting by AdIndexComparator, ad_index is rewritten as the list position.
            // Three matching ads therefore end up with indexes 0, 1 and 2 in sorted order,
            // whatever values they had before.
            Collections.sort(ads, AdIndexComparator())

            for (ad in ads) {
                ad.ad_index = ads.indexOf(ad)
            }

            for (ad in ads) {
            }


        } catch (e: Exception) {
            AdLogger.log("getAdxsFromScreen", e.message)
        }

        // The string stored under this key is itself used as the key of a boolean flag, and prefs
        // is initialised before that lookup. When the flag is true, the placeholder ad is reported
        // as Loaded and then Show with no ad object, and no request is made.
        val removeAdStr = AppPrefs.getString(applicationContext, "com.module.REMOVE_AD")
        AppPrefs.initialize(applicationContext)
        val flag = AppPrefs.run { prefs.getBoolean(removeAdStr, false) }
        if (flag) {
            myAd.setEvent(null, AdState.Loaded, myAd.isNextAd)
            adCacheCallback.onAdStateChanged(myAd)
            myAd.setEvent(null, AdState.Show, myAd.isNextAd)
            adCacheCallback.onAdStateChanged(myAd)
            return
        }

        // If no ads available, notify error state
        if (ads.size == 0) {
            myAd.setEvent(null, AdState.Error, myAd.isNextAd)
            adCacheCallback.onAdStateChanged(myAd)
            return
        }

        // Check if the first ad in the list can be shown
        val ad = ads[0]
        // Only the first ranked ad is tried. If isCanShow rejects it, Error is reported for that
        // ad and the other ads are not attempted.
        if (!ad.isCanShow(applicationContext)) {
            ad.setEvent(null, AdState.Error, ad.isNextAd)
            adCacheCallback.onAdStateChanged(ad)
            return
        }

        // Init is reported before any request is issued, so it comes ahead of the Loaded or Error
        // that the chosen branch produces.
        ad.setEvent(null, AdState.Init, ad.isNextAd)
        adCacheCallback.onAdStateChanged(ad)



        // Only AdNet.Admob is handled; for any other network nothing is reported after Init.
        when (ad.getAdNet()) {
            AdNet.Admob -> {
                val adHolder = adManager.adHolder
                // Load outcomes for this ad go through RetryAdCallback, while the
                // unsupported-format case below reports straight to adCacheCallback.
                val retryCallback = RetryAdCallback(adCacheCallback, ad)
                val context = adHolder.application

                when (ad.getAdFormat()) {
                    AdFormat.Open -> {
                        // A cached AppOpenAd is reused without a request: it is stored on adHolder
                        // and reported as Loaded with the ad object. Otherwise a new load reports
                        // through AppOpenAdLoadListener.
                        if (ad.ad_cache != null && ad.ad_cache is AppOpenAd) {
                            val adCache = ad.ad_cache as AppOpenAd
                            adHolder.appOpenAd = adCache
                            if (adCache != null) {
                                ad.setEvent(adCache, AdState.Loaded, ad.isNextAd)
                                retryCallback.onAdStateChanged(ad)
                            }
                        } else {
                            AppOpenAd.load(
                                context,
                                ad.ad_id,
                                AdRequest.Builder().build(),
                                AppOpenAdLoadListener(retryCallback, adHolder, ad)
                            )
                        }
                    }

                    AdFormat.Interstitial -> {
                        // Same reuse rule as for app-open ads, with the cached InterstitialAd
                        // stored on adHolder.interstitialAd.
                        if (ad.ad_cache != null && ad.ad_cache is InterstitialAd) {
                            val adCache = ad.ad_cache as InterstitialAd
                            adHolder.interstitialAd = adCache
                            if (adCache != null) {
                                ad.setEvent(adCache, AdState.Loaded, ad.isNextAd)
                                retryCallback.onAdStateChanged(ad)
                            }
                        } else {
                            val adId = ad.ad_id
                            AdLogger.log("---------------> id ads load", adId)
                            InterstitialAd.load(
                                context,
                                adId,
                                AdRequest.Builder().build(),
                                InterstitialLoadListener(retryCallback, adHolder, ad)
                            )
                        }
                    }

                    AdFormat.Reward -> {
                        // Unlike the app-open and interstitial cases, a cached RewardedAd is
                        // reported as Loaded with a null ad object and is not placed on adHolder.
                        if (ad.ad_cache != null && ad.ad_cache is RewardedAd) {
                            ad.setEvent(null, AdState.Loaded, ad.isNextAd)
                            retryCallback.onAdStateChanged(ad)
                        } else {
                            RewardedAd.load(
                                context,
                                ad.ad_id,
                                AdRequest.Builder().build(),
                                RewardedLoadListener(retryCallback, adHolder, ad)
                            )
                        }
                    }

                    AdFormat.Reward_Interstitial -> {
                        val adRequest = AdRequest.Builder().build()
                        // Same cached-ad handling as for rewarded ads, applied to
                        // RewardedInterstitialAd.
                        if (ad.ad_cache != null && ad.ad_cache is RewardedInterstitialAd) {
                            ad.setEvent(null, AdState.Loaded, ad.isNextAd)
                            retryCallback.onAdStateChanged(ad)
                        } else {
                            RewardedInterstitialAd.load(
                                context, ad.ad_id, adRequest,
                                RewardedInterstitialLoadListener(retryCallback, adHolder, ad)
                            )
                        }
                    }

                    AdFormat.Native -> {
                        if (ad.isNeedPreload) {
                            ad.preloadNative
                        }

                        // Native ads are always requested anew, with video starting muted. The
                        // loaded-ad listener gets the native ad, and the AdListener gets the slot
                        // for the other load events.
                        val builder = AdLoader.Builder(context, ad.ad_id)
                        val nativeAdOptions = NativeAdOptions.Builder()
                            .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                            .build()

                        builder.forNativeAd(NativeAdLoadedListener(retryCallback, ad))
                            .withNativeAdOptions(nativeAdOptions)
                            .withAdListener(NativeLoadListener(layout, retryCallback, adHolder, ad))
                            .build()
                            .loadAd(AdRequest.Builder().build())
                    }

                    AdFormat.Banner -> {
                        // Without a context no AdView can be built, so the slot is hidden by a
                        // runnable posted on adHolder's handler and Error is reported.
                        if (context == null) {
                            val runnable =
                                HideViewRunnable(layout)
                            adHolder.handler.post(runnable)

                            ad.setEvent(null, AdState.Error, ad.isNextAd)
                            retryCallback.onAdStateChanged(ad)
                        } else {
                            val adView = AdView(context)
                            adView.adUnitId = ad.ad_id
                            try {
                                // Unit id and size are set before loadAd, as AdView needs both
                                // before a request. The size comes from adHolder for this ad's tag
                                // and slot.
                                val adSize: AdSize = adHolder.getBannerSize(ad.ad_tag, layout)
                                adView.adSize = adSize
                                adView.adListener = BannerLoadListener(adHolder, layout, ad, retryCallback, adView)
                                adView.loadAd(AdRequest.Builder().build())
                            } catch (e: Exception) {
                            }
                        }
                    }
                    else -> {
                        // Formats with no branch above end in Error.
                        ad.setEvent(null, AdState.Error, ad.isNextAd)
                        adCacheCallback.onAdStateChanged(ad)
                    }
                }
            }
            else -> {}
        }

    }


}
