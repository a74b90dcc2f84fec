/*
 * Handles completed pattern draws during setup in three cases. A null pattern, or one of 3 or
 * fewer dots, is rejected. A first valid pattern is stored under "default_pattern". A confirm draw
 * is compared as a string with that stored value. Each outcome sets the view's colour mode, then
 * posts a 200 ms step on the fragment's mainHandler, which leaves the colour visible before
 * clearing or advancing. After the first save, the next step is PatternSavedRunnable.
 * onConfirmComplete is called only after a matching confirm draw.
 */
package app.applist

import android.content.Context
import android.os.Build
import android.os.Vibrator
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import prefs.AppPrefs
import app.config.BaseApplication
import app.task.PatternSavedRunnable
import toast.ToastHelper
import app.util.VibrationHelper
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

// ----- Pattern Listener -----

class PatternSetupListener(private val fragment: PasscodeSetupFragment) : PatternLockViewListener {
    override fun onComplete(pattern: MutableList<PatternLockView.Dot>?) {
        if (pattern != null) {
            // At least 4 dots are required. Example: a 3-dot stroke has size 3 and is rejected,
            // and isConfirming is not changed.
            if (pattern.size <= 3) {
                fragment.context?.let { ctx ->
                    ToastHelper.makeText(
                        ctx,
                        fragment.getString(R.string.connect_at_least_4_dot),
                        R.drawable.ic_error,
                        R.font.opensans_medium,
                        R.drawable.custom_bg_toast,
                        R.color.colorWrong,
                        R.color.white,
                        false,
                        1600
                    ).show()
                }
                fragment.context?.let { ctx ->
                    AppPrefs.init(ctx)
                    if (AppPrefs.prefs.getBoolean("is_enable_vibration", true)) {
                        // API 26 and above uses the helper's vibration pattern; older versions
                        // buzz for 200 ms.
                        val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator?.vibrate(VibrationHelper.pattern())
                        } else {
                            vibrator?.vibrate(200L)
                        }
                    }
                }

                fragment.binding.patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG)
                // The clear is delayed so the WRONG colour shows briefly first.
                fragment.mainHandler.postDelayed({ fragment.binding.patternLockView.clearPattern() }, 200L)
            } else if (fragment.isConfirming) {
                // This is the string the first stage stored. Without a context it is null, and the
                // comparison below fails.
                val savedPattern = fragment.context?.let { ctx ->
                    AppPrefs.init(ctx)
                    AppPrefs.prefs.getString("default_pattern", null)
                }
                // This encodes the pattern the same way as the first stage, so plain string
                // equality decides the match.
                val currentPattern = PatternLockUtils.patternToString(fragment.binding.patternLockView, pattern)

                if (savedPattern == currentPattern) {
                    // Only the mode flag is written here, because the pattern itself was already
                    // saved when it was first drawn.
                    AppPrefs.putBoolean(fragment.context, "is_pass_code_sssss", fragment.isPassCodeSet)
                    BaseApplication.instance.logEvent("patter_setup_success")

                    fragment.binding.patternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT)
                    // The callback is delayed so the CORRECT colour is visible before the screen
                    // moves on.
                    fragment.mainHandler.postDelayed({ fragment.callback?.onConfirmComplete() }, 200L)
                } else {
                    fragment.context?.let { ctx ->
                        ToastHelper.makeText(
                            ctx,
                            fragment.getString(R.string.password_do_not_match),
                            R.drawable.ic_error,
                            R.font.opensans_medium,
                            R.drawable.custom_bg_toast,
                            R.color.colorWrong,
                            R.color.white,
                            false,
                            1600
                        ).show()
                    }
                    fragment.context?.let { ctx ->
                        AppPrefs.init(ctx)
                        if (AppPrefs.prefs.getBoolean("is_enable_vibration", true)) {
                            val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator?.vibrate(VibrationHelper.pattern())
                            } else {
                                vibrator?.vibrate(200L)
                            }
                        }
                    }

                    fragment.binding.patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG)
                    // Stays in confirm mode after clearing. The next draw is compared against the
                    // same saved pattern.
                    fragment.mainHandler.postDelayed({ fragment.binding.patternLockView.clearPattern() }, 200L)
                }
            } else {
                // The pattern is saved before it is confirmed. A later mismatch leaves this value
                // in place.
                fragment.context?.let { ctx ->
                    AppPrefs.putString(ctx, "default_pattern",
                        PatternLockUtils.patternToString(fragment.binding.patternLockView, pattern)
                    )
                }
                fragment.binding.patternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT)
                // After 200 ms the runnable, built with the fragment and 2, takes the next step.
                fragment.mainHandler.postDelayed(PatternSavedRunnable(fragment, 2), 200L)
            }
        } else {
            // A null pattern gets the same toast and vibration as a short one, but the view mode
            // is not changed and the view is not cleared.
            run {
                fragment.context?.let { ctx ->
                    ToastHelper.makeText(
                        ctx,
                        fragment.getString(R.string.connect_at_least_4_dot),
                        R.drawable.ic_error,
                        R.font.opensans_medium,
                        R.drawable.custom_bg_toast,
                        R.color.colorWrong,
                        R.color.white,
                        false,
                        1600
                    ).show()
                }
                fragment.context?.let { ctx ->
                    AppPrefs.init(ctx)
                    if (AppPrefs.prefs.getBoolean("is_enable_vibration", true)) {
                        val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator?.vibrate(VibrationHelper.pattern())
                        } else {
                            vibrator?.vibrate(200L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Progress, clear and start events need no handling during setup.
     */
    override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>?) {}
    override fun onCleared() {}
    override fun onStarted() {}

}
