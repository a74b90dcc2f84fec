package app.dialog

import coroutine.CoroutineHelper
import com.norvarex.applock.db.LockedAppEntity
import app.vault.AppLockStatus
import app.vault.Databases
import app.vault.PackageNameFilter
import app.vault.PackageProvider
import app.vault.UnhideNotificationTask

/**
 * Shows the dialog's app notifications again and stores its lock state anew.
 */
suspend fun UnhideAppCoroutine(dialog: UnhideConfirmDialog) {
    val appInfo = dialog.appInfo
    appInfo.isHideNotification = false
    PackageProvider.hiddenNotificationApps.removeAll(
        PackageNameFilter(appInfo)
    )
    Databases.dbAppLock
        .appLockDao()
        .delete(appInfo.packageName)
    // The row was deleted just above, so at most one row exists per package afterwards. A lock
    // state of DoNothing leaves no row at all.
    if (PackageProvider.getLockState(appInfo) != AppLockStatus.DoNothing) {
        Databases.dbAppLock
            .appLockDao()
            .insert(
                LockedAppEntity(
                    appInfo.packageName,
                    PackageProvider.getLockState(appInfo).state
                )
            )
    }
    CoroutineHelper.launch(
        PackageProvider.scope,
        UnhideNotificationTask(appInfo)
    )
}
