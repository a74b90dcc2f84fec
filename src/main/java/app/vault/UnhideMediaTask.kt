package app.vault

import com.norvarex.applock.model.MediaItem
import kotlinx.coroutines.sync.withLock

/**
 * Passes the whole list to each listener while holding VaultProvider.mutex.
 */
internal suspend fun unHideListMedia(list: List<MediaItem>) = VaultProvider.mutex.withLock {
    for (i in VaultProvider.listeners) {
        i.onMediasChanged(list)
    }
}
