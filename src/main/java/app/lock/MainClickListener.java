/*
 * Dispatches four taps by mode: 0 opens the vault from Home when storage access is granted and
 * otherwise shows a PermissionDialogFragment, 1 deletes the selected hidden notifications, 2
 * closes the settings popup, and any other value launches the PermissionDialog setup work on the
 * IO dispatcher. Deleting removes each selected item from NotificationHideService's shared list
 * and gives every registered listener its own copy of the removed items. It then clears the
 * selection and refreshes the activity.
 */
package app.lock;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import com.norvarex.applock.activity.Home;
import com.norvarex.applock.activity.NotificationManagerActivity;
import com.norvarex.applock.activity.SettingActivity;
import com.norvarex.applock.activity.VaultActivity;
import com.norvarex.applock.service.NotificationHideService;

import app.config.BaseApplication;
import app.dialog.PermissionDialog;
import app.dialog.PermissionDialogFragment;
import app.dialog.PermissionSetupCoroutine;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import model.NotificationItem;
import pub.devrel.easypermissions.EasyPermissions;
import app.support.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MainClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Home home = (Home) target;
                Intrinsics.checkNotNullParameter(home, "this$0");
                BaseApplication.instance.logEvent("on_vault_click");
                boolean hasPermission;
                // On API 30 (R) and later the vault needs all-files access; earlier versions check
                // the first two runtime storage permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    hasPermission = Environment.isExternalStorageManager();
                } else {
                    hasPermission = EasyPermissions.hasPermissions(home, Arrays.copyOf(PermissionUtils.STORAGE_PERMISSIONS, 2));
                }
                if (hasPermission) {
                    home.startActivity(new Intent(home, VaultActivity.class));
                    return;
                }
                // Without the permission the vault is not opened on this tap; the fragment is
                // shown with the class's simple name as its tag.
                PermissionDialogFragment permissionDialog = new PermissionDialogFragment(1234);
                permissionDialog.show(home.getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(PermissionDialogFragment.class).getSimpleName());
                return;
            }
            case 1: {
                NotificationManagerActivity activity = (NotificationManagerActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayList list = activity.getSelectedItems();
                Intrinsics.checkNotNullParameter(list, "listSelectedNotify");
                Iterator itemIterator = list.iterator();
                while (itemIterator.hasNext()) {
                    NotificationHideService.notifications.remove((NotificationItem) itemIterator.next());
                }
                Iterator listenerIterator = NotificationHideService.listeners.iterator();
                while (listenerIterator.hasNext()) {
                    NotificationHideService.ListChangeListener listener = (NotificationHideService.ListChangeListener) listenerIterator.next();
                    // Each listener gets a fresh ArrayList copy, so changes one listener makes to
                    // it do not reach the next listener.
                    ArrayList removedItems = new ArrayList();
                    removedItems.addAll(list);
                    listener.onItemsRemoved(removedItems);
                }
                // The listeners already hold their copies, so clearing the selection afterward
                // does not empty what they received.
                list.clear();
                activity.updateStatus();
                activity.updateMenuIcon();
                return;
            }
            case 2: {
                SettingActivity activity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PopupWindow window = activity.popupWindow;
                if (window != null) {
                    window.dismiss();
                }
                return;
            }
            default: {
                PermissionDialog dialog = (PermissionDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The setup runs in a new scope on Dispatchers.IO, off the main thread, so the
                // click returns at once; the scope is not kept, so nothing here can cancel that
                // work.
                coroutine.CoroutineHelper.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), (scope, cont) -> { new PermissionSetupCoroutine(dialog).run(); return kotlin.Unit.INSTANCE; });
                return;
            }
        }
    }
}
