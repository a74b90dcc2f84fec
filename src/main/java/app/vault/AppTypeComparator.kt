package app.vault

import com.google.ads.mediation.unity.b_2
import com.norvarex.applock.model.AppInfo
import java.util.Comparator

/**
 * Apps are ordered solely by their type field, compared through b_2.c.
 */
class AppTypeComparator<T> : Comparator<AppInfo> {
    override fun compare(appInfo: AppInfo, appInfo2: AppInfo): Int {
        return b_2.c(appInfo.type, appInfo2.type)
    }
}
