package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Title and subtitle views of one passcode method item.
 */
public final class TextPairBinding {
    public final TextView subtitle;
    public final TextView title;

    public TextPairBinding(ConstraintLayout passcodeMethodItem, TextView passcodeMethodItemTitle, TextView passcodeMethodItemSubtitle) {
        this.title = passcodeMethodItemTitle;
        this.subtitle = passcodeMethodItemSubtitle;
    }
}
