/*
 * Under VaultProvider's mutex, calls onCleared on every entry in listeners.
 */
package app.vault

import kotlinx.coroutines.sync.withLock

suspend fun VaultProvider.unhideCompleteNotifier() = mutex.withLock {
    for (listener in listeners) {
        listener.onCleared()
    }
}
