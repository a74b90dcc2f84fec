package listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.norvarex.applock.activity.AppLockListActivity;
import com.norvarex.applock.activity.Home;

import app.support.PermissionUtils;

/**
 * Click on one of Home's cards; mode 1 (the only one used) is the Notification card. With
 * notification access granted it opens the app list in notification mode; without it, it opens the
 * system's notification-access page, whose result (1235) Home handles the same way.
 */
public final class ContainerClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ContainerClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        Home home = (Home) target;
        if (PermissionUtils.isNotificationListenerEnabled(home)) {
            Intent intent = new Intent(home, AppLockListActivity.class);
            intent.putExtra("tag_app_lock_type", 1);
            home.startActivity(intent);
        } else {
            home.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 1235);
        }
    }
}
