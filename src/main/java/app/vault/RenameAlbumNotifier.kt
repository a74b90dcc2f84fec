package app.vault

import com.norvarex.applock.model.AlbumWithMedias
import kotlinx.coroutines.sync.withLock

/**
 * A rename reaches album listeners as a general album update event.
 */
suspend fun VaultProvider.renameAlbumNotifier(albums: AlbumWithMedias) = mutex.withLock {
    for (listener in listeners) {
        listener.onAlbumUpdated(albums)
    }
}
