/*
 * Android helpers for screen height, file date text, fingerprint readiness and multi-file sharing,
 * plus plain-parameter wrappers under distinct JVM names.
 */
package app.vault

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.FileProvider

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * When the system config says the navigation bar is shown, adds the gap between the real display
 * height and the usable height; e.g. usable 2160 and real 2280 give 2160 + 120 = 2280.
 */
fun WindowManager.getScreenHeight(context: Context): Int {
    val metrics = DisplayMetrics()
    defaultDisplay.getMetrics(metrics)
    val res: Resources = context.resources
    // getIdentifier returns 0 when the resource does not exist, and that case falls through to the
    // usable height.
    val id: Int = res.getIdentifier("config_showNavigationBar", "bool", "android")
    return if (id > 0 && res.getBoolean(id)) {
        var screenHeight: Int = metrics.heightPixels
        val realMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(realMetrics)
        val heightPixels: Int = realMetrics.heightPixels
        defaultDisplay.getRealMetrics(realMetrics)
        val realHeightPixels: Int = realMetrics.heightPixels
        if (realHeightPixels > heightPixels) screenHeight += (realHeightPixels - heightPixels)
        screenHeight
    } else {
        metrics.heightPixels
    }
}

/**
 * Formats the file's last-modified date in the default locale's DEFAULT (medium) style, or returns
 * N/A when no file exists at the path.
 */
fun String.formatFileDate() : String {
    val file = File(this)
    if (file.exists()) {
        val date = Date(file.lastModified())
        val dateFormat =
            DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.getDefault())
        return dateFormat.format(date)
    }
    return "N/A"
}

/**
 * Works like formatFileDate but uses the caller's format.
 */
fun String.formatFileDateWith(simpleDateFormat: SimpleDateFormat) : String {
    val file = File(this)
    if (file.exists()) {
        val date = Date(file.lastModified())
        return simpleDateFormat.format(date)
    }
    return "N/A"
}

/**
 * True only on API 23 or later, with fingerprint hardware present and at least one fingerprint
 * enrolled.
 */
val Context.isFingerprintReady: Boolean
    get() {
        val fingerprintManager: FingerprintManager? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getSystemService(FingerprintManager::class.java) else null
        if (fingerprintManager != null && fingerprintManager.isHardwareDetected) {
            val enrolledManager: FingerprintManager? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getSystemService(FingerprintManager::class.java) else null
            return enrolledManager != null && enrolledManager.hasEnrolledFingerprints()
        }
        return false
    }

/**
 * Sends the files as content URIs through ACTION_SEND_MULTIPLE; any exception, such as a path
 * outside the provider's configured paths, ends in an error toast and nothing is sent.
 */
fun Context.shareFiles(filesToSend: List<String>){
    try {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.putExtra(Intent.EXTRA_SUBJECT , "Send to")
        intent.type = "*/*"
        val files = ArrayList<Uri>()
        filesToSend.forEach { path ->
            val file = File(path)
            // The authority is the package name plus .provider and must match a FileProvider
            // declared for the app.
            val fileUri: Uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)
            files.add(fileUri)
        }
        // Lets the receiving app read the granted URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
        startActivity(intent)
    }catch (ex:Exception){
        Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
        ex.printStackTrace()
    }
}

// The same helpers called with the receiver as first argument, as the screens and adapters call
// them.

@JvmName("screenHeightOf")
fun getScreenHeight(windowManager: WindowManager, context: Context) = windowManager.getScreenHeight(context)

/**
 * These wrappers need distinct JVM names because each takes the same parameters as its extension
 * function, and the two would otherwise compile to clashing signatures.
 */
@JvmName("fileDateOf")
fun formatFileDate(path: String) = path.formatFileDate()

@JvmName("fileDateWithOf")
fun formatFileDateWith(path: String, simpleDateFormat: SimpleDateFormat) = path.formatFileDateWith(simpleDateFormat)

@JvmName("shareFilesOf")
fun shareFiles(context: Context, filesToSend: List<String>) = context.shareFiles(filesToSend)
