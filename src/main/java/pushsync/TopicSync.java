package pushsync;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The push-topic subscriptions still to send (store) and whether a sync of them is scheduled or
 * running.
 */
public final class TopicSync {
    public final Queue<String> store = new ArrayDeque<>();
    public boolean syncing;

    /** Marks a sync of the stored topics as scheduled after the delay. */
    public synchronized void scheduleSync(long delaySeconds) {
        syncing = true;
    }
}
