package app.vault

import com.norvarex.applock.model.AppInfo

/**
 * Matches apps by packageName alone; all other AppInfo fields are ignored.
 */
internal class PackageNameMatcher(private val appInfo: AppInfo) :
    Function1<AppInfo, Boolean> {
    override fun invoke(p1: AppInfo): Boolean {
        return appInfo.packageName == p1.packageName
    }
}
