/*
 * Click listener that dispatches on an int type fixed at construction and casts the target to the
 * class that type expects. Type 0 does nothing, 1 resumes an ExoPlayerActivity's player, 2 clears
 * a ManageSpaceActivity's cache, and 3 records a key and toggles the vibration switch. Type 4 sets
 * a FilterDialog's sort to descending, 5 confirms and dismisses an IntruderWarningDialog, and any
 * other value resets a PasscodeSetupFragment.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import app.applist.PasscodeSetupFragment;
import app.binding.ActivitySettingBinding;
import app.config.BaseApplication;
import app.dialog.FilterDialog;
import app.dialog.IntruderWarningDialog;
import app.sort.SortOrder;


import com.norvarex.applock.activity.ExoPlayerActivity;
import com.norvarex.applock.activity.ManageSpaceActivity;
import com.norvarex.applock.activity.SettingActivity;


public final class MultiScreenClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiScreenClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Mode 0 served the player library's own control view, which the app never builds; nothing to do.
                return;
            case 1:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) target;
                // play() is called only when the player is not already playing, so a click during
                // playback has no effect.
                if (!exoPlayerActivity.getPlayer().isPlaying()) {
                    exoPlayerActivity.getPlayer().play();
                    return;
                }
                return;
            case 2:
                ManageSpaceActivity manageSpaceActivity = (ManageSpaceActivity) target;
                ManageSpaceActivity.Companion.clearCache(manageSpaceActivity);
                return;
            case 3:
                SettingActivity settingActivity = (SettingActivity) target;
                // The key is stored before the switch flips. Setting the negated state always
                // changes the switch, so a checked-change listener on it fires just as it would on
                // a tap.
                BaseApplication.instance.setKey("action_on_vibration");
                ActivitySettingBinding binding = settingActivity.binding;
                CompoundButton vibrationSwitch = binding.switchVibration;
                vibrationSwitch.setChecked(!vibrationSwitch.isChecked());
                return;
            case 4:
                FilterDialog filterDialog = (FilterDialog) target;
                // updateSortLabels must follow the assignment so the labels reflect the new order.
                filterDialog.sortType = SortOrder.Descending;
                filterDialog.updateSortLabels();
                return;
            case 5:
                IntruderWarningDialog intruderWarningDialog = (IntruderWarningDialog) target;
                IntruderWarningDialog.Listener listener = intruderWarningDialog.listener;
                // listener may be null. dismiss() still runs either way.
                if (listener != null) {
                    listener.onConfirm();
                }
                intruderWarningDialog.dismiss();
                return;
            default:
                // Every type above 5, and any negative type, ends here, so a target of the wrong
                // class surfaces as a ClassCastException on click.
                PasscodeSetupFragment passcodeSetupFragment = (PasscodeSetupFragment) target;
                // isConfirming is cleared before refreshUi() runs and before onReset is called.
                passcodeSetupFragment.isConfirming = false;
                passcodeSetupFragment.refreshUi();
                PasscodeSetupFragment.SetupCallback setupCallback = passcodeSetupFragment.callback;
                // Without a callback, the fragment still leaves confirm mode and refreshes; only
                // the reset notification is skipped.
                if (setupCallback != null) {
                    setupCallback.onReset();
                    return;
                }
                return;
        }
    }
}
