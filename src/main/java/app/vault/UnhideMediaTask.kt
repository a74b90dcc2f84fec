/*
 * Hands the unhidden media list to every VaultProvider listener while holding VaultProvider's
 * mutex.
 */
package app.vault

import com.norvarex.applock.model.MediaItem
import kotlinx.coroutines.sync.withLock

internal suspend fun unHideListMedia(list: List<MediaItem>) = VaultProvider.mutex.withLock {
    for (listener in VaultProvider.listeners) {
        listener.onMediasChanged(list)
    }
}
