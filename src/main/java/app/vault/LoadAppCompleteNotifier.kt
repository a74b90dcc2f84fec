/*
 * Under PackageProvider's mutex, calls onListsReset on every entry in listeners.
 */
package app.vault

import kotlinx.coroutines.sync.withLock

suspend fun PackageProvider.loadAppCompleteNotifier() = mutex.withLock {
    for (listener in listeners) {
        listener.onListsReset()
    }
}
