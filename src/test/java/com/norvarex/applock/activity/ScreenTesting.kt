// Helpers of the screen tests.
package com.norvarex.applock.activity

import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.startup.InitializationProvider
import app.vault.Databases
import app.vault.MediaAlbumScanner
import app.vault.PackageProvider
import app.vault.VaultProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/** Runs the main looper for the given time (posted and delayed work of the screens). */
fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Types the digits on the keypad of a passcode view below root. */
fun typePin(root: View, pin: String) {
    pin.forEach { root.findViewWithTag<View>(it - '0').performClick() }
    idle()
}

/** Draws a pattern through the given dots (0..8, row by row) on a laid-out pattern view. */
fun drawPattern(view: View, dots: List<Int>) {
    val downTime = SystemClock.uptimeMillis()
    val points = dots.map { (it % 3 + .5f) * view.width / 3 to (it / 3 + .5f) * view.height / 3 }
    points.forEachIndexed { i, (x, y) ->
        val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + i * 10, action, x, y, 0))
    }
    view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_UP, points.last().first, points.last().second, 0))
    idle()
}

/** The class name of the next activity the given one started, or null. */
fun Activity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className

/**
 * Waits for the Application's first scan of the launcher apps (BaseLockAppApplication, on the IO
 * dispatcher) to end, so that lists a test fills are not cleared by it.
 */
fun awaitAppScan() {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end && runCatching { Databases.dbAppLock }.isFailure) Thread.sleep(10)
    Thread.sleep(100)
    while (System.currentTimeMillis() < end && PackageProvider.loaded) Thread.sleep(10)
}

/**
 * The host's part at process start, as a device does it (the start command calls this too): an
 * external storage volume, and the manifest's InitializationProvider, whose ProcessLifecycleOwner
 * has the Application build the media database when a screen starts (onStartApplication).
 */
fun startProcess() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${RuntimeEnvironment.getApplication().packageName}.androidx-startup")
}

/**
 * Starts the process, opens the vault screen and waits for the Application's start work (media
 * database built, gallery scanned, vault loaded, on the IO dispatcher); then empties the vault.
 */
fun openEmptyVault() {
    startProcess()
    launch(VaultActivity::class.java)
    idle()
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end && runCatching { Databases.dbMediaLock }.isFailure) Thread.sleep(10)
    Thread.sleep(100)
    while (System.currentTimeMillis() < end && (MediaAlbumScanner.scanning || VaultProvider.isLoadingAll)) Thread.sleep(10)
    runBlocking(Dispatchers.IO) {
        Databases.dbMediaLock.clearAllTables()
        VaultProvider.loadAll()
    }
    MediaAlbumScanner.albums.clear()
    idle()
}

private val opened = ArrayList<ActivityController<*>>()

/** Starts the screen as the system does (create, start, resume); closeScreens ends it. */
fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
    (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent))
        .also { opened += it }.setup().get()

/** Leaves the screen for another screen or a system page and comes back to it, as the system does (pause, stop; restart, start, resume). */
fun Activity.comeBack() {
    opened.first { it.get() === this }.pause().stop().restart().start().resume()
    idle()
}

/** The screen recreated as on a configuration change: its fragments come back from the saved state. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> T.recreated(): T = (opened.first { it.get() === this }.recreate().get() as T).also { idle() }

/** Ends the screens a test started, so that their listeners leave the shared stores. */
fun closeScreens() {
    opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
}
