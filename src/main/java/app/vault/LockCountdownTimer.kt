package app.vault

import android.os.CountDownTimer

/**
 * Counts down a 30-second lockout in one-second ticks, reporting whole seconds left to
 * TimerState's listener.
 */
class LockCountdownTimer : CountDownTimer(30000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        TimerState.listener?.onTick(millisUntilFinished / 1000)
    }

    override fun onFinish() {
        TimerState.listener?.onFinish()
        // Cleared after the listener runs, so onFinish still sees isLockedOut as true.
        TimerState.isLockedOut = false
    }
}
