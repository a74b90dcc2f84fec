/*
 * Keeps views already found in the dialog layout in final fields, and hands the root
 * ConstraintLayout back through getRoot for the dialog to display.
 */
package widget;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_warning_intruder: the message block, its ok button and its title.
 */
public final class IntruderWarningBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout containerOverlayPermission;
    public final TextView ok;
    public final TextView title;

    public IntruderWarningBinding(ConstraintLayout root, LinearLayout containerOverlayPermission, TextView ok, TextView title) {
        this.root = root;
        this.containerOverlayPermission = containerOverlayPermission;
        this.ok = ok;
        this.title = title;
    }

    /**
     * Narrowing ViewBinding's View return type to ConstraintLayout is allowed as a covariant
     * override.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
