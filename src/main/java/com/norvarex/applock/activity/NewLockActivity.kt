/*
 * Lock screen shown over a locked app. It checks a drawn pattern or passcode against values in
 * AppPrefs, or a fingerprint through FingerprintHelper, and on success reports to AppLockService
 * and finishes. Every wrong entry goes through onWrongAttempt, which counts into the shared
 * TimerState, starts a LockCountdownTimer lockout on the seventh failure and, past a stored
 * threshold, has the camera take an intruder photo. TimerState calls back into lockListener to
 * hide the inputs and show the countdown. Leaving without unlocking, by stop, home or destroy,
 * clears the service's current lock and finishes the activity.
 */
package com.norvarex.applock.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.os.VibrationEffect
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import androidx.core.content.res.ResourcesCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.BaseLockAppApplication
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.service.AppLockService
import com.norvarex.applock.views.FingerPrintView
import ads.CachedNativeAdCallback
import ads.NativeAdLoadCallback
import ads.NativeAdPreloadCallback
import ads.NativeAdShowCallback
import core.ads.objects.NativeAdRequestCallback
import app.binding.LockActivityBinding
import fingerprint.FingerprintHelper
import app.lock.LockToggleClickListener
import passcode.ui.BasePasscodeView
import app.support.PermissionUtils
import prefs.AppPrefs
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import toast.ToastHelper
import app.vault.PackageProvider
import app.vault.IntruderPhotoStore
import app.vault.LockCountdownTimer
import app.vault.TimerState
import app.vault.getScreenHeight
import java.util.ArrayList

class NewLockActivity : AppCompatActivity() {
    /**
     * Assigned first in onCreate; lockListener and the pattern callbacks read it, so none of them
     * may run before that.
     */
    lateinit var binding: LockActivityBinding
    /**
     * Counts wrong entries on this screen only and is compared with intruderThreshold; unlike
     * TimerState.failedAttempts it starts at 0 with each new activity.
     */
    var wrongAttempts = 0

    /**
     * Set just before finishing on success; onStop, onUserLeaveHint and onDestroy read it to
     * choose between clearing the service's current lock and resetting the shared lockout state.
     */
    private var unlocked = false

    @JvmField
    var passwordVerified = false

