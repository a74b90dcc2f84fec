/*
 * Reorders the adapter's displayed list in place by the field the adapter selects, optionally
 * reverses it, and asks the list view to redraw everything on the given scope.
 */
package app.adapter

import app.sort.SortOrder
import app.vault.formatFileDate
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
                    if (list.size > 1) {
                        // Ordinal 1 compares item names; compareValues puts a null name first.
                        list.sortWith { first, second -> compareValues(first.name, second.name) }
                    }
                }
                2 -> {
                    if (list.size > 1) {
                        // File sizes are read from disk on every comparison, and a missing file
                        // counts as 0 bytes.
                        list.sortWith { first, second ->
                            compareValues(File(first.path).length(), File(second.path).length())
                        }
                    }
                }
                else -> {
                    if (list.size > 1) {
                        list.sortWith { first, second ->
                            compareValues(File(first.path).lastModified(), File(second.path).lastModified())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reversal sits outside the try, so it runs even if sorting failed, turning any ascending
        // order into descending.
        if (adapter.sortType == SortOrder.Descending) {
            Collections.reverse(adapter.displayedAlbums)
        }

        scope.launch {
            adapter.notifyDataSetChanged()
        }
    }
}
