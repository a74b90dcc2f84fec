/*
 * Turns fingerprint results on the lock screen into icon states, a lockout countdown and intruder
 * photos. An error raises both the shared TimerState.failedAttempts and this activity's
 * wrongAttempts, may start the countdown and take a photo, then shows ERROR for one second before
 * OFF. Success shows SUCCESS and unlocks 500 ms later, and the other callbacks set OFF. Each icon
 * change targets fingerIcon when fingerprintContainer is visible, else fingerImage.
 */
package com.norvarex.applock.activity

import android.hardware.fingerprint.FingerprintManager
import android.os.Handler
import androidx.core.view.isVisible
import fingerprint.FingerprintCallback
import app.vault.CameraController
import app.vault.IntruderPhotoStore
import app.vault.LockCountdownTimer
import app.vault.TimerState
import com.norvarex.applock.views.FingerPrintView

class LockFingerprintListener(val activity: LockActivity) : FingerprintCallback {
    override fun onError(type: Int, code: Int, msg: String) {
        // The seventh failed scan starts the countdown, only once
        TimerState.failedAttempts++
        if (TimerState.failedAttempts >= 7 && !TimerState.isLockedOut) {
            LockCountdownTimer().start()
            // Setting isLockedOut right after starting the timer makes the check above fail for
            // the 8th, 9th and later errors while it stays true.
            TimerState.isLockedOut = true
            // Nothing is notified when no TimerState.listener is set.
            TimerState.listener?.onStart()
        }
        // wrongAttempts belongs to this activity and is separate from the shared
        // TimerState.failedAttempts.
        activity.wrongAttempts++
        val intruderThreshold: Int by activity::intruderThreshold
        // Take an intruder photo once the attempt threshold is reached
        if (activity.wrongAttempts >= intruderThreshold && activity.isIntruderEnabled) {
            // Nothing in this class resets wrongAttempts, so with a threshold of 3 the 3rd, 4th
            // and 5th errors each take another photo.
            val cameraController: CameraController = activity.cameraController
            cameraController.takePicture(IntruderPhotoStore.createIntruderFile(activity))
        }
        if (activity.binding.fingerprintContainer.isVisible) activity.binding.fingerIcon.setState(FingerPrintView.FingerPrintState.ERROR) else activity.binding.fingerImage.setState(
            FingerPrintView.FingerPrintState.ERROR
        )
        val mainHandler: Handler = activity.mainHandler
        // Visibility is read again when the 1000 ms delay ends, so if the container was shown or
        // hidden meanwhile, OFF lands on a different view than ERROR did.
        mainHandler.postDelayed({
            if (activity.binding.fingerprintContainer.isVisible) activity.binding.fingerIcon.setState(
                FingerPrintView.FingerPrintState.OFF
            ) else activity.binding.fingerImage.setState(FingerPrintView.FingerPrintState.OFF)
        }, 1000)
    }

    override fun onOff() {
        if (activity.binding.fingerprintContainer.isVisible) activity.binding.fingerIcon.setState(FingerPrintView.FingerPrintState.OFF) else activity.binding.fingerImage.setState(
            FingerPrintView.FingerPrintState.OFF
        )
    }

    override fun onStop() {
        if (activity.binding.fingerprintContainer.isVisible) activity.binding.fingerIcon.setState(FingerPrintView.FingerPrintState.OFF) else activity.binding.fingerImage.setState(
            FingerPrintView.FingerPrintState.OFF
        )
    }

    override fun onSuccess(cryptoObject: FingerprintManager.CryptoObject?) {
        if (activity.binding.fingerprintContainer.isVisible) activity.binding.fingerIcon.setState(FingerPrintView.FingerPrintState.SUCCESS) else activity.binding.fingerImage.setState(
            FingerPrintView.FingerPrintState.SUCCESS
        )
        val mainHandler: Handler = activity.mainHandler
        // The 500 ms delay keeps the SUCCESS icon on screen before onUnlockSuccess runs.
        mainHandler.postDelayed({
            activity.onUnlockSuccess()
        }, 500)
    }

    override fun onReset() {
        if (activity.binding.fingerprintContainer.isVisible) activity.binding.fingerIcon.setState(
            FingerPrintView.FingerPrintState.OFF
        ) else activity.binding.fingerImage.setState(FingerPrintView.FingerPrintState.OFF)
    }
}
