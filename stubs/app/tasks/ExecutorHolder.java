/*
 * Stand-in for Google Play services' TaskExecutors, under the name the app uses
 * (com.google.android.gms:play-services-tasks): mainExecutor runs work on the main looper.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorHolder {

    public static final Executor mainExecutor = command -> new Handler(Looper.getMainLooper()).post(command);

    private ExecutorHolder() {
    }
}
