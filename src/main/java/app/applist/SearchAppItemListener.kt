/*
 * Turns toggle taps and list refreshes from the search screen's AppLockAdapter into actions on
 * AppSearchFragment. A toggle first checks the fragment's adapterType. For APP lists it may ask
 * for a permission, confirm an unlock, or lock at once. For other lists it either confirms
 * unhiding notifications or hides them. Locking and hiding run as coroutines in the fragment's
 * defaultScope, while unlocking and unhiding go through a dialog shown on the parent fragment
 * manager.
 */
package app.applist

import app.adapter.AppLockAdapter
import app.dialog.PermissionDialog
import app.dialog.UnhideConfirmDialog
import app.dialog.UnlockConfirmDialog
import app.vault.PackageProvider
import app.vault.PermissionChecker
import com.norvarex.applock.model.AppInfo
import kotlinx.coroutines.launch

class SearchAppItemListener (private val fragment: AppSearchFragment): AppLockAdapter.AppLockListener {

    override fun onListRefreshed() {
        fragment.updateEmptyState()
    }

    override fun onAppToggled(position: Int, info: AppInfo) {
        // Does nothing once the fragment has no context, so a tap that arrives after the fragment
        // is detached is dropped.
        val context = fragment.context
        if (context != null) {
            val type = fragment.adapterType
            val coroutineScope = fragment.defaultScope
            if (type == AppLockAdapter.AppLockType.APP) {
                if (!PermissionChecker.hasMiuiOverlayPermission(context)) {
                    val listener: PermissionDialog.PermissionListener = object : PermissionDialog.PermissionListener {
                        override fun onConfirm() {
                            // Rebinds the tapped row so it shows its current state again once the
                            // user confirms the permission dialog.
                            fragment.adapter.notifyItemChanged(position)
                        }
                    }
                    val dialog = PermissionDialog()
                    dialog.appInfo = info
                    dialog.listener = listener
                    dialog.show(fragment.parentFragmentManager, PermissionDialog::class.simpleName)
                } else {
                    if (info!!.isLocked) {
                        val dialog = UnlockConfirmDialog()
                        dialog.appInfo = info
                        dialog.show(fragment.parentFragmentManager, UnlockConfirmDialog::class.simpleName)
                    } else {
                        coroutineScope.launch { PackageProvider.lockApp(info) }
                    }
                }
            } else if (info!!.isHideNotification) {
                val dialog = UnhideConfirmDialog()
                dialog.appInfo = info
                dialog.show(fragment.parentFragmentManager, UnhideConfirmDialog::class.simpleName)
            } else {
                coroutineScope.launch { PackageProvider.hideNotification(info) }
            }
        }
    }
}
