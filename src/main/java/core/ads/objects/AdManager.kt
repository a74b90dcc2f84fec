/*
 * Keeps a shared list of ad definitions, picks one ad per screen and displays Google Mobile Ads
 * objects that are already loaded. loadAds uses AdConfig.loadFrequency to decide whether to load
 * at all, then either reuses cachedAds or reads the definitions in a background coroutine, and
 * reports to an OnAdRemoteLoader on the main thread. checkAdxLoader builds on that: it merges
 * Remote Config entries into cachedAds, asks adHolder for the screen's ad and reports its states.
 * showAd needs an ad whose ad_cache holds a loaded object and dispatches on its format, while
 * adHolder keeps the last interstitial time and the full-screen ads.
 */
package core.ads.objects

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

import com.google.gson.reflect.TypeToken

import core.ads.enums.AdNet
import core.ads.enums.AdState

import java.io.File
import java.lang.reflect.Type
import java.util.Random

import app.config.BaseApplication
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.AdView
import config.AdConfig
import adconfig.AdConstants
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.gson.Gson
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.OnAdRemoteLoader
import listeners.OnAdStateListener
import logging.AdLogger
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

class AdManager(application: BaseApplication, isTest: Boolean) {
    @JvmField
    val application: BaseApplication = application
    /**
     * Ad definitions shared by every screen; loadAds skips reading when this list is not empty,
     * and mergeCachedAds replaces and extends its entries by ad_name.
     */
    val cachedAds = ArrayList<MyAd>()
    var packageName = ""
    /**
     * Picks the ad for each screen and keeps state across calls: the last interstitial show time
     * and the interstitial, app open and rewarded interstitial ads being shown.
     */
    val adHolder: AdHolder = AdHolder(application)
    fun loadAds(onAdRemoteLoader: OnAdRemoteLoader) {
        packageName = application.packageName
        // Every outcome passes through this callback, which is posted on a fresh main-thread
        // scope, so the listener runs on the main thread even when called from the background
        // coroutine. The trailing Unit gives the lambda a (Boolean) -> Unit type.
        val initAdLoader = { isCached: Boolean ->
            CoroutineScope(Job() + Dispatchers.Main).launch {
                onAdRemoteLoader.onInitAdLoaders(isCached)
            }
            Unit
        }
        // AdConfig decides whether ads are loaded this time: 0 never, 2 or more one time in that many, otherwise always
        if ((if (AdConfig.loadFrequency > -1 && AdConfig.loadFrequency != 1 && (AdConfig.loadFrequency == 0 || Random().nextInt(10) % AdConfig.loadFrequency != 0)) 0 else 1) == 0) {
            AdLogger.log("============return")
            // isCached is false here, so checkAdxLoader does not merge and searches cachedAds as
            // it stands.
            initAdLoader(false)
            return
        }
        // A non-empty list skips reloading and reports isCached = true, so checkAdxLoader merges
        // AdConstants.adsConfig into it.
        if (cachedAds.size > 0) {
            AdLogger.log("============return")
            initAdLoader(true)
            return
        }
        val jsonFile = File(application.filesDir.absoluteFile.toString() + "/ad_app_cached.json")
        jsonFile.parentFile?.mkdirs()

        val ads = ArrayList<MyAd>()
        // The ads of assets/ads.json are filtered and cached; the callback receives whether any are left.
        GlobalScope.launch {
            // GlobalScope.launch runs on Dispatchers.Default; runGetAds builds a function that is
            // called at once with this coroutine's scope, and it gets initAdLoader to report the
            // result.
            runGetAds(ads, jsonFile, this@AdManager, initAdLoader)(this)
        }
    }

    /** Starts reading the ad definitions when the app starts, so the screens find them cached. */
    fun initialize(onAdRemoteLoader: OnAdRemoteLoader) = loadAds(onAdRemoteLoader)

    /**
     * Loads the screen's ad and reports each of its states to the listener; with no ad for the
     * screen, Error. A screen without an ad slot (full-screen formats) gets a detached container.
     */
    fun loadAd(screen: String, layout: FrameLayout?, listener: OnAdStateListener) {
        loadAds(AdxLoadListener(this, screen, layout ?: FrameLayout(application), listener))
    }

