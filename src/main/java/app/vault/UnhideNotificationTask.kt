package app.vault

import com.norvarex.applock.model.AppInfo
import kotlinx.coroutines.sync.withLock

/**
 * Each PackageProvider listener gets onAppAdded for appInfo, under PackageProvider.mutex.
 */
internal suspend fun unHideNotification(appInfo: AppInfo) = PackageProvider.mutex.withLock {
    for (i in PackageProvider.listeners) {
        i.onAppAdded(appInfo)
    }
}
