/*
 * Narrows an AppLockAdapter's rows to apps whose package name or app name contains the query,
 * case-sensitively, then posts the redraw and listener callback on scope; a null or blank query
 * restores every app instead.
 */
package app.adapter

import com.norvarex.applock.model.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun appLockSearch(query: String?, scope: CoroutineScope, adapter: AppLockAdapter) {
    if (query == null || query.isBlank()) {
        scope.launch() {
            adapter.resetFilter()
            adapter.listener?.onListRefreshed()
        }
        return
    }
    adapter.filteredApps.clear()
    val result = ArrayList<AppInfo>()
    for (app in adapter.apps) {
        // For example "mail" matches "com.example.mail" but not an app named only "Mail".
        var containResult = app.packageName.indexOf(query) > -1
        if (!containResult) {
            containResult = app.appName.indexOf(query) > -1
        }
        if (containResult) {
            result.add(app)
        }
    }
    adapter.filteredApps.addAll(result)
    scope.launch() {
        adapter.notifyDataSetChanged()
        adapter.listener?.onListRefreshed()
    }
}
