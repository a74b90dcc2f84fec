package com.norvarex.applock.activity

import android.hardware.fingerprint.FingerprintManager.CryptoObject
import fingerprint.FingerprintCallback

/**
 * Forwards every event to EmptyActivity.authenticator, read afresh on each call. Events arriving
 * while it is null are dropped.
 */
class FingerprintCallbackDelegate : FingerprintCallback {
    private val callback: FingerprintCallback?
        get() = EmptyActivity.authenticator

    override fun onError(type: Int, errorCode: Int, errorDescription: String?) {
        callback?.onError(type, errorCode, errorDescription)
    }

    override fun onFailed() {
        callback?.onFailed()
    }

    override fun onHelp() {
        callback?.onHelp()
    }

    override fun onSucceeded(result: CryptoObject?) {
        callback?.onSucceeded(result)
    }

    override fun onCancelled() {
        callback?.onCancelled()
    }
}
