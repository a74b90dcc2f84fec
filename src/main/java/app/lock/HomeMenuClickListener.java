/*
 * Routes menu taps by mode: 0 opens the app lock list from Home, 1 sets re-locking to happen at
 * screen off from the settings popup, and any other value cancels a MoveToTrashDialog. The target
 * is held as Object and cast per mode, so it must match the mode's type or the click throws
 * ClassCastException.
 */
package app.lock;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.norvarex.applock.activity.AppLockListActivity;
import com.norvarex.applock.activity.Home;
import com.norvarex.applock.activity.SettingActivity;
import com.norvarex.applock.service.AppLockService;

import app.config.BaseApplication;
import app.dialog.MoveToTrashDialog;
import kotlin.jvm.internal.Intrinsics;
import prefs.AppPrefs;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Holds a Home, a SettingActivity or a MoveToTrashDialog, depending on mode.
     */
    public final Object target;

    public HomeMenuClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Home home = (Home) target;
                Intrinsics.checkNotNullParameter(home, "this$0");
                // The event is logged before the activity starts, so it is recorded even if the
                // launch throws.
                BaseApplication.instance.logEvent("on_app_lock_click");
                home.startActivity(new Intent(home, AppLockListActivity.class));
                return;
            }
            case 1: {
                SettingActivity activity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Re-lock once the screen turns off
                // The static relockType and the stored "tag_re_lock_type" preference are both set
                // to 1. Change them together so they stay in agreement.
                AppLockService.relockType = 1;
                AppPrefs.putString(activity, "tag_re_lock_type", "SCREEN_OFF");
                // The label refresh and the saved toast run after both stores, so they reflect the
                // new setting; the popup is dismissed last, and only if it exists.
                activity.updateLockDelayLabel();
                activity.showSavedToast();
                PopupWindow window = activity.popupWindow;
                if (window != null) {
                    window.dismiss();
                }
                return;
            }
            default: {
                MoveToTrashDialog dialog = (MoveToTrashDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                MoveToTrashDialog.MoveToTrashListener listener = dialog.listener;
                // The cancel callback is optional. The dialog's dismiss() call runs whether or not a
                // listener is set.
                if (listener != null) {
                    listener.onCancel();
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
