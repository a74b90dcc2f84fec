/*
 * Calls onCleared on each VaultProvider listener while holding VaultProvider.mutex.
 */
package app.vault

import kotlinx.coroutines.sync.withLock

suspend fun finishMediaAlbumMove() {
    VaultProvider.mutex.withLock {
        VaultProvider.listeners.forEach {
            it.onCleared()
        }
    }
}
