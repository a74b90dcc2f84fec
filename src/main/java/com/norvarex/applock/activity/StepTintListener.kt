package com.norvarex.applock.activity

import androidx.core.content.ContextCompat
import app.applist.StepEnableFingerFragment
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

class StepTintListener(val activity: StepActivity) : StepEnableFingerFragment.OnEnableDoneListener {
    override fun onDone() {
        // Finishing the fingerprint step tints step two's line and label with the accent color before
        // addStepFragments runs.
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
        activity.addStepFragments()
    }
}
