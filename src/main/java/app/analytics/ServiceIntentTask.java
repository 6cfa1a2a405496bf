/*
 * Runs after an upload request is processed, and completes the wakeful intent only when the
 * service reports this start id as its last request. Earlier start ids return without doing
 * anything.
 */
package app.analytics;

import android.app.Service;
import android.content.Intent;

/**
 * Completes a processed service intent once its start id is reported as the last request.
 */
public final class ServiceIntentTask implements Runnable {

	public final z5.ServiceHelper serviceContext;
	public final int startId;
	public final AppLogger logger;
	public final Intent intent;

	public ServiceIntentTask(final z5.ServiceHelper serviceContext, final int startId,
	                         final AppLogger logger, final Intent intent) {
		this.serviceContext = serviceContext;
		this.startId = startId;
		this.logger = logger;
		this.intent = intent;
	}

	@Override
	public void run() {
		z5.ServiceHelper helper = serviceContext;
		// The helper's service must implement ServiceCallbacks, or this cast throws a
		// ClassCastException.
		ServiceCallbacks callbacks = (ServiceCallbacks) (Service) helper.service;
		if (callbacks.isLastRequest(startId)) {
			logger.verbose.logValue(startId, "Local AppMeasurementService processed last upload request. StartId");
			helper.serviceLogger().verbose.log("Completed wakeful intent.");
			callbacks.completeIntent(intent);
		}
	}
}
