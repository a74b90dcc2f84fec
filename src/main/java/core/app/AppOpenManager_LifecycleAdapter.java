package core.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

/**
 * Passes lifecycle events to AppOpenManager. Only ON_START is handled; every other event does
 * nothing.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager app;

   public AppOpenManager_LifecycleAdapter(AppOpenManager app) {
        this.app = app;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // Calls for the catch-all event are ignored, because AppOpenManager has no handler for
        // that case.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Mark onStart as called in the logger and skip it if it was already called
                Map<String, Integer> calledMethods = (Map<String, Integer>) logger.c;
                Integer calls = calledMethods.get("onStart");
                // A missing entry counts as mask 0, meaning onStart has not been called yet.
                // Without a logger nothing is recorded, so onStart is always called.
                int callMask = calls != null ? calls : 0;
                boolean alreadyCalled = (callMask & 1) != 0;
                calledMethods.put("onStart", callMask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.app.onStart();
        }
    }
}
