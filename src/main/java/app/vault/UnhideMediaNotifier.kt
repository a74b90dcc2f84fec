package app.vault

import com.norvarex.applock.model.MediaItem
import kotlinx.coroutines.sync.withLock

suspend fun VaultProvider.unhideMediaNotifier(item: MediaItem) = mutex.withLock {
    for (listener in trashListeners) {
        // The single item is passed as a one-element list.
        listener.onTrashUpdated(arrayListOf(item))
    }
}
