package app.monitor

import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets a poll tick through only while the app has usage access; without it no event can be read.
 */
class UsageAccessChecker(private val monitor: UsageStatsHolder) : Predicate<Long> {
    override fun test(tick: Long): Boolean = monitor.hasUsageAccess()
}
