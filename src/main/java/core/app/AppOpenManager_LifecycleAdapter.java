package core.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

/**
 * Passes lifecycle events to AppOpenManager. Only ON_START is handled; every other event does
 * nothing.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager receiver;

   public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // Calls for the catch-all event are ignored, because AppOpenManager has no handler for
        // that case.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Mark onStart as called in the logger and skip it if it was already called
                // A missing entry counts as mask 0, meaning onStart has not been called yet.
                // Without a logger nothing is recorded, so onStart is always called.
                boolean alreadyCalled = !logger.approveCall("onStart", 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.receiver.onStart();
        }
    }
}
