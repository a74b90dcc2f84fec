/*
 * Stores the popup-permission dialog's root, its RelativeLayout guide block, the ok button and the
 * title exactly as the public constructor receives them; getRoot returns the root.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_display_popup_windows (DisplayPopupDialog): the guide block, the ok button and
 * the title.
 */
public final class DialogDisplayPopupWindowsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RelativeLayout layoutGuide;
    public final TextView tvOk;
    public final TextView tvTitle;

    /**
     * Both TextViews are positional, so passing the title before the ok button compiles and binds
     * them crosswise.
     */
    public DialogDisplayPopupWindowsBinding(ConstraintLayout root, RelativeLayout layoutGuide, TextView tvOk, TextView tvTitle) {
        this.root = root;
        this.layoutGuide = layoutGuide;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
