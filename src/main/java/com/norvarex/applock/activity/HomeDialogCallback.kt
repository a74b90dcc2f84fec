/*
 * Bridges the auto-start dialog: confirm passes its view to the given click listener, and cancel
 * lets Home show permissions if needed.
 */
package com.norvarex.applock.activity

import android.view.View
import app.dialog.AutoStartPermissionDialog

class HomeDialogCallback(private val confirmListener: View.OnClickListener, private val home: Home) : AutoStartPermissionDialog.AutoStartListener {
    override fun onConfirm(view: View?) {
        confirmListener.onClick(view)
    }

    override fun onCancel() {
        home.showPermissionIfNeed()
    }
}
