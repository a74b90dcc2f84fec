/*
 * Routes a tap on an app row's toggle to an action based on the fragment's adapterType. In the APP
 * list it first requires the overlay permission, then either confirms before unlocking or locks at
 * once on the fragment's scope. In any other list it confirms before unhiding, or hides
 * notifications at once. Only locking and hiding run without a dialog.
 */
package app.applist

import app.adapter.AppLockAdapter
import app.dialog.PermissionDialog
import app.dialog.UnhideConfirmDialog
import app.dialog.UnlockConfirmDialog
import kotlinx.coroutines.launch
import app.vault.PackageProvider
import app.vault.PermissionChecker

class AppItemClickListener(private val fragment: AppListFragment) :
    AppLockAdapter.AppLockListener {
  override fun onAppToggled(
    position: Int,
    info: com.norvarex.applock.model.AppInfo
  ) {
    // Does nothing if the fragment is no longer attached to a context.
    val context = fragment.context ?: return
    val adapterType = fragment.adapterType
    val scope = fragment.defaultScope
    if (adapterType == AppLockAdapter.AppLockType.APP) {
      // show permission
      if (!PermissionChecker.hasMiuiOverlayPermission(context)) {
        val listener = object : PermissionDialog.PermissionListener {
          override fun onConfirm() {
            // Redraws the tapped row once the user confirms the permission dialog.
            fragment.adapter.notifyItemChanged(position)
          }
        }
        val dialog = PermissionDialog()
        dialog.appInfo = info
        dialog.listener = listener
        dialog.show(fragment.parentFragmentManager,
            PermissionDialog::class.simpleName)
      } else {
        if (info.isLocked) {
          val dialog = UnlockConfirmDialog()
          dialog.appInfo = info
          dialog.show(fragment.parentFragmentManager,
              UnlockConfirmDialog::class.simpleName)
        } else {
          scope.launch {
            PackageProvider.lockApp(info)
          }
        }
      }
    } else {
       if (info.isHideNotification) {
         val dialog = UnhideConfirmDialog()
         dialog.appInfo = info
         dialog.show(fragment.parentFragmentManager,
             UnhideConfirmDialog::class.simpleName)
       } else {
         scope.launch {
           PackageProvider.hideNotification(info)
         }
       }
    }
  }

  override fun onListRefreshed() {

  }
}
