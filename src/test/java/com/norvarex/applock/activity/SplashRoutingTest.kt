/*
 * Launches SplashActivity under different stored states and reads the next started activity to see
 * where it routes. idle(10_000) runs the main looper for ten seconds so that any delay before
 * routing has passed.
 */
package com.norvarex.applock.activity

import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSettings
import prefs.AppPrefs

/** The splash routes by state (first launch to the language screen; set up to the lock screen). */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeScreens()

    @Test
    fun firstLaunchGoesToTheLanguageScreen() {
        val splash = launch(SplashActivity::class.java)
        idle(10_000)
        assertEquals(ImplementSelectLanguageActivity::class.java.name, splash.started())
    }

    @Test
    fun setUpAppGoesToTheLockScreenAndOtherwiseToTheRecommendedApps() {
        // The flag is written straight into TAG_PREFERENCES with commit, so it is stored before
        // the splash reads it. With setup done, the overlay permission alone then decides between
        // LockActivity and RecommendAppLockActivity.
        app.getSharedPreferences("TAG_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("IS_FIRST_TIME_LAUNCH", false).commit()
        AppPrefs.putBoolean(app, "tag_is_setup", true)
        ShadowSettings.setCanDrawOverlays(true)
        // The same setup is launched twice, so only the overlay setting differs between the two
        // routes.
        assertEquals(LockActivity::class.java.name, launch(SplashActivity::class.java).also { idle(10_000) }.started())
        ShadowSettings.setCanDrawOverlays(false)
        assertEquals(RecommendAppLockActivity::class.java.name, launch(SplashActivity::class.java).also { idle(10_000) }.started())
    }
}
