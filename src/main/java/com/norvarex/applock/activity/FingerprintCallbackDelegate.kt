/*
 * Forwards every fingerprint callback event to whatever authenticator EmptyActivity currently
 * holds, and drops the event when none is set.
 */
package com.norvarex.applock.activity

import android.hardware.fingerprint.FingerprintManager.CryptoObject
import fingerprint.FingerprintCallback

class FingerprintCallbackDelegate : FingerprintCallback {
    /**
     * This is read again on each event, so a replaced or cleared authenticator takes effect
     * without rebuilding the delegate.
     */
    private val callback: FingerprintCallback?
        get() = EmptyActivity.authenticator

    override fun onError(type: Int, errorCode: Int, errorDescription: String?) {
        callback?.onError(type, errorCode, errorDescription)
    }

    override fun onFailed() {
        callback?.onFailed()
    }

    override fun onReset() {
        callback?.onReset()
    }

    override fun onSuccess(result: CryptoObject?) {
        callback?.onSuccess(result)
    }

    override fun onStop() {
        callback?.onStop()
    }
}
