/*
 * Interstitial step into one of the app's features, chosen by the TAG_FUNCTION_TYPE extra. That
 * number picks the target screen, the ad key and the route stored in BaseApplication.key.
 * getInterstitialConfig and onCreate both read the same lazily cached value, so they always agree.
 */
package com.norvarex.applock.ads

import android.content.Intent
import android.os.Bundle
import app.splash.InterstitialSplashActivity
import app.config.BaseApplication
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.activity.AppLockListActivity
import com.norvarex.applock.activity.VaultActivity
import adconfig.AdConstants

class GoToFunctionActivity : InterstitialSplashActivity() {

    // 1 = vault, 2 = notification, anything else = app lock
    private val functionType by lazy {
        // The value is read once, on first access. A missing extra yields 0, which falls into the
        // else branches.
        intent.getIntExtra("TAG_FUNCTION_TYPE", 0)
    }

    override fun getInterstitialConfig(): LaunchTarget {
        val targetScreen = when (functionType) {
            1 -> VaultActivity::class.java
            // Type 2 and any unmatched type both open AppLockListActivity, so only their ad key
            // and route differ.
            2 -> AppLockListActivity::class.java
            else -> AppLockListActivity::class.java
        }
        val targetIntent = Intent(this, targetScreen)
        val requestBundle = this.intent.extras
        requestBundle?.let { targetIntent.putExtras(it) }
        // With ads disabled, the type is ignored and one shared key is used. For example, type 1
        // with ads enabled gives the vault key.
        val adKey = if (AdConstants.adsEnabled) {
            when (functionType) {
                1 -> "Applock_Inter_GoToFunctionVault_010823"
                2 -> "Applock_Inter_GoToFunctionNotification_010823"
                else -> "Applock_Inter_GoToFunctionLock_010823"
            }
        } else {
            "Applock_Inter_GoToFunction_010823"
        }
        return LaunchTarget(adKey, targetIntent, getString(R.string.loading_content_ads))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (functionType) {
            1 -> {
                BaseApplication.instance.key = "go_to_function_vault"
            }
            2 -> {
                BaseApplication.instance.key = "go_to_function_notify"
            }

            else -> {
                BaseApplication.instance.key = "go_to_function_lock"
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
