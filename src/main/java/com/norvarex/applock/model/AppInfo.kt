/*
 * Describes one app. Only appName and packageName are required; the nullable details default to
 * null, type to Third, the flags to false, and state, the only val, to 0.
 */
package com.norvarex.applock.model

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
data class AppInfo(
    var appName: String,
    var packageName: String,
    var size: Long? = null,
    var dateInstall: Long? = null,
    var isLocked: Boolean = false,
    var type: AppType = AppType.Third,
    var icon: Drawable? = null,
    var versionName: String? = null,
    var isHeader: Boolean = false,
    val state: Int = 0,
    var isHideNotification: Boolean = false
) {}
