package logging

import android.util.Log

/** The crash reporter's log (tag FirebaseCrashlytics). */
object CrashLog {
    fun debug(message: String) {
        Log.d("FirebaseCrashlytics", message)
    }

    fun warn(message: String, error: Throwable?) {
        Log.w("FirebaseCrashlytics", message, error)
    }
}
