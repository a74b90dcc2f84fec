/*
 * Handles two taps by mode: 0 marks a camouflage icon as the pending selection on
 * IconCamouflageActivity, and any other value starts the usage-access flow from a
 * PermissionDialog. For icons, the tapped icon is matched against every CamouflageIcon by view id
 * and stored as selectedIcon, which ActionConfirmClickListener reads when the save is confirmed;
 * the save label and highlight are then refreshed. For permissions, the system usage-access
 * settings and the guide overlay are opened, a delayed message is posted, and a fresh
 * single-thread executor runs the dialog's runnable.
 */
package app.lock;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.norvarex.applock.activity.GuideDialogActivity;
import com.norvarex.applock.activity.IconCamouflageActivity;

import app.binding.PermissionDialogBinding;
import app.binding.ToolbarLabelBinding;
import app.dialog.PermissionDialog;
import kotlin.jvm.internal.Intrinsics;
import prefs.AppPrefs;
import app.vault.PermissionChecker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Mode 0 expects an IconCamouflageActivity with a CamouflageIcon payload. Any other mode expects a
 * PermissionDialog with an FragmentActivity payload.
 */
public final class IconClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    /**
     * In mode 0 the payload is the tapped icon; in other modes it is the activity used to start
     * the guide and to build the handler.
     */
    public final Object payload;

    public IconClickListener(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                IconCamouflageActivity activity = (IconCamouflageActivity) target;
                IconCamouflageActivity.CamouflageIcon icon = (IconCamouflageActivity.CamouflageIcon) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(icon, "$icon");
                IconCamouflageActivity.CamouflageIcon[] values = IconCamouflageActivity.CamouflageIcon.values();
                // The loop does not stop at the first match, so if several icons share an
                // iconViewId the last one ends up in selectedIcon.
                for (int i = 0; i < values.length; i++) {
                    IconCamouflageActivity.CamouflageIcon candidate = values[i];
                    if (candidate.iconViewId == icon.iconViewId) {
                        activity.selectedIcon = candidate;
                        ToolbarLabelBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        int savedIndex;
                        AppPrefs.init(activity);
                        savedIndex = AppPrefs.prefs.getInt("tag_save_icon_selected", 0);
                        // Enabled only when the candidate differs from the stored selection: with
                        // stored index 0, tapping the icon with index 2 enables the label and
                        // tapping index 0 disables it.
                        binding.label.setEnabled(candidate.index != savedIndex);
                        activity.highlightSelected(candidate.index);
                    }
                }
                return;
            }
            default: {
                PermissionDialog dialog = (PermissionDialog) target;
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) payload;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                PermissionDialogBinding binding = dialog.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // With the usage-access switch off the click does nothing.
                if (binding.swUsageAccess.isChecked()) {
                    // Open the usage access settings together with the guide overlay
                    dialog.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 124);
                    Intent intent = new Intent(activity, GuideDialogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    // Message 1003 goes to a new PermissionChecker.PermissionHandler bound to the
                    // activity and is delivered 200 ms after the tap.
                    Handler handler = new PermissionChecker.PermissionHandler(activity, 5);
                    handler.removeMessages(1003);
                    handler.sendEmptyMessageDelayed(1003, 200L);
                    // Any previous executor is shut down before it is replaced, so the dialog
                    // keeps only the newest one; shutdown still lets work that was already
                    // submitted finish.
                    ExecutorService oldExecutor = dialog.executor;
                    if (oldExecutor != null) {
                        oldExecutor.shutdown();
                    }
                    ExecutorService newExecutor = Executors.newSingleThreadExecutor();
                    dialog.executor = newExecutor;
                    if (newExecutor != null) {
                        newExecutor.submit(dialog.runnableXiaomiCheck);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
