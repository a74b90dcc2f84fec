/*
 * Ties a settings switch to the app's device-admin status. Turning it on opens a protect-uninstall
 * dialog, but only when the DeviceAdmin receiver is not yet an active admin. Turning it off drops
 * that admin if it is active. The dialog's outcome goes to
 * SettingActivity.ProtectUninstallCallback, which gets the same activity.
 */
package app.lock

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.widget.CompoundButton
import app.dialog.ProtectUninstallDialog
import com.norvarex.applock.activity.SettingActivity
import com.norvarex.applock.receiver.DeviceAdmin

class AdminToggleListener(val activity: SettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            val devicePolicyManager = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            // If the receiver is already an active admin, switching on does nothing, so no second
            // dialog appears.
            if (!devicePolicyManager.isAdminActive(
                    ComponentName(
                        activity,
                        DeviceAdmin::class.java
                    )
                )
            ) {
                ProtectUninstallDialog().apply {
                    // Set before show() so the dialog already has its callback when it is shown.
                    listener = SettingActivity.ProtectUninstallCallback(this@AdminToggleListener.activity)
                }.show(
                    activity.supportFragmentManager,
                    ProtectUninstallDialog::class.simpleName
                )
            }
        }
        if (!isChecked) {
            val devicePolicyManager = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            val isAdmin = devicePolicyManager.isAdminActive(
                ComponentName(
                    activity,
                    DeviceAdmin::class.java
                )
            )
            // removeActiveAdmin runs only for an admin that is active, so switching off when no
            // admin is set does nothing.
            if (isAdmin) {
                val mDPM =
                    activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                mDPM.removeActiveAdmin(ComponentName(activity, DeviceAdmin::class.java))
            }
        }
    }
    
}
