package app.applist

import app.adapter.appLockSearch
import kotlinx.coroutines.launch

/**
 * The debounced search of AppSearchFragment, posted by SearchTextWatcher: filters the adapter by
 * query on the main thread (where the adapter's list may change), then refreshes the screen.
 * mode is the tag the watcher passes; this class serves that one use.
 */
class SearchTask(private val fragment: AppSearchFragment, private val mode: Int, private val query: String?) : Runnable {
    override fun run() {
        fragment.mainScope.launch {
            appLockSearch(query, fragment.mainScope, fragment.adapter)
            UpdateAppListTask(fragment)()
        }
    }
}
