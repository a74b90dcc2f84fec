package adconfig

import core.ads.objects.MyAd
import listeners.OnAdStateListener

/** Ad state listener for a screen that does nothing with the states of its banner. */
class AdOptions : OnAdStateListener {
    override fun onAdStateChanged(ad: MyAd) {}
}
