package app.analytics;

import android.content.Intent;
import android.app.job.JobParameters;

/**
 * Callbacks implemented by a measurement service.
 */
public interface ServiceCallbacks {
    /**
     * Returns true when the given start id belongs to the last request.
     */
    boolean isLastRequest(final int startId);

    /**
     * Completes the work for the given intent.
     */
    void completeIntent(final Intent intent);

    /**
     * Completes the given job.
     */
    void completeJob(final JobParameters params);
}
