/*
 * Hosts the lock setup screen, where the user enters either a PIN or a pattern and then enters it
 * again to confirm. On view creation it reads the stored mode flag and wires PatternSetupListener
 * and PasscodeSetupListener. Those listeners set isConfirming, call refreshUi and report progress
 * through callback. refreshUi derives every visible state only from isPassCodeSet and
 * isConfirming, so listeners must change those flags before calling it. The pattern listener's
 * delayed steps run on mainHandler.
 */
package app.applist

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.binding.PasscodeSetupBinding
import prefs.AppPrefs
import app.ui.MultiScreenClickListener
import app.ui.ManageClickListener
import passcode.ui.DefaultPasscodeView
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

// ----- Passcode Setup Fragment -----

class PasscodeSetupFragment : ScopedFragment() {

    /**
     * Listeners call onSetupComplete once the first entry is accepted and onConfirmComplete once a
     * matching second entry has been stored.
     */
    interface SetupCallback {
        fun onSetupComplete()
        fun onConfirmComplete()
        fun onReset()
    }

    lateinit var binding: PasscodeSetupBinding
    @JvmField
    var callback: SetupCallback? = null
    /**
     * A handler on the main looper, created on first use, that the pattern listener uses to post
     * its 200 ms delayed clears and callbacks.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * False during the first entry and true during the confirm entry. The listeners set it, and
     * refreshUi reads it.
     */
    @JvmField
    var isConfirming = false
    /**
     * True selects PIN mode and false selects pattern mode. Both listeners write it back to
     * "is_pass_code_sssss" unchanged on success.
     */
    var isPassCodeSet = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PasscodeSetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.let { ctx ->
            AppPrefs.init(ctx)
            // Falls back to pattern mode when the key is absent or the fragment has no context.
            isPassCodeSet = AppPrefs.prefs.getBoolean("is_pass_code_sssss", false)
        }

        binding.patternLockView.addPatternLockListener(PatternSetupListener(this))

        val passcodeView = layoutInflater.inflate(R.layout.layout_passcode, null)
        val passcode = DefaultPasscodeView(passcodeView).apply {
            // Pre-fills the PIN view's expected password with any stored PIN. The value is null
            // when none is stored or there is no context.
            password = context?.let { ctx ->
                AppPrefs.init(ctx)
                AppPrefs.prefs.getString("default_pass_code", null)
            }
            // The listener receives both the fragment and the view, so it can flip the fragment's
            // flags and also set or reset the view's password.
            listener = PasscodeSetupListener(this@PasscodeSetupFragment, this)
        }
        binding.passcodeContainer.addView(passcodeView)

        val clickListener = ManageClickListener(this, 5)
        binding.switchButton.setOnClickListener(clickListener)

        val confirmClickListener = MultiScreenClickListener(this, 6)
        binding.forgotButton.setOnClickListener(confirmClickListener)

        // This must run after isPassCodeSet is read, or the wrong container would be shown.
        refreshUi()
    }

    /** Opens the screen that follows the setup (StepNavigationListener passes it). */
    fun launchNext(intent: android.content.Intent) = startActivity(intent)

    fun refreshUi() {
        // Only one of the two input containers is ever visible. GONE also removes the hidden one
        // from the layout.
        if (isPassCodeSet) {
            binding.passcodeContainer.visibility = View.VISIBLE
            binding.patternContainer.visibility = View.GONE
        } else {
            binding.passcodeContainer.visibility = View.GONE
            binding.patternContainer.visibility = View.VISIBLE
        }

        when {
            isPassCodeSet && !isConfirming -> {
                binding.titleText.text = getString(R.string.set_up_new_pass_code)
                binding.switchButton.setText(R.string.change_to_pattern)
                val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_pattern, null)
                binding.switchButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
            isPassCodeSet && isConfirming -> {
                binding.titleText.text = getString(R.string.confirm_PIN_for_you)
            }
            !isPassCodeSet && isConfirming -> {
                binding.titleText.text = getString(R.string.confirm_patter_for_you)
            }
            else -> {
                binding.titleText.text = getString(R.string.set_up_new_patter_lock)
                binding.switchButton.setText(R.string.change_to_PIN)
                val icon = ResourcesCompat.getDrawable(resources, R.drawable.pin_icon, null)
                binding.switchButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        }

        // While confirming, the switch becomes INVISIBLE and keeps its space, and the forgot
        // button appears. Outside confirming the forgot button is GONE.
        if (isConfirming) {
            binding.forgotButton.visibility = View.VISIBLE
            binding.switchButton.visibility = View.INVISIBLE
        } else {
            binding.forgotButton.visibility = View.GONE
            binding.switchButton.visibility = View.VISIBLE
        }

        // Disabling the switch also blocks a mode change if it is made visible during the confirm
        // step.
        binding.switchButton.isEnabled = !isConfirming
    }
}
