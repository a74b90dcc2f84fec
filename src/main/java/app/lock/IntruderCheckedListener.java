/*
 * Reacts to the intruder switch on IntruderActivity. It checks storage access, through all-files
 * access on Android 11 and later and through the first two storage permissions before that. It
 * then saves is_enable_intruder if camera permissions are held, or requests them if they are not.
 */
package app.lock;

import android.os.Build;
import android.os.Environment;
import android.widget.CompoundButton;

import com.norvarex.applock.activity.IntruderActivity;

import kotlin.jvm.internal.Intrinsics;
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
        IntruderActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean granted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            granted = Environment.isExternalStorageManager();
        } else {
            // Arrays.copyOf with length 2 passes the first two entries of STORAGE_PERMISSIONS and
            // pads with null if the array is shorter.
            granted = EasyPermissions.hasPermissions(activity, Arrays.copyOf(PermissionUtils.STORAGE_PERMISSIONS, 2));
        }
        // The toggle is stored only when camera access is granted. Otherwise the preference keeps
        // its old value, even though the switch shows the new state.
        if (PermissionUtils.hasPermissions(activity, PermissionUtils.CAMERA_PERMISSIONS)) {
            AppPrefs.putBoolean(activity, "is_enable_intruder", isChecked);
        } else {
            PermissionUtils.requestCameraPermission(activity);
        }
    }
}
