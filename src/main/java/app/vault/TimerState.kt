package app.vault

/**
 * Process-wide state with one listener slot; assigning listener replaces the previous one.
 */
object TimerState {
    // Biến static tồn tại suốt vòng đời app (miễn là process còn sống)
    var failedAttempts: Int = 0
    var isLockedOut: Boolean = false
    var listener: TickListener? = null

    /** onStart: the lockout has begun; onTick: seconds left; onFinish: the lockout is over. */
    interface TickListener {
        fun onTick(secondsLeft: Long)
        fun onFinish()
        fun onStart()
    }
}
