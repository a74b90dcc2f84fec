/*
 * Persists the fingerprint switch: each checked change writes isChecked as the
 * "is_enable_finger_print" boolean through AppPrefs.putBoolean, with the held SettingActivity as
 * context.
 */
package app.lock;

import android.widget.CompoundButton;

import prefs.AppPrefs;
import com.norvarex.applock.activity.SettingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FingerprintToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public FingerprintToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override  // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppPrefs.putBoolean(activity, "is_enable_finger_print", isChecked);
    }
}
