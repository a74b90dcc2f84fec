package app.vault

import com.norvarex.applock.model.AppInfo
import kotlinx.coroutines.sync.withLock

/**
 * Calls onAppUnlocked on every PackageProvider listener while holding its mutex.
 */
internal suspend fun unlockApp(appInfo: AppInfo) = PackageProvider.mutex.withLock {
    for (i in PackageProvider.listeners) {
        i.onAppUnlocked(appInfo)
    }
}
