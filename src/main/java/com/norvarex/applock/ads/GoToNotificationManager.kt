/*
 * Interstitial step into NotificationManagerActivity. It builds the target intent with every
 * incoming extra, supplies it with the ad key also used by GoToHomeActivity, and records
 * go_to_notify in BaseApplication.key.
 */
package com.norvarex.applock.ads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.BaseApplication
import locale.LocaleHelper
import app.splash.InterstitialSplashActivity
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.activity.NotificationManagerActivity

class GoToNotificationManager : InterstitialSplashActivity() {
    override fun getInterstitialConfig(): LaunchTarget {
        val targetScreen = NotificationManagerActivity::class.java
        val targetIntent = Intent(this, targetScreen)
        val requestBundle = this.intent.extras
        requestBundle?.let { targetIntent.putExtras(it) }
        return LaunchTarget("Applock_Inter_Unlocker_110723", targetIntent, getString(R.string.loading_content_ads))
    }

    override fun attachBaseContext(base: Context) {
        // Wrapping the base context makes the loading string fetched in getInterstitialConfig
        // resolve through the context that LocaleHelper.wrap returns.
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.instance.key = "go_to_notify"
    }
}
