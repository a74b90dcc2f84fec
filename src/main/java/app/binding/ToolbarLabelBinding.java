/*
 * Holds a toolbar and a label TextView, also exposed as tvOk; the root argument is accepted but
 * not stored, and the constructor does no lookup or null check.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarLabelBinding {
    public final TextView label;
    public final Toolbar toolbar;
    /** tv_ok of activity_camouflage, the same view as label. */
    public final TextView tvOk;

    public ToolbarLabelBinding(ConstraintLayout root, Toolbar toolbar, TextView label) {
        this.toolbar = toolbar;
        this.label = label;
        this.tvOk = label;
    }
}
