package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Views of dialog_permission_guilde. overlaySwitch is the same view as swOverlay, usageAccessSwitch
 * the same as swUsageAccess (names used by the app/dialog Java listeners), and checkBox, read by
 * the app/lock listeners as the switch of the usage-access row, is swUsageAccess as well.
 */
public final class PermissionDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SwitchMaterial checkBox;
    public final LinearLayout containerOverlayPermission;
    public final LinearLayout containerStartInBackground;
    public final LinearLayout containerUsageAccess;
    public final SwitchMaterial overlaySwitch;
    public final SwitchMaterial swOverlay;
    public final SwitchMaterial swStartInBackground;
    public final SwitchMaterial swUsageAccess;
    public final TextView tvOk;
    public final SwitchMaterial usageAccessSwitch;

    public PermissionDialogBinding(ConstraintLayout root, LinearLayout containerOverlayPermission, LinearLayout containerStartInBackground, LinearLayout containerUsageAccess, SwitchMaterial swOverlay, SwitchMaterial swStartInBackground, SwitchMaterial swUsageAccess, TextView tvOk) {
        this.root = root;
        this.containerOverlayPermission = containerOverlayPermission;
        this.containerStartInBackground = containerStartInBackground;
        this.containerUsageAccess = containerUsageAccess;
        this.swOverlay = swOverlay;
        this.swStartInBackground = swStartInBackground;
        this.swUsageAccess = swUsageAccess;
        this.tvOk = tvOk;
        this.overlaySwitch = swOverlay;
        this.usageAccessSwitch = swUsageAccess;
        this.checkBox = swUsageAccess;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
