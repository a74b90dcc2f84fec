/*
 * Handles two clicks: action 0 on the settings popup item, and any other action on the unhide
 * confirmation dialog, casting the target to match.
 */
package app.lock;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.norvarex.applock.activity.ActivityChangePassLock;
import com.norvarex.applock.activity.SettingActivity;

import coroutine.CoroutineHelper;
import app.dialog.UnhideAppCoroutineKt;
import app.dialog.UnhideConfirmDialog;
import prefs.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class SettingPopupClickListener implements View.OnClickListener {
    // Selects which click handler runs for the given target.
    public final int action;

    /**
     * Either SettingActivity or UnhideConfirmDialog, depending on the action.
     */
    public final Object target;

    public SettingPopupClickListener(Object target, int action) {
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
                AppPrefs.init(settingActivity);
                // The preference defaults to false, so with no stored value the change-lock screen
                // opens with tag_pin_type 1. Its result returns to the activity under request code
                // 1236.
                if (!AppPrefs.prefs.getBoolean("is_pass_code_sssss", false)) {
                    Intent intent = new Intent(settingActivity, ActivityChangePassLock.class);
                    intent.putExtra("tag_pin_type", 1);
                    settingActivity.startActivityForResult(intent, 1236);
                }
                // The popup is dismissed whether or not the change-lock screen was opened.
                PopupWindow popupWindow = settingActivity.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            default:
                UnhideConfirmDialog unhideConfirmDialog = (UnhideConfirmDialog) target;
                Intrinsics.checkNotNullParameter(unhideConfirmDialog, "this$0");
                // The hide work runs as a coroutine, so dismiss() is called right after launch without
                // waiting for it.
                CoroutineHelper.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), (scope, cont) -> UnhideAppCoroutineKt.UnhideAppCoroutine(unhideConfirmDialog, cont));
                unhideConfirmDialog.dismiss();
                return;
        }
    }
}
