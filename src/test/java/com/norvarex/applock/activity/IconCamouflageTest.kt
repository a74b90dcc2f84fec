/*
 * Checks the icon camouflage screen on Robolectric. A tap on one icon followed by OK must leave
 * only that launcher alias enabled and store the choice in AppPrefs. closeScreens destroys the
 * screen after each test.
 */
package com.norvarex.applock.activity

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.AppPrefs

/** The icon camouflage screen. */
@RunWith(RobolectricTestRunner::class)
class IconCamouflageTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeScreens()

    @Test
    fun choosingACamouflageIconLeavesExactlyThatAliasEnabled() {
        val screen = launch(IconCamouflageActivity::class.java)
        screen.findViewById<View>(R.id.calculator_2).performClick()
        screen.binding.tvOk.performClick()
        // Every CamouflageIcon is checked, not only the chosen one, so an alias left enabled by a
        // default or an earlier choice would appear as a second entry and fail the list
        // comparison.
        val enabled = IconCamouflageActivity.CamouflageIcon.values().filter {
            app.packageManager.getComponentEnabledSetting(ComponentName(app, it.activityAlias)) ==
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }
        assertEquals(listOf(IconCamouflageActivity.CamouflageIcon.CALCULATOR_2), enabled)
        // The stored selection for CALCULATOR_2 must read 2. The fallback 0 keeps a missing value
        // from passing.
        assertEquals(2, AppPrefs.prefs.getInt("tag_save_icon_selected", 0))
    }
}