    companion object {
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LockActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // The native ad is only shown on tall screens or when there is no fingerprint button
        if (windowManager.getScreenHeight(this) > 1280 || !isFingerprintEnabled()) {
            // With no fingerprint on a screen of 1280 px or less, the finger button is removed to
            // make room for the ad; with a 1920 px screen the ad shows and the button stays.
            if (!isFingerprintEnabled()) {
                if (windowManager.getScreenHeight(this) <= 1280) {
                    binding.fingerImage.visibility = View.GONE
                }
            }
            val application = BaseLockAppApplication.instance
            val nativeContainer = binding.adContainer

            // A cached ad is reused only if it was loaded at most 120000 ms ago: loaded 90 s ago
            // it is shown, loaded 150 s ago a new one is requested.
            val hasCachedAd =
                application.nativeAd != null &&
                        (System.currentTimeMillis() - application.nativeAdLoadTime) <= 2 * 60 * 1000L

            if (hasCachedAd) {
                // 👉 Show từ cache
                application.adManager.showNativeAd(
                    application.nativeAd!!,
                    nativeContainer,
                    CachedNativeAdCallback(null, nativeContainer, application)
                )
            } else {
                // 👉 Load mới
                val adsManager = application.adManager
                val loadCallback = NativeAdLoadCallback(application)
                val showCallback = NativeAdShowCallback(null, nativeContainer)
                // Loads an ad into the container; the request callback is given both the show and
                // load callbacks plus the manager.
                adsManager.loadNativeAd(
                    "Applock_Unlock_Native_050623",
                    nativeContainer,
                    NativeAdRequestCallback(showCallback, loadCallback, nativeContainer, adsManager)
                )
                // A second request for the same unit with a null container, handled by
                // NativeAdPreloadCallback, which is given the application that holds the nativeAd
                // and nativeAdLoadTime checked above.
                application.adManager.loadNativeAd(
                    "Applock_Unlock_Native_050623",
                    null,
                    NativeAdPreloadCallback(null, nativeContainer, application)
                )
            }
        }
        binding.patternLock.addPatternLockListener(object : PatternLockViewListener {
            override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>?) {
            }

            override fun onStarted() {
            }

            override fun onComplete(pattern: MutableList<PatternLockView.Dot>?) {
                // Each direct read of AppPrefs.prefs here comes after AppPrefs.init with this
                // activity.
                AppPrefs.init(this@NewLockActivity)
                val savedPattern = AppPrefs.prefs.getString("default_pattern", null)
                // The drawn dots are turned into a string by PatternLockUtils and compared with
                // the stored default_pattern string.
                if (savedPattern == PatternLockUtils.patternToString(binding.patternLock, pattern)) {
                    binding.patternLock.setViewMode(PatternLockView.PatternViewMode.CORRECT)
                    // The 200 ms delay lets the CORRECT state show before the screen hides;
                    // unlocked is set only inside the delay, so onStop in that window still sees
                    // it as false.
                    mainHandler.postDelayed({
                        unlocked = true
                        // The pattern path passes the package to lockScheduler.scheduleLock, while
                        // the passcode and fingerprint paths call lockCallback.onUnlocked.
                        AppLockService.lockScheduler?.scheduleLock(selectedApp?.packageName)
                        hideLayout()
                        finish()
                    }, 200L)
                } else {
                    binding.patternLock.setViewMode(PatternLockView.PatternViewMode.WRONG)
                    onWrongAttempt()
                    AppPrefs.init(this@NewLockActivity)
                    if (AppPrefs.prefs.getBoolean("is_enable_vibration", true)) {
                        val vibrator =
                            getSystemService(VIBRATOR_SERVICE) as Vibrator?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else {
                            vibrator?.vibrate(500L)
                        }
                    }
                    // Clearing after 200 ms lets the WRONG state show briefly before the next try.
                    mainHandler.postDelayed({ binding.patternLock.clearPattern() }, 200L)
                }
            }


            override fun onCleared() {
            }
        })
        // Pattern touch feedback follows the same is_enable_vibration setting as the error
        // vibration.
        binding.patternLock.setTactileFeedbackEnabled(vibrationEnabled)
        updateUnlockUi()
        // Inflated with no parent, then added to passcodeContainer only after its password and
        // listener are set.
        val passcodeLayout = layoutInflater.inflate(R.layout.layout_passcode, null)
        val passcodeView: BasePasscodeView =
            NewLockPasscodeView(
                passcodeLayout,
                this
            )
        AppPrefs.init(this)
        passcodeView.password =
            AppPrefs.prefs.getString("default_pass_code", null)
        passcodeView.listener = object : BasePasscodeView.OnPasscodeListener {
            override fun onPressed() {}
            override fun onInput(password: String) {}
            // Passcode failures feed the same counters as pattern failures.
            override fun onWrong(password: String) {
                onWrongAttempt()
            }

            override fun onCorrect(password: String) {
                unlocked = true
                val lockCallback = AppLockService.lockCallback
                lockCallback?.onUnlocked(selectedApp?.packageName)
                hideLayout()
                finish()
            }
        }
        binding.passcodeContainer.addView(passcodeLayout)
        // The let gives null only when selectedApp or its icon is null, and then the generic
        // ic_app drawable is used.
        if (selectedApp?.icon?.let { binding.mainImage.setImageDrawable(it) } == null) {
            binding.mainImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_app,
                theme
            ))
        }

        // lockListener becomes the TimerState listener; if a lockout is already running from an
        // earlier screen, onStart hides the inputs at once instead of waiting for a tick.
        lockListener.apply {
            TimerState.listener = this
            if (TimerState.isLockedOut) {
                lockListener.onStart()
            }
        }
        // The camera is opened up front so that onWrongAttempt can call takePicture later.
        if (isIntruderEnabled()) {
            cameraController.openCamera()
        }
        if (isFingerprintEnabled()) {
            if (!fingerprintHelper.isListening) {
                fingerprintHelper.startListening()
            }
        }
        binding.fingerImage.setOnClickListener(LockToggleClickListener(this, 1))
        // Setting INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.fingerImage.visibility = if (isFingerprintEnabled()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        if (isFingerprintEnabled()) {
            binding.fingerImage.setState(FingerPrintView.FingerPrintState.OFF)
        }
        // Hides the status and navigation bars; a swipe shows them only for a moment.
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

    }

    /**
     * Finds the locked app among PackageProvider.getAppsByType(1) by the KEY_PACKAGE_NAME extra;
     * if none matches it stays null, the icon falls back and callbacks get a null package.
     */
    private val selectedApp: AppInfo? by lazy {
        PackageProvider.getAppsByType(1)
            .find { it.packageName == intent.getStringExtra("KEY_PACKAGE_NAME") }
    }

    /**
     * Left empty so the back button cannot close the lock screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Computed once per screen: fingerprint hardware present, a fingerprint enrolled, and the
     * is_enable_finger_print setting, which defaults to true.
     */
    private val fingerprintEnabled by lazy {
        fingerprintAvailable() && AppPrefs.getBoolean(
                this@NewLockActivity,
                "is_enable_finger_print",
                true
            )
    }
    /**
     * Public so NewLockPasscodeView can take its haptic setting from it.
     */
    val vibrationEnabled by lazy {
        AppPrefs.getBoolean(this@NewLockActivity, "is_enable_vibration", true)
    }

    /**
     * TimerState drives these calls during a lockout; onStop and onUserLeaveHint detach it.
     */
    private val lockListener: TimerState.TickListener = object : TimerState.TickListener {
        override fun onStart() {
            binding.passcodeContainer.visibility = View.GONE
            binding.patternContainer.visibility = View.GONE
        }

        // After a lockout only the container for the active method comes back, and fingerprint
        // availability is checked again instead of reusing the lazy value.
        override fun onFinish() {
            if (isPassCodeEnabled()) {
                binding.passcodeContainer.visibility = View.VISIBLE
            } else {
                binding.patternContainer.visibility = View.VISIBLE
            }
            binding.fingerImage.visibility =
                if (fingerprintAvailable() && AppPrefs.getBoolean(
                        this@NewLockActivity, "is_enable_finger_print", true
                    )) View.VISIBLE else View.INVISIBLE
        }

        // With secondsLeft = 12 the text is tryAfter + " 12 " + second; the span runs from
        // tryAfter.length to tryAfter.length + 3, colouring the space and both digits with
        // colorError.
        override fun onTick(secondsLeft: Long) {
            if (secondsLeft > 0L) {
                val tryAfter = getString(R.string.try_after)
                val seconds = secondsLeft.toString()
                val result = (tryAfter + " " + seconds + " " + getString(R.string.second))
                val spannable: Spannable =
                    SpannableString(result)
                spannable.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.colorError,
                            null
                        )
                    ), tryAfter.length, tryAfter.length + seconds.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.titleText.setText(spannable, TextView.BufferType.SPANNABLE)
                // Visibility is set only when it changes, since this runs on every tick.
                if (binding.passcodeContainer.visibility != View.GONE) {
                    binding.passcodeContainer.visibility = View.GONE
                }

                if (binding.patternContainer.visibility != View.GONE) {
                    binding.patternContainer.visibility = View.GONE
                }
                if (binding.fingerImage.visibility != View.INVISIBLE) {
                    binding.fingerImage.visibility = View.INVISIBLE
                }

            } else {
                // A value of 0 or less ends the countdown display and restores the normal unlock
                // inputs and title.
                updateUnlockUi()
                binding.fingerImage.visibility =
                    if (fingerprintAvailable() && AppPrefs.getBoolean(
                            this@NewLockActivity, "is_enable_finger_print", true
                        )) View.VISIBLE else View.INVISIBLE
            }
        }
    }
    /**
     * Main-thread handler that runs the 200 ms delayed steps of the pattern listener.
     */
    val mainHandler by lazy(MainHandlerInitializer)
    /**
     * Defaults to false, so the pattern is the unlock method unless is_pass_code_sssss is set.
     */
    private val passCodeEnabled by lazy {
        AppPrefs.getBoolean(this, "is_pass_code_sssss", false)
    }
    /**
     * Read once per screen: the is_enable_intruder setting, default true, and
     * PermissionUtils.hasPermissions for INTRUDER_PERMISSIONS must both hold.
     */
    private val intruderEnabled by lazy {
        AppPrefs.getBoolean(
                this,
                "is_enable_intruder",
                true
            ) &&
                PermissionUtils.hasPermissions(
                    this,
                    *PermissionUtils.INTRUDER_PERMISSIONS
                )
    }

    private fun isFingerprintEnabled(): Boolean {
        return fingerprintEnabled
    }

    fun isPassCodeEnabled(): Boolean {
        return passCodeEnabled
    }

    fun isIntruderEnabled(): Boolean {
        return intruderEnabled
    }

    /**
     * The controller comes from the singleton held by CameraControllerInitializer, so all lock
     * screens share it.
     */
    val cameraController by lazy(CameraControllerInitializer)
    /**
     * Defaults to 3: with 3, the third and every later wrong entry on this screen takes a photo.
     */
    val intruderThreshold by lazy {
        AppPrefs.init(this@NewLockActivity)
        AppPrefs.prefs.getInt("tag_size_intruder", 3)
    }
    /**
     * Created only when first used; onDestroy touches it only when fingerprint is enabled.
     */
    private val fingerprintHelper by lazy {
        FingerprintHelper.create(this@NewLockActivity, NewLockFingerprintListener(this@NewLockActivity))
    }

    // Fingerprint hardware is present and at least one fingerprint is enrolled
    private fun fingerprintAvailable(): Boolean {
        val fingerprintManager = FingerprintManagerCompat.from(this)
        return fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
    }

    /**
     * In passcode mode the pattern view is hidden and the title mentions the finger option only
     * when fingerprint is enabled; pattern mode mirrors this.
     */
    fun updateUnlockUi() {
        if (isPassCodeEnabled()) {
            binding.patternLock.visibility = View.GONE
            binding.passcodeContainer.visibility = View.VISIBLE
            binding.titleText.text = if (isFingerprintEnabled()) getString(R.string.use_pin_or_finger) else getString(R.string.use_pin)
        } else {
            binding.patternLock.visibility = View.VISIBLE
            binding.passcodeContainer.visibility = View.GONE
            binding.titleText.text = if (isFingerprintEnabled()) getString(R.string.use_pattern_or_finger) else getString(R.string.use_pattern)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without an unlock the service's current lock is cleared; after an unlock the shared
        // failure count and lockout flag are reset.
        if (!unlocked) {
            AppLockService.lockCallback?.let {
                AppLockService.isLockScreenShowing = false
                it.clearCurrentLock()
            }
        } else {
            TimerState.failedAttempts = 0
            TimerState.isLockedOut = false
        }

        // Each camera or fingerprint resource is released only if the matching lazy check says it
        // was started.
        if (isIntruderEnabled()) {
            cameraController.closeCamera()
        }
        if (isFingerprintEnabled()) fingerprintHelper.cancellationSignal?.cancel()
        wrongAttempts = ZERO
    }
    private fun hideLayout() {
        // Hides the whole view at once so nothing of the lock shows while finish completes.
        binding.root.visibility = View.GONE
    }

    /** A recognised fingerprint unlocks like the right PIN. */
    fun onUnlockSuccess() {
        // Setting this first makes onStop and onDestroy skip clearCurrentLock, and onDestroy
        // resets TimerState.
        unlocked = true
        AppLockService.lockCallback?.onUnlocked(selectedApp?.packageName)
        hideLayout()
        finish()
    }
    /**
     * The lock screen never stays in the back stack. Once hidden, it finishes, and the
     * TimerState listener is detached so no countdown updates reach this finished screen.
     */
    override fun onStop() {
        super.onStop()
        // The service is told the lock screen is no longer showing before its current lock is
        // cleared.
        if (!unlocked) {
            AppLockService.lockCallback?.let {
                AppLockService.isLockScreenShowing = false
                it.clearCurrentLock()
            }
        }
        lockListener.apply {
            TimerState.listener = null
        }
        finish()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Pressing home or recents gets the same handling as onStop and runs before it.
        if (!unlocked) {
            AppLockService.lockCallback?.let {
                AppLockService.isLockScreenShowing = false
                it.clearCurrentLock()
            }
        }
        lockListener.apply {
            TimerState.listener = null
        }
        finish()
    }
    /**
     * TimerState.failedAttempts is shared and outlives this screen. The 7th wrong entry starts
     * a lockout, whether it was a pattern or a passcode. The isLockedOut check keeps a second
     * countdown thread from starting while one runs.
     */
    private fun onWrongAttempt() {
        // Too many wrong attempts start a lockout countdown
        if (++TimerState.failedAttempts >= 7
            && !TimerState.isLockedOut
        ) {
            LockCountdownTimer().start()
            TimerState.isLockedOut = true
            // Called directly so the inputs hide now rather than at the first tick; e.g. 6
            // failures left by an earlier screen plus one here make 7 and start the lockout.
            TimerState.listener?.onStart()
        }
        wrongAttempts++
        if (wrongAttempts >= intruderThreshold && isIntruderEnabled()) {
            // Each qualifying wrong entry saves a new photo file made by IntruderPhotoStore.
            cameraController.takePicture(IntruderPhotoStore.createIntruderFile(this))
        }
        if (wrongAttempts >= intruderThreshold && isIntruderEnabled()) {
            // Under the same condition as the photo, the tag_in_trust_new flag is stored as true.
            AppPrefs.putBoolean(this, "tag_in_trust_new", true)
        }
        // Every wrong entry shows an error toast for 1600 ms.
        ToastHelper.makeText(
            this,
            getString(R.string.wrong_password_try_again),
            R.drawable.ic_error,
            R.font.opensans_medium,
            R.drawable.custom_bg_toast,
            R.color.colorWrong,
            R.color.white,
            false, 1600
        ).show()
    }
}
