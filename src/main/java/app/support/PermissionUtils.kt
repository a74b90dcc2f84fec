package app.support

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import pub.devrel.easypermissions.EasyPermissions

/** The runtime permissions the app asks for, and the checks and requests around them. */
object PermissionUtils {
    @JvmField
    val STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @JvmField
    val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

    /** The intruder selfie needs only the camera; its photos go to the app's cache. */
    @JvmField
    val INTRUDER_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

    @JvmStatic
    fun hasPermissions(context: Context, vararg perms: String): Boolean =
        EasyPermissions.hasPermissions(context, *perms)

    /** The answer comes back to the activity's onRequestPermissionsResult with request code 1422. */
    @JvmStatic
    fun requestCameraPermission(activity: Activity) =
        ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 1422)

    @JvmStatic
    fun isNotificationListenerEnabled(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    /** Asks the system to exempt the app from battery optimisation. */
    @JvmStatic
    fun startBatteryOptimize(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(
            Intent(
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.packageName)
            ),
            requestCode
        )
}
