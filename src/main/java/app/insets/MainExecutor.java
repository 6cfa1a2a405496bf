/*
 * Pairs a TaskRunner with the main looper in one shared MAIN instance; only the runner is kept, in
 * the executor field.
 */
package app.insets;

import android.os.Looper;

import app.client.TaskRunner;

public final class MainExecutor {
    public static final MainExecutor MAIN = new MainExecutor(new TaskRunner(17), Looper.getMainLooper());

    public final TaskRunner executor;

    public MainExecutor(TaskRunner executor, Looper looper) {
        this.executor = executor;
    }
}
