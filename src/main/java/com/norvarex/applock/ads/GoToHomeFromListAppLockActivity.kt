/*
 * Interstitial step from the recommended-apps list to Home, with its own ad key. It forwards the
 * caller's extras to Home and records its route in BaseApplication.key.
 */
package com.norvarex.applock.ads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.BaseApplication
import locale.LocaleHelper
import app.splash.InterstitialSplashActivity
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.activity.Home

class GoToHomeFromListAppLockActivity : InterstitialSplashActivity() {
    override fun getInterstitialConfig(): LaunchTarget {
        val targetScreen = Home::class.java
        val targetIntent = Intent(this, targetScreen)
        val requestBundle = this.intent.extras
        requestBundle?.let { targetIntent.putExtras(it) }
        // getString here resolves through the context that LocaleHelper returned in
        // attachBaseContext, which Android calls before onCreate.
        return LaunchTarget("Applock_Inter_FromRecommendAppToHome_270623", targetIntent, getString(R.string.loading_content_ads))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.instance.key = "go_home_from_app_recommend"
    }
}
