package logging

import android.util.Log

/** Debug log of the ad code: the values joined by spaces under the tag "AdLogger". */
object AdLogger {
    @JvmStatic
    fun log(vararg values: Any?) {
        Log.d("AdLogger", values.joinToString(" "))
    }
}
