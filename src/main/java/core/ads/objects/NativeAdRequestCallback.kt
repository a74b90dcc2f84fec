package core.ads.objects

import android.widget.FrameLayout
import core.ads.enums.AdState
import listeners.OnAdStateListener

/**
 * A native ad asked for a container: every state goes to load; a loaded ad is shown in the
 * container, the show states going to show.
 */
class NativeAdRequestCallback(
    private val show: OnAdStateListener,
    private val load: OnAdStateListener,
    private val container: FrameLayout,
    private val adManager: AdManager
) : OnAdStateListener {
    override fun onAdStateChanged(ad: MyAd) {
        load.onAdStateChanged(ad)
        if (ad.adState == AdState.Loaded) adManager.showAd(ad, container, show)
    }
}
