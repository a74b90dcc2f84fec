package app.vault

/**
 * Process-wide state with one listener slot; assigning listener replaces the previous one.
 */
object TimerState {
    // Biến static tồn tại suốt vòng đời app (miễn là process còn sống)
    var counter: Int = 0
    var running: Boolean = false
    var listener: TickListener? = null

    interface TickListener {
        fun onTick(secondsLeft: Long) = onCountdown(secondsLeft)
        fun onFinish() = onUnlocked()
        fun onStart() = onLocked()

        // The names screens override: onCountdown is onTick, onUnlocked is onFinish (the lockout
        // is over), onLocked is onStart (the lockout has begun).
        fun onCountdown(secondsLeft: Long) {}
        fun onUnlocked() {}
        fun onLocked() {}
    }

    /** TickListener under the name the screens use. */
    interface Listener : TickListener

    /** The wrong attempts counted so far (counter). */
    var failedAttempts: Int
        get() = counter
        set(value) {
            counter = value
        }

    /** True while the lockout countdown runs (running). */
    var isLockedOut: Boolean
        get() = running
        set(value) {
            running = value
        }
}
