/*
 * Checks each finished pattern for PasscodeFragment's pattern setup. Patterns of three dots or
 * fewer are rejected. Otherwise the first pattern is written at once to "default_pattern", shown
 * as CORRECT for 200 ms, and then onPatternSaved switches the fragment to confirming. A pattern
 * drawn while confirming is compared as a string with the stored one, and a match leads to
 * onPasscodeVerified. Short or mismatched patterns show a toast, vibrate if the setting allows,
 * show WRONG and clear after 200 ms; all delayed steps go through the fragment's mainHandler.
 */
package app.applist

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import prefs.AppPrefs
import toast.ToastHelper

class PatternInputListener(private val fragment: PasscodeFragment) : PatternLockViewListener {
    override fun onStarted() {

    }

    override fun onComplete(pattern: MutableList<PatternLockView.Dot>?) {
        if (pattern == null) {
            ErrorFeedback(fragment)
        } else if (pattern.size <= 3) {
            val context = fragment.context
            if (context != null) {
                ToastHelper.makeText(
                    context,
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
            val vibrationContext = fragment.context
            if (vibrationContext != null) {
                AppPrefs.init(vibrationContext)
                if (AppPrefs.prefs.getBoolean("is_enable_vibration", true)) {
                    val vibrator = vibrationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator?.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrator?.vibrate(200L)
                    }
                }
            }
            fragment.binding.patternView.setViewMode(PatternLockView.PatternViewMode.WRONG)
            // The delay keeps the WRONG state visible for 200 ms before the dots are cleared.
            fragment.mainHandler.value.postDelayed({
                fragment.binding.patternView.clearPattern()
            }, 200)
        } else if (fragment.isConfirming) {
            val context = fragment.context
            // Without a context no prefs can be read, so savedPattern is null.
            val savedPattern = if (context != null) {
                AppPrefs.init(context)
                AppPrefs.prefs.getString("default_pattern", null)
            } else {
                null
            }
            // Both sides come from PatternLockUtils.patternToString on the same view, so the same
            // dot order gives the same string.
            if (savedPattern == PatternLockUtils.patternToString(fragment.binding.patternView, pattern)) {
                fragment.binding.patternView.setViewMode(PatternLockView.PatternViewMode.CORRECT)
                fragment.mainHandler.value.postDelayed({
                    // The host is told only after the CORRECT state has been shown for 200 ms.
                    fragment.callback?.onPasscodeVerified()
                }, 200)
            } else {
                val toastContext = fragment.context
                if (toastContext != null) {
                    ToastHelper.makeText(
                        toastContext,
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
                val vibrationContext = fragment.context
                if (vibrationContext != null) {
                    AppPrefs.init(vibrationContext)
                    if (AppPrefs.prefs.getBoolean("is_enable_vibration", true)) {
                        val vibrator = vibrationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator?.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else {
                            vibrator?.vibrate(200L)
                        }
                    }
                }
                fragment.binding.patternView.setViewMode(PatternLockView.PatternViewMode.WRONG)
                fragment.mainHandler.value.postDelayed({
                    fragment.binding.patternView.clearPattern()
                }, 200)
            }
        } else {
            val context = fragment.context
            if (context != null) {
                // The first pattern is saved before it is confirmed; the confirming branch above
                // reads it back from this key.
                AppPrefs.putString(context, "default_pattern",
                    PatternLockUtils.patternToString(fragment.binding.patternView, pattern))
            }
            fragment.binding.patternView.setViewMode(PatternLockView.PatternViewMode.CORRECT)
            fragment.mainHandler.value.postDelayed({
                // The switch to confirming waits 200 ms so the CORRECT state shows first;
                // onPatternSaved then clears the dots.
                fragment.onPatternSaved()
            }, 200)
        }
    }

    override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>?) {

    }

    override fun onCleared() {
    }
}
