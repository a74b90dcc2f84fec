/*
 * Shows search progress on each edit of the query and runs the search only after typing pauses.
 * Each edit cancels the SearchTask still waiting in the fragment's handler and posts a new one, so
 * only the last query in a burst of edits under 500 ms apart is searched.
 */
package app.applist

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher constructor(private val fragment: AppSearchFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Whitespace-only text hides the clear button, but that same text is still passed on as
        // the query.
        val isQueryNone = s?.toString().isNullOrBlank()
        if (isQueryNone) {
            fragment.binding.clearButton.visibility = View.GONE
        } else {
            fragment.binding.clearButton.visibility = View.VISIBLE
        }
        val query = s?.toString()
        fragment.binding.progress.visibility = View.VISIBLE
        fragment.binding.list.visibility = View.GONE
        fragment.binding.emptyView.visibility = View.GONE
        val handler: Handler = fragment.handler
        val pendingSearch = fragment.searchWatcher
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch)
        }
        val searchTask = SearchTask(
            fragment,
            2,
            query
        )
        // Debounce the search by 500 ms.
        handler.postDelayed(searchTask, 500)
        // Stored so the next edit can remove this task before it runs.
        fragment.searchWatcher = searchTask
    }
}
