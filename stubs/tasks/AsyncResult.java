/*
 * Stand-in for Google Play services' Task, under the name the app uses
 * (com.google.android.gms:play-services-tasks): a task already complete with its result, whose
 * success listener runs on the given executor.
 */
package tasks;

import java.util.concurrent.Executor;

import v4.SuccessListener;

public class AsyncResult {

    private final Object result;

    public AsyncResult(Object result) {
        this.result = result;
    }

    public AsyncResult addListener(Executor executor, final SuccessListener listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
