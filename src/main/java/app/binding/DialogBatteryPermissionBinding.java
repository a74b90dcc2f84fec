/*
 * Holds the battery-permission dialog's guide block, ok button and title in final fields set by
 * the public constructor. getRoot returns the root, and the caller must pass views already found
 * in the layout.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_battery_permission (BatteryPermissionDialog): the guide block, the ok button and
 * the title.
 */
public final class DialogBatteryPermissionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout layoutGuide;
    public final TextView tvOk;
    public final TextView tvTitle;

    /**
     * tvOk and tvTitle share a type, so their order here is the only guard against swapping them.
     */
    public DialogBatteryPermissionBinding(ConstraintLayout root, LinearLayout layoutGuide, TextView tvOk, TextView tvTitle) {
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
