package app.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Tells the listener about the home key: the system closes its dialogs with the reason
 * "homekey" for a press and "recentapps" for a long press. The owner creates receiver and
 * registers it on context with intentFilter.
 */
class HomeKeyWatcher(val context: Context) {

    interface Listener {
        fun onPress()
        fun onLongPress()
    }

    var listener: Listener? = null
    var receiver: HomeKeyReceiver? = null
    val intentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)

    inner class HomeKeyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getStringExtra("reason")) {
                "homekey" -> listener?.onPress()
                "recentapps" -> listener?.onLongPress()
            }
        }
    }
}
