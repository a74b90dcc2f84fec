package app.vault

import com.norvarex.applock.model.MediaItem
import kotlinx.coroutines.sync.withLock

/**
 * Iterates under the mutex; items contributes only its size, e.g. three items gives 3.
 */
suspend fun VaultProvider.trashProgressNotifier(progress: Int, items: List<MediaItem>) = mutex.withLock {
    for (listener in trashListeners) {
        listener.onTrashProgress(progress.toLong(), items.size.toLong())
    }
}
