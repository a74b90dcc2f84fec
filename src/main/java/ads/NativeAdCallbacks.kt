package ads

import android.view.View
import android.view.ViewGroup
import com.norvarex.applock.BaseLockAppApplication
import core.ads.enums.AdState
import core.ads.objects.MyAd
import listeners.OnAdStateListener

/**
 * The lock screen's native ad (NewLockActivity): one ad is loaded ahead and kept on the
 * application (nativeAd, nativeAdLoadTime) so that the next lock screen shows it at once.
 * Each callback passes the states on to next when one is given.
 */
class NativeAdShowCallback(private val next: OnAdStateListener?, private val container: ViewGroup) : OnAdStateListener {
    override fun onAdStateChanged(ad: MyAd) {
        when (ad.adState) {
            AdState.Show -> container.visibility = View.VISIBLE
            AdState.Error, AdState.Not_Instanceof -> container.visibility = View.GONE
            else -> {}
        }
        next?.onAdStateChanged(ad)
    }
}

/** The states of a fresh load: a failed load leaves no cached ad behind. */
class NativeAdLoadCallback(private val application: BaseLockAppApplication) : OnAdStateListener {
    override fun onAdStateChanged(ad: MyAd) {
        if (ad.adState == AdState.Error) application.nativeAd = null
    }
}

/** A loaded ad is kept for the next lock screen, with its load time. */
class NativeAdPreloadCallback(
    private val next: OnAdStateListener?,
    private val container: ViewGroup,
    private val application: BaseLockAppApplication
) : OnAdStateListener {
    override fun onAdStateChanged(ad: MyAd) {
        if (ad.adState == AdState.Loaded) {
            application.nativeAd = ad
            application.nativeAdLoadTime = System.currentTimeMillis()
        }
        next?.onAdStateChanged(ad)
    }
}

/** The cached ad is shown once: shown or failed, it leaves the cache. */
class CachedNativeAdCallback(
    next: OnAdStateListener?,
    container: ViewGroup,
    private val application: BaseLockAppApplication
) : OnAdStateListener {
    private val show = NativeAdShowCallback(next, container)

    override fun onAdStateChanged(ad: MyAd) {
        if (ad.adState == AdState.Show || ad.adState == AdState.Error) application.nativeAd = null
        show.onAdStateChanged(ad)
    }
}
