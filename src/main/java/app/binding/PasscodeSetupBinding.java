/*
 * Inflates or wraps the passcode setup screen and checks that all six of its bound views exist
 * before any caller can use them. The constructor is private, so instances come only from inflate,
 * which passes through bind, or from bind directly. bind tries the ids in a fixed order and stops
 * at the first one missing, failing with that id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andrognito.patternlockview.PatternLockView;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

/**
 * Views of fragment_passcode_setup (PasscodeSetupFragment): title, PIN frame, pattern view, the
 * PIN/pattern switch and the start-again button.
 */
public final class PasscodeSetupBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView forgotButton;
    public final FrameLayout passcodeContainer;
    public final ConstraintLayout patternContainer;
    public final PatternLockView patternLockView;
    public final TextView switchButton;
    public final TextView titleText;

    private PasscodeSetupBinding(ConstraintLayout root, TextView titleText, FrameLayout passcodeContainer, ConstraintLayout patternContainer, PatternLockView patternLockView, TextView switchButton, TextView forgotButton) {
        this.root = root;
        this.titleText = titleText;
        this.passcodeContainer = passcodeContainer;
        this.patternContainer = patternContainer;
        this.patternLockView = patternLockView;
        this.switchButton = switchButton;
        this.forgotButton = forgotButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PasscodeSetupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's own root and not the
        // parent; bind needs that root.
        View root = inflater.inflate(R.layout.fragment_passcode_setup, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every bound view of fragment_passcode_setup below rootView; a missing one fails with its id name.
     */
    public static PasscodeSetupBinding bind(View rootView) {
        // Keeps the id tried last, so after a break it names the missing view.
        int id;
        // Each lookup breaks out of this block on null; control reaches the return only when all
        // six views were found.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.passcode_container;
            FrameLayout passcodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (passcodeContainer == null) {
                break missingId;
            }
            id = R.id.pattern_container;
            ConstraintLayout patternContainer = ViewBindings.findChildViewById(rootView, id);
            if (patternContainer == null) {
                break missingId;
            }
            id = R.id.pattern_lock_view;
            PatternLockView patternLockView = ViewBindings.findChildViewById(rootView, id);
            if (patternLockView == null) {
                break missingId;
            }
            id = R.id.switch_button;
            TextView switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }
            id = R.id.forgot_button;
            TextView forgotButton = ViewBindings.findChildViewById(rootView, id);
            if (forgotButton == null) {
                break missingId;
            }
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new PasscodeSetupBinding((ConstraintLayout) rootView, titleText, passcodeContainer, patternContainer, patternLockView, switchButton, forgotButton);
        }
        // getResourceName gives the full "package:id/name" form, so a missing pattern_lock_view
        // yields a message ending in ":id/pattern_lock_view".
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
