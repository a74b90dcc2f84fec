package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Settings top bar references: the content frame, the divider under the bar, the toolbar and its
 * title.
 */
public final class ToolbarContentBinding {
    public final FrameLayout container;
    public final View divider;
    public final Toolbar toolbar;
    public final TextView title;

    public ToolbarContentBinding(ConstraintLayout root, FrameLayout container, View divider, Toolbar toolbar, TextView title) {
        this.container = container;
        this.divider = divider;
        this.toolbar = toolbar;
        this.title = title;
    }
}
