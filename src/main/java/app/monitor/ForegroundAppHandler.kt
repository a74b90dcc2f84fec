package app.monitor

import app.vault.AppsList
import app.vault.PackageProvider
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.service.AppLockService
import com.norvarex.applock.service.LockDelay
import io.reactivex.rxjava3.functions.Consumer
import prefs.AppPrefs

/**
 * Decides, for each polled foreground package, whether the lock goes over it: a package that
 * PackageProvider holds as locked gets the lock unless it is already unlocked or already under
 * the lock. The decision runs on the service's main-thread handler, where the lock window lives.
 *
 * Relock rules: with LockDelay.lockAfterExit an unlocked app stays unlocked only while it stays
 * in front; with LockDelay.lockAfterScreenOff it stays unlocked until the screen goes off (the
 * service's screen receiver forgets every unlocked package then, under both rules).
 */
class ForegroundAppHandler(private val service: AppLockService) : Consumer<String> {
    /** The package in front at the previous poll; read and written on the main thread only. */
    private var lastPackage = ""

    override fun accept(packageName: String) {
        if (packageName.isEmpty()) return
        // The list may be changing under PackageProvider's loader right now; a clash only skips
        // this tick, since an error here would end the poll.
        val lockedApp = runCatching {
            PackageProvider.getAppsByType(AppsList.LOCKED).firstOrNull { it.packageName == packageName }
        }.getOrNull()
        service.handler.post { onForeground(packageName, lockedApp) }
    }

    private fun onForeground(packageName: String, lockedApp: AppInfo?) {
        if (packageName != lastPackage) {
            if (AppLockService.relockType == LockDelay.lockAfterExit) {
                service.unlockedPackages.remove(lastPackage)
            }
            lastPackage = packageName
        }
        // This app has its own lock screen, and NewLockActivity runs in it; the package already
        // under the lock keeps it until it is unlocked or dismissed.
        if (packageName == service.packageName || service.isLocking(packageName)) return
        // The locked app left the front, so its lock goes too.
        if (AppLockService.relockPending) service.dismissLock(true)
        // Settings' "App lock" switch (is_enable_app_lock, on by default) turns every lock off.
        if (lockedApp != null && packageName !in service.unlockedPackages && AppPrefs.getBoolean(service, "is_enable_app_lock", true)) {
            service.showLock(lockedApp)
        }
    }
}
