package app.adapter

import com.norvarex.applock.model.MediaItem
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
            scope.launch {
                adapter.notifyItemChanged(position)
            }
        }
    }
}

/**
 * MediaAdapter's refresh of one item's row after its selection changed: the row showing item's
 * path in adapter is redrawn on mainScope. The other values are the adapter's list state.
 */
fun List<MediaItem>.findPosition(
    item: MediaItem?, mainScope: CoroutineScope, displayed: List<MediaItem>,
    sortType: app.sort.SortOrder, filterType: app.sort.SortField, adapter: MediaAdapter
) {
    if (item != null) FindPositionJob(adapter, item, mainScope).findPosition()
}
