package analytics

import app.config.BaseApplication

/** Logs the app's analytics events through the application (BaseApplication.logEvent). */
object EventLogger {
    @JvmStatic
    fun logEvent(event: String) = BaseApplication.instance.logEvent(event)
}
