/*
 * Hands an updated album to each VaultProvider listener, holding VaultProvider.mutex throughout
 * the loop.
 */
package app.vault

import com.norvarex.applock.model.AlbumWithMedias

import kotlinx.coroutines.sync.withLock

suspend fun notifyLocalMediaAlbumMoved(medias: AlbumWithMedias) {
    VaultProvider.mutex.withLock {
        VaultProvider.listeners.forEach {
            it.onAlbumUpdated(medias)
        }
    }
}
