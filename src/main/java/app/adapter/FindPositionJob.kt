package app.adapter

import app.model.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FindPositionJob(
    private val adapter: MediaAdapter,
    private val item: MediaItem,
    private val scope: CoroutineScope
) {
    /**
     * Refreshes only the first row whose path equals item's path. With no match, position stays -1
     * and nothing is notified.
     */
    fun findPosition() {
        var position = -1
        val list = adapter.displayedAlbums

        for (i in list.indices) {
            if (item.path == list[i].path) {
                position = i
                break
            }
        }

        if (position > -1) {
            val pos = position
            scope.launch {
                adapter.notifyItemChanged(pos)
            }
        }
    }
}
