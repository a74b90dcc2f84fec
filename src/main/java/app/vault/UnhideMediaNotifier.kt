package app.vault

import com.onesignal.q0_2
import ve.MediaItem
import kotlinx.coroutines.sync.withLock

suspend fun VaultProvider.unhideMediaNotifier(item: MediaItem) = mutex.withLock {
    for (listener in trashListeners) {
        // The single item is passed through q0_2.h before reaching trash listeners.
        listener.onTrashUpdated(q0_2.h(item))
    }
}
