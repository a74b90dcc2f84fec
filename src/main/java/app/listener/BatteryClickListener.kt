package app.listener

import android.view.View
import app.dialog.BatteryPermissionDialog
import app.dialog.PermissionDialogFragment

/**
 * Click listener of two sheets, chosen by mode: 3 is the ok button of BatteryPermissionDialog
 * (confirms, then closes the sheet), 4 the close button of PermissionDialogFragment.
 */
class BatteryClickListener(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            3 -> {
                val dialog = target as BatteryPermissionDialog
                dialog.listener?.onConfirm()
                dialog.dismiss()
            }
            else -> (target as PermissionDialogFragment).dismiss()
        }
    }
}
