/*
 * Contract for receiving a TaskResult and registering executor-bound listeners.
 */
package tasks;

import java.util.concurrent.Executor;

import results.TaskResult;

public interface ResultCallback {
    void deliverResult(TaskResult result);

    void addListener(Executor executor, ResultListener listener);
}
