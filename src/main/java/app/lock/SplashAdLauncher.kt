/*
 * Supplies a splash LaunchTarget with an ad id, the next intent and loading text, and attaches the
 * splash activity; launch adds nothing beyond the base behaviour.
 */
package app.lock

import android.content.Intent
import app.splash.BaseSplashActivity
import com.norvarex.applock.activity.SplashActivity

class SplashAdLauncher(activity: SplashActivity, nextTarget: Intent, adId: String, loadingText: String) : BaseSplashActivity.LaunchTarget(adId, nextTarget, loadingText) {
    init {
        this.activity = activity
    }

    override fun launch() {
        super.launch()
    }
}
