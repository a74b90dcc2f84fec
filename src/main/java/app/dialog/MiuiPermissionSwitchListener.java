/*
 * Reacts to a switch in PermissionDialog being turned on. When the dialog's static isXiaomi flag
 * is set, it opens the MIUI security center's permission editor for this app's package, then
 * schedules a call that asks the dialog to refresh its state from the activity.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MiuiPermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentActivity activity;
    public final PermissionDialog owner;

    public MiuiPermissionSwitchListener(FragmentActivity activity, PermissionDialog permissionDialog) {
        this.activity = activity;
        this.owner = permissionDialog;
    }

    @Override 
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "$activity");
        PermissionDialog permissionDialog = this.owner;
        Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
        // Turning the switch off, or any device where isXiaomi is false, does nothing here, so the
        // switch keeps whatever state the user gave it.
        if (isChecked && PermissionDialog.isXiaomi) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(intent);
            // The switches are synced with the permissions again on the main thread 2000 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(() -> permissionDialog.refreshState(activity), 2000L);
        }
    }
}
