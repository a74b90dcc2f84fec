/*
 * Dispatches clicks for the album-move screen, the intruder settings, the settings screen's
 * lock-new-app switch and the rating dialog. It casts the target to the class that the action
 * number implies. Any action other than 0 to 2 goes to the rating branch.
 */
package app.lock;

import android.view.View;
import android.widget.CompoundButton;

import com.norvarex.applock.activity.ActivityMoveToAlbum;
import com.norvarex.applock.activity.IntruderActivity;
import com.norvarex.applock.activity.SettingActivity;

import app.binding.ActivitySettingBinding;
import app.config.BaseApplication;
import app.dialog.CreateAlbumDialog;
import prefs.AppPrefs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import ui.rate.RateDialogFragment;


public final class MultiActionClickListener implements View.OnClickListener {
    // Selects which click handler runs for the given target.
    public final int action;

    public final Object target;

    public MultiActionClickListener(Object target, int action) {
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
                // A new CreateAlbumDialog is built on every click and shown with its simple class
                // name as the fragment tag.
                new CreateAlbumDialog().show(activityMoveToAlbum.getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(CreateAlbumDialog.class).getSimpleName());
                return;
            case 1:
                IntruderActivity intruderActivity = (IntruderActivity) target;
                Intrinsics.checkNotNullParameter(intruderActivity, "this$0");
                // init runs first because the next line reads AppPrefs.prefs directly.
                AppPrefs.init(intruderActivity);
                // The stored size drops by one but never below 1. Example: an absent key gives 3 -
                // 1 = 2, a stored 2 gives 1, and a stored 1 gives 0, which is clamped back to 1.
                int size = AppPrefs.prefs.getInt("tag_size_intruder", 3) - 1;
                if (size < 1) {
                    size = 1;
                }
                AppPrefs.putInt(intruderActivity, "tag_size_intruder", size);
                // The screen is refreshed only after the new value is written.
                intruderActivity.updateIntruderSettings();
                return;
            case 2:
                SettingActivity settingActivity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                BaseApplication.instance.setKey("action_on_lock_new_app");
                ActivitySettingBinding settingBinding = settingActivity.binding;
                if (settingBinding == null) {
                    // If Intrinsics.throwUninitializedPropertyAccessException returns, "throw null" raises a NullPointerException, so an
                    // unset binding never reaches the switch.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CompoundButton lockNewAppSwitch = settingBinding.lockNewAppSwitch;
                // setChecked calls the switch's OnCheckedChangeListener when the state changes, so
                // any listener on the switch runs as if the switch itself were tapped.
                lockNewAppSwitch.setChecked(!lockNewAppSwitch.isChecked());
                return;
            default:
                RateDialogFragment rateDialogFragment = (RateDialogFragment) target;
                Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
                // This listener sets the rating to 1.
                rateDialogFragment.rating = 1;
                rateDialogFragment.updateViews();
                return;
        }
    }
}
