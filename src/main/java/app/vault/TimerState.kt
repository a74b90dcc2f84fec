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
        fun onTick(secondsLeft: Long)
        fun onFinish()
        fun onStart()
    }
}
