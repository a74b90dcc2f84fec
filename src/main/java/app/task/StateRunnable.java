/*
 * Runs one deferred state change chosen by kind. Kind 0 removes an invalidation observer and may
 * trigger a table refresh. Kinds 1 to 3 register a notifier listener, refresh the timeline, or
 * activate a loader. Kind 4 and the default path unlock either the new lock activity or the lock
 * window: each marks itself unlocked, asks the service's scheduler to relock the current app's
 * package, and then closes its UI. Kind 5 clears the passcode-setup pattern.
 */
package app.task;

import app.applist.PasscodeSetupFragment;
import app.binding.PasscodeSetupBinding;
import app.timeline.TimelineRefresher;

import com.norvarex.applock.activity.NewLockActivity;
import com.norvarex.applock.model.AppInfo;
import com.norvarex.applock.service.AppLockService;
import com.norvarex.applock.service.LockScheduler;
import com.norvarex.applock.views.LockWindow;

import java.util.Arrays;

import loading.Loader;

import ng.g_2;

import notifier.Listener;
import notifier.Notifier;

public final class StateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public StateRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Stays null when no app is selected, so scheduleLock can receive a null package name.
        String str = null;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                InvalidationClient client = (InvalidationClient) target;
                g_2.e(client, "this$0");
                LocalMediaProvider localMediaProvider = client.tracker;
                LocalMediaProvider.Observer observer = client.observer;
                if (observer != null) {
                    localMediaProvider.getClass();
                    LocalMediaProvider.ObserverWrapper removed;
                    // Only the removal holds the entries lock; the filter check and the refresh
                    // run after it is released.
                    synchronized (localMediaProvider.entries) {
                        removed = localMediaProvider.entries.removeObserver(observer);
                    }
                    // A null result means the observer was not registered, so nothing more
                    // happens.
                    if (removed != null) {
                        LocalMediaProvider.Filter filter = localMediaProvider.filter;
                        int[] tableIds = removed.tableIds;
                        // The filter gets a copy of the removed observer's table ids rather than
                        // the wrapper's own array.
                        if (filter.matches(Arrays.copyOf(tableIds, tableIds.length))) {
                            IntruderSwitchListener intruderSwitchListener = localMediaProvider.listener;
                            // A refresh happens only when the filter reports a match and the
                            // listener reports that it is open.
                            if (intruderSwitchListener.isOpen()) {
                                localMediaProvider.refresh(intruderSwitchListener.getHelper().getTables());
                            }
                        }
                    }
                    return;
                }
                g_2.i("observer");
                throw null;
            case 1:
                Notifier owner = (Notifier) target;
                owner.getClass();
                // Every run creates and registers a new Listener, so running this twice registers
                // two listeners.
                Listener listener = new Listener(owner);
                owner.source.register(listener);
                return;
            case 2:
                TimelineRefresher refresher = (TimelineRefresher) target;
                int key = TimelineRefresher.Keys.DEFAULT;
                refresher.refresh();
                return;
            case 3:
                ((Loader) target).setActive(true);
                return;
            case 4:
                NewLockActivity activity = (NewLockActivity) target;
                g_2.e(activity, "this$0");
                // Sets the unlocked flag before the relock is scheduled and before the layout is
                // hidden and the activity finished.
                activity.unlocked = true;
                LockScheduler lockScheduler = AppLockService.lockScheduler;
                // The relock is skipped entirely when the service's static scheduler is null; the
                // activity is still hidden and finished.
                if (lockScheduler != null) {
                    AppInfo selectedApp = activity.getSelectedApp();
                    if (selectedApp != null) {
                        str = selectedApp.getPackageName();
                    }
                    lockScheduler.scheduleLock(str);
                }
                NewLockActivity.hideLayout(activity);
                activity.finish();
                return;
            case 5:
                PasscodeSetupFragment fragment = (PasscodeSetupFragment) target;
                g_2.e(fragment, "this$0");
                PasscodeSetupBinding passcodeSetupBinding = fragment.binding;
                if (passcodeSetupBinding != null) {
                    passcodeSetupBinding.patternLockView.clearPattern();
                    return;
                } else {
                    g_2.i("binding");
                    throw null;
                }
            default:
                LockWindow lockWindow = (LockWindow) target;
                g_2.e(lockWindow, "this$0");
                // Same sequence as kind 4, except the window closes itself with closeWindow(true)
                // instead of hiding a layout and finishing an activity.
                lockWindow.unlocked = true;
                LockScheduler lockScheduler2 = AppLockService.lockScheduler;
                if (lockScheduler2 != null) {
                    AppInfo appInfo = lockWindow.getAppInfo();
                    if (appInfo != null) {
                        str = appInfo.getPackageName();
                    }
                    lockScheduler2.scheduleLock(str);
                }
                lockWindow.closeWindow(true);
                return;
        }
    }
}
