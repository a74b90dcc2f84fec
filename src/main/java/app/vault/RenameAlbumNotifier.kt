/*
 * Under VaultProvider's mutex, sends one album to onAlbumUpdated on every entry in listeners; the
 * class runs the same call as a suspend block and ignores its scope argument.
 */
package app.vault

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.norvarex.applock.model.AlbumWithMedias
import kotlinx.coroutines.sync.withLock

/**
 * Listeners run while the lock is held, so they must not wait on this mutex.
 */
suspend fun VaultProvider.renameAlbumNotifier(album: AlbumWithMedias) = mutex.withLock {
    for (listener in listeners) {
        listener.onAlbumUpdated(album)
    }
}

/** The rename notice as a coroutine block: `CoroutineHelper.launch(scope, RenameAlbumNotifier(album, null))`. */
class RenameAlbumNotifier(private val album: AlbumWithMedias, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = VaultProvider.renameAlbumNotifier(album)
}
