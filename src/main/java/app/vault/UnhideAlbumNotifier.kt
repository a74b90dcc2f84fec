/*
 * Under VaultProvider's mutex, passes the given album to onAlbumUpdated on each entry in
 * listeners.
 */
package app.vault

import com.norvarex.applock.model.AlbumWithMedias
import kotlinx.coroutines.sync.withLock

suspend fun VaultProvider.unhideAlbumNotifier(album: AlbumWithMedias) = mutex.withLock {
    for (listener in listeners) {
        listener.onAlbumUpdated(album)
    }
}
