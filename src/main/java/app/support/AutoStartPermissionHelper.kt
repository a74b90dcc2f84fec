package app.support

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import app.dialog.AutoStartPermissionDialog
import app.dialog.GuideClickListener
import com.norvarex.applock.activity.Home
import com.norvarex.applock.activity.HomeDialogCallback

/**
 * Vendor auto-start permission. The only vendor page the app knows is LeTV's auto-boot manager
 * (GuideClickListener); on LeTV devices Home's prompt shows the auto-start sheet, whose OK opens
 * that page, and on other devices there is nothing to ask.
 */
class AutoStartPermissionHelper(activity: Activity) {

    fun requestVendorPermission(home: Home) {
        if (!Build.MANUFACTURER.equals("letv", ignoreCase = true)) return
        val dialog = AutoStartPermissionDialog()
        dialog.listener = HomeDialogCallback(GuideClickListener(home, 1, this), home)
        dialog.show(home.supportFragmentManager, AutoStartPermissionDialog::class.simpleName)
    }

    companion object {
        @JvmStatic
        fun startComponent(context: Context, packageName: String, className: String) {
            context.startActivity(
                Intent().setComponent(ComponentName(packageName, className)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
