/*
 * Interstitial step into Home. It supplies a LaunchTarget carrying the caller's extras and records
 * go_to_home as the current route. Unlike several sibling screens, it does not wrap its context
 * with LocaleHelper.
 */
package com.norvarex.applock.ads

import android.content.Intent
import android.os.Bundle
import app.config.BaseApplication
import app.splash.InterstitialSplashActivity
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.activity.Home

class GoToHomeActivity : InterstitialSplashActivity() {

    override fun getInterstitialConfig(): LaunchTarget {
        val targetScreen = Home::class.java
        // This local named intent shadows the activity's own intent, so the incoming extras must
        // be read through this.intent.
        val intent = Intent(this, targetScreen)
        val requestBundle = this.intent.extras
        requestBundle?.let { intent.putExtras(it) }
        return LaunchTarget("Applock_Inter_Unlocker_110723", intent, getString(R.string.loading_content_ads))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.instance.key = "go_to_home"
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
