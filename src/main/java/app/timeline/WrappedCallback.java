/*
 * Adapts one stored object to several callback interfaces, with each method casting wrapped to the
 * type it needs: a UnaryFunction, TrackSelectionParameters, FirebaseMessaging or
 * FirebaseRemoteConfig. An instance therefore works only through the method matching what it was
 * built with; the others fail with ClassCastException. then(Task) ignores wrapped and handles the
 * outcome of a Crashlytics report enqueue.
 */
package app.timeline;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;

import fn.UnaryFunction;

import logging.CrashLog;

import pushsync.TopicSync;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import reports.QueuedReport;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;


import com.google.android.exoplayer2.util.ListenerSet;

public final class WrappedCallback implements ListenerSet.Event, OnSuccessListener, SuccessContinuation, Continuation, consumers.ValueConsumer {

    public final Object wrapped;

    public WrappedCallback(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final void accept(Object value) {
        // The value is passed straight to the wrapped function, and the function's result is
        // discarded.
        UnaryFunction function = (UnaryFunction) wrapped;
        function.invoke(value);
    }

    @Override
    public final void invoke(Object listener) {
        TrackSelectionParameters parameters = (TrackSelectionParameters) wrapped;
        ((Player.Listener) listener).onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging) wrapped;
        TopicSync topicSync = (TopicSync) result;
        // Sync is scheduled only when messaging.isAutoInitEnabled() is true and topicSync.store has a queued
        // entry.
        if (messaging.isAutoInitEnabled() && topicSync.store.peek() != null) {
            boolean syncing;
            // The syncing flag is read under topicSync's monitor so that a sync already running is
            // not scheduled a second time.
            synchronized (topicSync) {
                syncing = topicSync.syncing;
            }
            if (!syncing) {
                topicSync.scheduleSync(0L);
            }
        }
    }

    @Override
    public final Task then(Object result) {
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) wrapped;
        // The previous step's result is ignored; the returned activate() task becomes the next
        // link of the chain.
        return remoteConfig.activate();
    }

    @Override
    public final Object then(Task task) {
        boolean enqueued;
        if (task.isSuccessful()) {
            QueuedReport result = (QueuedReport) task.getResult();
            CrashLog log = CrashLog.INSTANCE;
            log.debug("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId());
            File file = result.file();
            // Failing to delete only logs a warning; the method still reports true because the
            // enqueue itself succeeded.
            if (file.delete()) {
                log.debug("Deleted report file: " + file.getPath());
            } else {
                log.warn("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            enqueued = false;
        }
        // Returned boxed as a Boolean: true after a successful enqueue, false otherwise.
        return enqueued;
    }
}
