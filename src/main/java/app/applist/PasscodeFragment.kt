/*
 * Hosts the screen for setting up a new lock code, either a PIN or a pattern. Two flags drive it:
 * isSettingUp chooses the PIN view over the pattern view, and isConfirming marks the second,
 * confirming entry. PatternInputListener and PasscodeInputListener check the input, change these
 * flags, call updateUi to redraw the screen and report progress through callback. pinType is read
 * once in onViewCreated, so the host must set it before the view is created.
 */
package app.applist

import passcode.ui.DefaultPasscodeView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.binding.FragmentPasscodeBinding

class PasscodeFragment : ScopedFragment() {

    lateinit var binding: FragmentPasscodeBinding
    /**
     * Created on first use. The pattern listener posts its 200 ms delayed steps here so they run
     * on the main thread.
     */
    val mainHandler = lazy { Handler(Looper.getMainLooper()) }
    @JvmField
    var isSettingUp = false
    var isConfirming = false
    /**
     * Stays -1 (DEFAULT_MODE) unless the host sets it; any other value hides the change-mode
     * button in updateUi.
     */
    var pinType = -1
    /**
     * Set by the host; while it is null, setup and verification events are skipped.
     */
    var callback: PasscodeListener? = null

    companion object {
        const val DEFAULT_MODE = -1
    }

    interface PasscodeListener {
        fun onPasscodeSet()
        fun onPasscodeVerified()
        fun onPasscodeReset()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Not attached here, because the fragment adds the returned root itself.
        binding = FragmentPasscodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // pinType 1 sets up a PIN, any other pinType a pattern
        isSettingUp = pinType == 1

        binding.patternView.addPatternLockListener(PatternInputListener(this))
        val inflater = layoutInflater
        // Inflated with no parent, so the root of the PIN layout gets its layout params from
        // passcodeContainer.addView below, not from its XML.
        val passcodeView = inflater.inflate(R.layout.layout_passcode, null)

        val passcode = DefaultPasscodeView(passcodeView)

        // The listener gets this same view instance, because it sets the view's password and
        // resets it.
        passcode.listener = PasscodeInputListener(this, passcode)

        binding.passcodeContainer.addView(passcodeView)
        // The fragment does not switch modes itself; the host decides what happens on reset.
        binding.changeModeButton.setOnClickListener {
            callback?.onPasscodeReset()
        }
        // Returns PIN setup to the first-entry step; the pattern view is not cleared here.
        binding.cancelButton.setOnClickListener {
            isConfirming = false
            passcode.reset()
            updateUi()
        }
        updateUi()

    }

    /**
     * After the first pattern is drawn and stored: the pattern is asked again to confirm, as the
     * PIN is.
     */
    fun onPatternSaved() {
        isConfirming = true
        binding.patternView.clearPattern()
        updateUi()
        callback?.onPasscodeSet()
    }

    /**
     * Derives the whole screen from isSettingUp, isConfirming and pinType, so it must run after
     * any of them changes. For example, isSettingUp=false with isConfirming=true shows the pattern
     * container with the confirm-pattern title.
     */
    fun updateUi() {

        val title: String
        if (isSettingUp) {
            binding.passcodeContainer.visibility = View.VISIBLE
            binding.patternContainer.visibility = View.GONE

        } else {
            binding.passcodeContainer.visibility = View.GONE
            binding.patternContainer.visibility = View.VISIBLE
        }

        if (isSettingUp && !isConfirming) {
            title = getString(R.string.set_up_new_pass_code)
            binding.titleText.setText(title)
            binding.changeModeButton.setText(R.string.change_to_pattern)
            binding.changeModeButton.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_pattern, null),
                null,
                null,
                null
            )
        } else if (isSettingUp && isConfirming) {
            // The change-mode button is not relabelled while confirming, because the block below
            // makes it invisible.
            title = getString(R.string.confirm_PIN_for_you)
            binding.titleText.setText(title)
        } else if(!isSettingUp && isConfirming) {
            title = getString(R.string.confirm_patter_for_you)
            binding.titleText.setText(title)
        }
        else {
            title = getString(R.string.set_up_new_patter_lock)
            binding.titleText.setText(title)
            binding.changeModeButton.setText(R.string.change_to_PIN)
            binding.changeModeButton.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(resources, R.drawable.pin_icon, null),
                null,
                null,
                null
            )
        }

        if (isConfirming) {
            binding.cancelButton.visibility = View.VISIBLE
            binding.changeModeButton.visibility = View.INVISIBLE
        } else {
            binding.cancelButton.visibility = View.GONE
            binding.changeModeButton.visibility = View.VISIBLE
        }

        // Runs last so that it overrides the visibility set just above.
        if (pinType != -1) {
            binding.changeModeButton.visibility = View.GONE
        }

    }
}
