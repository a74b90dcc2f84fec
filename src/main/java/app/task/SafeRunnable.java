/*
 * Runs one deferred step chosen by kind. Kind 1 removes an event registration from its registry
 * once. Any other kind waits for overlay permission on behalf of a permission dialog and then
 * launches that dialog's overlay-start coroutine. The rethrow helper lets the waiting loop pass on
 * an interrupt without run() declaring a checked exception.
 */
package app.task;

import android.os.Build;
import android.provider.Settings;

import app.dialog.PermissionDialog;

import coroutine.CoroutineHelper;

import dispatch.DispatchersRef;

import events.Listener;
import events.Registry;

import ng.g_2;

public final class SafeRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SafeRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                OverlayHost overlayHost = (OverlayHost) target;
                g_2.e(overlayHost, "this$0");
                throw null;
            case 1:
                Registry.Registration registration = (Registry.Registration) target;
                // The done flag makes removal happen at most once; a later run finds it set and
                // does nothing.
                if (!registration.done) {
                    Listener listener = registration.listener;
                    if (listener != null) {
                        // The listener, if there is one, is told of the removal before the
                        // registration leaves the registry's subscriber list.
                        listener.onRemoved(registration.key);
                    }
                    registration.registry.subscribers.remove(registration);
                    registration.done = true;
                    return;
                }
                return;
            default:
                PermissionDialog permissionDialog = (PermissionDialog) target;
                boolean isXiaomi = PermissionDialog.isXiaomi;
                g_2.e(permissionDialog, "this$0");
                androidx.fragment.app.r hostActivity = permissionDialog.k();
                if (hostActivity != null) {
                    // Blocks the running thread, polling every 200 ms until overlay permission is
                    // granted. Below API 23 the condition is false at once and there is no wait.
                    while (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(hostActivity)) {
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException e) {
                            // The interrupted-status flag is already cleared once the exception is
                            // caught, and the exception itself is rethrown unchanged.
                            throw rethrow(e);
                        }
                    }
                    kotlinx.coroutines.scheduling.c_2 scheduler = DispatchersRef.main;
                    // Launched only after the wait ends. When the host activity is null, neither
                    // the wait nor the launch happens.
                    CoroutineHelper.launch(androidx.activity.n_2.b(kotlinx.coroutines.internal.k_2.a), new PermissionDialog.OverlayStartCoroutine(permissionDialog, null));
                    return;
                }
                return;
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
