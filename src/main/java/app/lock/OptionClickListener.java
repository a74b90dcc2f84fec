/*
 * Dispatches clicks for the video player, the manage-space screen, a settings switch, the filter
 * dialog, the unlock confirmation and the recommend-lock setup step. It casts the target to the
 * class the action number picks. The unlock branch hands its work to a coroutine on a freshly
 * created IO scope. Any action other than 0 to 4 goes to the setup-step branch.
 */
package app.lock;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.CompoundButton;

import com.norvarex.applock.activity.ExoPlayerActivity;
import com.norvarex.applock.activity.ManageSpaceActivity;
import com.norvarex.applock.activity.SettingActivity;

import app.applist.NoOpCallback;
import app.applist.StepRecommendLockFragment;
import app.binding.ActivitySettingBinding;
import app.config.BaseApplication;
import coroutine.CoroutineHelper;
import app.dialog.FilterDialog;
import app.dialog.PermissionDialog;
import app.dialog.UnlockAppContinuation;
import app.dialog.UnlockConfirmDialog;
import prefs.AppPrefs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.vault.PermissionChecker;

public final class OptionClickListener implements View.OnClickListener {
    // Selects which click handler runs for the given target.
    public final int action;

    /**
     * Cast in onClick. Its class must match what the action number expects, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public OptionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) target;
                Intrinsics.checkNotNullParameter(exoPlayerActivity, "this$0");
                // Orientation flips based on the current configuration. Portrait requests
                // landscape, while landscape or any other value requests portrait.
                exoPlayerActivity.setRequestedOrientation(exoPlayerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            case 1:
                ManageSpaceActivity manageSpaceActivity = (ManageSpaceActivity) target;
                Intrinsics.checkNotNullParameter(manageSpaceActivity, "this$0");
                manageSpaceActivity.onBackPressed();
                return;
            case 2:
                SettingActivity settingActivity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                ActivitySettingBinding settingBinding = settingActivity.binding;
                if (settingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CompoundButton toggleSwitch = settingBinding.toggleSwitch;
                // setChecked calls any OnCheckedChangeListener on the switch when the state
                // changes.
                toggleSwitch.setChecked(!toggleSwitch.isChecked());
                return;
            case 3:
                FilterDialog filterDialog = (FilterDialog) target;
                Intrinsics.checkNotNullParameter(filterDialog, "this$0");
                // Both enums are stored by name(), so reading them back needs valueOf with the
                // same constant names. After a constant is renamed, a previously saved value no
                // longer parses.
                AppPrefs.putString(filterDialog.getActivity(), "tag_filter_type", filterDialog.filterType.name());
                AppPrefs.putString(filterDialog.getActivity(), "tag_sort_type", filterDialog.sortType.name());
                FilterDialog.OnFilterChangedListener onFilterChangedListener = filterDialog.listener;
                if (onFilterChangedListener != null) {
                    // The listener is notified only after both values are saved. dismiss() runs even
                    // when no listener is set.
                    onFilterChangedListener.onFilterChanged(filterDialog.filterType, filterDialog.sortType);
                }
                filterDialog.dismiss();
                return;
            case 4:
                UnlockConfirmDialog unlockConfirmDialog = (UnlockConfirmDialog) target;
                Intrinsics.checkNotNullParameter(unlockConfirmDialog, "this$0");
                // The unlock work is launched before dismiss() and is not awaited.
                CoroutineHelper.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), new UnlockAppContinuation(unlockConfirmDialog));
                unlockConfirmDialog.dismiss();
                return;
            default:
                StepRecommendLockFragment stepFragment = (StepRecommendLockFragment) target;
                Intrinsics.checkNotNullParameter(stepFragment, "this$0");
                // Nothing happens when the fragment has no context.
                Context context = stepFragment.getContext();
                if (context != null) {
                    // With the overlay permission, setup completes: the optional listener runs
                    // first, then the setup_all_done key is recorded.
                    if (PermissionChecker.hasMiuiOverlayPermission(context)) {
                        StepRecommendLockFragment.OnReadyListener onReadyListener = stepFragment.listener;
                        if (onReadyListener != null) {
                            onReadyListener.onReady();
                        }
                        BaseApplication.instance.setKey("setup_all_done");
                    } else {
                        // Without the permission, a PermissionDialog is shown with appInfo null
                        // and a NoOpCallback listener. setup_all_done is not recorded on this
                        // path.
                        NoOpCallback noOpCallback = new NoOpCallback();
                        PermissionDialog permissionDialog = new PermissionDialog();
                        permissionDialog.appInfo = null;
                        permissionDialog.listener = noOpCallback;
                        permissionDialog.show(stepFragment.getParentFragmentManager(), Reflection.getOrCreateKotlinClass(PermissionDialog.class).getSimpleName());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