    /** The banner or native ad of a screen's ad slot, loaded as loadAd does. */
    fun loadBanner(screen: String, layout: FrameLayout?, listener: OnAdStateListener) = loadAd(screen, layout, listener)

    /**
     * Another name for loadAd, as are loadBanner and loadNativeAd.
     */
    fun showAdxLoader(screen: String, layout: FrameLayout?, listener: OnAdStateListener) = loadAd(screen, layout, listener)

    fun loadNativeAd(screen: String, layout: FrameLayout?, listener: OnAdStateListener) = loadAd(screen, layout, listener)

    /**
     * For an ad that is already loaded; showAd takes the native branch only when its format is
     * native.
     */
    fun showNativeAd(ad: MyAd, group: ViewGroup?, listener: OnAdStateListener) = showAd(ad, group, listener)

    /** Merges the ad definitions just fetched from Remote Config (AdConstants.adsConfig) into the list. */
    fun refresh() = mergeCachedAds()

    /**
     * Unlike loadAd, this only looks the ad up in the list. Once loadAds reports, it takes the
     * screen's ad from cachedAds and reports it as Loading and then Loaded right away, with no
     * request in between in this method.
     */
    fun checkAdxLoader(screen: String, layout: FrameLayout?, listener: OnAdStateListener?) {
        val onAdRemoteLoader = object : OnAdRemoteLoader {
            override fun onInitAdLoaders(isCached: Boolean) {
                try {
                    if (isCached) {
                        mergeCachedAds()
                    }

                    val message = "===========" + cachedAds.size
                    AdLogger.log(message)

                    val myAd = adHolder.getHighestFloorAd(cachedAds, screen)
                    // Kotlin's hashCode on a null layout returns 0, so a screen without a
                    // container records 0.
                    myAd?.setBaseInfo(isCached, screen, layout.hashCode())
                    // With no ad, or on any exception below, the slot is hidden and the listener
                    // gets no event at all.
                    if (myAd == null) {
                        layout?.visibility = View.GONE
                    } else {
                        val message = "Load Ad cid: ${myAd.ad_network} : $screen"
                        AdLogger.log(message)

                        layout?.visibility = View.VISIBLE
                        myAd.setEvent(null, AdState.Loading, myAd.isNextAd)
                        listener?.onAdStateChanged(myAd)

                        myAd.setEvent(null, AdState.Loaded, myAd.isNextAd)
                        listener?.onAdStateChanged(myAd)
                    }

                } catch (e: Exception) {
                    val message = "Load Ad Error cid ${e.message}"
                    AdLogger.log(message)
                    layout?.visibility = View.GONE
                }

            }
        }
        CoroutineScope(Job() + Dispatchers.Main).launch {
            loadAds(onAdRemoteLoader)
        }
    }

