package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * title holds the instructions view and message holds the message view of the passcode options
 * block.
 */
public final class ConstraintTextPairBinding {
    public final TextView message;
    public final ConstraintLayout root;
    public final TextView title;

    public ConstraintTextPairBinding(ConstraintLayout setPasscodeForSelectedAppContainer, TextView passcodeOptionsInstructions, TextView passcodeOptionsMessage) {
        this.root = setPasscodeForSelectedAppContainer;
        this.title = passcodeOptionsInstructions;
        this.message = passcodeOptionsMessage;
    }
}
