/*
 * Routes each click to one of five handlers, chosen by the action number given at construction,
 * and casts the stored target to the class that handler expects. Actions 0 to 3 serve the
 * album-move screen, the settings screen, the album-creation dialog and the storage-permission
 * dialog. Any other number goes to the rating dialog. The target and action must match: a target
 * of the wrong class throws ClassCastException on the first click, not at construction.
 */
package app.lock;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import com.norvarex.applock.activity.ActivityMoveToAlbum;
import com.norvarex.applock.activity.GuideDialogActivity;
import com.norvarex.applock.activity.Home;
import com.norvarex.applock.activity.ImplementSelectLanguageActivity;
import com.norvarex.applock.activity.SettingActivity;

import app.binding.CreateAlbumBinding;
import app.config.BaseApplication;
import coroutine.CoroutineHelper;
import app.dialog.CreateAlbumDialog;
import app.dialog.PermissionDialogFragment;
import pub.devrel.easypermissions.EasyPermissions;
import kotlin.jvm.internal.Intrinsics;
import app.support.PermissionUtils;
import ui.rate.RateDialogFragment;

import java.util.Arrays;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which click handler runs for the given target.
    public final int action;

    /**
     * Held as Object so one listener class can serve several screens. It is cast only inside
     * onClick, and a null target passes the cast but is then rejected by checkNotNullParameter.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                ActivityMoveToAlbum activityMoveToAlbum = (ActivityMoveToAlbum) target;
                Intrinsics.checkNotNullParameter(activityMoveToAlbum, "this$0");
                // The move runs as a coroutine in ioScope. onClick returns at once without
                // waiting for it.
                CoroutineHelper.launch(activityMoveToAlbum.ioScope, new ActivityMoveToAlbum.MoveMediaCoroutine(activityMoveToAlbum, null));
                return;
            case 1:
                SettingActivity settingActivity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The key is recorded with the application instance before the language screen
                // starts, so it is set even if startActivity throws.
                BaseApplication.instance.setKey("action_on_language");
                settingActivity.startActivity(new Intent(settingActivity, ImplementSelectLanguageActivity.class));
                return;
            case 2:
                CreateAlbumDialog createAlbumDialog = (CreateAlbumDialog) target;
                Intrinsics.checkNotNullParameter(createAlbumDialog, "this$0");
                CreateAlbumBinding createAlbumBinding = createAlbumDialog.binding;
                // binding is a lateinit-style field. While it is still null, the click ends in an
                // exception and no text is cleared.
                if (createAlbumBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                createAlbumBinding.input.getText().clear();
                return;
            case 3:
                PermissionDialogFragment permissionDialogFragment = (PermissionDialogFragment) target;
                Intrinsics.checkNotNullParameter(permissionDialogFragment, "this$0");
                FragmentActivity activity = permissionDialogFragment.getActivity();
                if (activity != null) {
                    // The flag is set before any request is made. On Android 11+ it is also set
                    // when all-files access is already granted and nothing is launched.
                    Home.permissionRequested = true;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // The dialog's mode is used as the request code for both the settings screen
                    // and the runtime request, so the result reaches the activity under that code.
                    int requestCode = permissionDialogFragment.getMode();
                    if (sdkInt >= Build.VERSION_CODES.R) {
                        // Android 11+: ask for all-files access in system settings and show a guide on top.
                        if (!Environment.isExternalStorageManager()) {
                            try {
                                // The package-specific settings screen is tried first. If starting
                                // it throws, the general all-files screen opens instead.
                                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName())), requestCode);
                            } catch (Exception e) {
                                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), requestCode);
                            }
                            Intent intent = new Intent(activity, GuideDialogActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            Handler permissionCheckHandler = new app.vault.PermissionChecker.PermissionHandler(activity, 1);
                            // Any pending 1003 message is removed first, so repeated taps leave a
                            // single delayed message 200 ms out rather than several.
                            permissionCheckHandler.removeMessages(1003);
                            permissionCheckHandler.sendEmptyMessageDelayed(1003, 200L);
                        }
                    } else if (!EasyPermissions.hasPermissions(activity, Arrays.copyOf(PermissionUtils.STORAGE_PERMISSIONS, 2))) {
                        EasyPermissions.requestPermissions(activity, activity.getString(R.string.read_write), requestCode, Arrays.copyOf(PermissionUtils.STORAGE_PERMISSIONS, 2));
                    }
                }
                // dismiss() runs on every path, including when the fragment has no activity.
                permissionDialogFragment.dismiss();
                return;
            default:
                // Any action outside 0 to 3, including negatives, lands here. This listener fixes
                // the rating at 3, while the default branches of MainActionClickListener and
                // MultiActionClickListener set 4 and 1.
                RateDialogFragment rateDialogFragment = (RateDialogFragment) target;
                Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
                rateDialogFragment.rating = 3;
                rateDialogFragment.updateViews();
                return;
        }
    }
}
