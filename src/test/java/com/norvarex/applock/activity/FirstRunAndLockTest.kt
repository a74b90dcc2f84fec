/*
 * Tests the first run and the lock screens: the language picker, PIN setup in StepActivity,
 * unlocking LockActivity and NewLockActivity by PIN, pattern and fingerprint, and the lockout
 * after repeated misses. Each test stores the code through AppPrefs, launches the screen and
 * enters input through the screen's own views. It then checks prefs, the next started activity,
 * isFinishing or TimerState. Shared state is reset around each test: screens are closed and
 * TimerState is zeroed. An app added to PackageProvider.allApps is removed, and started services
 * are destroyed, in finally blocks.
 */
package com.norvarex.applock.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.core.view.isVisible
import app.applist.PasscodeSetupFragment
import app.applist.StepRecommendLockFragment
import app.vault.TimerState
import app.vault.PackageProvider
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.model.AppType
import com.norvarex.applock.service.AppLockService
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.ads.GoToHomeActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowSettings
import prefs.AppPrefs

/** Language, setup of the PIN, the lock screen (PIN, lockout, fingerprint); ChangePasswordTest has the change-password screen. */
@RunWith(RobolectricTestRunner::class)
class FirstRunAndLockTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeScreens()

    /**
     * TimerState lives outside the screens, so misses from one test would carry into the next;
     * wrongPinDoesNotUnlock expects exactly one.
     */
    @Before
    fun resetLockout() {
        TimerState.failedAttempts = 0
        TimerState.isLockedOut = false
    }

    /**
     * Stores the PIN with is_pass_code_sssss set to true before launching, the same state that PIN
     * setup leaves behind.
     */
    private fun lockScreen(pin: String): LockActivity {
        AppPrefs.putString(app, "default_pass_code", pin)
        AppPrefs.putBoolean(app, "is_pass_code_sssss", true)
        val intent = Intent(app, LockActivity::class.java).putExtra("IS_FROM_APP", true)
        return launch(LockActivity::class.java, intent)
    }

    @Test
    fun choosingALanguageStoresItAndGoesOnToSetup() {
        val picker = launch(ImplementSelectLanguageActivity::class.java)
        // Row 1 is checked and applied; which language it is does not matter to the assertions.
        picker.findViewById<ListView>(R.id.language_list).setItemChecked(1, true)
        picker.findViewById<Button>(R.id.language_apply).performClick()
        val prefs = app.getSharedPreferences("TAG_PREFERENCES", Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("IS_FIRST_TIME_LAUNCH", true))
        // Applying must start StepActivity with ACTION_CHANGE_LANGUAGE and mark the first launch
        // as done.
        val next = shadowOf(picker).nextStartedActivity
        assertEquals(StepActivity::class.java.name, next.component?.className)
        assertEquals("ACTION_CHANGE_LANGUAGE", next.action)
    }

    @Test
    fun pinSetAndConfirmedOnSetupIsStoredAndUnlocksTheLockScreen() {
        val step = launch(StepActivity::class.java)
        idle()
        val setup = step.supportFragmentManager.fragments.filterIsInstance<PasscodeSetupFragment>().single()
        // The switch is clicked before the PIN is typed twice, once to set it and once to confirm
        // it.
        setup.binding.switchButton.performClick()
        typePin(setup.binding.passcodeContainer, "1357")
        typePin(setup.binding.passcodeContainer, "1357")
        assertEquals("1357", AppPrefs.getString(app, "default_pass_code"))
        assertTrue(AppPrefs.getBoolean(app, "is_pass_code_sssss", false))
        assertTrue(AppPrefs.getBoolean(app, "tag_is_setup", false))
        assertEquals(RecommendAppLockActivity::class.java.name, step.started())

        // lockScreen is not used here, so the only PIN this screen can accept is the one the setup
        // stored.
        val lock = launch(LockActivity::class.java, Intent(app, LockActivity::class.java).putExtra("IS_FROM_APP", true))
        typePin(lock.binding.passcodeContainer, "1357")
        assertEquals(GoToHomeActivity::class.java.name, lock.started())
        assertTrue(lock.isFinishing)
    }

    /** Recreated, the setup guide has one passcode step, which goes on to the app list; that list, recreated, is one list that keeps its listener. */
    @Test
    fun setupRecreatedHasOnePasscodeStepThatGoesOn() {
        // single fails if the recreation restored a second PasscodeSetupFragment.
        val step = launch(StepActivity::class.java).recreated()
        val setup = step.supportFragmentManager.fragments.filterIsInstance<PasscodeSetupFragment>().single()
        setup.binding.switchButton.performClick()
        typePin(setup.binding.passcodeContainer, "1357")
        typePin(setup.binding.passcodeContainer, "1357")
        assertEquals(RecommendAppLockActivity::class.java.name, step.started())
        val recommend = launch(RecommendAppLockActivity::class.java).recreated()
        assertNotNull(recommend.supportFragmentManager.fragments.filterIsInstance<StepRecommendLockFragment>().single().listener)
    }

    @Test
    fun wrongPinDoesNotUnlock() {
        val lock = lockScreen("1357")
        typePin(lock.binding.passcodeContainer, "2468")
        // A miss starts no activity and leaves the screen open, and TimerState counts it from the
        // zero set in resetLockout.
        assertNull(lock.started())
        assertFalse(lock.isFinishing)
        assertEquals(1, TimerState.failedAttempts)
    }

    @Test
    fun sevenWrongPinsLockTheInputOut() {
        val lock = lockScreen("1357")
        // the keypad clears a wrong entry after 500 ms
        repeat(7) { typePin(lock.binding.passcodeContainer, "2468"); idle(600) }
        assertTrue(TimerState.isLockedOut)
        assertEquals(View.GONE, lock.binding.passcodeContainer.visibility)
    }

    /** A match right after a miss shows the success image (green), not the error one (red). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fingerprintUnlocksTheLockScreen() {
        // The fingerprint feature, detected hardware and one enrolled finger are all in place
        // before the lock screen starts.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        val lock = lockScreen("1357")
        // The match follows the miss after 100 ms of looper time, and the 600 ms that follow let
        // the unlock and the images settle.
        fingerprints.authenticationFails()
        idle(100)
        fingerprints.authenticationSucceeds()
        idle(600)
        assertEquals(GoToHomeActivity::class.java.name, lock.started())
        // The image to check depends on which of the two containers the screen shows.
        val image = if (lock.binding.fingerprintContainer.isVisible) lock.binding.fingerIcon else lock.binding.fingerImage
        val shown = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        // the image as it stands once its animation has run
        image.drawable.run { (this as Animatable).stop(); setBounds(0, 0, 48, 48); draw(Canvas(shown)) }
        // Native graphics mode, set on this test, makes draw produce real pixels; the centre pixel
        // of the 48 by 48 frame must lean green rather than red.
        val middle = shown.getPixel(24, 24)
        assertTrue(Color.green(middle) > Color.red(middle))
    }

    /** Without overlay permission the lock service opens NewLockActivity; its right PIN unlocks the app. */
    @Test
    fun withoutOverlayTheServiceOpensTheLockScreenWhoseRightPinUnlocksTheApp() {
        // Without overlay permission, showLock has to reach the lock screen through an activity
        // start.
        ShadowSettings.setCanDrawOverlays(false)
        AppPrefs.putString(app, "default_pass_code", "1357")
        AppPrefs.putBoolean(app, "is_pass_code_sssss", true)
        // chat is added only after the app scan is waited for, and it is removed in finally
        // because allApps outlives the test.
        awaitAppScan()
        val chat = AppInfo("Chat", "com.example.chat").apply { type = AppType.Third }
        PackageProvider.allApps.add(chat)
        val controller = Robolectric.buildService(AppLockService::class.java).create()
        try {
            controller.get().showLock(chat)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(NewLockActivity::class.java.name, intent.component?.className)
            val lock = launch(NewLockActivity::class.java, intent)
            typePin(lock.binding.passcodeContainer, "1357")
            // The unlock is recorded on the same service instance that showed the lock.
            assertTrue("com.example.chat" in controller.get().unlockedPackages)
            assertTrue(lock.isFinishing)
        } finally {
            // The service is destroyed even when an assertion fails.
            controller.destroy()
            PackageProvider.allApps.remove(chat)
        }
    }

    /** A pattern user gets the pattern, laid out, on the app's lock screen and on the lock over other apps. */
    @Test
    fun patternUserUnlocksWithThePatternOnBothLockScreens() {
        // With a stored pattern and is_pass_code_sssss false, the pattern view must be shown; a
        // height above 0 proves it was laid out.
        AppPrefs.putString(app, "default_pattern", "0125")
        AppPrefs.putBoolean(app, "is_pass_code_sssss", false)
        val lock = launch(LockActivity::class.java, Intent(app, LockActivity::class.java).putExtra("IS_FROM_APP", true))
        assertTrue(lock.binding.patternLock.isShown && lock.binding.patternLock.height > 0)
        // 0, 3, 6, 7 differs from the stored 0125, so nothing starts; 0, 1, 2, 5 matches and opens
        // GoToHomeActivity.
        drawPattern(lock.binding.patternLock, listOf(0, 3, 6, 7))
        assertNull(lock.started())
        drawPattern(lock.binding.patternLock, listOf(0, 1, 2, 5))
        assertEquals(GoToHomeActivity::class.java.name, lock.started())

        ShadowSettings.setCanDrawOverlays(false)
        awaitAppScan()
        val chat = AppInfo("Chat", "com.example.chat").apply { type = AppType.Third }
        val controller = Robolectric.buildService(AppLockService::class.java).create()
        try {
            controller.get().showLock(chat)
            // NewLockActivity is launched with the very intent the service started.
            val other = launch(NewLockActivity::class.java, shadowOf(app).nextStartedActivity)
            assertTrue(other.binding.patternLock.isShown && other.binding.patternLock.height > 0)
            drawPattern(other.binding.patternLock, listOf(0, 1, 2, 5))
            assertTrue(other.isFinishing)
        } finally {
            controller.destroy()
        }
    }
}
