package com.norvarex.applock.activity

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import app.applist.PasscodeFragment
import app.receivers.PackageReceiver
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvarex.applock.receiver.DeviceAdmin
import com.norvarex.applock.service.AppLockService
import com.norvarex.applock.service.LockDelay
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
import prefs.AppPrefs

/** Issue 11: settings, what its switches drive, change password, manage space; IconCamouflageTest has the camouflage screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeScreens()

    private fun settings() = launch(SettingActivity::class.java)

    @Test
    fun vibrationSwitchedOffKeepsTheLockKeypadStill() {
        settings().binding.containerVibration.performClick()
        assertFalse(AppPrefs.getBoolean(app, "is_enable_vibration", true))
        AppPrefs.putString(app, "default_pass_code", "1357")
        AppPrefs.putBoolean(app, "is_pass_code_sssss", true)
        val lock = launch(LockActivity::class.java)
        typePin(lock.binding.passcodeContainer, "2468")
        assertFalse(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun relockAfterScreenOffIsWhatTheLockServiceFollowsAfterARestart() {
        settings().binding.containerRelock.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<RadioButton>(R.id.rbScreenOFF)!!.performClick()
        assertEquals("SCREEN_OFF", AppPrefs.getString(app, "tag_re_lock_type"))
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
        assertEquals(1, intent.getIntExtra("tag_pin_type", -1))
        val change = launch(ActivityChangePassLock::class.java, intent)
        idle()
        val keypad = change.supportFragmentManager.fragments.filterIsInstance<PasscodeFragment>().single().binding.passcodeContainer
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
        settings.binding.containerUninstall.performClick()
        idle()
        val sheet = settings.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.tv_allow_permission).performClick()
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(settings).nextStartedActivity.action)

        shadowOf(dpm).setActiveAdmin(admin)
        settings.syncDeviceAdminSwitch()
        assertTrue(settings.binding.swUninstall.isChecked)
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
        Thread.sleep(300)
        idle()
        // Robolectric records the clear on the package manager of the context that asked
        assertEquals(listOf(app.packageName), Shadow.extract<ShadowApplicationPackageManager>(screen.packageManager).clearedApplicationUserDataPackages)
    }
}
