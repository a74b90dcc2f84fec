/*
 * Undoes the user unchecking the overlay switch in PermissionDialog whenever the app may draw
 * overlays, by setting the switch checked again through the dialog's binding.
 */
package app.dialog;

import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import app.binding.PermissionDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayPermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentActivity activity;
    public final PermissionDialog owner;

    public OverlayPermissionSwitchListener(FragmentActivity activity, PermissionDialog permissionDialog) {
        this.activity = activity;
        this.owner = permissionDialog;
    }

    @Override 
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        PermissionDialog permissionDialog = this.owner;
        Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
        // the overlay switch stays on while the permission is granted
        if (!isChecked && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? true : Settings.canDrawOverlays(activity))) {
            PermissionDialogBinding permissionDialogBinding = permissionDialog.binding;
            if (permissionDialogBinding != null) {
                // setChecked(true) fires this listener again with isChecked true, which fails the
                // condition, so the call does not loop.
                permissionDialogBinding.swOverlay.setChecked(true);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
