/*
 * Routes a row's toggle tap either to a confirmation dialog or to a background lock or hide call,
 * chosen by the fragment's adapter type and the app's current flag. For the APP type a failed
 * overlay permission check comes first and shows only a permission dialog. Any other type works on
 * notification hiding instead of locking.
 */
package app.applist

import app.adapter.AppLockAdapter
import app.adapter.AppLockAdapter.AppLockType
import app.dialog.PermissionDialog
import app.dialog.UnhideConfirmDialog
import app.dialog.UnlockConfirmDialog
import coroutine.CoroutineHelper
import app.vault.PackageProvider
import app.vault.PermissionChecker
import com.norvarex.applock.model.AppInfo

class ItemChangeHandler(private val fragment: StepRecommendLockFragment) : AppLockAdapter.AppLockListener {
    override fun onListRefreshed() { }

    override fun onAppToggled(position: Int, info: AppInfo) {
        // A detached fragment has no context, so the tap is ignored and no state changes.
        fragment.context?.let { ctx ->
            val type = fragment.adapterType
            // When the permission dialog confirms, this callback redraws the row at this position
            // so its switch reflects the current state.
            val callback = RefreshCallback(fragment, position)
            val scope = fragment.defaultScope
            if (type == AppLockType.APP) {
                if (!PermissionChecker.hasMiuiOverlayPermission(ctx)) {
                    PermissionDialog().apply {
                        appInfo = info
                        listener = callback
                    }.show(fragment.parentFragmentManager, PermissionDialog::class.simpleName)
                    // Nothing is locked on this path. After confirmation the callback only redraws
                    // the row.
                    return
                }
                if (info.isLocked) {
                    UnlockConfirmDialog().apply {
                        appInfo = info
                    }.show(fragment.parentFragmentManager, UnlockConfirmDialog::class.simpleName)
                } else {
                    // Locking starts directly in the fragment's scope with no confirmation; only
                    // unlocking asks first.
                    CoroutineHelper.launch(scope) {
                        PackageProvider.lockApp(info)
                    }
                }
            } else {
                if (info.isHideNotification) {
                    UnhideConfirmDialog().apply {
                        appInfo = info
                    }.show(fragment.parentFragmentManager, UnhideConfirmDialog::class.simpleName)
                } else {
                    CoroutineHelper.launch(scope) {
                        PackageProvider.hideNotification(info)
                    }
                }
            }
        }
    }
}
