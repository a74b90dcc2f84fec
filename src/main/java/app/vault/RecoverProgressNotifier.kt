/*
 * Each trashListeners entry gets progress and the item count as Longs: progress 2 with five items
 * sends (2, 5).
 */
package app.vault

import com.norvarex.applock.model.MediaItem
import kotlinx.coroutines.sync.withLock

suspend fun VaultProvider.recoverProgressNotifier(progress: Int, items: List<MediaItem>) =
    mutex.withLock {
        for (listener in trashListeners) {
            listener.onTrashProgress(progress.toLong(), items.size.toLong())
        }
    }
