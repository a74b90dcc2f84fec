/*
 * Tells each PackageProvider listener an app was unlocked, under PackageProvider's mutex, which
 * the app-list and notification tasks also take, so these notices run one at a time.
 */
package app.vault

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.norvarex.applock.model.AppInfo
import kotlinx.coroutines.sync.withLock

internal suspend fun unlockApp(appInfo: AppInfo) = PackageProvider.mutex.withLock {
    for (listener in PackageProvider.listeners) {
        listener.onAppUnlocked(appInfo)
    }
}

/** The unlock notice as a coroutine block: `CoroutineHelper.launch(scope, UnlockAppTask(appInfo, null))`. */
class UnlockAppTask(private val appInfo: AppInfo, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores scope and suspends until the mutex is free and every listener has run.
     */
    override suspend fun invoke(scope: CoroutineScope) = unlockApp(appInfo)
}
