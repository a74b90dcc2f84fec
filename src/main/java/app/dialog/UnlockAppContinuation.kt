package app.dialog

import coroutine.CoroutineHelper
import app.media.AppLockEntity
import app.vault.Databases
import app.vault.PackageNameMatcher
import app.vault.PackageProvider
import app.vault.UnlockAppTask
import bg.i_2
import v.g_2
import vg.a0_2

/**
 * Suspend block that unlocks the dialog's appInfo and updates the stored lock data.
 */
class UnlockAppContinuation(
  val dialog: UnlockConfirmDialog,
) : suspend (a0_2) -> Unit {

  override suspend fun invoke(scope: a0_2) {
    dialog.appInfo.run {
      isLocked = false

      val appsByPackageName = PackageProvider.appsByPackageName

      if (appsByPackageName.containsKey(packageName)) {
           appsByPackageName.remove(packageName)
      }
      i_2.p(
        PackageProvider.lockedApps,
        PackageNameMatcher(
             this
        )
      )

      // Delete before insert, so this code leaves at most one row per package.
      Databases.dbAppLock.appLockDao().delete(packageName)

      // State 1 gets no row; any other state is written back fresh.
      if (PackageProvider.getLockState(this) != 1) {
        Databases.dbAppLock.appLockDao().insert(
            AppLockEntity(
                packageName = packageName,
                lockState = g_2.b(PackageProvider.getLockState(this))
            )
        )
      }

      // The unlock task is started on PackageProvider.scope, so it does not depend on the caller's
      // scope.
      CoroutineHelper.launch(
        PackageProvider.scope,
          UnlockAppTask(
              this, null
          )
      )
    }
  }
}
