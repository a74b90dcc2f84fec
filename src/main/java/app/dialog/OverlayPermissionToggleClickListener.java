/*
 * Opens the overlay permission settings when this view is clicked while swOverlay reads checked
 * and the app still cannot draw overlays. It starts the system screen for this package through the
 * dialog with request code 123 and shows the guide screen on top. It then posts message 1003 after
 * 200 ms on a PermissionChecker handler and swaps the dialog's shared executor for a new
 * single-thread one running runnableOverlay.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.PermissionDialogBinding;
import app.vault.PermissionChecker;

import com.norvarex.applock.activity.GuideDialogActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayPermissionToggleClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final PermissionDialog owner;

    public OverlayPermissionToggleClickListener(FragmentActivity activity, PermissionDialog permissionDialog) {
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
        // This tests isChecked() where OverlayPermissionClickListener tests its negation. Below
        // API 23 the condition is false, so the click does nothing.
        if (binding.swOverlay.isChecked() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? false : !Settings.canDrawOverlays(activity))) {
            String packageName = activity.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "activity.packageName");
            permissionDialog.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:".concat(packageName))), 123);
            Intent intent = new Intent(activity, GuideDialogActivity.class);
            // The guide screen needs a new task for its launch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // The handler is built with the activity and 3, the value used for the overlay case;
            // the usage-access listener passes 5.
            PermissionChecker.PermissionHandler permissionHandler = new PermissionChecker.PermissionHandler(activity, 3);
            permissionHandler.removeMessages(1003);
            permissionHandler.sendEmptyMessageDelayed(1003, 200L);
            // Replacing the executor means a repeated click starts a fresh runnableOverlay task
            // instead of queuing behind the old one. shutdown() lets a running task finish.
            ExecutorService previousExecutor = permissionDialog.executor;
            if (previousExecutor != null) {
                previousExecutor.shutdown();
            }
            permissionDialog.executor = Executors.newSingleThreadExecutor();
            ExecutorService newExecutor = permissionDialog.executor;
            if (newExecutor != null) {
                newExecutor.submit(permissionDialog.runnableOverlay);
            }
        }
    }
}
