/*
 * Picks the screen that follows the splash and the ad shown on the way, then hands both to the
 * base class through a SplashAdLauncher. The target is StepActivity by default. Once setup is
 * stored it becomes LockActivity or RecommendAppLockActivity, and a first launch overrides it with
 * language selection. BaseApplication.isInitialized is true from just before creation until
 * destruction.
 */
package com.norvarex.applock.activity

import adconfig.AdConstants
import android.content.Context
import android.content.Intent
import android.os.Bundle
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.config.BaseApplication
import locale.LocaleHelper
import app.lock.SplashAdLauncher
import prefs.AppPrefs
import app.splash.BaseSplashActivity
import app.vault.PermissionChecker

class SplashActivity : BaseSplashActivity() {
    override fun getSplashConfig(): SplashAdLauncher {
        var nextIntent = Intent(this, StepActivity::class.java)

        AppPrefs.init(this)
        val isSetup = AppPrefs.prefs.getBoolean("tag_is_setup", false)
        if (isSetup) {
            // With setup done, the overlay permission check decides between the lock screen,
            // marked as opened from the app, and the recommendation list.
            nextIntent = if (PermissionChecker.hasMiuiOverlayPermission(this)) {
                Intent(this, LockActivity::class.java).apply {
                    putExtra("IS_FROM_APP", true)
                }
            } else {
                Intent(this, RecommendAppLockActivity::class.java)
            }
        }

        val isFirstTime = getSharedPreferences("TAG_PREFERENCES", Context.MODE_PRIVATE)
            .getBoolean("IS_FIRST_TIME_LAUNCH", true)
        // This check runs last, so it wins over the setup branch whatever tag_is_setup holds.
        if (isFirstTime) {
            nextIntent = Intent(this, ImplementSelectLanguageActivity::class.java).apply {
                putExtra("EXTRA_IS_FROM_SPLASH", true)
            }
        }
        // AdConstants.useInterstitialStart picks one of two ad identifiers.
        val adUnitId = if (AdConstants.useInterstitialStart) {
            "Applock_And_Inter_Start_070823"
        } else {
            "Applock_AOA_050623"
        }
        // Only a first launch gets an ad id; later launches pass an empty string.
        val finalAdUnitId = if (isFirstTime
        ) adUnitId else ""

        return SplashAdLauncher(
            activity = this,
            nextTarget = nextIntent,
            adId = finalAdUnitId,
            loadingText = getString(R.string.loading_app_ads)
        )
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, so it is already true for any code run during the
        // base class's creation.
        BaseApplication.isInitialized = true
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        BaseApplication.isInitialized = false
    }
}
