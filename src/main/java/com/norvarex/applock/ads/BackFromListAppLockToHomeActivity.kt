/*
 * Interstitial step between the app-lock list and Home. It hands its base class a LaunchTarget
 * aimed at Home that carries over the caller's extras, and it records its route in the shared
 * BaseApplication key.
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

class BackFromListAppLockToHomeActivity : InterstitialSplashActivity() {
    override fun getInterstitialConfig(): LaunchTarget {
        val targetScreen = Home::class.java
        val targetIntent = Intent(this, targetScreen)
        val requestBundle = this.intent.extras
        // When the caller passed no extras, this is null and nothing is copied; otherwise every
        // incoming extra reaches Home.
        requestBundle?.let { targetIntent.putExtras(it) }
        return LaunchTarget("Applock_Inter_FinishAction_050623", targetIntent, getString(R.string.loading_content_ads))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.instance.key = "go_to_list_app_lock"
    }
}
