// Part of the Google Mobile Ads stand-in (no class of the real SDK): every ad load of the stand-in
// answers "no fill", later, on the main looper, through the callback the caller passed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class NoFill {
    private NoFill() {
    }

    private static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    private static void post(String adUnitId, Runnable answer) {
        Log.i("Ads", "Ad failed to load (no fill): " + adUnitId);
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Answers a full-screen ad load with onAdFailedToLoad. */
    public static void answer(String adUnitId, AdLoadCallback<?> callback) {
        post(adUnitId, () -> callback.onAdFailedToLoad(error()));
    }

    /** Answers a banner or native load with the listener's onAdFailedToLoad, if there is a listener. */
    static void answer(String adUnitId, AdListener listener) {
        post(adUnitId, () -> {
            if (listener != null) {
                listener.onAdFailedToLoad(error());
            }
        });
    }
}
