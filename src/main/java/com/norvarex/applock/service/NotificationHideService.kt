/*
 * Filters each posted notification by a preference toggle, ongoing state, source package, age and
 * membership in the hidden-notification app list. It then turns each accepted one into a
 * NotificationItem, puts it at the front of the shared list and tells every registered
 * ListChangeListener. After that it cancels the original and rebuilds the summary, whose custom
 * layout shows the count and up to three app icons. The companion list and listener registry are
 * static, so other components can read or remove items. This service registers its own listener in
 * onCreate so it can drop the summary once the list is empty.
 */
package com.norvarex.applock.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.vault.AppsList
import app.vault.PackageProvider
import com.norvarex.applock.activity.LockActivity
import model.NotificationItem
import prefs.AppPrefs

/**
 * Listener that captures notifications from the packages of the hidden-notification list, stores them
 * in memory, cancels the originals and shows one summary notification under id 1235.
 */
class NotificationHideService : NotificationListenerService() {

    companion object {
        /**
         * Newest first, because items are inserted at index 0, so indices 0 to 2 are always the
         * three most recent captures shown as summary icons.
         */
        @JvmField val notifications = ArrayList<NotificationItem>()

        /**
         * Each entry gets onItemsAdded with a one-element list for every captured notification.
         */
        @JvmField val listeners = ArrayList<ListChangeListener>()

        /**
         * Returns a BitmapDrawable's own bitmap unchanged; any other drawable is rendered into a
         * new ARGB_8888 bitmap of its intrinsic size.
         */
        fun toBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable && drawable.bitmap != null) {
                return drawable.bitmap
            }
            // Drawables with no intrinsic size (width or height of 0 or -1, as a plain color
            // drawable reports) fall back to a 1x1 bitmap so createBitmap never gets a
            // non-positive dimension.
            val bitmap =
                if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0)
                    Bitmap.createBitmap(
                        1,
                        1,
                        Bitmap.Config.ARGB_8888
                    )
                else
                    Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
            val canvas =
                Canvas(bitmap)
            // Bounds must match the canvas or the drawable draws at whatever bounds it already
            // had, possibly empty.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }

    /**
     * Checks the shared list rather than the removed items, so the summary is cancelled only once
     * nothing is left, whoever did the removal.
     */
    val listChangeListener = object : ListChangeListener {
        override fun onItemsRemoved(list: ArrayList<NotificationItem>) {
            if (notifications.isEmpty()) {
                notificationManager.cancel(1235)
            }
        }

        override fun onItemsAdded(list: ArrayList<NotificationItem>) {

        }

    }

    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }


    /**
     * Any exception in the pipeline is caught and printed, so a bad notification is simply left in
     * place and not captured.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        try {
            AppPrefs.init(this)
            // The key defaults to true, so capturing is on until the preference is explicitly
            // stored as false.
            if (!AppPrefs.prefs.getBoolean(
                    "KEY_STATES_NOTIFIER_ORGANIZER",
                    true
                )
            ) {
                return
            }
            // do not capture ongoing notification
            if (sbn.isOngoing) {
                return
            }
            // Notifications from this app, including the summary itself, are never captured.
            if (sbn.packageName == applicationContext.packageName) {
                return
            }
            // Skips anything posted more than 30 minutes ago (30 * 60 * 1000 = 1,800,000 ms).
            if (System.currentTimeMillis() - sbn.postTime > 30 * 60 * 1000) {
                return
            }
            // The notification is captured only if its package appears in the hidden-notification
            // app list.
            val list = PackageProvider.getAppsByType(AppsList.HIDDEN_NOTIFICATION).filter {
                it.packageName == sbn.packageName
            }

            if (list.isEmpty()) {
                return
            }
            var title = ""
            var text = ""
            if (sbn.notification.extras != null) {
                // String concatenation turns a missing extra into the literal text "null", which
                // is why the title check below compares against "null" as well as empty.
                title = "" + sbn.notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                text = "" + sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT)
            }
            var icon: Drawable?
            try {
                // A package that can't be resolved leaves the icon null; the summary later
                // substitutes R.drawable.ic_app.
                icon = packageManager.getApplicationIcon(sbn.packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                icon = null
            }
            // Notifications without a content intent are not captured at all, since the stored
            // item keeps that intent to reopen the content later.
            val newItem = if (sbn.notification.contentIntent == null) {
                return
            } else {
                NotificationItem()
            }
            // An empty or missing title is replaced by the app's label, and by an empty string if
            // the package info can't be loaded.
            newItem.title = if ((title.isEmpty() || title == "null")) {
                val packageName = sbn.packageName
                val pm = applicationContext.packageManager
                var applicationInfo: ApplicationInfo? = null
                try {
                    applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                (if (applicationInfo != null) pm.getApplicationLabel(applicationInfo) else "").toString()
            } else {
                title
            }
            newItem.text = text
            newItem.contentIntent = sbn.notification.contentIntent
            newItem.packageName = sbn.packageName
            if (icon != null) {
                newItem.icon = icon
            }
            newItem.isDismissible = true
            if (newItem.title == null) {
                return
            }
            // The item is stored and listeners are told before the original is cancelled.
            notifications.add(0,newItem)
            for (listener in listeners) {
                listener.onItemsAdded(arrayListOf(newItem))
            }
            cancelNotification(sbn.key)
            // The summary text is the current count plus a localized suffix, e.g. 4 items gives "4
            // " followed by R.string.hidden_notify.
            showNotification("${notifications.size} ${getString(R.string.hidden_notify)}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {

    }

    /**
     * Builds and posts the summary under id 1235, replacing any earlier one with the same id.
     */
    fun showNotification(title: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's display name is set to the passed title each time this runs.
            notificationManager.createNotificationChannel(NotificationChannel("NOTIFICATION_CHANNEL", title, NotificationManager.IMPORTANCE_DEFAULT).also {
                it.enableVibration(true)
            })
        }
        val builderNotify = NotificationCompat.Builder(this, "NOTIFICATION_CHANNEL").apply {
            setSmallIcon(R.drawable.ic_notifications_on_button)
        }

        val notifyIntent = Intent(this, LockActivity::class.java)
        notifyIntent.putExtra("IS_OPEN_NOTIFY", true)
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // From API 23 the pending intent is created immutable; earlier versions only update the
        // existing one's extras.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        builderNotify.setContentIntent(pendingIntent)
        // Ongoing and not auto-cancelled, so the summary stays until cancel(1235) is called once
        // the list is empty.
        with(builderNotify) {
            setContentTitle(getString(R.string.app_name))
            setAutoCancel(false)
            // Re-posting under the same id for each new capture updates the view without alerting
            // again.
            setOnlyAlertOnce(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setOngoing(true)
            setWhen(System.currentTimeMillis())
        }
        with(builderNotify) {
            val notifyLayout = RemoteViews(packageName, R.layout.notify_hide_notify)
            notifyLayout.setTextViewText(R.id.txt_title_notify, title)
            notifyLayout.setViewVisibility(R.id.list_icon, View.VISIBLE)
            notifyLayout.setViewVisibility(R.id.txt_count_notify, View.VISIBLE)
            notifyLayout.setTextViewText(R.id.btn_clean, getString(R.string.clean))
            notifyLayout.setTextViewText(R.id.txt_count_notify, "${notifications.size}")
            // Sizes 1 to 3 fill that many icon slots and hide the rest. For larger sizes, e.g. 5,
            // no branch matches and the following check shows items 0 to 2 plus ic_more. Size 0
            // matches nothing and leaves the layout's default visibility.
            when (notifications.size) {
                1 -> {
                    notifyLayout.setViewVisibility(R.id.ic_1, View.VISIBLE)
                    notifyLayout.setViewVisibility(R.id.ic_2, View.GONE)
                    notifyLayout.setViewVisibility(R.id.ic_3, View.GONE)
                    // A missing app icon falls back to R.drawable.ic_app; if that lookup also
                    // yields null, a null bitmap is passed to the slot.
                    val firstIcon = (notifications[0].icon ?: ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_app, null
                    ))?.let { toBitmap(it) }
                    notifyLayout.setImageViewBitmap(R.id.ic_1, firstIcon)
                }
                2 -> {
                    notifyLayout.setViewVisibility(R.id.ic_1, View.VISIBLE)
                    notifyLayout.setViewVisibility(R.id.ic_2, View.VISIBLE)
                    notifyLayout.setViewVisibility(R.id.ic_3, View.GONE)
                    val firstIcon = (notifications[0].icon ?: ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_app, null
                    ))?.let { toBitmap(it) }
                    notifyLayout.setImageViewBitmap(R.id.ic_1, firstIcon)
                    val secondIcon = (notifications[1].icon ?: ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_app, null
                    ))?.let { toBitmap(it) }
                    notifyLayout.setImageViewBitmap(R.id.ic_2, secondIcon)
                }
                3 -> {
                    notifyLayout.setViewVisibility(R.id.ic_1, View.VISIBLE)
                    notifyLayout.setViewVisibility(R.id.ic_2, View.VISIBLE)
                    notifyLayout.setViewVisibility(R.id.ic_3, View.VISIBLE)
                    val firstIcon = (notifications[0].icon ?: ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_app, null
                    ))?.let { toBitmap(it) }
                    notifyLayout.setImageViewBitmap(R.id.ic_1, firstIcon)
                    val secondIcon = (notifications[1].icon ?: ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_app,
                        null
                    ))?.let { toBitmap(it) }
                    notifyLayout.setImageViewBitmap(R.id.ic_2, secondIcon)
                    val thirdIcon = (notifications[2].icon ?: ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_app,
                        null
                    ))?.let { toBitmap(it) }
                    notifyLayout.setImageViewBitmap(R.id.ic_3, thirdIcon)
                }
            }
            // Above three items only the three newest icons are drawn, and ic_more indicates there
            // are more.
            if (notifications.size > 3) {
                notifyLayout.setViewVisibility(R.id.ic_more, View.VISIBLE)
                notifyLayout.setViewVisibility(R.id.ic_1, View.VISIBLE)
                notifyLayout.setViewVisibility(R.id.ic_2, View.VISIBLE)
                notifyLayout.setViewVisibility(R.id.ic_3, View.VISIBLE)
                val firstIcon = (notifications[0].icon ?: ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_app, null
                ))?.let { toBitmap(it) }
                notifyLayout.setImageViewBitmap(R.id.ic_1, firstIcon)
                val secondIcon = (notifications[1].icon ?: ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_app, null
                ))?.let { toBitmap(it) }
                notifyLayout.setImageViewBitmap(R.id.ic_2, secondIcon)
                val thirdIcon = (notifications[2].icon ?: ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_app, null
                ))?.let { toBitmap(it) }
                notifyLayout.setImageViewBitmap(R.id.ic_3, thirdIcon)
            } else {
                notifyLayout.setViewVisibility(R.id.ic_more, View.GONE)
            }
            setCustomContentView(notifyLayout)
        }
        // Below Android O the sound is set on the notification itself; from O on, the channel
        // controls sound and vibration.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.O) {
            builderNotify.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }
        val notification = builderNotify.build()
        notificationManager.notify(1235, notification)
    }

    /**
     * The service is not recreated after being killed; the system binds notification listeners
     * through their own mechanism.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        // Registers this service's listener in the static registry so removals elsewhere can
        // cancel the summary.
        listeners.add(listChangeListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the static list doesn't keep calling into a destroyed service.
        listeners.remove(listChangeListener)
    }

    /**
     * Callbacks for changes to the shared notifications list; each receives the items that were
     * added or removed.
     */
    interface ListChangeListener {
        fun onItemsAdded(list: ArrayList<NotificationItem>)
        fun onItemsRemoved(list: ArrayList<NotificationItem>)
    }

}
