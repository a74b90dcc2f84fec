/*
 * Dispatches a click by the fixed action code: code 1 inverts the checked state of the settings
 * screen's toggleSwitch, code 2 confirms a DeleteAppDataDialog, and every other code confirms a
 * ProtectUninstallDialog. The target must be of the type the code casts to.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import app.dialog.DeleteAppDataDialog;

import app.dialog.ProtectUninstallDialog;


import com.norvarex.applock.activity.SettingActivity;

public final class ClickDispatchListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public ClickDispatchListener(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        // Mode 0 served the player library's own control view, which the app never builds; nothing to do.
        return;
      case 1: {
        SettingActivity activity = (SettingActivity) target;
        CompoundButton toggleSwitch = activity.binding.toggleSwitch;
        // setChecked notifies any checked-change listener on the switch when the state changes.
        toggleSwitch.setChecked(!toggleSwitch.isChecked());
        return;
      }
      case 2: {
        DeleteAppDataDialog dialog = (DeleteAppDataDialog) target;
        DeleteAppDataDialog.Listener listener = dialog.listener;
        // The listener confirms before dismiss. A null listener still leads to dismiss.
        if (listener != null) {
          listener.onConfirm();
        }
        dialog.dismiss();
        return;
      }
      default: {
        ProtectUninstallDialog dialog = (ProtectUninstallDialog) target;
        ProtectUninstallDialog.ProtectListener listener = dialog.listener;
        // As in code 2, onConfirm runs before dismiss, and dismiss still runs when no listener is
        // set.
        if (listener != null) {
          listener.onConfirm();
        }
        dialog.dismiss();
        return;
      }
    }
  }
}
