/*
 * Keeps PermissionDialog's usage-access switch from being turned off while this package still
 * holds usage-stats access. Only a change to unchecked triggers the AppOpsManager check; a change
 * to checked does nothing. If access is still allowed, the switch is set back on.
 */
package app.dialog

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity

class UsageAccessSwitchListener(
    val activity: FragmentActivity, val dialog: PermissionDialog
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        button: CompoundButton, isChecked: Boolean
    ) {
        // Keeps the switch on while usage access is still granted
        if (!isChecked) {
            // Starts as false, so a failed package lookup leaves the switch off.
            var hasPermission = false
            try {
                val packageManager = activity.packageManager
                val appInfo = packageManager.getApplicationInfo(activity.packageName, 0)
                val appOpsManager = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                // checkOpNoThrow reports a denial as a mode instead of throwing. Only MODE_ALLOWED
                // counts as granted; MODE_DEFAULT and the rest do not.
                val mode = appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    appInfo.uid,
                    appInfo.packageName
                )
                hasPermission = mode == AppOpsManager.MODE_ALLOWED
            } catch (e: PackageManager.NameNotFoundException) {
            }
            // Setting it back to true calls this listener again with isChecked true. That call
            // does nothing, so it does not loop.
            if (hasPermission) dialog.binding.swUsageAccess.isChecked = true
        }
    }
}
