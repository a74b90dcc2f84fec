/*
 * Sends the user to the system usage access settings when this row is clicked while its switch is
 * off. It starts that screen through the dialog with request code 124 and shows the guide screen
 * on top. It then posts message 1003 after 200 ms to a PermissionChecker handler built with 5 and
 * replaces the dialog's shared executor with a new single-thread one running runnableXiaomiCheck.
 */
package app.dialog;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.PermissionDialogBinding;
import app.vault.PermissionChecker;

import com.norvarex.applock.activity.GuideDialogActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class UsageAccessClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final PermissionDialog owner;

    public UsageAccessClickListener(FragmentActivity activity, PermissionDialog permissionDialog) {
        this.owner = permissionDialog;
        this.activity = activity;
    }

    @Override 
    public final void onClick(View view) {
        PermissionDialog permissionDialog = this.owner;
        Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        PermissionDialogBinding binding = permissionDialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Unlike the overlay listeners there is no API level or system permission check here; only
        // the switch state decides. A switch that is off therefore opens settings even if access
        // is already granted.
        if (!binding.swUsageAccess.isChecked()) {
            permissionDialog.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 124);
            Intent intent = new Intent(activity, GuideDialogActivity.class);
            // The guide screen needs a new task for its launch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            PermissionChecker.PermissionHandler permissionHandler = new PermissionChecker.PermissionHandler(activity, 5);
            permissionHandler.removeMessages(1003);
            permissionHandler.sendEmptyMessageDelayed(1003, 200L);
            ExecutorService previousExecutor = permissionDialog.executor;
            if (previousExecutor != null) {
                previousExecutor.shutdown();
            }
            // A repeated click starts a fresh runnableXiaomiCheck task instead of queuing behind
            // the previous one. The earlier shutdown() lets an already running task finish.
            permissionDialog.executor = Executors.newSingleThreadExecutor();
            ExecutorService newExecutor = permissionDialog.executor;
            if (newExecutor != null) {
                newExecutor.submit(permissionDialog.runnableXiaomiCheck);
            }
        }
    }
}
