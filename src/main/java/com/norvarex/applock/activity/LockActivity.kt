/*
 * Shows a full-screen lock that asks for a stored pattern or passcode, and optionally a
 * fingerprint, before letting the user continue. Both input paths feed the same pair of callbacks:
 * a wrong entry goes to onWrongPassword, which counts failures, may start a countdown lockout and
 * may take an intruder photo; a correct one sets passwordVerified, runs onUnlockSuccess and
 * finishes. TimerState is shared across instances and carries the failure count, the lockout flag
 * and the tick listener that hides or restores the inputs. onStop always finishes the screen, and
 * onDestroy releases the camera and fingerprint listener and clears the lockout only after a
 * verified unlock.
 */
package com.norvarex.applock.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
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
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import analytics.EventLogger
import app.binding.LockActivityBinding
import compat.WindowHelper
import fingerprint.FingerprintHelper
import app.lock.MainActionClickListener
import passcode.ui.BasePasscodeView
import passcode.ui.DefaultPasscodeView
import pub.devrel.easypermissions.EasyPermissions
import prefs.AppPrefs
import app.support.PermissionUtils
import toast.ToastHelper
import app.vault.CameraController
import app.vault.IntruderPhotoStore
import app.vault.LockCountdownTimer
import app.vault.PackageProvider
import app.vault.TimerState
import app.vault.getScreenHeight
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.norvarex.applock.BaseLockAppApplication
import com.norvarex.applock.ads.GoToHomeActivity
import com.norvarex.applock.ads.GoToNotificationManager
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.views.FingerPrintView

class LockActivity : AppCompatActivity() {

    lateinit var binding: LockActivityBinding
    /**
     * Counts wrong entries for this screen only and drives the intruder photo; it starts at 0 with
     * each new instance.
     */
    var wrongAttempts = 0

    /**
     * Read once on first use, defaulting to 3, so a change to the setting takes effect only on the
     * next lock screen.
     */
    val intruderThreshold: Int by lazy {
        AppPrefs.init(this)
        AppPrefs.prefs.getInt("tag_size_intruder", 3)
    }
    /**
     * One CameraController is shared through its static instance, built from the application
     * context on first use and reused by later lock screens.
     */
    val cameraController: CameraController by lazy {
        if (CameraController.instance == null) {
            CameraController.instance = CameraController(BaseLockAppApplication.instance)
        }
        CameraController.instance!!
    }
    /**
     * Finds the type-1 app whose package name matches the KEY_PACKAGE_NAME extra; it is null when
     * the extra is absent or nothing matches, and then the default icon is used.
     */
    private val profileLockedApp: AppInfo? by lazy {
        PackageProvider.getAppsByType(1).find {
            intent.getStringExtra("KEY_PACKAGE_NAME") == it.packageName
        }
    }

