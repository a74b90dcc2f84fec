package app.dialog;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.PermissionDialogBinding;
import app.vault.PermissionChecker;

import com.norvarex.applock.activity.GuideDialogActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

/**
 * On click, opens usage access settings plus a guide screen, then restarts runnableXiaomiCheck.
 */
public final class UsageAccessClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final PermissionDialog owner;

    public UsageAccessClickListener(FragmentActivity activity, PermissionDialog permissionDialog) {
        this.owner = permissionDialog;
        this.activity = activity;
    }

    @Override 
    public final void onClick(View view) {
        boolean xiaomi = PermissionDialog.isXiaomi;
        PermissionDialog permissionDialog = this.owner;
        Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        PermissionDialogBinding binding = permissionDialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only the switch state is checked; no permission query is made. Any click while the
        // switch is off repeats the whole sequence.
        if (!binding.usageAccessSwitch.isChecked()) {
            // Request code 124 is delivered to this dialog's onActivityResult.
            permissionDialog.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 124);
            Intent intent = new Intent(activity, (Class<?>) GuideDialogActivity.class);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed for the guide screen's launch.
            intent.setFlags(268435456);
            activity.startActivity(intent);
            PermissionChecker.PermissionHandler permissionHandler = new PermissionChecker.PermissionHandler(activity, 5);
            permissionHandler.removeMessages(1003);
            // Message 1003 is delivered 200 ms later.
            permissionHandler.sendEmptyMessageDelayed(1003, 200L);
            ExecutorService executorService = permissionDialog.executor;
            if (executorService != null) {
                // The earlier executor is shut down before a fresh single-thread one runs the
                // check.
                executorService.shutdown();
            }
            permissionDialog.executor = Executors.newSingleThreadExecutor();
            ExecutorService executorService2 = permissionDialog.executor;
            if (executorService2 != null) {
                executorService2.submit(permissionDialog.runnableXiaomiCheck);
            }
        }
    }
}
