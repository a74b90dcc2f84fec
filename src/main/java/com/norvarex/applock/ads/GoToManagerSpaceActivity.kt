/*
 * Interstitial step that opens LockActivity with IS_OPEN_MANAGE_SPACE set. It holds
 * Home.permissionRequested true for exactly as long as this activity lives.
 */
package com.norvarex.applock.ads

import android.content.Intent
import android.os.Bundle
import app.splash.InterstitialSplashActivity
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.activity.Home
import com.norvarex.applock.activity.LockActivity

class GoToManagerSpaceActivity : InterstitialSplashActivity() {
    override fun getInterstitialConfig(): LaunchTarget {
        val intent = Intent(this, LockActivity::class.java)
        intent.putExtra("IS_OPEN_MANAGE_SPACE", true)
        // Unlike the other screens, this one forwards no incoming extras, and its ad key is an
        // empty string.
        return LaunchTarget("", intent, getString(R.string.loading_content_ads))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Home.permissionRequested = true
    }

    override fun onDestroy() {
        super.onDestroy()
        Home.permissionRequested = false
    }
}
