/*
 * Runs one deferred dispatch chosen by kind, using a target plus one extra argument. Kind 1
 * notifies billing listeners, kind 3 forwards a paired event to a timeline handler, and kind 4
 * applies thread settings before running a wrapped runnable. Any kind not listed completes a
 * Firebase task with a messaging result. The second constructor exists only for kind 4 and takes
 * its two values in the reverse order.
 */
package app.task;

import android.os.StrictMode;
import android.util.Pair;

import app.timeline.TimelineManager;

import billing.BillingState;
import billing.ProductListener;
import billing.PurchaseListener;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import concurrent.ThreadConfig;

import java.util.Map;

import media.EventSource;

import ng.g_2;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind at 4, so run() applies the config's thread settings and then runs the wrapped
     * runnable.
     */
    public DispatchRunnable(ThreadConfig argument, Runnable target) {
        this.kind = 4;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                Runnable command = (Runnable) target;
                com.applovin.impl.mediation.ads.c_2.b(argument);
                g_2.e(command, "$command");
                g_2.e(null, "this$0");
                throw null;
            case 1:
                BillingState billingState = (BillingState) target;
                Map iapKeyPrices = (Map) argument;
                g_2.e(billingState, "this$0");
                g_2.e(iapKeyPrices, "$iapKeyPrices");
                // Every product listener is notified before any purchase listener.
                for (ProductListener productListener : billingState.listeners) {
                    productListener.notifyUpdate();
                }
                for (PurchaseListener purchaseListener : billingState.callbacks) {
                    purchaseListener.notifyUpdate();
                }
                return;
            case 2:
                com.applovin.exoplayer2.b.g_2.a_2.b((com.applovin.exoplayer2.b.g_2.a_2) target, (com.applovin.exoplayer2.c.e_2) argument);
                return;
            case 3:
                TimelineManager.Callback callback = (TimelineManager.Callback) target;
                Pair event = (Pair) argument;
                // The pair's first element must be an Integer and its second an EventSource.Event,
                // or the casts fail with ClassCastException.
                callback.outer.handler.onEvent((Integer) event.first, (EventSource.Event) event.second);
                return;
            case 4:
                ThreadConfig threadConfig = (ThreadConfig) argument;
                Runnable runnable = (Runnable) target;
                // Both settings apply to whichever thread calls run(), and they stay in effect
                // after the wrapped runnable returns.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                // A null policy leaves the thread's current StrictMode policy as it is.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            default:
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument;
                com.google.firebase.messaging.a_2 shared = FirebaseMessaging.n;
                messaging.getClass();
                try {
                    // If a() throws an Exception, the task is completed with that exception
                    // instead of a result, so waiters on the task still see it finish.
                    taskCompletionSource.setResult(messaging.a());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
        }
    }
}
