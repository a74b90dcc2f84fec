/*
 * Passcode view for the lock screen whose haptic feedback follows the activity's vibration
 * setting.
 */
package com.norvarex.applock.activity

import android.view.View
import passcode.ui.DefaultPasscodeView

class NewLockPasscodeView(view: View, private val activity: NewLockActivity) : DefaultPasscodeView(view){
    override val enableHaptic: Boolean get() {
        return activity.vibrationEnabled
    }
}
