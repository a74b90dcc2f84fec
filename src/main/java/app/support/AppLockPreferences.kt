package app.support

import android.content.Context
import android.content.SharedPreferences
import prefs.AppPrefs

/** The application's handle on the app's settings file (the one AppPrefs uses). */
class AppLockPreferences(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences(AppPrefs.FILE_NAME, Context.MODE_PRIVATE)
}
