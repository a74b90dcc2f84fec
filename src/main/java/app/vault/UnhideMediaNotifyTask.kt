/*
 * Reports unhide progress to each VaultProvider listener while holding VaultProvider's mutex.
 */
package app.vault

import com.norvarex.applock.model.MediaItem
import kotlinx.coroutines.sync.withLock

internal suspend fun unHideListMediaNotify(position: Int, list: List<MediaItem>) = VaultProvider.mutex.withLock {
    for (listener in VaultProvider.listeners) {
        // Position 3 in a 10-item list sends onProgress(3, 10).
        listener.onProgress(position.toLong(), list.size.toLong())
    }
}
