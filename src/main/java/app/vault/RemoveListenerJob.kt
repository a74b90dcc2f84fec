/*
 * Removes a callback from MediaAlbumScanner's scanListeners under its mutex; the class wraps the
 * same call as a suspend block that can be launched in a scope.
 */
package app.vault

import app.vault.MediaAlbumScanner.ScanCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * The mutex is not reentrant, so calling this while already holding it suspends forever.
 */
suspend fun MediaAlbumScanner.removeListenerJob(listener: ScanCallback) = mutex.withLock {
    scanListeners.remove(listener)
}

/** Removes a scan listener as a coroutine block: `CoroutineHelper.launch(scope, RemoveListenerJob(listener, null))`. */
class RemoveListenerJob(private val listener: ScanCallback, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MediaAlbumScanner.removeListenerJob(listener)
    }
}
