/*
 * Inflates or wraps the passcode fragment's layout and exposes its views as final fields. inflate
 * creates the tree under an optional parent and then calls bind. bind finds six required children
 * in a fixed order and builds the instance through the private constructor. A missing child ends
 * in a NullPointerException naming its id, so a returned binding has every field set.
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
 * Views of fragment_passcode (PasscodeFragment): title, PIN frame, pattern view, the button that
 * switches between PIN and pattern and the cancel button.
 */
public final class FragmentPasscodeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView cancelButton;
    public final TextView changeModeButton;
    public final FrameLayout passcodeContainer;
    public final ConstraintLayout patternContainer;
    public final PatternLockView patternView;
    public final TextView titleText;

    private FragmentPasscodeBinding(ConstraintLayout root, TextView titleText, FrameLayout passcodeContainer, ConstraintLayout patternContainer, PatternLockView patternView, TextView changeModeButton, TextView cancelButton) {
        this.root = root;
        this.titleText = titleText;
        this.passcodeContainer = passcodeContainer;
        this.patternContainer = patternContainer;
        this.patternView = patternView;
        this.changeModeButton = changeModeButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Always inflates without attaching and adds the root by hand when asked, so bind receives the
     * layout's own root rather than the parent. A non-null parent still supplies the layout
     * params.
     */
    public static FragmentPasscodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_passcode, parent, false);
        // With attachToParent true the parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every bound view of fragment_passcode below rootView; a missing one fails with its id name.
     */
    public static FragmentPasscodeBinding bind(View rootView) {
        int id;
        // id is set before each lookup so that breaking out of the block carries the failing id to
        // the message below; the search stops at the first missing view.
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
            id = R.id.pattern_view;
            PatternLockView patternView = ViewBindings.findChildViewById(rootView, id);
            if (patternView == null) {
                break missingId;
            }
            id = R.id.change_mode_button;
            TextView changeModeButton = ViewBindings.findChildViewById(rootView, id);
            if (changeModeButton == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout, the type of the root field; any other root type
            // throws ClassCastException.
            return new FragmentPasscodeBinding((ConstraintLayout) rootView, titleText, passcodeContainer, patternContainer, patternView, changeModeButton, cancelButton);
        }
        // Resolves the failing id to its full resource name, so for example a layout without the
        // pattern view reports a name ending in id/pattern_view.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
