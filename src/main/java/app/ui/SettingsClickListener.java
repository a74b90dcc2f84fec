/*
 * Runs one click action picked by the action code fixed at construction, casting target to the
 * matching type. Code 1 sends a back press to an ExoPlayerActivity, code 2 opens the
 * change-password screen, code 3 closes a DetailsDialog and code 4 cancels an UnHideDialog. Every
 * other code turns off the fingerprint preference for a StepEnableFingerFragment and reports done.
 * A target of another type fails with ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;


import app.config.BaseApplication;

import app.dialog.DetailsDialog;
import app.dialog.UnHideDialog;

import app.applist.StepEnableFingerFragment;

import prefs.AppPrefs;


import com.norvarex.applock.activity.ActivityChangePassLock;
import com.norvarex.applock.activity.ExoPlayerActivity;
import com.norvarex.applock.activity.SettingActivity;

public final class SettingsClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public SettingsClickListener(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
        // Mode 0 served the player library's own control view, which the app never builds; nothing to do.
        return;
      }
      case 1:
        ((ExoPlayerActivity) target).onBackPressed();
        return;
      case 2: {
        SettingActivity activity = (SettingActivity) target;
        BaseApplication.instance.setKey("action_on_change_password");
        Intent intent = new Intent(activity, ActivityChangePassLock.class);
        // AppPrefs.init runs with the activity before AppPrefs.prefs is read on the next line.
        AppPrefs.init(activity);
        // tag_pin_type is 1 when is_pass_code_sssss is true, and 2 when it is false or was never
        // stored, since false is the default.
        if (AppPrefs.prefs.getBoolean("is_pass_code_sssss", false)) {
          intent.putExtra("tag_pin_type", 1);
        } else {
          intent.putExtra("tag_pin_type", 2);
        }
        // The result returns to the activity's onActivityResult under request code 1238.
        activity.startActivityForResult(intent, 1238);
        return;
      }
      case 3:
        ((DetailsDialog) target).dismiss();
        return;
      case 4: {
        UnHideDialog dialog = (UnHideDialog) target;
        // The listener is told about the cancel before dismiss. With no listener, only dismiss runs.
        UnHideDialog.UnHideListener listener = dialog.listener;
        if (listener != null) {
          listener.onCancel();
        }
        dialog.dismiss();
        return;
      }
      default: {
        StepEnableFingerFragment fragment = (StepEnableFingerFragment) target;
        Context context = fragment.getContext();
        // The preference is written only when getContext() returns a context. The listener is notified
        // either way.
        if (context != null) {
          // This action always stores false under is_enable_finger_print.
          AppPrefs.putBoolean(context, "is_enable_finger_print", false);
        }
        StepEnableFingerFragment.OnEnableDoneListener listener = fragment.listener;
        if (listener != null) {
          listener.onDone();
        }
        return;
      }
    }
  }
}
