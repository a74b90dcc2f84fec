/*
 * Carries out one of several click actions chosen by the action code given at construction,
 * casting target to the type that code needs. Code 1 toggles player mute and swaps the volume
 * icon, and code 2 opens a DeleteAppDataDialog wired to a ManageSpaceActivity.ConfirmListener.
 * Code 3 switches a FilterDialog to ascending sort, code 4 closes an UnlockConfirmDialog and code
 * 5 flips a PasscodeSetupFragment flag. Every other code toggles a LockWindow between fingerprint
 * and pattern or passcode views. A target of the wrong type fails with ClassCastException on
 * click.
 */
package app.ui;

import android.view.View;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import app.config.BaseApplication;

import app.dialog.DeleteAppDataDialog;
import app.dialog.FilterDialog;
import app.dialog.UnlockConfirmDialog;

import app.applist.PasscodeSetupFragment;

import app.sort.SortOrder;


import com.norvarex.applock.activity.ExoPlayerActivity;
import com.norvarex.applock.activity.ManageSpaceActivity;
import com.norvarex.applock.views.FingerPrintView;
import com.norvarex.applock.views.LockWindow;

public final class ManageClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public ManageClickListener(Object target, int action) {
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
      case 1: {
        ExoPlayerActivity activity = (ExoPlayerActivity) target;
        // isDeviceMuted() is flipped through setDeviceMuted, and the icon is then chosen from the value read back
        // afterwards.
        activity.getPlayer().setDeviceMuted(!activity.getPlayer().isDeviceMuted());
        if (activity.getPlayer().isDeviceMuted()) {
          activity.binding.volume.setImageResource(R.drawable.ic_music_off);
        } else {
          activity.binding.volume.setImageResource(R.drawable.ic_music_on);
        }
        return;
      }
      case 2: {
        ManageSpaceActivity activity = (ManageSpaceActivity) target;
        ManageSpaceActivity.ConfirmListener callback = new ManageSpaceActivity.ConfirmListener(activity);
        DeleteAppDataDialog dialog = new DeleteAppDataDialog();
        // The listener is set before the dialog is shown.
        dialog.listener = callback;
        // The fragment tag is the dialog's simple class name, so the dialog can be found again by
        // that tag.
        dialog.show(activity.getSupportFragmentManager(), DeleteAppDataDialog.class.getSimpleName());
        return;
      }
      case 3: {
        FilterDialog dialog = (FilterDialog) target;
        // The field is set before updateSortLabels runs, so the refresh works with the new order.
        dialog.sortType = SortOrder.Ascending;
        dialog.updateSortLabels();
        return;
      }
      case 4:
        ((UnlockConfirmDialog) target).dismiss();
        return;
      case 5: {
        PasscodeSetupFragment fragment = (PasscodeSetupFragment) target;
        // Negation flips the flag, and refreshUi then redraws it.
        fragment.setPassCodeSet(!fragment.isPassCodeSet());
        fragment.refreshUi();
        return;
      }
      default: {
        // Switches between fingerprint unlock and pattern/passcode unlock.
        LockWindow lockWindow = (LockWindow) target;
        // The event key is recorded on each tap, before the mode flips.
        BaseApplication.instance.setKey("event_finger_click_small");
        lockWindow.fingerprintMode = !lockWindow.fingerprintMode;
        // After the flip, exactly one of the three containers is VISIBLE. In fingerprint mode it
        // is fingerprintContainer; otherwise it is passcodeContainer when usePasscode is true and
        // patternContainer when it is false.
        if (lockWindow.fingerprintMode) {
          lockWindow.viewBinding.patternContainer.setVisibility(View.GONE);
          lockWindow.viewBinding.passcodeContainer.setVisibility(View.GONE);
          lockWindow.viewBinding.fingerprintContainer.setVisibility(View.VISIBLE);
          String string = lockWindow.getString(R.string.press_finger_print_to_unlock);
          lockWindow.viewBinding.titleText.setText(string);
          // In fingerprint mode fingerImage shows pin_icon when usePasscode is set and ic_pattern
          // otherwise; leaving the mode restores ic_finger.
          if (lockWindow.usePasscode) {
            lockWindow.viewBinding.fingerImage.setImageResource(R.drawable.pin_icon);
          } else {
            lockWindow.viewBinding.fingerImage.setImageResource(R.drawable.ic_pattern);
          }
          lockWindow.viewBinding.fingerIcon.setState(FingerPrintView.FingerPrintState.ON);
        } else {
          if (lockWindow.usePasscode) {
            lockWindow.viewBinding.patternContainer.setVisibility(View.GONE);
            lockWindow.viewBinding.passcodeContainer.setVisibility(View.VISIBLE);
          } else {
            lockWindow.viewBinding.patternContainer.setVisibility(View.VISIBLE);
            lockWindow.viewBinding.passcodeContainer.setVisibility(View.GONE);
          }
          lockWindow.viewBinding.fingerprintContainer.setVisibility(View.GONE);
          lockWindow.viewBinding.fingerImage.setImageResource(R.drawable.ic_finger);
          lockWindow.viewBinding.fingerIcon.setState(FingerPrintView.FingerPrintState.OFF);
          lockWindow.viewBinding.fingerImage.setState(FingerPrintView.FingerPrintState.OFF);
          // Only the switch back out of fingerprint mode sets both finger views OFF and calls
          // refreshUi.
          lockWindow.refreshUi();
        }
        return;
      }
    }
  }
}
