package app.monitor

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import app.vault.PermissionChecker

/**
 * Reads the foreground app from UsageStatsManager events for AppLockService's poll. Each query
 * reads only the events since the previous one (the first looks one minute back) and keeps the
 * package of the last activity that came to the front; with no new event the package stays.
 */
class UsageStatsHolder(private val context: Context) {
    private val usageStatsManager =
        context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    private var lastQueryTime = System.currentTimeMillis() - 60_000L

    /** "" until an app has been seen in front. */
    var foregroundPackage = ""
        private set

    fun hasUsageAccess(): Boolean = PermissionChecker.hasUsageStatsPermission(context)

    fun queryForegroundPackage(): String {
        val now = System.currentTimeMillis()
        val events = usageStatsManager.queryEvents(lastQueryTime, now) ?: return foregroundPackage
        val event = UsageEvents.Event()
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            // ACTIVITY_RESUMED has the value of the older MOVE_TO_FOREGROUND.
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                foregroundPackage = event.packageName
            }
        }
        lastQueryTime = now
        return foregroundPackage
    }
}
