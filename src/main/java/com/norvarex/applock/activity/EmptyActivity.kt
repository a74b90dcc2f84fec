/*
 * Holds an otherwise blank screen while a fingerprint listener runs, and exposes itself through
 * the static instance. onCreate starts listening only when fingerprints are enrolled, hardware is
 * detected and the "is_enable_finger_print" preference (default true) is set. onDestroy cancels
 * the listener, clears instance and resets Home.permissionRequested. Setting shouldFinish makes
 * the next onResume close this activity and those below it with the same affinity.
 */
package com.norvarex.applock.activity

import android.graphics.Color
import android.os.Bundle
import android.os.CancellationSignal
import androidx.appcompat.app.AppCompatActivity
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import prefs.AppPrefs
import fingerprint.FingerprintHelper
import fingerprint.FingerprintCallback

class EmptyActivity : AppCompatActivity() {

    companion object {
        var instance: EmptyActivity? = null
        var shouldFinish = false
        var authenticator: FingerprintCallback? = null
    }

    /**
     * Because onDestroy always reads this, the helper may be created there even if onCreate never
     * started it.
     */
    private val fingerprintAuth by lazy {
        FingerprintHelper.create(
            this,
            FingerprintCallbackDelegate()
        )
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        if (isFingerprintEnabled) {
            // A helper already marked stopped is not restarted.
            if (!fingerprintAuth.isStopped) {
                try {
                    fingerprintAuth.startListening()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        window.apply {
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val auth = fingerprintAuth
        try {
            val signal: CancellationSignal? = auth.cancellationSignal
            // Marks the helper stopped before cancelling, then clears the signal. Nothing happens
            // when no signal is held.
            if (signal != null) {
                auth.isStopped = true
                signal.cancel()
                auth.cancellationSignal = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        instance = null
        Home.permissionRequested = false
    }

    private val isFingerprintEnabled: Boolean by lazy {
        val fingerPrintManager = FingerprintManagerCompat.from(this)
        val hasEnrolledFingerprints = fingerPrintManager.hasEnrolledFingerprints()
        // Hardware is checked only when fingerprints are enrolled.
        val fingerPrintHardwareDetected =
            hasEnrolledFingerprints && fingerPrintManager.isHardwareDetected

        // Only if fingerprint feature available and allowed in settings
        return@lazy fingerPrintHardwareDetected && AppPrefs.getBoolean(
            this,
            "is_enable_finger_print",
            true
        )
    }

    override fun onResume() {
        super.onResume()
        if (shouldFinish) {
            finishAffinity()
        }
    }
}
