package app.vault

import com.norvarex.applock.model.AppInfo
import java.util.Comparator

/**
 * Apps are ordered solely by their type field, compared through compareValues.
 */
class AppTypeComparator : Comparator<AppInfo> {
    override fun compare(appInfo: AppInfo, appInfo2: AppInfo): Int {
        return compareValues(appInfo.type, appInfo2.type)
    }
}
