package app.vault

import kotlinx.coroutines.CoroutineScope
import com.norvarex.applock.model.AppInfo
import kotlinx.coroutines.sync.withLock

/**
 * Each PackageProvider listener gets onAppAdded for appInfo, under PackageProvider.mutex.
 */
internal suspend fun unHideNotification(appInfo: AppInfo) = PackageProvider.mutex.withLock {
    for (listener in PackageProvider.listeners) {
        listener.onAppAdded(appInfo)
    }
}

/** The notice that an app's notifications show again, as a coroutine block. */
class UnhideNotificationTask(private val appInfo: AppInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = unHideNotification(appInfo)
}