    /**
     * True only on API 23 or later with fingerprint hardware, at least one enrolled finger and the
     * preference left on (default true); because it is lazy, it stays fixed for this instance.
     */
    private val isFingerprintEnabled by lazy {
        val hasHardware = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                FingerprintManagerCompat.from(this).isHardwareDetected)
        val hasEnrolled = hasHardware && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                FingerprintManagerCompat.from(this).hasEnrolledFingerprints())

        hasEnrolled && AppPrefs.getBoolean(this, "is_enable_finger_print", true)
    }

    /**
     * Needs both the preference (default true) and every permission in INTRUDER_PERMISSIONS, so a
     * revoked permission turns off photos even when the setting is on.
     */
    val isIntruderEnabled: Boolean by lazy {
        AppPrefs.getBoolean(this, "is_enable_intruder", true) &&
                EasyPermissions.hasPermissions(this, *PermissionUtils.INTRUDER_PERMISSIONS)
    }

    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** True while the fingerprint view is shown instead of the PIN or pattern (MainActionClickListener). */
    @JvmField var unlocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            WindowHelper.configure(window)
        }
        binding = LockActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        EventLogger.logEvent("open_lock")
        if ((getScreenHeight(windowManager, this) > 1280 || !isFingerprintEnabled) && !isFingerprintEnabled) {
            if (getScreenHeight(windowManager, this) <= 1280) {
                binding.fingerImage.visibility = View.GONE
            }
        }

        binding.patternLock.addPatternLockListener(object : PatternLockViewListener {
            override fun onComplete(progressPattern: MutableList<PatternLockView.Dot>?) {
                AppPrefs.init(this@LockActivity)
                // A null stored pattern never equals the drawn pattern's string, so with no saved
                // pattern every attempt counts as wrong.
                val isCorrect = AppPrefs.prefs.getString("default_pattern", null) ==
                        PatternLockUtils.patternToString(binding.patternLock, progressPattern)
                if (isCorrect) {
                    binding.patternLock.setViewMode(PatternLockView.PatternViewMode.CORRECT)
                    // The 200 ms delay keeps the CORRECT state on screen before the next activity
                    // starts and this one finishes.
                    mainHandler.postDelayed({ passwordVerified = true; onUnlockSuccess(); finish() }, 200)
                } else {
                    binding.patternLock.setViewMode(PatternLockView.PatternViewMode.WRONG)
                    onWrongPassword()
                    AppPrefs.init(this@LockActivity)
                    if (AppPrefs.prefs.getBoolean("is_enable_vibration", true)) {
                        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else vibrator?.vibrate(500)
                    }
                    // Clearing after the same delay leaves the WRONG colouring visible briefly
                    // before the grid resets.
                    mainHandler.postDelayed({ binding.patternLock.clearPattern() }, 200)
                }
            }

            override fun onStarted() {}

            override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>?) {}

            override fun onCleared() {}
        })
        binding.patternLock.setTactileFeedbackEnabled(isVibrationEnabled)
        // Chooses pattern or passcode and the title before the lockout check below, so an active
        // lockout can still hide both containers afterwards.
        updateHintText()

        val customView = layoutInflater.inflate(R.layout.layout_passcode, null)
        // The passcode view compares input against the stored password itself and reports through
        // onWrong or onCorrect, which end in the same handlers as the pattern path.
        val passCodeView: BasePasscodeView = PasscodeLockView(customView, this)
        AppPrefs.init(this)
        passCodeView.password = AppPrefs.prefs.getString("default_pass_code", null)
        passCodeView.listener = object : BasePasscodeView.OnPasscodeListener {
            override fun onWrong(password: String) {
                onWrongPassword()
            }
            override fun onCorrect(password: String) {
                passwordVerified = true
                onUnlockSuccess()
                finish()
            }
            override fun onInput(password: String) {}
            override fun onPressed() {}
        }
        binding.passcodeContainer.addView(customView)

        val appIcon = profileLockedApp?.icon
        if (appIcon != null) {
            binding.mainImage.setImageDrawable(appIcon)
        } else {
            binding.mainImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_app, theme))
        }
        // Registers this screen for countdown ticks; onStop removes it so a running timer stops
        // updating a finished screen.
        TimerState.listener = timeoutListener
        // A lockout started on an earlier lock screen is still in force here, so the inputs are
        // hidden at once.
        if (TimerState.isLockedOut) timeoutListener.onStart()
        if (isIntruderEnabled) {
            try {
                // A camera that fails to open only prints its error, and the lock screen still
                // works without intruder photos.
                cameraController.openCamera()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (isFingerprintEnabled) {
            if (!fingerprintHelper.isListening) fingerprintHelper.startListening()
        }
        binding.fingerImage.setOnClickListener(MainActionClickListener(this, 1))
        // Set after the screen-height check above, so this line decides the fingerprint icon's
        // final state.
        binding.fingerImage.visibility = if (isFingerprintEnabled) View.VISIBLE else View.INVISIBLE
        if (isFingerprintEnabled) binding.fingerImage.setState(FingerPrintView.FingerPrintState.OFF)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onStop() {
        super.onStop()
        TimerState.listener = null
        // Leaving the foreground always closes the lock, so it has to be raised again to be
        // passed.
        finish()
    }

    override fun onBackPressed() {
        // Leaving the lock screen with Back is not allowed.
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared failure count and lockout are reset only after a verified unlock; closing by
        // any other route keeps them for the next lock screen.
        if (passwordVerified) {
            TimerState.failedAttempts = 0
            TimerState.isLockedOut = false
        }
        if (isIntruderEnabled) cameraController.closeCamera()
        if (isFingerprintEnabled) fingerprintHelper.cancellationSignal?.cancel()
        wrongAttempts = 0
    }

    /**
     * Hides the inputs while a lockout runs and restores the chosen input and the fingerprint icon
     * when it ends; the fingerprint check is repeated here rather than taken from the lazy value.
     */
    private val timeoutListener = object : TimerState.TickListener {
        override fun onStart() {
            binding.passcodeContainer.visibility = View.GONE
            binding.patternContainer.visibility = View.GONE
        }

        override fun onFinish() {
            if (isPasscodeEnabled) binding.passcodeContainer.visibility = View.VISIBLE
            else binding.patternContainer.visibility = View.VISIBLE
            val hasHardware = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    FingerprintManagerCompat.from(this@LockActivity).isHardwareDetected)
            val hasEnrolled = hasHardware && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    FingerprintManagerCompat.from(this@LockActivity).hasEnrolledFingerprints())
            binding.fingerImage.visibility = if (hasEnrolled && AppPrefs.getBoolean(this@LockActivity, "is_enable_finger_print", true))
                View.VISIBLE else View.INVISIBLE
        }

        override fun onTick(millisUntilFinished: Long) {
            if (millisUntilFinished > 0) {
                val tryAfter = getString(R.string.try_after)
                val seconds = millisUntilFinished.toString()
                // The message is the try-after text, a space, the number and the unit text; if the
                // try-after text were 9 characters and the value "30", the span would run from 9
                // to 12 and colour " 30".
                val timeoutMsg = tryAfter + " " + seconds + " " + getString(R.string.second)
                val styledMsg = SpannableString(timeoutMsg)
                val color = ResourcesCompat.getColor(this@LockActivity.resources, R.color.colorError, null)
                styledMsg.setSpan(ForegroundColorSpan(color), tryAfter.length, tryAfter.length + seconds.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.titleText.setText(styledMsg, TextView.BufferType.SPANNABLE)
                // Each tick hides the inputs again, so the lockout still holds after
                // updateHintText has made a container visible.
                if (binding.passcodeContainer.visibility != View.GONE) binding.passcodeContainer.visibility = View.GONE
                if (binding.patternContainer.visibility != View.GONE) binding.patternContainer.visibility = View.GONE
                if (binding.fingerImage.visibility != View.INVISIBLE) binding.fingerImage.visibility = View.INVISIBLE
            } else {
                // A tick with zero or less left ends the lockout display, bringing back the normal
                // title and the fingerprint icon.
                updateHintText()
                val hasHardware = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        FingerprintManagerCompat.from(this@LockActivity).isHardwareDetected)
                val hasEnrolled = hasHardware && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        FingerprintManagerCompat.from(this@LockActivity).hasEnrolledFingerprints())
                binding.fingerImage.visibility = if (hasEnrolled && AppPrefs.getBoolean(this@LockActivity, "is_enable_finger_print", true))
                    View.VISIBLE else View.INVISIBLE
            }
        }
    }

    private val isVibrationEnabled by lazy { AppPrefs.getBoolean(this, "is_enable_vibration", true) }

    /**
     * False by default, which shows the pattern; true switches this screen to the PIN pad.
     */
    val isPasscodeEnabled by lazy { AppPrefs.getBoolean(this, "is_pass_code_sssss", false) }

    private val fingerprintHelper: FingerprintHelper by lazy { FingerprintHelper.create(this, LockFingerprintListener(this)) }

    private fun onWrongPassword() {
        // TimerState.failedAttempts is shared across lock screen instances and, unlike wrongAttempts,
        // survives finish(); the running check keeps a lockout from being restarted while one is
        // active.
        TimerState.failedAttempts++
        if (TimerState.failedAttempts >= 7 && !TimerState.isLockedOut) {
            LockCountdownTimer().start()
            TimerState.isLockedOut = true
            TimerState.listener?.onStart()
        }
        wrongAttempts++
        if (wrongAttempts >= intruderThreshold && isIntruderEnabled) {
            cameraController.takePicture(IntruderPhotoStore.createIntruderFile(this))
            AppPrefs.putBoolean(this, "tag_in_trust_new", true)
        }
        ToastHelper.makeText(
            this, getString(R.string.wrong_password_try_again),
            R.drawable.ic_error, R.font.opensans_medium, R.drawable.custom_bg_toast,
            R.color.colorWrong, R.color.white, false, 1600
        ).show()
    }

    /**
     * Shows exactly one of the pattern or passcode input, and words the title to match that input
     * and whether fingerprint is available.
     */
    fun updateHintText() {
        when {
            isPasscodeEnabled -> {
                binding.patternLock.visibility = View.GONE
                binding.passcodeContainer.visibility = View.VISIBLE
                binding.titleText.text = if (isFingerprintEnabled)
                    getString(R.string.use_pin_or_finger) else getString(R.string.use_pin)
            }

            else -> {
                binding.patternLock.visibility = View.VISIBLE
                binding.passcodeContainer.visibility = View.GONE
                binding.titleText.text = if (isFingerprintEnabled)
                    getString(R.string.use_pattern_or_finger) else getString(R.string.use_pattern)
            }
        }
    }

    private val fromApp by lazy { intent.getBooleanExtra("IS_FROM_APP", false) }
    private val fromNotification by lazy { intent.getBooleanExtra("IS_OPEN_NOTIFY", false) }
    private val fromOpenManage by lazy { intent.getBooleanExtra("IS_OPEN_MANAGE_SPACE", false) }
    @JvmField var passwordVerified = false

    fun onUnlockSuccess() {
        // Hiding the root first keeps the lock UI from showing while the next activity opens.
        binding.root.visibility = View.GONE
        // Only the first matching extra is followed, in the order app, notification, manage space;
        // with none set, the caller's finish() just closes the lock.
        when {
            fromApp -> startActivity(Intent(this@LockActivity, GoToHomeActivity::class.java))
            fromNotification -> startActivity(Intent(this@LockActivity, GoToNotificationManager::class.java))
            fromOpenManage -> startActivity(Intent(this@LockActivity, ManageSpaceActivity::class.java))
            else -> {}
        }
    }

    /**
     * Gives the passcode pad the same haptic setting as the pattern grid.
     */
    private class PasscodeLockView(view: View, val lockActivity: LockActivity) : DefaultPasscodeView(view) {
        override val enableHaptic: Boolean get() {
            return lockActivity.isVibrationEnabled
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        /** The unlock step for ActionRunnable, which runs it after a correct pattern. */
        @JvmStatic
        fun onUnlockSuccess(activity: LockActivity) = activity.onUnlockSuccess()
    }

}
