package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings: one SharedPreferences file.
 * init() must run (directly or through a put/get call with a context) before prefs or editor are read.
 */
object AppPrefs {
    const val FILE_NAME = "app_prefs"

    lateinit var prefs: SharedPreferences
    lateinit var editor: SharedPreferences.Editor

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        editor = prefs.edit()
    }

    // The remove-ads check calls init by this name.
    @JvmStatic
    fun initialize(context: Context) = init(context)

    // A null context (a detached fragment's) uses the file opened by an earlier init.
    private fun open(context: Context?): SharedPreferences {
        context?.let { init(it) }
        return prefs
    }

    @JvmStatic
    fun getString(context: Context?, key: String): String = open(context).getString(key, "") ?: ""

    @JvmStatic
    fun getBoolean(context: Context?, key: String, defValue: Boolean): Boolean =
        open(context).getBoolean(key, defValue)

    @JvmStatic
    fun putString(context: Context?, key: String, value: String?) =
        open(context).edit().putString(key, value).apply()

    @JvmStatic
    fun putBoolean(context: Context?, key: String, value: Boolean) =
        open(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putInt(context: Context?, key: String, value: Int) = open(context).edit().putInt(key, value).apply()

    /** Stores a Boolean, Int, Long or Float as that type, anything else as its string. */
    @JvmStatic
    fun put(context: Context?, key: String, value: Any) {
        val editor = open(context).edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
