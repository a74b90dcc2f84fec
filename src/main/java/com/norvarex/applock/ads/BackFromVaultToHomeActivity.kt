/*
 * Interstitial step from the vault back to Home. The LaunchTarget it supplies points at Home with
 * all incoming extras, and its loading text is read through the locale-wrapped context.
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

class BackFromVaultToHomeActivity : InterstitialSplashActivity() {
    override fun getInterstitialConfig(): LaunchTarget {
        val targetScreen = Home::class.java
        val targetIntent = Intent(this, targetScreen)
        val requestBundle = this.intent.extras
        requestBundle?.let { targetIntent.putExtras(it) }
        return LaunchTarget("Applock_Inter_FinishAction_050623", targetIntent, getString(R.string.loading_content_ads))
    }

    override fun attachBaseContext(base: Context) {
        // Wrapping here makes getString calls, such as the loading text in getInterstitialConfig,
        // resolve against the context that LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.instance.key = "open_vault"
    }
}
