/*
 * Holds the views of the permission guide sheet: one container and one switch for each of overlay,
 * start-in-background and usage access, and the ok text. The constructor stores the eight
 * references it is given unchanged and looks nothing up itself.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/** Views of dialog_permission_guilde. */
public final class PermissionDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Container and switch come in matching pairs: containerOverlayPermission with swOverlay,
     * containerStartInBackground with swStartInBackground, containerUsageAccess with
     * swUsageAccess.
     */
    public final LinearLayout containerOverlayPermission;
    public final LinearLayout containerStartInBackground;
    public final LinearLayout containerUsageAccess;
    public final SwitchMaterial swOverlay;
    public final SwitchMaterial swStartInBackground;
    public final SwitchMaterial swUsageAccess;
    public final TextView tvOk;

    /**
     * The three containers share one type, and so do the three switches, so passing two of the
     * same type in swapped order still compiles and binds the wrong row.
     */
    public PermissionDialogBinding(ConstraintLayout root, LinearLayout containerOverlayPermission, LinearLayout containerStartInBackground, LinearLayout containerUsageAccess, SwitchMaterial swOverlay, SwitchMaterial swStartInBackground, SwitchMaterial swUsageAccess, TextView tvOk) {
        this.root = root;
        this.containerOverlayPermission = containerOverlayPermission;
        this.containerStartInBackground = containerStartInBackground;
        this.containerUsageAccess = containerUsageAccess;
        this.swOverlay = swOverlay;
        this.swStartInBackground = swStartInBackground;
        this.swUsageAccess = swUsageAccess;
        this.tvOk = tvOk;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
