/*
 * Closes UI from two places. Action 0 dismisses the settings screen's popup, and any other action
 * dismisses the unhide confirmation dialog.
 */
package app.lock;

import android.view.View;
import android.widget.PopupWindow;

import com.norvarex.applock.activity.SettingActivity;

import app.dialog.UnhideConfirmDialog;
import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissClickListener implements View.OnClickListener {
    // Selects which click handler runs for the given target.
    public final int action;

    /**
     * Cast to SettingActivity or UnhideConfirmDialog, depending on the action.
     */
    public final Object target;

    public PopupDismissClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                SettingActivity settingActivity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                PopupWindow popupWindow = settingActivity.popupWindow;
                // When the popup field is null, the click does nothing.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            default:
                UnhideConfirmDialog unhideConfirmDialog = (UnhideConfirmDialog) target;
                Intrinsics.checkNotNullParameter(unhideConfirmDialog, "this$0");
                // Unlike the default branch of SettingPopupClickListener, no hide work is launched
                // before dismiss().
                unhideConfirmDialog.dismiss();
                return;
        }
    }
}