    /**
     * Parses AdConstants.adsConfig as a List<MyAd> and matches entries by ad_name. A cached entry
     * with a remote match is replaced in place, unmatched remote entries are appended, and cached
     * entries absent remotely stay. Example: cached [A, B] and remote [B2, C], with B2 named as B,
     * give [A, B2, C]. A parse failure throws before any change and is only printed.
     */
    fun mergeCachedAds() {
        try {
            val gson = Gson()
            val type: Type = object : TypeToken<List<MyAd>>() {}.type
            val remoteAds = gson.fromJson<List<MyAd>>(AdConstants.adsConfig, type)
            // Remote entries whose name is not cached yet; they are added only after the
            // replacement pass, so that pass never sees them.
            val newListAds = ArrayList<MyAd>()
            for (remoteAd in remoteAds) {
                var existed: MyAd? = null
                for (cachedAd in cachedAds) {
                    if (cachedAd.ad_name == remoteAd.ad_name) {
                        existed = cachedAd
                        break
                    }
                }
                if (existed == null) newListAds.add(remoteAd)
            }
            for ((index, cachedAd) in cachedAds.withIndex()) {
                var match: MyAd? = null
                for (matchAd in remoteAds) {
                    if (cachedAd.ad_name == matchAd.ad_name) {
                        match = matchAd
                        break
                    }
                }
                if (match != null) {
                    // ArrayList.set is not a structural change, so replacing an entry during the
                    // indexed iteration does not throw ConcurrentModificationException.
                    cachedAds[index] = match
                }
            }
            cachedAds.addAll(newListAds)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Failures are reported at once through setEvent and the listener, and full-screen shows are
     * not reported here but left to the callbacks attached to them. The branch follows the format
     * ordinal: 0 banner, 1 native, 2 rewarded, 3 interstitial, 4 app open, 5 rewarded
     * interstitial.
     */
    fun showAd(myAdToShow: MyAd, group: ViewGroup?, onAdStateEvent: OnAdStateListener) {
        if (myAdToShow.ad_cache == null) {
            myAdToShow.setEvent(null, AdState.Error, myAdToShow.isNextAd)
            onAdStateEvent.onAdStateChanged(myAdToShow)
            return
        } else when (myAdToShow.getAdNet()) {

            // Only Admob ads are handled; an ad of any other network falls to the empty else and
            // no event is reported.
            AdNet.Admob -> {
                val adApplication = adHolder.application
                when (myAdToShow.getAdFormat().ordinal) {
                    // native
                    1 -> {
                        val adCache = myAdToShow.ad_cache
                        if (adCache is NativeAd) {
                            val styles = NativeTemplateStyle.Builder().build()
                            // The medium template is the default. An ad_tag of big_custom, medium
                            // or small picks another layout, and any other tag keeps the default;
                            // every layout must contain the temp_view_native TemplateView.
                            var view = View.inflate(adApplication, R.layout.temp_native_ad_medium, null)
                            if (myAdToShow.ad_tag == "big_custom") {
                                view = View.inflate(adApplication, R.layout.temp_native_ad_big_custom, null)
                            } else if (myAdToShow.ad_tag == "medium") {
                                view = View.inflate(adApplication, R.layout.temp_native_ad_medium_new, null)
                            } else if (myAdToShow.ad_tag == "small") {
                                view = View.inflate(adApplication, R.layout.temp_native_ad_small, null)
                            }
                            val templateView = view.findViewById<TemplateView>(R.id.temp_view_native)
                            templateView.setCustomColor(myAdToShow.customColorMain)
                            templateView.setStyles(styles)
                            templateView.setNativeAd(adCache)
                            group!!.removeAllViews()
                            group.addView(view)
                            myAdToShow.setEvent(adCache, AdState.Show, myAdToShow.isNextAd)
                            onAdStateEvent.onAdStateChanged(myAdToShow)
                        } else {
                            // The container is hidden here, whereas a banner of the wrong type
                            // leaves it visible.
                            group?.visibility = View.GONE
                            myAdToShow.setEvent(null, AdState.Not_Instanceof, myAdToShow.isNextAd)
                            onAdStateEvent.onAdStateChanged(myAdToShow)
                        }
                    }

                    // banner
                    0 -> {
                        val adCache = myAdToShow.ad_cache
                        if (adCache is AdView) {
                            try {
                                adCache.setAdListener(AdEventListener(myAdToShow, onAdStateEvent, adCache))
                                group!!.removeAllViews()
                                // A banner already inside a wrapper is added through that wrapper.
                                // A wrapper still shown in another group is taken out of it
                                // first, as a view can have one parent only.
                                if (adCache.parent != null) {
                                    ((adCache.parent as ViewGroup).parent as? ViewGroup)?.removeView(adCache.parent as ViewGroup)
                                    group.addView(adCache.parent as ViewGroup)
                                } else {
                                    group.addView(adCache)
                                }
                                myAdToShow.setEvent(null, AdState.Show, myAdToShow.isNextAd)
                                onAdStateEvent.onAdStateChanged(myAdToShow)
                            } catch (e: Exception) {
                                AdLogger.log("showBannerLoaded", e.message)
                                group?.visibility = View.GONE
                                myAdToShow.setEvent(null, AdState.Error, myAdToShow.isNextAd)
                                onAdStateEvent.onAdStateChanged(myAdToShow)
                            }
                        } else {
                            myAdToShow.setEvent(null, AdState.Not_Instanceof, myAdToShow.isNextAd)
                            onAdStateEvent.onAdStateChanged(myAdToShow)
                        }
                    }

                    // interstitial, not shown again within the interval unless forced
                    3 -> {
                        // A lastInterstitialShowTime of -1 means none has been shown yet. The
                        // difference is in milliseconds: if the last show was 10000 ms ago and
                        // timeDelayShowFull is 30000, the ad is refused with Error unless
                        // isAllowForceShow is set.
                        if (adHolder.lastInterstitialShowTime != -1L && System.currentTimeMillis() - adHolder.lastInterstitialShowTime < AdConstants.timeDelayShowFull && !myAdToShow.isAllowForceShow) {
                            myAdToShow.setEvent(null, AdState.Error, myAdToShow.isNextAd)
                            onAdStateEvent.onAdStateChanged(myAdToShow)
                        } else {
                            // The time is stamped before the type check, so a cache that is not an
                            // InterstitialAd also starts the interval.
                            adHolder.lastInterstitialShowTime = System.currentTimeMillis()
                            val adCache = myAdToShow.ad_cache
                            if (adCache is InterstitialAd) {
                                // The ad is kept on adHolder while it is displayed. Success is
                                // reported later by the content callback, not here.
                                adHolder.interstitialAd = adCache
                                adCache.setFullScreenContentCallback(PlainFullScreenListener(onAdStateEvent, myAdToShow))
                                val interstitialAd = adHolder.interstitialAd
                                if (interstitialAd != null) {
                                    interstitialAd.show(adApplication.currentActivity)
                                } else {
                                    myAdToShow.setEvent(null, AdState.Error, myAdToShow.isNextAd)
                                    onAdStateEvent.onAdStateChanged(myAdToShow)
                                }
                            } else {
                                myAdToShow.setEvent(null, AdState.Not_Instanceof, myAdToShow.isNextAd)
                                onAdStateEvent.onAdStateChanged(myAdToShow)
                            }
                        }
                    }

                    // app open
                    4 -> {
                        val adCache = myAdToShow.ad_cache
                        if (adCache is AppOpenAd) {
                            // Held on adHolder while shown, and the content callback also receives
                            // adHolder.
                            adHolder.appOpenAd = adCache
                            adCache.setFullScreenContentCallback(LoggingFullScreenListener(onAdStateEvent, adHolder, myAdToShow))
                            adHolder.appOpenAd!!.show(adApplication.currentActivity)
                        } else {
                            myAdToShow.setEvent(null, AdState.Not_Instanceof, myAdToShow.isNextAd)
                            onAdStateEvent.onAdStateChanged(myAdToShow)
                        }
                    }

                    // rewarded
                    2 -> {
                        val adCache = myAdToShow.ad_cache
                        if (adCache is RewardedAd) {
                            // Not stored on adHolder; the content callback and the reward listener
                            // both report to onAdStateEvent.
                            adCache.setFullScreenContentCallback(NullSafeFullScreenListener(onAdStateEvent, myAdToShow))
                            adCache.show(adApplication.currentActivity, RewardEarnedListener(onAdStateEvent, myAdToShow))
                        } else {
                            myAdToShow.setEvent(null, AdState.Not_Instanceof, myAdToShow.isNextAd)
                            onAdStateEvent.onAdStateChanged(myAdToShow)
                        }
                    }

                    // rewarded interstitial
                    5 -> {
                        val adCache = myAdToShow.ad_cache
                        if (adCache is RewardedInterstitialAd) {
                            // Held on adHolder like the app open ad; RewardCallbackListener
                            // reports rewards and FullScreenListener reports content events.
                            adHolder.rewardedInterstitialAd = adCache
                            adCache.setFullScreenContentCallback(FullScreenListener(onAdStateEvent, adHolder, myAdToShow))
                            adHolder.rewardedInterstitialAd!!.show(adApplication.currentActivity, RewardCallbackListener(onAdStateEvent, myAdToShow))
                        } else {
                            myAdToShow.setEvent(null, AdState.Not_Instanceof, myAdToShow.isNextAd)
                            onAdStateEvent.onAdStateChanged(myAdToShow)
                        }
                    }

                    else -> {
                        // Format ordinals outside 0 to 5 are reported as Error.
                        myAdToShow.setEvent(null, AdState.Error, myAdToShow.isNextAd)
                        onAdStateEvent.onAdStateChanged(myAdToShow)
                    }
                }
            }

            else -> {}
        }
    }

}
