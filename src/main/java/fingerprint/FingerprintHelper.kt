package fingerprint

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.vault.isFingerprintReady

/**
 * Listens for one fingerprint through FingerprintManagerCompat and reports to the callback.
 * A finger that does not match is reported as onError(0, 0, message); listening goes on after it,
 * as the system keeps the sensor on until it cancels or locks out.
 */
class FingerprintHelper private constructor(
    private val context: Context,
    private val callback: FingerprintCallback
) {
    private var signal: androidx.core.os.CancellationSignal? = null

    /** True from startListening until the system ends the scan or it is cancelled. */
    var isListening = false
        private set

    /** Set by a screen that has cancelled listening for good; startListening() then does nothing. */
    var isStopped = false

    /** The framework signal of the scan in progress; setting null forgets it. */
    var cancellationSignal: CancellationSignal?
        get() = signal?.cancellationSignalObject as CancellationSignal?
        set(value) {
            if (value == null) signal = null
        }

    fun startListening() {
        if (isStopped) return
        val cancel = androidx.core.os.CancellationSignal()
        signal = cancel
        isListening = true
        FingerprintManagerCompat.from(context).authenticate(null, 0, cancel, object : FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                isListening = false
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) callback.onStop() else callback.onOff()
            }

            override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                callback.onReset()
            }

            override fun onAuthenticationFailed() {
                callback.onError(0, 0, "")
            }

            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                isListening = false
                callback.onSuccess(result?.cryptoObject?.let { toPlatform(it) })
            }
        }, null)
    }

    private fun toPlatform(crypto: FingerprintManagerCompat.CryptoObject): FingerprintManager.CryptoObject? =
        crypto.cipher?.let { FingerprintManager.CryptoObject(it) }
            ?: crypto.signature?.let { FingerprintManager.CryptoObject(it) }
            ?: crypto.mac?.let { FingerprintManager.CryptoObject(it) }

    companion object {
        fun create(context: Context, callback: FingerprintCallback) = FingerprintHelper(context, callback)

        /** Hardware present and a finger enrolled (Context.isFingerprintReady). */
        fun isFingerprintReady(context: Context) = context.isFingerprintReady
    }
}
