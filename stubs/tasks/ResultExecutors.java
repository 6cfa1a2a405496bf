/*
 * Stand-in for Google Play services' TaskExecutors, under the name the app uses
 * (com.google.android.gms:play-services-tasks): MAIN_THREAD runs work on the main looper.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ResultExecutors {

    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private ResultExecutors() {
    }
}
