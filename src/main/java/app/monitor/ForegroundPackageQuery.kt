package app.monitor

import io.reactivex.rxjava3.functions.Function

/**
 * Turns a poll tick into the package in front ("" while none is known, since Rx carries no null).
 */
class ForegroundPackageQuery(private val monitor: UsageStatsHolder) : Function<Long, String> {
    override fun apply(tick: Long): String = monitor.queryForegroundPackage()
}
