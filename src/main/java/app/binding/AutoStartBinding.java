/*
 * Holds the root and the ok button of the auto-start sheet, both stored as given by the public
 * constructor; getRoot returns the root, and nothing here finds or inflates views.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_auto_start_permission: the ok button of the auto-start sheet.
 */
public final class AutoStartBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView ok;

    public AutoStartBinding(ConstraintLayout root, TextView ok) {
        this.root = root;
        this.ok = ok;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
