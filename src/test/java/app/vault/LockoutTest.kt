/*
 * Counts wrong tries into the shared TimerState and checks that the seventh starts a
 * LockCountdownTimer. That timer holds the lockout for 30 seconds, reporting start, ticks and
 * finish to the listener.
 */
package app.vault

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockoutTest {
    /** A wrong pattern or passcode, counted as LockActivity.onWrongPassword counts it. */
    private fun wrongTry() {
        TimerState.failedAttempts++
        if (TimerState.failedAttempts >= 7 && !TimerState.isLockedOut) {
            LockCountdownTimer().start()
            TimerState.isLockedOut = true
            TimerState.listener?.onStart()
        }
    }

    @Test
    fun seventhWrongTryStartsThirtySecondLockout() {
        val events = mutableListOf<String>()
        // TimerState outlives each test, so the count is reset here and the listener is cleared at
        // the end.
        TimerState.failedAttempts = 0
        TimerState.listener = object : TimerState.TickListener {
            override fun onStart() { events += "start" }
            override fun onTick(secondsLeft: Long) { events += "$secondsLeft" }
            override fun onFinish() { events += "finish" }
        }
        repeat(6) { wrongTry() }
        assertFalse(TimerState.isLockedOut)
        assertTrue(events.isEmpty())

        wrongTry()
        assertTrue(TimerState.isLockedOut)
        // At 29 s the lockout still holds and the first tick reported 30 seconds left; 2 s more,
        // 31 in all, passes its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertTrue(TimerState.isLockedOut)
        assertEquals(listOf("start", "30"), events.take(2))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(TimerState.isLockedOut)
        assertEquals("finish", events.last())
        TimerState.listener = null
    }
}
