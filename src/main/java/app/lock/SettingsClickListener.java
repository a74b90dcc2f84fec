/*
 * Handles three taps by mode: 0 closes the guide overlay, 1 opens the PIN change screen from the
 * settings popup, and any other value sets a FilterDialog to sort by size. The target is cast to
 * the mode's type, so a mismatch throws ClassCastException on click.
 */
package app.lock;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.norvarex.applock.activity.ActivityChangePassLock;
import com.norvarex.applock.activity.GuideDialogActivity;
import com.norvarex.applock.activity.SettingActivity;

import app.dialog.FilterDialog;
import kotlin.jvm.internal.Intrinsics;
import prefs.AppPrefs;
import app.sort.SortField;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public SettingsClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                GuideDialogActivity activity = (GuideDialogActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                SettingActivity activity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppPrefs.init(activity);
                // The change screen opens only if is_pass_code_sssss is set, and the popup is
                // dismissed either way; the result comes back with request code 1235, and the
                // screen receives tag_pin_type 2.
                if (AppPrefs.prefs.getBoolean("is_pass_code_sssss", false)) {
                    Intent intent = new Intent(activity, ActivityChangePassLock.class);
                    intent.putExtra("tag_pin_type", 2);
                    activity.startActivityForResult(intent, 1235);
                }
                PopupWindow window = activity.popupWindow;
                if (window != null) {
                    window.dismiss();
                }
                return;
            }
            default: {
                FilterDialog dialog = (FilterDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Mirrors LockToggleClickListener's Name choice, but with Size.
                dialog.filterType = SortField.Size;
                dialog.updateFilterLabels();
                return;
            }
        }
    }
}
