/*
 * Predicate true when another AppInfo shares the captured app's packageName; other fields are
 * ignored.
 */
package app.vault

import com.norvarex.applock.model.AppInfo

internal class PackageNameMatcher(private val appInfo: AppInfo) :
    Function1<AppInfo, Boolean> {
    override fun invoke(other: AppInfo): Boolean {
        return appInfo.packageName == other.packageName
    }
}
