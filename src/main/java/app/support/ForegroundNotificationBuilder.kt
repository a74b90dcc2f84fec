/*
 * Builds the notification a foreground service needs. From Android O it first registers the
 * channel the notification posts to; on older versions the channel id is ignored. Each call builds
 * a new Notification object.
 */
package app.support

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

/**
 * The ongoing notification that keeps AppLockService in the foreground (id 1), on its own quiet
 * channel.
 */
class ForegroundNotificationBuilder(private val context: Context) {

    fun buildNotification(): Notification {
        // Notification channels exist only from Android O, so this step is skipped below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering an existing channel id again does not reset its importance, so calling
            // this on every build keeps any setting the user changed.
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.lock_service_channel),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        // IMPORTANCE_LOW keeps the channel silent; setOngoing stops the user from swiping the
        // notification away.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.lock_service_running))
            .setOngoing(true)
            .build()
    }

    companion object {
        /**
         * The channel id must stay the same across releases; a new id would create a second
         * channel in the system settings.
         */
        const val CHANNEL_ID = "APP_LOCK_SERVICE"
    }
}
