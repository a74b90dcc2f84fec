/*
 * Refreshes the search fragment's empty state, then redraws every adapter row.
 */
package app.applist

class UpdateAppListTask (private val fragment: AppSearchFragment) {

    operator fun invoke() = fragment.run {
        updateEmptyState()
        adapter.notifyDataSetChanged()
    }
}
