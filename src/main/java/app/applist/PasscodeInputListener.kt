/*
 * Drives the two-step PIN setup on the DefaultPasscodeView. The first entry is kept in firstInput
 * and given to the view as its password, and the fragment switches to confirming. A second entry
 * equal to firstInput is stored under "default_pass_code", and then the host is told the code was
 * verified. The view's onWrong and onCorrect callbacks both lead into this flow, so either one can
 * accept the first entry. A mismatch shows a toast and, if the vibration setting allows, vibrates
 * for 200 ms.
 */
package app.applist

import passcode.ui.BasePasscodeView
import passcode.ui.DefaultPasscodeView
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import prefs.AppPrefs
import toast.ToastHelper

class PasscodeInputListener(
    private val fragment: PasscodeFragment,
    private val passcodeView: DefaultPasscodeView
) :
    BasePasscodeView.OnPasscodeListener {
    /**
     * Holds the first entry. It stays unchanged while confirming, so the second entry is compared
     * against it.
     */
    private var firstInput = ""
    override fun onInput(input: String) {
        if (!fragment.isConfirming) {
            firstInput = input
        }
    }

    /**
     * Trace: if onInput has recorded "1234" while not confirming, a reported "1234" takes the else
     * branch as the first entry. A later "5678" arrives while confirming and takes the mismatch
     * branch.
     */
    override fun onWrong(input: String) {
        if (fragment.isConfirming || firstInput != input) {
            val context = fragment.context
            if (context != null) {
                ToastHelper.makeText(
                    context,
                    fragment.getString(R.string.password_do_not_match),
                    R.drawable.ic_error,
                    R.font.opensans_medium,
                    R.drawable.custom_bg_toast,
                    R.color.colorWrong,
                    R.color.white,
                    false,
                    1600
                ).show()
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
            }
        } else {
            // Gives the first entry to the view as its password, then switches the fragment to
            // confirming so that updateUi shows the confirm title and the cancel button.
            passcodeView.password = input
            fragment.isConfirming = true
            fragment.updateUi()
            fragment.callback?.onPasscodeSet()
        }
    }

    override fun onCorrect(input: String) {
        // Only the confirming step can fail here; the view is reset so the user can enter the code
        // again.
        if (fragment.isConfirming && input != firstInput) {
            val context = fragment.context
            if (context != null) {
                ToastHelper.makeText(
                    context,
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
            passcodeView.reset()
        } else if (input == firstInput && fragment.isConfirming) {
            fragment.context?.let {
                AppPrefs.putString(it, "default_pass_code", input)
            }
            fragment.callback?.onPasscodeVerified()
        } else {
            firstInput = input
            passcodeView.password = input
            fragment.isConfirming = true
            fragment.updateUi()
            passcodeView.reset()
            fragment.callback?.onPasscodeSet()
        }
    }

    override fun onPressed() {

    }

}
