package app.lock;

import android.os.Build;
import android.os.Environment;
import android.widget.CompoundButton;

import com.norvarex.applock.activity.IntruderActivity;

import ng.g_2;
import pub.devrel.easypermissions.EasyPermissions;
import prefs.AppPrefs;
import app.support.PermissionUtils;

import java.util.Arrays;

public final class IntruderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final IntruderActivity activity;

    public IntruderCheckedListener(IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int requestCode = IntruderActivity.REQUEST_CODE;
        IntruderActivity activity = this.activity;
        g_2.e(activity, "this$0");
        boolean granted;
        if (Build.VERSION.SDK_INT >= 30) {
            granted = Environment.isExternalStorageManager();
        } else {
            granted = EasyPermissions.hasPermissions(activity, Arrays.copyOf(PermissionUtils.STORAGE_PERMISSIONS, 2));
        }
        // The toggle is stored only when storage access is granted. Otherwise the preference keeps
        // its old value, even though the switch shows the new state.
        if (granted) {
            AppPrefs.putBoolean(activity, "is_enable_intruder", isChecked);
        } else {
            PermissionUtils.requestCameraPermission(activity);
        }
    }
}
