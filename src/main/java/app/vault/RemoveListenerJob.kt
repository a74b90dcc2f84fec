package app.vault

import kotlinx.coroutines.sync.withLock

/**
 * The result of remove is returned, so callers can tell whether anything was removed.
 */
suspend fun LocalMediaProvider.removeListenerJob(listener: LocalMediaListener) = mutex.withLock {
    albumBuffer.remove(listener)
}
