/*
 * Under VaultProvider's mutex, gives every trash listener the videos of all albums, flattened in
 * list order.
 */
package app.vault

import com.norvarex.applock.model.AlbumWithMedias
import com.norvarex.applock.model.MediaItem
import kotlinx.coroutines.sync.withLock

suspend fun VaultProvider.trashVideosNotifier(list: List<AlbumWithMedias>) = mutex.withLock {
    for (listener in trashListeners) {
        // The list is rebuilt for each listener, so each one gets its own list; albums with 2 and
        // 3 videos give 5 items.
        val medias = arrayListOf<MediaItem>()
        for (album in list) {
            medias.addAll(album.videos)
        }
        listener.onTrashUpdated(medias)
    }
}
