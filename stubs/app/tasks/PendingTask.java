/*
 * Stand-in for Google Play services' Task implementation, under the name the app uses
 * (com.google.android.gms:play-services-tasks): a task already complete, whose queued listeners
 * each run once, on their own executors, when dispatchListeners() is called.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public class PendingTask {

    public final Queue<ListenerEntry> listeners = new ArrayDeque<>();

    private final boolean successful;

    public PendingTask(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public synchronized void dispatchListeners() {
        ListenerEntry entry;
        while ((entry = listeners.poll()) != null) {
            final TaskCompletionListener listener = entry.listener;
            entry.executor.execute(() -> listener.onTaskComplete(this));
        }
    }
}
