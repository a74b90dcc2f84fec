package model

import android.app.PendingIntent
import android.graphics.drawable.Drawable

/**
 * A notification kept by NotificationHideService (in memory only). The adapter reads the text as
 * description and the selection as isChecked; the manager screen reads the intent as pendingIntent.
 */
class NotificationItem {
    var title: String? = null
    var text: String = ""
    var contentIntent: PendingIntent? = null
    var packageName: String? = null
    var icon: Drawable? = null
    var isDismissible: Boolean = false
    var isSelected: Boolean = false

    val description: String
        get() = text

    val pendingIntent: PendingIntent?
        get() = contentIntent

    val isChecked: Boolean
        get() = isSelected
}
