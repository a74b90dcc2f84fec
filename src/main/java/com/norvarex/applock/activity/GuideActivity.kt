package com.norvarex.applock.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.vault.PermissionChecker

/** Home's MIUI prompt: the guide card that shows over MIUI's permission page. */
object GuideActivity {
    fun showGuideXiaoMi(context: Context) {
        context.startActivity(Intent(context, GuideDialogActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Request codes of Home's prompts. */
object Global {
    /** The system page that exempts the app from battery optimization. */
    const val REQUEST_BATTERY = 1245
}

/**
 * MIUI's "display pop-up windows" permission: when it is missing, opens MIUI's permission editor
 * for this app (nothing opens where that page does not exist).
 */
fun checkAndAskPermission(activity: Activity) {
    if (PermissionChecker.hasMiuiOverlayPermission(activity)) return
    try {
        activity.startActivity(
            Intent("miui.intent.action.APP_PERM_EDITOR")
                .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                .putExtra("extra_pkgname", activity.packageName)
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
