package fingerprint;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Events of one fingerprint scan run by {@link FingerprintHelper}. The lock screen's listener takes
 * onError/onOff/onStop/onSuccess/onReset; a listener written with the other names (onFailed, onHelp,
 * onSucceeded, onCancelled) gets the same events through the defaults below. Declared in Java so
 * that listeners may take the message as String or String?.
 */
public interface FingerprintCallback {
    /** A finger that was not recognised: type 0, the code and the message of the scan. */
    void onError(int type, int code, String message);

    /** The sensor stopped on an error of its own (for example too many tries); not a wrong finger. */
    default void onOff() {
    }

    /** Listening was cancelled. */
    default void onStop() {
        onCancelled();
    }

    /** A recognised finger; the crypto object is null when the scan ran without one. */
    default void onSuccess(FingerprintManager.CryptoObject cryptoObject) {
        onSucceeded(cryptoObject);
    }

    /** The sensor asks for another try (finger moved too fast, partial, dirty sensor). */
    default void onReset() {
        onHelp();
    }

    default void onFailed() {
    }

    default void onHelp() {
    }

    default void onSucceeded(FingerprintManager.CryptoObject cryptoObject) {
    }

    default void onCancelled() {
    }
}
