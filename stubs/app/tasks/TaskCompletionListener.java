/*
 * Stand-in for Google Play services' OnCompleteListener, under the name the app uses
 * (com.google.android.gms:play-services-tasks).
 */
package app.tasks;

public interface TaskCompletionListener {

    void onTaskComplete(PendingTask task);
}
