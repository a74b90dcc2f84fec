package app.adapter

import app.sort.SortOrder
import app.vault.formatFileDate
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sorts adapter.displayedAlbums in place by the current filter type, reverses it for descending
 * order, then posts a full redraw through scope.
 */
class MediaFilterSortJob(
    private val adapter: MediaAdapter,
    private val scope: CoroutineScope
) {
    fun filterAndSort() {
        try {
            val list = adapter.displayedAlbums

            // Ordinal 1 sorts by value, 2 by file size, any other by file date
            when (adapter.filterType.ordinal) {
                1 -> {
                    // Lists of zero or one item are left untouched. sortWith is stable, so items
                    // with equal keys keep their earlier relative order.
                    if (list.size > 1) {
                        list.sortWith { a1, a2 -> compareValues(a1.name, a2.name) }
                    }
                }
                2 -> {
                    if (list.size > 1) {
                        list.sortWith { a1, a2 ->
                            compareValues(File(a1.path).length(), File(a2.path).length())
                        }
                    }
                }
                else -> {
                    if (list.size > 1) {
                        list.sortWith { a1, a2 ->
                            compareValues(File(a1.path).lastModified(), File(a2.path).lastModified())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The reversal sits outside the try, so it still runs if sorting threw.
        if (adapter.sortType == SortOrder.Descending) {
            val list = adapter.displayedAlbums
            Collections.reverse(list)
        }

        scope.launch {
            adapter.notifyDataSetChanged()
        }
    }
}
