/*
 * Under VaultProvider's mutex, passes the same list to onTrashRemoved on each trashListeners
 * entry.
 */
package app.vault

import com.norvarex.applock.model.MediaItem
import kotlinx.coroutines.sync.withLock

suspend fun VaultProvider.recoverListNotifier(list: List<MediaItem>) = mutex.withLock {
    for (listener in trashListeners) {
        listener.onTrashRemoved(list)
    }
}
