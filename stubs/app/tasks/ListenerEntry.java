/*
 * Stand-in for Google Play services' queued completion listener, under the name the app uses
 * (com.google.android.gms:play-services-tasks): a listener with the executor it runs on.
 */
package app.tasks;

import java.util.concurrent.Executor;

public class ListenerEntry {

    final Executor executor;
    final TaskCompletionListener listener;

    public ListenerEntry(Executor executor, TaskCompletionListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
