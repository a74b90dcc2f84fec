package com.norvarex.applock.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import app.binding.LockActivityBinding
import app.vault.isFingerprintReady
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.service.AppLockService
import passcode.ui.BasePasscodeView
import passcode.ui.DefaultPasscodeView
import prefs.AppPrefs

/**
 * The lock the service lays over a locked app as an overlay window (activity_lock): the app's
 * icon and name and the unlock the user set up, a PIN ("is_pass_code_sssss") or a pattern, with
 * fingerprint besides while it is enabled and enrolled. A correct code marks the window
 * unlocked, hands the package to AppLockService.lockScheduler and closes the window; a wrong one
 * shows the "wrong password" note and keeps it locked. Back goes to the BackListener.
 */
class LockWindow(
    context: Context,
    private val windowManager: WindowManager,
    private val params: WindowManager.LayoutParams,
    private val backListener: BackListener
) : ContextThemeWrapper(context, R.style.AppTheme) {

    interface BackListener {
        fun onBack()
    }

    @JvmField
    var viewBinding: LockActivityBinding? = null

    /** The app under the window, null before the first show. */
    var appInfo: AppInfo? = null

    @JvmField
    var unlocked = false

    /** True while the large fingerprint view stands in for the PIN or pattern. */
    @JvmField
    var fingerprintMode = false

    /** True when the user's code is a PIN, false for a pattern. */
    @JvmField
    var usePasscode = false

    var isShowing = false
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var passcodeView: DefaultPasscodeView? = null
    private var fingerprintSignal: CancellationSignal? = null

    /** Window root around the binding's root; it turns the back key into BackListener.onBack. */
    private val container: FrameLayout by lazy {
        object : FrameLayout(this) {
            override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                if (event.keyCode != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event)
                if (event.action == KeyEvent.ACTION_UP) backListener.onBack()
                return true
            }
        }
    }

    private fun binding(): LockActivityBinding = viewBinding
        ?: LockActivityBinding.inflate(LayoutInflater.from(this), container, true).also {
            viewBinding = it
            setUp(it)
        }

    private fun setUp(binding: LockActivityBinding) {
        val passcodeLayout =
            LayoutInflater.from(this).inflate(R.layout.layout_passcode, binding.passcodeContainer, false)
        passcodeView = DefaultPasscodeView(passcodeLayout).apply {
            listener = object : BasePasscodeView.OnPasscodeListener {
                override fun onPressed() {}
                override fun onInput(input: String) {}
                override fun onCorrect(input: String) = unlock()
                override fun onWrong(input: String) = showWrongCode()
            }
        }
        binding.passcodeContainer.addView(passcodeLayout)
        binding.patternLock.addPatternLockListener(object : PatternLockViewListener {
            override fun onStarted() {}
            override fun onProgress(progressPattern: List<PatternLockView.Dot>?) {}
            override fun onCleared() {}
            override fun onComplete(pattern: List<PatternLockView.Dot>?) {
                AppPrefs.init(this@LockWindow)
                if (AppPrefs.prefs.getString("default_pattern", null) ==
                    PatternLockUtils.patternToString(binding.patternLock, pattern)
                ) {
                    binding.patternLock.setViewMode(PatternLockView.PatternViewMode.CORRECT)
                    handler.postDelayed({ unlock() }, 200)
                } else {
                    binding.patternLock.setViewMode(PatternLockView.PatternViewMode.WRONG)
                    showWrongCode()
                    handler.postDelayed({ binding.patternLock.clearPattern() }, 200)
                }
            }
        })
        binding.fingerImage.setOnClickListener { toggleFingerprintMode() }
    }

    /**
     * Re-reads the user's unlock setup and shows the PIN or the pattern with its hint; the small
     * fingerprint button shows while fingerprint unlock is usable.
     */
    fun refreshUi() {
        val binding = binding()
        AppPrefs.init(this)
        usePasscode = AppPrefs.prefs.getBoolean("is_pass_code_sssss", false)
        passcodeView?.password = AppPrefs.prefs.getString("default_pass_code", null)
        val fingerprint = isFingerprintEnabled()
        binding.fingerprintContainer.visibility = View.GONE
        binding.passcodeContainer.visibility = if (usePasscode) View.VISIBLE else View.GONE
        binding.patternContainer.visibility = if (usePasscode) View.GONE else View.VISIBLE
        binding.titleText.text = getString(
            when {
                usePasscode && fingerprint -> R.string.use_pin_or_finger
                usePasscode -> R.string.use_pin
                fingerprint -> R.string.use_pattern_or_finger
                else -> R.string.use_pattern
            }
        )
        binding.fingerImage.visibility = if (fingerprint) View.VISIBLE else View.INVISIBLE
    }

    /** Lays the lock over app (or, already showing, turns it to app). */
    fun show(app: AppInfo) {
        appInfo = app
        unlocked = false
        fingerprintMode = false
        val binding = binding()
        refreshUi()
        binding.fingerImage.setImageResource(R.drawable.ic_finger)
        binding.mainImage.setImageDrawable(
            app.icon ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_app, theme)
        )
        binding.root.findViewById<TextView>(R.id.tv_app_name).text = app.appName
        binding.toast.visibility = View.GONE
        binding.patternLock.clearPattern()
        passcodeView?.reset()
        if (!isShowing) {
            windowManager.addView(container, params)
            isShowing = true
        }
        if (isFingerprintEnabled()) startFingerprint()
    }

    fun closeWindow(immediate: Boolean) {
        fingerprintSignal?.cancel()
        fingerprintSignal = null
        if (!isShowing) return
        isShowing = false
        if (immediate) windowManager.removeViewImmediate(container) else windowManager.removeView(container)
    }

    private fun unlock() {
        unlocked = true
        AppLockService.lockScheduler?.scheduleLock(appInfo?.packageName)
        closeWindow(true)
    }

    private fun showWrongCode() {
        val toast = viewBinding?.toast ?: return
        toast.visibility = View.VISIBLE
        handler.postDelayed({ toast.visibility = View.GONE }, 1600)
    }

    private fun isFingerprintEnabled(): Boolean =
        isFingerprintReady && AppPrefs.getBoolean(this, "is_enable_finger_print", true)

    /** Switches between the large fingerprint view and the PIN or pattern. */
    private fun toggleFingerprintMode() {
        val binding = viewBinding ?: return
        fingerprintMode = !fingerprintMode
        if (fingerprintMode) {
            binding.patternContainer.visibility = View.GONE
            binding.passcodeContainer.visibility = View.GONE
            binding.fingerprintContainer.visibility = View.VISIBLE
            binding.titleText.text = getString(R.string.press_finger_print_to_unlock)
            // The button now offers the other way back.
            binding.fingerImage.setImageResource(if (usePasscode) R.drawable.pin_icon else R.drawable.ic_pattern)
            binding.fingerIcon.setState(FingerPrintView.FingerPrintState.ON)
        } else {
            binding.fingerprintContainer.visibility = View.GONE
            binding.fingerImage.setImageResource(R.drawable.ic_finger)
            binding.fingerIcon.setState(FingerPrintView.FingerPrintState.OFF)
            binding.fingerImage.setState(FingerPrintView.FingerPrintState.OFF)
            refreshUi()
        }
    }

    private fun startFingerprint() {
        if (fingerprintSignal != null) return
        val signal = CancellationSignal()
        fingerprintSignal = signal
        showFingerprintState(FingerPrintView.FingerPrintState.ON)
        FingerprintManagerCompat.from(this).authenticate(
            null, 0, signal,
            object : FingerprintManagerCompat.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                    showFingerprintState(FingerPrintView.FingerPrintState.SUCCESS)
                    handler.postDelayed({ unlock() }, 500)
                }

                override fun onAuthenticationFailed() {
                    showFingerprintState(FingerPrintView.FingerPrintState.ERROR)
                    showWrongCode()
                    handler.postDelayed({ showFingerprintState(FingerPrintView.FingerPrintState.ON) }, 1000)
                }
            },
            handler
        )
    }

    /** The large icon takes the state while the fingerprint view shows, the small button otherwise. */
    private fun showFingerprintState(state: FingerPrintView.FingerPrintState) {
        val binding = viewBinding ?: return
        if (binding.fingerprintContainer.visibility == View.VISIBLE) binding.fingerIcon.setState(state)
        else binding.fingerImage.setState(state)
    }
}
