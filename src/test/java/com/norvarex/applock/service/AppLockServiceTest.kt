/*
 * Drives AppLockService under Robolectric. Setup grants overlay and usage-stats access, stores
 * passcode "1234" with its flag in AppPrefs, swaps in an in-memory app database and locks LOCKED
 * through PackageProvider. Each test picks a relock rule with start(), brings packages to the
 * front with front(), and looks among the views added through the service's window manager for one
 * holding the passcode container. RxJava's computation scheduler is replaced by a TestScheduler,
 * so work the service puts there moves only when a test advances that clock. tearDown removes both
 * test packages from PackageProvider, which is called statically, and resets the RxJava hooks.
 */
package com.norvarex.applock.service

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.room.Room
import app.vault.Databases
import app.vault.PackageProvider
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.db.AppDatabase
import com.norvarex.applock.model.AppInfo
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import prefs.AppPrefs
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The lock service over other apps: usage events put an app in front, the lock window answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLockServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Stands in for the computation scheduler; only front() advances it, by 50 ms per call.
     */
    private val ticks = TestScheduler()
    private lateinit var service: AppLockService

    @Before
    fun setUp() {
        // Set before any test creates the service, so its calls to Schedulers.computation() get
        // ticks and Schedulers.io() runs on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // The PIN the tests type as correct is "1234"; "0000" is used as a wrong one.
        AppPrefs.putString(app, "default_pass_code", "1234")
        AppPrefs.putBoolean(app, "is_pass_code_sssss", true)
        // In-memory, so locked apps stored by one test are gone in the next.
        Databases.dbAppLock = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        PackageProvider.lockedApp(AppInfo("Locked", LOCKED))
    }

    @After
    fun tearDown() {
        runBlocking { PackageProvider.removeApp(LOCKED); PackageProvider.removeApp(NEW) }
        RxJavaPlugins.reset()
    }

    private fun start(relockType: String) {
        // The relock rule is written before the service is created, e.g. "AFTER_EXIT" or
        // "SCREEN_OFF".
        AppPrefs.putString(app, "tag_re_lock_type", relockType)
        service = Robolectric.setupService(AppLockService::class.java)
    }

    /** A usage event puts packageName in front, then one poll runs. */
    private fun front(packageName: String) {
        shadowOf(app.getSystemService(UsageStatsManager::class.java))
            .addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
        // Makes any time read after this at least 2 ms past the event's timestamp.
        Thread.sleep(2)
        // Runs everything due on the replaced computation scheduler within 50 ms, then the main
        // looper drains what that posted.
        ticks.advanceTimeBy(50, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives null when no added window contains the passcode container, which the tests read as "no
     * lock shown".
     */
    private fun lockView(): View? = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java))
        .views.firstOrNull { it.findViewById<View>(R.id.container_passcode) != null }

    private fun enterPin(pin: String) {
        // Keys are found by a tag equal to the digit as an Int, so '4' looks up tag 4. The 500 ms
        // idle then lets delayed main-looper tasks run.
        pin.forEach { lockView()!!.findViewWithTag<View>(it.digitToInt()).performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun lockedAppInFrontGetsTheLockWindow() {
        start("AFTER_EXIT")
        front(LOCKED)
        assertTrue(lockView()!!.findViewById<View>(R.id.container_passcode).isShown)
    }

    @Test
    fun appThatIsNotLockedGetsNoLock() {
        start("AFTER_EXIT")
        front(OTHER)
        assertTrue(lockView() == null)
    }

    @Test
    fun wrongPinKeepsTheLock() {
        start("AFTER_EXIT")
        front(LOCKED)
        enterPin("0000")
        front(LOCKED)
        assertTrue(lockView() != null)
        // A wrong PIN must leave the package out of the service's unlocked set, not only keep the
        // view up.
        assertFalse(LOCKED in service.unlockedPackages)
    }

    @Test
    fun rightPinUnlocksUntilTheAppLeaves() {
        start("AFTER_EXIT")
        front(LOCKED)
        enterPin("1234")
        front(LOCKED)
        assertTrue(lockView() == null)
        // Under AFTER_EXIT, bringing another app to the front is what relocks LOCKED.
        front(OTHER)
        front(LOCKED)
        assertTrue(lockView() != null)
    }

    @Test
    fun screenOffRuleKeepsTheAppUnlockedUntilTheScreenGoesOff() {
        start("SCREEN_OFF")
        front(LOCKED)
        enterPin("1234")
        front(OTHER)
        front(LOCKED)
        assertTrue(lockView() == null)
        // Under SCREEN_OFF, switching apps keeps LOCKED open; only this broadcast relocks it.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        front(LOCKED)
        assertTrue(lockView() != null)
    }

    @Test
    fun backOnTheLockGoesHome() {
        start("AFTER_EXIT")
        front(LOCKED)
        // Back is sent as ACTION_UP only. After 150 ms a home-category activity must have been
        // started and the lock window removed.
        lockView()!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(lockView() == null)
    }

    @Test
    fun bootStartsTheService() {
        // The activity manager reports no running processes when the boot broadcast arrives.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(AppLockService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun newAppWithLockNewAppOnBringsUpThePrompt() {
        start("AFTER_EXIT")
        val appInfo = ApplicationInfo().apply { packageName = NEW; publicSourceDir = "/data/app/new.apk"; nonLocalizedLabel = "New" }
        // NEW is installed with a launcher activity so it can be resolved for the main/launcher
        // intent.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = NEW; applicationInfo = appInfo })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = NEW; name = "$NEW.Main"; applicationInfo = appInfo } })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$NEW")))
        var prompt: Intent? = null
        // Polls with real sleeps, up to 250 rounds of 20 ms, about five seconds, until some
        // activity has been started.
        for (i in 1..250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            prompt = shadowOf(app).nextStartedActivity
            if (prompt != null) break
        }
        assertEquals("com.norvarex.applock.activity.ActivityNewApp", prompt!!.component!!.className)
        assertEquals(NEW, prompt.getStringExtra("tag_new_package_name"))
        // The new package must also be stored as type 1 in PackageProvider.
        assertTrue(PackageProvider.getAppsByType(1).any { it.packageName == NEW })
    }

    private companion object {
        const val LOCKED = "com.example.locked"
        const val OTHER = "com.example.other"
        const val NEW = "com.example.fresh"
    }
}
