/*
 * Drives a PasscodeFragment's pattern view with synthetic touches inside a Robolectric activity.
 * It checks that a drawn pattern replaces the stored one and that only the same pattern confirms
 * it.
 */
package app.applist

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.andrognito.patternlockview.PatternLockView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.AppPrefs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasscodeFragmentTest {
    /**
     * Lays the view out at 300 by 300 px so points at 50, 150 and 250 px fall on distinct dots.
     * Sends a down, then moves 10 ms apart, then an up, and idles the main looper 300 ms so
     * delayed handling ends before the caller asserts.
     */
    private fun draw(view: PatternLockView, points: List<Pair<Float, Float>>) {
        view.layout(0, 0, 300, 300)
        val downTime = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            view.onTouchEvent(MotionEvent.obtain(downTime, downTime + i * 10, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // With four points the moves fall at 0 to 30 ms, so the up at 50 ms stays last.
        view.onTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, points.last().first, points.last().second, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun patternDrawnAndConfirmedOnTheChangeScreenIsStored() {
        val app = RuntimeEnvironment.getApplication()
        // A pattern stored beforehand, so the test shows the new one overwrites it.
        AppPrefs.putString(app, "default_pattern", "0123")
        var set = 0
        var verified = false
        val fragment = PasscodeFragment()
        fragment.pinType = 2
        fragment.callback = object : PasscodeFragment.PasscodeListener {
            override fun onPasscodeSet() { set++ }
            override fun onPasscodeVerified() { verified = true }
            override fun onPasscodeReset() {}
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so the fragment's layout inflates with the app's styles.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.binding.patternView
        val pattern = listOf(50f to 50f, 250f to 50f, 250f to 150f, 250f to 250f)

        draw(view, pattern)
        // The stroke lands on cells 0, 2, 5 and 8. The stored 01258 also holds 1, which the line
        // from 0 to 2 crosses.
        assertEquals("01258", AppPrefs.getString(app, "default_pattern"))
        assertTrue(fragment.isConfirming && set == 1 && !verified)
        // A different pattern does not confirm; the same one does.
        draw(view, listOf(50f to 50f, 150f to 50f, 250f to 50f, 250f to 150f))
        assertFalse(verified)
        draw(view, pattern)
        assertTrue(verified)
    }
}
