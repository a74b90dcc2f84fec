package app.support

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.dialog.AutoStartPermissionDialog
import app.dialog.GuideClickListener
import com.norvarex.applock.activity.Home
import com.norvarex.applock.activity.HomeDialogCallback

/**
 * Asks for the phone maker's own "start in background" permission where the app knows the page:
 * on LeTV phones the auto-start sheet, whose ok opens LeTV's auto-boot manager. Elsewhere nothing
 * is asked (MIUI's auto-start is asked in PermissionDialog).
 */
class AutoStartPermissionHelper(private val home: Home) {
    fun requestVendorPermission(activity: FragmentActivity) {
        if (Build.MANUFACTURER.equals("letv", ignoreCase = true) || Build.BRAND.equals("letv", ignoreCase = true)) {
            val dialog = AutoStartPermissionDialog()
            dialog.listener = HomeDialogCallback(GuideClickListener(activity, 1, this), home)
            dialog.show(activity.supportFragmentManager, AutoStartPermissionDialog::class.simpleName)
        }
    }

    companion object {
        /** Opens the activity className of packageName (another app's settings page). */
        @JvmStatic
        fun startComponent(context: Context, packageName: String, className: String) {
            context.startActivity(Intent().setComponent(ComponentName(packageName, className)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
