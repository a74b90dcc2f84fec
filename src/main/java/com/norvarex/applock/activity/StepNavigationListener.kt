/*
 * Reacts to the passcode setup dialog by logging a step event and tinting the step indicator made
 * of line1, line2, tvStepTwo and tvStepThree. A finished first entry tints all four with the
 * accent color. A reset turns line2 and tvStepThree back to brown. A confirmed passcode marks
 * setup as done in prefs, opens the recommend screen through the dialog and closes the task's
 * activities.
 */
package com.norvarex.applock.activity

import android.content.Intent
import androidx.core.content.ContextCompat
import app.applist.PasscodeSetupFragment
import app.config.BaseApplication
import prefs.AppPrefs
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

class StepNavigationListener(val activity: StepActivity, val dialog: PasscodeSetupFragment) : PasscodeSetupFragment.SetupCallback {
    override fun onSetupComplete() {
        BaseApplication.instance.logEvent("step_next")
        activity.binding.line2.background.setTint(
            ContextCompat.getColor(
                activity,
                R.color.colorAccentMain
            )
        )
        activity.binding.tvStepThree.background.setTint(
            ContextCompat.getColor(
                activity,
                R.color.colorAccentMain
            )
        )
        activity.binding.line1.background.setTint(
            ContextCompat.getColor(
                activity,
                R.color.colorAccentMain
            )
        )
        activity.binding.tvStepTwo.background.setTint(
            ContextCompat.getColor(
                activity,
                R.color.colorAccentMain
            )
        )
    }

    override fun onConfirmComplete() {
        BaseApplication.instance.logEvent("step_done")
        // Only line2 is tinted here, and the other three views keep whatever onSetupComplete set.
        activity.binding.line2.background.setTint(
            ContextCompat.getColor(
                activity,
                R.color.colorAccentMain
            )
        )
        AppPrefs.putBoolean(activity, "tag_is_setup", true)
        val intent = Intent(activity, RecommendAppLockActivity::class.java)
        // The next screen is started through the dialog's launchNext, and finishAffinity then
        // closes StepActivity and the same-affinity activities below it.
        dialog.launchNext(intent)
        activity.finishAffinity()
    }

    override fun onReset() {
        BaseApplication.instance.logEvent("step_pre")
        activity.binding.line2.background.setTint(
            ContextCompat.getColor(
                activity,
                R.color.colorBrownMain
            )
        )
        activity.binding.tvStepThree.background.setTint(
            ContextCompat.getColor(
                activity,
                R.color.colorBrownMain
            )
        )
        // line1 and tvStepTwo are set to accent even on reset, so going back only undoes the
        // step-three part of the indicator.
        activity.binding.line1.background.setTint(
            ContextCompat.getColor(
                activity,
                R.color.colorAccentMain
            )
        )
        activity.binding.tvStepTwo.background.setTint(
            ContextCompat.getColor(
                activity,
                R.color.colorAccentMain
            )
        )
    }
}
