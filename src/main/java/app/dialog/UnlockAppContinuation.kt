/*
 * Coroutine body, run for an UnlockConfirmDialog, that unlocks the dialog's app. It marks the app
 * unlocked, drops it from PackageProvider's map and locked list, rewrites its database row from
 * getLockState, and then launches UnlockAppTask.
 */
package app.dialog

import coroutine.CoroutineHelper
import com.norvarex.applock.db.LockedAppEntity
import app.vault.Databases
import app.vault.PackageNameMatcher
import app.vault.PackageProvider
import app.vault.UnlockAppTask
import app.vault.AppLockStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UnlockAppContinuation(
  val dialog: UnlockConfirmDialog,
) : suspend (CoroutineScope) -> Unit {

  /** The form the Java click listener builds, with a continuation it passes as null. */
  constructor(dialog: UnlockConfirmDialog, completion: Continuation<Unit>?) : this(dialog)

  override suspend fun invoke(scope: CoroutineScope) {
    dialog.appInfo.run {
      isLocked = false

      val appsByPackageName = PackageProvider.appsByPackageName

      if (appsByPackageName.containsKey(packageName)) {
           appsByPackageName.remove(packageName)
      }
      // Removes every entry of lockedApps that PackageNameMatcher matches for this app, not just
      // the first one.
      PackageProvider.lockedApps.removeAll(
        PackageNameMatcher(
             this
        )
      )

      Databases.dbAppLock.appLockDao().delete(packageName)

      // DoNothing gets no row; any other state is written back fresh.
      if (PackageProvider.getLockState(this) != AppLockStatus.DoNothing) {
        Databases.dbAppLock.appLockDao().insert(
            LockedAppEntity(
                packageName = packageName,
                lockState = PackageProvider.getLockState(this).state
            )
        )
      }

      // Launched in PackageProvider.scope rather than in the scope this block receives, and only
      // after the database writes above.
      CoroutineHelper.launch(
        PackageProvider.scope,
          UnlockAppTask(
              this, null
          )
      )
    }
  }
}
