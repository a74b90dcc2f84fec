package app.dialog

import coroutine.CoroutineHelper
import app.media.AppLockEntity
import lock.LockStates
import app.vault.Databases
import app.vault.PackageNameFilter
import vault.PackageProvider
import app.vault.UnhideNotificationTask

/**
 * Shows the dialog's app notifications again and stores its lock state anew.
 */
suspend fun HideAppCoroutine(dialog: UnhideConfirmDialog) {
    val appInfo = dialog.appInfo
    appInfo.isHideNotification = false
    PackageProvider.hiddenNotificationApps.removeAll(
        PackageNameFilter(appInfo)
    )
    Databases.dbAppLock
        .appLockDao()
        .deleteByPackageName(appInfo.packageName)
    // The row was deleted just above, so at most one row exists per package afterwards. A lock
    // state of 1 leaves no row at all.
    if (PackageProvider.getLockState(appInfo) != 1) {
        Databases.dbAppLock
            .appLockDao()
            .insert(
                AppLockEntity(
                    appInfo.packageName,
                    LockStates.toStoredValue(PackageProvider.getLockState(appInfo))
                )
            )
    }
    CoroutineHelper.launch(
        PackageProvider.scope,
        UnhideNotificationTask(appInfo)
    )
}
