/*
 * Interstitial step from Settings back to Home, using the same ad key as the other finish-action
 * screens. It targets Home with the caller's extras and records its route in the shared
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

class BackFromSettingToHomeActivity : InterstitialSplashActivity() {
    override fun getInterstitialConfig(): LaunchTarget {
        val targetScreen = Home::class.java
        val targetIntent = Intent(this, targetScreen)
        val requestBundle = this.intent.extras
        requestBundle?.let { targetIntent.putExtras(it) }
        return LaunchTarget("Applock_Inter_FinishAction_050623", targetIntent, getString(R.string.loading_content_ads))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is written after super.onCreate returns, and it replaces whatever route value an
        // earlier screen left in this shared field.
        BaseApplication.instance.key = "set_up_to_home"
    }
}
