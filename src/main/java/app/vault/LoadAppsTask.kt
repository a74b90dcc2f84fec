/*
 * Tells each PackageProvider listener the lists are ready, holding PackageProvider's mutex.
 */
package app.vault

import kotlinx.coroutines.sync.withLock

internal suspend fun loadApp() = PackageProvider.mutex.withLock {
    for (listener in PackageProvider.listeners) {
        listener.onListsReady()
    }

}
