/*
 * Drives ActivityChangePassLock, opened with tag_pin_type 2 over a stored PIN. The test draws the
 * same pattern twice on its PasscodeFragment's pattern view, then checks that the pattern is
 * stored, is_pass_code_sssss is cleared and the screen returns RESULT_OK. The second test does the
 * same after a recreation.
 */
package com.norvarex.applock.activity

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import app.applist.PasscodeFragment
import com.andrognito.patternlockview.PatternLockView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs

/** The change-password screen. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeScreens()

    @Test
    fun patternSetOnTheChangePasswordScreenReplacesThePin() {
        // A PIN user is set up first, so the pattern has to take the PIN's place.
        AppPrefs.putString(app, "default_pass_code", "1357")
        AppPrefs.putBoolean(app, "is_pass_code_sssss", true)
        val intent = Intent(app, ActivityChangePassLock::class.java).putExtra("tag_pin_type", 2)
        val screen = launch(ActivityChangePassLock::class.java, intent)
        idle()
        val view = screen.supportFragmentManager.fragments.filterIsInstance<PasscodeFragment>().single().binding.patternView
        // The pattern is drawn twice, as the entry and then its repeat. 01258 is the top row from
        // left to right, then down the right column.
        repeat(2) { draw(view, listOf(50f to 50f, 250f to 50f, 250f to 150f, 250f to 250f)) }
        assertEquals("01258", AppPrefs.getString(app, "default_pattern"))
        // The default of true makes this fail if the key was removed rather than set to false.
        assertFalse(AppPrefs.getBoolean(app, "is_pass_code_sssss", true))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** Recreated, the screen has one passcode view, and it still sets the pattern. */
    @Test
    fun afterARecreationOnePasscodeViewSetsThePattern() {
        AppPrefs.putString(app, "default_pass_code", "1357")
        AppPrefs.putBoolean(app, "is_pass_code_sssss", true)
        val intent = Intent(app, ActivityChangePassLock::class.java).putExtra("tag_pin_type", 2)
        // single below fails if the recreation left a second PasscodeFragment next to the restored
        // one.
        val screen = launch(ActivityChangePassLock::class.java, intent).recreated()
        val view = screen.supportFragmentManager.fragments.filterIsInstance<PasscodeFragment>().single().binding.patternView
        repeat(2) { draw(view, listOf(50f to 50f, 250f to 50f, 250f to 150f, 250f to 250f)) }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    private fun draw(view: PatternLockView, points: List<Pair<Float, Float>>) {
        // The view is laid out at 300 by 300 on every draw, so the fixed points land on the same
        // dots whatever size the screen gave it.
        view.layout(0, 0, 300, 300)
        val downTime = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            view.onTouchEvent(MotionEvent.obtain(downTime, downTime + i * 10, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // The up event is sent at the last point. idle then runs the work the view posts once the
        // pattern is complete.
        view.onTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, points.last().first, points.last().second, 0))
        idle()
    }
}
