package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Settings top bar references: the content frame, the divider under the bar, the toolbar and its
 * title. The field names differ from the parameter names.
 */
public final class ToolbarContentBinding {
    public final FrameLayout container;
    public final View divider;
    public final Toolbar toolbar;
    public final TextView title;

    public ToolbarContentBinding(ConstraintLayout settingsTopBar, FrameLayout settingsContentParent, View settingsTopBarDivider, Toolbar settingsToolbar, TextView settingsToolbarTitle) {
        this.container = settingsContentParent;
        this.divider = settingsTopBarDivider;
        this.toolbar = settingsToolbar;
        this.title = settingsToolbarTitle;
    }
}
