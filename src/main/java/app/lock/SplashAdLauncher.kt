package app.lock

import android.content.Intent
import app.splash.BaseSplashActivity
import com.norvarex.applock.activity.SplashActivity

class SplashAdLauncher(activity: SplashActivity, intent: Intent, title:String, message:String) : BaseSplashActivity.LaunchTarget(title, intent, message=message) {
    /**
     * This adds no behaviour to the base LaunchTarget launch.
     */
    override fun launch() {
        super.launch()
    }
}
