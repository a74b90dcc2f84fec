package analytics

import app.config.BaseApplication

/** Logs the app's analytics events through the application (BaseApplication.logEvent). */
object EventLogger {
    /** EventLogger.instance.logEvent(...) is the same as EventLogger.logEvent(...). */
    @JvmStatic
    val instance: EventLogger get() = this

    @JvmStatic
    fun logEvent(event: String) = BaseApplication.instance.logEvent(event)
}
