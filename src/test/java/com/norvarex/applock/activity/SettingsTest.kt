/*
 * Exercises SettingActivity and ManageSpaceActivity through their views and checks what each row
 * or sheet leaves behind. That can be a preference in AppPrefs, a value AppLockService or
 * PackageReceiver acts on, a started activity, a device-admin state or a cleared package. Most
 * tests click a settings row and then build a separate component, such as LockActivity,
 * AppLockService or PackageReceiver, to check the effect. This shows that the component works from
 * the stored value and not from the settings screen's state. Screens come from launch, and
 * closeScreens tears them down after each test.
 */
package com.norvarex.applock.activity

import android.app.AppOpsManager
import android.app.admin.DevicePolicyManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import app.applist.PasscodeFragment
import app.receivers.PackageReceiver
import app.vault.PackageProvider
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.model.AppType
import com.norvarex.applock.receiver.DeviceAdmin
import com.norvarex.applock.service.AppLockService
import com.norvarex.applock.service.LockDelay
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import prefs.AppPrefs
import java.util.concurrent.TimeUnit

/** Settings, what its switches drive, change password, manage space; IconCamouflageTest has the camouflage screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeScreens()

    private fun settings() = launch(SettingActivity::class.java)

    @Test
    fun vibrationSwitchedOffKeepsTheLockKeypadStill() {
        // One click on the vibration row turns it off. Its stored value is checked before the lock
        // screen is opened.
        settings().binding.containerVibration.performClick()
        assertFalse(AppPrefs.getBoolean(app, "is_enable_vibration", true))
        AppPrefs.putString(app, "default_pass_code", "1357")
        AppPrefs.putBoolean(app, "is_pass_code_sssss", true)
        val lock = launch(LockActivity::class.java)
        // A wrong PIN is typed on the keypad, and the shadow Vibrator must not be running
        // afterwards.
        typePin(lock.binding.passcodeContainer, "2468")
        assertFalse(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun relockAfterScreenOffIsWhatTheLockServiceFollowsAfterARestart() {
        settings().binding.containerRelock.performClick()
        // The relock choices sit in a BottomSheetDialog, found as the latest dialog shown. Picking
        // rbScreenOFF must store the string SCREEN_OFF.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<RadioButton>(R.id.rbScreenOFF)!!.performClick()
        assertEquals("SCREEN_OFF", AppPrefs.getString(app, "tag_re_lock_type"))
        // relockType is static, so it is first set to another value. Only the service's create,
        // reading the stored choice, can bring it back to lockAfterScreenOff.
        AppLockService.relockType = LockDelay.lockAfterExit
        val service = Robolectric.buildService(AppLockService::class.java).create()
        assertEquals(LockDelay.lockAfterScreenOff, AppLockService.relockType)
        service.destroy()
    }

    @Test
    fun lockNewAppsSwitchedOffIsHeardByThePackageReceiver() {
        settings().binding.containerLockNewApp.performClick()
        assertFalse(AppPrefs.getBoolean(app, "is_enable_lock_new_app", true))
        val receiver = PackageReceiver()
        // The receiver is called directly with PACKAGE_ADDED for a new package. The sleep gives
        // background work time, idle runs the main looper, and then no activity may have been
        // started.
        receiver.onReceive(app, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")))
        Thread.sleep(500)
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun changingThePinFromSettingsReplacesIt() {
        AppPrefs.putString(app, "default_pass_code", "1357")
        AppPrefs.putBoolean(app, "is_pass_code_sssss", true)
        val settings = settings()
        settings.binding.containerChangePassword.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        // For a PIN user, the change-password row starts an intent whose tag_pin_type is 1. That
        // same intent then launches the change screen.
        assertEquals(1, intent.getIntExtra("tag_pin_type", -1))
        val change = launch(ActivityChangePassLock::class.java, intent)
        idle()
        // The keypad belongs to PasscodeFragment, so idle lets the fragment attach before its
        // passcodeContainer is taken.
        val keypad = change.supportFragmentManager.fragments.filterIsInstance<PasscodeFragment>().single().binding.passcodeContainer
        // The new PIN is typed twice. The stored code must then be 2468 and the screen finishing.
        typePin(keypad, "2468")
        typePin(keypad, "2468")
        assertEquals("2468", AppPrefs.getString(app, "default_pass_code"))
        assertTrue(change.isFinishing)
    }

    @Test
    fun uninstallProtectionTogglesDeviceAdmin() {
        val admin = ComponentName(app, DeviceAdmin::class.java)
        val settings = settings()
        val dpm = settings.getSystemService(DevicePolicyManager::class.java)
        // With no active admin, the first click opens a permission sheet whose allow button must
        // start ACTION_ADD_DEVICE_ADMIN.
        settings.binding.containerUninstall.performClick()
        idle()
        val sheet = settings.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.tv_allow_permission).performClick()
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(settings).nextStartedActivity.action)

        // The shadow DevicePolicyManager is set to report the admin active. syncDeviceAdminSwitch
        // must run before the switch shows it.
        shadowOf(dpm).setActiveAdmin(admin)
        settings.syncDeviceAdminSwitch()
        assertTrue(settings.binding.swUninstall.isChecked)
        // With the admin active, a second click on the same row must remove it.
        settings.binding.containerUninstall.performClick()
        assertFalse(dpm.isAdminActive(admin))
    }

    @Test
    fun deleteAllDataClearsTheAppData() {
        val screen = launch(ManageSpaceActivity::class.java)
        screen.binding.containerDeleteAllData.performClick()
        idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.tv_ok).performClick()
        // The sleep and idle give the clearing time to run on its own thread and on the main
        // looper before the recorded packages are read.
        Thread.sleep(300)
        idle()
        // Robolectric records the clear on the package manager of the context that asked
        assertEquals(listOf(app.packageName), Shadow.extract<ShadowApplicationPackageManager>(screen.packageManager).clearedApplicationUserDataPackages)
    }

    /** A PIN user who picks Pattern goes through its setup; cancelled, the PIN stays in force. */
    @Test
    fun choosingPatternAsPasswordTypeGoesThroughItsSetup() {
        AppPrefs.putString(app, "default_pass_code", "1357")
        AppPrefs.putBoolean(app, "is_pass_code_sssss", true)
        val settings = settings()
        settings.binding.containerPasswordType.performClick()
        // The password-type row opens a popup window. btn_patter in it starts the change screen,
        // and that intent is reused for both runs below.
        settings.popupWindow!!.contentView.findViewById<View>(R.id.btn_patter).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        val cancelled = launch(ActivityChangePassLock::class.java, intent)
        idle()
        // The first run draws dots 0, 1, 2, 5 (the top row, then the middle right) once and
        // presses back. comeBack replays pause through resume on Settings, and the label must
        // still read PIN.
        drawPattern(patternOf(cancelled), listOf(0, 1, 2, 5))
        cancelled.onBackPressedDispatcher.onBackPressed()
        settings.comeBack()
        assertEquals(app.getString(R.string.pin), settings.binding.tvType.text)

        val change = launch(ActivityChangePassLock::class.java, intent)
        idle()
        // Drawn twice, the pattern is set. The label then reads Pattern, and the lock screen
        // accepts the same four dots.
        drawPattern(patternOf(change), listOf(0, 1, 2, 5))
        drawPattern(patternOf(change), listOf(0, 1, 2, 5))
        settings.comeBack()
        assertEquals(app.getString(R.string.pattern), settings.binding.tvType.text)
        // The lock screen finishing after the pattern shows that the new pattern is what it checks
        // against.
        val lock = launch(LockActivity::class.java, Intent(app, LockActivity::class.java).putExtra("IS_FROM_APP", true))
        drawPattern(lock.binding.patternLock, listOf(0, 1, 2, 5))
        assertTrue(lock.isFinishing)
    }

    private fun patternOf(screen: ActivityChangePassLock) =
        screen.supportFragmentManager.fragments.filterIsInstance<PasscodeFragment>().single().binding.patternView

    /** With Settings' App lock switch off a locked app in front gets no lock; on again it does. */
    @Test
    fun appLockSwitchTurnsTheLockOverOtherAppsOffAndOn() {
        // Computation-scheduler work goes to a TestScheduler whose clock the test moves by hand.
        // IO-scheduler work runs at once on the calling thread.
        val ticks = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Overlay drawing is denied and usage-stats access is granted through AppOps before the
        // service is created.
        ShadowSettings.setCanDrawOverlays(false)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        awaitAppScan()
        // The chat app is locked only after the app scan has ended, so that scan cannot wipe it.
        val chat = AppInfo("Chat", "com.example.chat").apply { type = AppType.Third }
        runBlocking(Dispatchers.IO) { PackageProvider.lockApp(chat) }
        val settings = settings()
        val service = Robolectric.buildService(AppLockService::class.java).create().startCommand(0, 0)
        // Adds a resume event for the chat app and moves the test clock 50 ms so that work
        // scheduled in that span runs. It then drains every started activity and reports whether
        // any was NewLockActivity.
        fun chatInFrontGetsTheLock(): Boolean {
            shadowOf(app.getSystemService(UsageStatsManager::class.java))
                .addEvent(chat.packageName, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
            Thread.sleep(2)
            ticks.advanceTimeBy(50, TimeUnit.MILLISECONDS)
            idle()
            // generateSequence stops at the first null, and any() here only returns early on a
            // match. A match means the lock was shown, so the queue left over never matters to the
            // next call.
            return generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == NewLockActivity::class.java.name }
        }
        // The finally destroys the service, resets the global Rx handlers and removes the chat app
        // even when an assertion fails. All three outlive this test.
        try {
            settings.binding.containerAppLock.performClick()
            assertFalse(chatInFrontGetsTheLock())
            settings.binding.containerAppLock.performClick()
            assertTrue(chatInFrontGetsTheLock())
        } finally {
            service.destroy()
            RxJavaPlugins.reset()
            runBlocking(Dispatchers.IO) { PackageProvider.removeApp(chat.packageName) }
        }
    }
}
