/*
 * Routes a click to one of several screens or dialogs, chosen by the action code fixed at
 * construction, with target cast to the type that code expects. Pairing a code with the wrong
 * target type fails with ClassCastException at click time. Code 1 builds and shows a password-type
 * popup anchored at the settings screen's tvType, code 2 closes a DeleteFileDialog, and every
 * other code cancels a ProtectUninstallDialog. Both fields are final, so one instance always
 * performs the same action.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import app.config.BaseApplication;

import app.dialog.DeleteFileDialog;

import app.dialog.ProtectUninstallDialog;

import app.lock.PopupDismissClickListener;
import app.lock.SettingsClickListener;
import app.lock.SettingPopupClickListener;


import com.norvarex.applock.activity.SettingActivity;

public final class ActionClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public ActionClickListener(Object target, int action) {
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
        BaseApplication.instance.setKey("action_on_password_type");
        TextView tvType = activity.binding.tvType;
        // Any popup already open is dismissed before a new one replaces activity.popupWindow, so
        // repeated clicks do not stack popups.
        PopupWindow window = activity.popupWindow;
        if (window != null) {
          window.dismiss();
        }
        View popupView = activity.getLayoutInflater().inflate(R.layout.popup_password_type, null, false);
        // missingId always holds the ID looked up most recently, so a null lookup makes the
        // exception at the end name that view; for example, when btn_pin is absent, the message
        // names btn_pin.
        int missingId = R.id.btn_patter;
        View btnPattern = (RelativeLayout) ViewBindings.findChildViewById(popupView, R.id.btn_patter);
        if (btnPattern != null) {
          missingId = R.id.btn_pin;
          View btnPin = (RelativeLayout) ViewBindings.findChildViewById(popupView, R.id.btn_pin);
          if (btnPin != null) {
            missingId = R.id.patter;
            if ((ImageView) ViewBindings.findChildViewById(popupView, R.id.patter) != null) {
              missingId = R.id.startimg;
              if ((ImageView) ViewBindings.findChildViewById(popupView, R.id.startimg) != null) {
                // The inflated root is cast to ConstraintLayout, so the layout's root element must
                // be one.
                ConstraintLayout layout = (ConstraintLayout) popupView;
                btnPattern.setOnClickListener(new SettingsClickListener(activity, 1));
                btnPin.setOnClickListener(new SettingPopupClickListener(activity, 0));
                // The popup is focusable, takes its width in pixels from the _120sdp dimension and
                // wraps its content in height; it is stored on the activity so the next click can
                // dismiss it.
                activity.popupWindow = new PopupWindow(layout,
                    (int) activity.getResources().getDimension(R.dimen._120sdp), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                View contentView = activity.popupWindow.getContentView();
                if (contentView != null) {
                  contentView.setOnClickListener(new PopupDismissClickListener(activity, 0));
                }
                PopupWindow popupWindow = activity.popupWindow;
                if (popupWindow != null) {
                  // It is shown as a drop-down from tvType, shifted 200 pixels left and 30 up.
                  popupWindow.showAsDropDown(tvType, -200, -30);
                }
                return;
              }
            }
          }
        }
        String resourceName = popupView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      case 2:
        ((DeleteFileDialog) target).dismiss();
        return;
      default: {
        ProtectUninstallDialog dialog = (ProtectUninstallDialog) target;
        ProtectUninstallDialog.ProtectListener listener = dialog.listener;
        // The listener is told about the cancel before dismiss runs. With no listener, only dismiss runs.
        if (listener != null) {
          listener.onCancel();
        }
        dialog.dismiss();
        return;
      }
    }
  }
}
