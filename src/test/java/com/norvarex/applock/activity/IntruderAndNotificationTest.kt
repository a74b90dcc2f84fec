/*
 * Drives two flows through real screens. In the first, a wrong PIN on LockActivity with the
 * intruder option on records a photo path in IntruderPhotoStore, which IntruderActivity then lists
 * and deletes through its confirm sheet. In the second, NotificationHideService takes a
 * notification from an app whose notifications are hidden off the status bar, keeps it in its list
 * and posts a notification of its own. NotificationManagerActivity then shows and clears that
 * list. Both stores are process-wide lists, so they are emptied before each test, and closeScreens
 * ends the screens after it.
 */
package com.norvarex.applock.activity

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Process
import android.service.notification.StatusBarNotification
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.vault.IntruderPhotoStore
import app.vault.PackageProvider
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.service.NotificationHideService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNotificationListenerService
import prefs.AppPrefs

/** Intruder selfies and hidden notifications. */
@RunWith(RobolectricTestRunner::class)
class IntruderAndNotificationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeScreens()

    @Before
    fun clearLists() {
        // Emptied before each test so that it starts from empty lists, whatever ran earlier in the
        // same process.
        IntruderPhotoStore.photos.clear()
        NotificationHideService.notifications.clear()
    }

    /**
     * Confirms the single DialogFragment sheet the screen opened. The first idle lets the fragment
     * transaction run, single() fails if zero or several sheets are attached, and the last idle
     * runs what the OK click posted.
     */
    private fun okOfSheet(screen: androidx.fragment.app.FragmentActivity) {
        idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.tv_ok).performClick()
        idle()
    }

    @Test
    fun wrongTryPastTheThresholdLeavesAPhotoTheIntruderScreenListsAndDeletes() {
        // The camera permission and the intruder preferences must be set before LockActivity is
        // launched. With tag_size_intruder at 1, the single wrong entry below is enough to record
        // a photo.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AppPrefs.putBoolean(app, "is_enable_intruder", true)
        AppPrefs.putInt(app, "tag_size_intruder", 1)
        // The stored PIN 1357 and the flag put LockActivity on its PIN keypad, and 2468 is then
        // typed as a wrong entry.
        AppPrefs.putString(app, "default_pass_code", "1357")
        AppPrefs.putBoolean(app, "is_pass_code_sssss", true)
        val lock = launch(LockActivity::class.java)
        typePin(lock.binding.passcodeContainer, "2468")
        // single() fails unless the wrong entry recorded exactly one photo path.
        val photo = IntruderPhotoStore.photos.single()
        // The same wrong try is expected to set tag_in_trust_new.
        assertTrue(AppPrefs.getBoolean(app, "tag_in_trust_new", false))
        // the front camera's still (CameraController) is written here in its place
        photo.parentFile!!.mkdirs()
        photo.writeText("jpeg")

        val screen = launch(IntruderActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rcv)
        assertEquals(1, list.adapter!!.itemCount)
        // tv_ok on the intruder screen only opens a confirm sheet. The file is removed and the
        // list emptied only after the sheet's own OK, clicked by okOfSheet.
        screen.findViewById<View>(R.id.tv_ok).performClick()
        okOfSheet(screen)
        assertFalse(photo.exists())
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun notificationOfAnAppWithHiddenNotificationsIsKeptShownAndCleared() {
        // Waits out the Application's first app scan so that it cannot clear the
        // hidden-notification mark set next.
        awaitAppScan()
        // The suspend call runs to completion on the IO dispatcher before the service sees any
        // notification.
        runBlocking(Dispatchers.IO) { PackageProvider.hideNotification(AppInfo("Chat", "com.example.chat")) }
        val service = Robolectric.setupService(NotificationHideService::class.java)
        val content = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        val notification = Notification.Builder(app, "c").setContentTitle("Anna").setContentText("See you at 8")
            .setSmallIcon(R.drawable.ic_app).setContentIntent(content).build()
        // The notification is posted as package com.example.chat with id 7 and a content intent.
        // Its package must match the app marked hidden just above.
        val posted = StatusBarNotification("com.example.chat", "com.example.chat", 7, null, 1000, 0, notification,
            Process.myUserHandle(), null, System.currentTimeMillis())
        // Registering it as active is what lets the empty activeNotifications check below show
        // that the service cancelled it.
        Shadow.extract<ShadowNotificationListenerService>(service).addActiveNotification(posted)
        service.onNotificationPosted(posted)

        assertTrue(service.activeNotifications.isEmpty())
        val manager = service.getSystemService(NotificationManager::class.java)
        // The service's own notification under id 1235 must exist while hidden items are kept, and
        // must be gone after they are cleared.
        assertNotNull(shadowOf(manager).getNotification(1235))
        val screen = launch(NotificationManagerActivity::class.java)
        idle()
        assertEquals(1, screen.binding.recyclerView.adapter!!.itemCount)
        assertEquals("Anna", NotificationHideService.notifications.single().title)

        // tvOk empties the list, and idle lets that clearing run through to the cancel of the
        // service's notification.
        screen.binding.tvOk.performClick()
        idle()
        assertTrue(NotificationHideService.notifications.isEmpty())
        assertNull(shadowOf(manager).getNotification(1235))
    }
}
