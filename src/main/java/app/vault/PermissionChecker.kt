package app.vault

import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object PermissionChecker {
    /**
     * Polls every 200 ms via message 1003 until the permission picked by permissionType is
     * granted, then broadcasts ACTION_CLOSE_PERMISSION and stops.
     */
    class PermissionHandler(activity: FragmentActivity, permissionType: Int) :
        Handler() {
        private val permissionType: Int
        private val context: Context

        init {
            context = activity
            this.permissionType = permissionType
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Any other permissionType is never granted, so polling keeps rescheduling.
                1003 -> {
                    var isThisPermissionGranted = false
                    // Check if this is the permission we are waiting for (1: all-files access, 3: overlay, 5: usage access)
                    when (permissionType) {
                        // Type 1 is started only on API 30 and up, where all-files access exists.
                        1 -> isThisPermissionGranted = Environment.isExternalStorageManager()
                        // Before API 23 there is no runtime overlay check, so this counts as
                        // granted.
                        3 -> isThisPermissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
                        5 -> isThisPermissionGranted = hasUsageStatsPermission(context)
                        else -> {}
                    }
                    if (isThisPermissionGranted) {
                        val closeIntent = Intent("ACTION_CLOSE_PERMISSION")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(closeIntent)
                        // Remove the message and stop checking for this permission
                        removeMessages(1003)
                    } else {
                        // Not allowed yet, retry in some time
                        sendEmptyMessageDelayed(1003, 200)
                    }
                }
            }
        }
    }

    /**
     * Battery Optimization Settings
     */
    // Check if this app is exempt from battery optimizations
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val api = Build.VERSION.SDK_INT
        return if (api >= Build.VERSION_CODES.M) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val name = context.packageName
            powerManager.isIgnoringBatteryOptimizations(name)
        } else {
            // Always true if ignoring battery optimization is not supported
            true
        }
    }


    //Overlay Settings
    fun canDrawOverlays(context: Context): Boolean {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else true
    }

    /**
     * Check if "Usage Access" permission is granted for this application
     * @param    context    Context the context to use for package manager
     * @return given permission state
     */

    fun hasUsageStatsPermission(context: Context): Boolean {
        // A failed lookup of this package falls through and returns false.
        try {
            val pkgName = context.packageName
            val info = context.packageManager.getApplicationInfo(pkgName, 0)
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val result = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, info.uid, info.packageName)
            return result == AppOpsManager.MODE_ALLOWED
        } catch (ignored: PackageManager.NameNotFoundException) { /* this should never happen */
        }
        return false
    }

    /**
     * Requires usage access and overlay; when isMiui() is true, op 24 must also read MODE_ALLOWED.
     */
    @JvmStatic
    fun hasMiuiOverlayPermission(context: Context): Boolean {
        val granted = hasUsageStatsPermission(context) && canDrawOverlays(context)
        // android is not MIUI
        if (!isMiui()) return granted

        // Stays MODE_DEFAULT if reflection fails, so the method then returns false.
        var checkOp = AppOpsManager.MODE_DEFAULT
        // Both standard checks must pass before the extra op check is tried.
        if (!granted) return false
        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        try {
            // Op 24 is the overlay (system alert window) op, checked through the hidden checkOp method
            val method = manager.javaClass.getMethod("checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            try {
                // Outside a binder call, Binder.getCallingUid() returns this process's own uid.
                checkOp = method.invoke(manager, 24, Binder.getCallingUid(), context.packageName) as Int
            } catch (ignored: Exception) {
            }

        } catch (ignore: Exception) {
        }

        return checkOp == AppOpsManager.MODE_ALLOWED
    }

    /** Opens the system page where the user lets this app draw over other apps. */
    @JvmStatic
    fun requestOverlayPermission(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }

    /** Opens the system page where the user grants usage access. */
    @JvmStatic
    fun openUsageAccessActivity(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    }

    /**
     * Opens a page of MIUI's Security app (com.miui.securitycenter) by class name, e.g. the
     * autostart manager. Where that page does not exist nothing is opened.
     */
    @JvmStatic
    fun openPermissionActivity(activity: Activity, className: String) {
        try {
            activity.startActivity(Intent().setComponent(ComponentName("com.miui.securitycenter", className)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only if the property is non-blank and the API level is 28 or higher.
     */
    fun isMiui(): Boolean {
        var line: String? = null

        var reader: BufferedReader? = null

        try {
            // Runs getprop in a child process; an IOException leaves line null, giving false.
            val process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name")
            reader = BufferedReader(
                    InputStreamReader(process.inputStream), 1024)
            val value = reader.readLine()
            reader.close()
            process.destroy()
            line = value

        } catch (ignored: IOException) {
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        return line != null && !line.isBlank() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }


}
