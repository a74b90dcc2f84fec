/*
 * Redraws the row at the given adapter position when the permission dialog confirms.
 */
package app.applist

import app.dialog.PermissionDialog

class RefreshCallback(
    private val fragment: StepRecommendLockFragment,
    private val position: Int,
) : PermissionDialog.PermissionListener {
    override fun onConfirm() {
        fragment.adapter.notifyItemChanged(position)
    }
}
