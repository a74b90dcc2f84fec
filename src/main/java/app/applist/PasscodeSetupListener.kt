/*
 * Drives the two-step PIN entry. The first complete PIN is kept in firstInput, and the view's
 * expected password is set to it. The view is then switched to confirm mode, and a matching second
 * PIN is stored in AppPrefs. Because the view's password is set to the first PIN, a completed
 * entry can arrive through either onCorrect or onWrong, so both handle both steps. Mismatches show
 * a toast and vibrate when vibration is enabled.
 */
package app.applist

import android.content.Context
import android.os.Build
import android.os.Vibrator
import passcode.ui.BasePasscodeView
import passcode.ui.DefaultPasscodeView
import prefs.AppPrefs
import app.config.BaseApplication
import toast.ToastHelper
import app.util.VibrationHelper
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

// ----- Passcode Listener -----

class PasscodeSetupListener(
    private val fragment: PasscodeSetupFragment,
    private val passcodeView: DefaultPasscodeView,
) : BasePasscodeView.OnPasscodeListener {

    /**
     * Holds the first PIN. onInput updates it only before confirming starts, so it stays fixed
     * during the confirm entry.
     */
    var firstInput = ""

    override fun onWrong(input: String) {
        // An error is shown when confirming, or when the input somehow differs from firstInput.
        // Example: the stored PIN is "1111" and the user types "2222" in the first step. onInput
        // has set firstInput to "2222", so this branch is skipped and "2222" becomes the first
        // entry.
        if (fragment.isConfirming || firstInput != input) {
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
                    // On API 26 and above the helper's vibration pattern is used; older versions
                    // vibrate for a fixed 200 ms.
                    val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator?.vibrate(VibrationHelper.pattern())
                    } else {
                        vibrator?.vibrate(200L)
                    }
                }
            }
        } else {
            // Setting the password to the first PIN makes a matching confirm entry arrive through
            // onCorrect.
            passcodeView.password = input
            fragment.isConfirming = true
            fragment.refreshUi()
            fragment.callback?.onSetupComplete()
        }
    }

    override fun onCorrect(input: String) {
        // This covers a confirm entry that matches the view's password but not firstInput.
        if (fragment.isConfirming && input != firstInput) {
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
            // Clearing the digits lets the user retry while staying in confirm mode.
            passcodeView.reset()
        } else if (input == firstInput && fragment.isConfirming) {
            fragment.context?.let { ctx ->
                AppPrefs.putString(ctx, "default_pass_code", input)
                // Writes the mode flag exactly as the fragment held it. The PIN itself was stored
                // on the line above.
                AppPrefs.putBoolean(fragment.context, "is_pass_code_sssss", fragment.isPassCodeSet)
            }
            BaseApplication.instance.logEvent("passcode_setup_success")
            fragment.callback?.onConfirmComplete()
        } else {
            // This is the first entry when it matched a pre-filled stored PIN. It is remembered
            // and made the expected password, and the view is cleared for the confirm step.
            firstInput = input
            passcodeView.password = input
            fragment.isConfirming = true
            fragment.refreshUi()
            passcodeView.reset()
            fragment.callback?.onSetupComplete()
        }
    }

    override fun onInput(input: String) {
        // Ignored while confirming, so the second entry cannot overwrite the PIN it is checked
        // against.
        if (!fragment.isConfirming) firstInput = input
    }

    override fun onPressed() {}
}
