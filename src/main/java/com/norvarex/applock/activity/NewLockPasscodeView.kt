package com.norvarex.applock.activity

import android.view.View
import passcode.DefaultPasscodeController

/**
 * The passcode's vibration follows the activity's single cached preference value.
 */
class NewLockPasscodeView(view: View, private val activity: NewLockActivity) : DefaultPasscodeController(view){
    override fun isVibrationEnabled(): Boolean {
        return activity.vibrationEnabled
    }
}
