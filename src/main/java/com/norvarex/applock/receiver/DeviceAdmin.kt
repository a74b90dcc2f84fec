/*
 * Relays device-admin state to the application's foregroundListener: enabling calls onForeground
 * and disabling calls onBackground, and either call is skipped when no listener is set.
 */
package com.norvarex.applock.receiver

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import android.os.UserHandle
import com.norvarex.applock.BaseLockAppApplication

class DeviceAdmin: DeviceAdminReceiver() {

    /**
     * The returned text is the warning the system shows when the user asks to turn this admin off.
     */
    override fun onDisableRequested(context: Context, intent: Intent): CharSequence {
        return "onDisableRequested"
    }

    override fun onDisabled(context: Context, intent: Intent) {
        val listener = BaseLockAppApplication.instance.foregroundListener
        listener?.onBackground()
    }

    override fun onEnabled(context: Context, intent: Intent) {
        val listener = BaseLockAppApplication.instance.foregroundListener
        listener?.onForeground()
    }

    override fun onPasswordChanged(context: Context, intent: Intent, userHandle: UserHandle) {
    }

}
