/*
 * Starts the lock service through ServiceStarter on any broadcast it receives, provided a context
 * is given and the app may draw overlays.
 */
package com.norvarex.applock.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.vault.PermissionChecker
import com.norvarex.applock.service.AppLockService

class BootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || !PermissionChecker.canDrawOverlays(context)) return
        AppLockService.ServiceStarter.ensureServiceRunning(context)
    }
}
