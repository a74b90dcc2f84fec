/*
 * Permission listener whose confirm does nothing, for callers needing no refresh.
 */
package app.applist

import app.dialog.PermissionDialog

class NoOpCallback : PermissionDialog.PermissionListener {
    override fun onConfirm() { }
}
