/*
 * Shows the "connect at least 4 dots" error toast for a PasscodeFragment and, if the vibration
 * setting allows, vibrates for 200 ms. The class is a function object, so the feedback happens
 * only when an instance is invoked.
 */
package app.applist

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import prefs.AppPrefs
import toast.ToastHelper

class ErrorFeedback(private val fragment: PasscodeFragment) : () -> Unit? {
    /**
     * Returns Unit after the vibration step, or null when the fragment has no context because it
     * is not attached.
     */
    override fun invoke(): Unit? {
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
        return fragment.context?.let {
            AppPrefs.init(it)
            // Vibration is on by default, because a missing "is_enable_vibration" key reads as
            // true.
            if (AppPrefs.prefs.getBoolean("is_enable_vibration", true)) {
                val vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator?.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator?.vibrate(200L)
                }
            }
        }
    }
}
