package fingerprint;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Events of one fingerprint scan run by {@link FingerprintHelper}. Declared in Java so that
 * listeners may take the message as String or String?.
 */
public interface FingerprintCallback {
    /** A finger that was not recognised: type 0, the code and the message of the scan. */
    void onError(int type, int code, String message);

    /** The sensor stopped on an error of its own (for example too many tries); not a wrong finger. */
    default void onOff() {
    }

    /** Listening was cancelled. */
    default void onStop() {
    }

    /** A recognised finger; the crypto object is null when the scan ran without one. */
    default void onSuccess(FingerprintManager.CryptoObject cryptoObject) {
    }

    /** The sensor asks for another try (finger moved too fast, partial, dirty sensor). */
    default void onReset() {
    }

    /** Not called by FingerprintHelper, which reports a finger that was not recognised as onError. */
    default void onFailed() {
    }
}
