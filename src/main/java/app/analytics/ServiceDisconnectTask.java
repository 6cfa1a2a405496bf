/*
 * Clears the client's service after a disconnect. Kind 0 acts only when a service is set: it drops
 * the service, logs the component name and starts a new connection. Any other kind clears the
 * service every time and runs pending work.
 */
package app.analytics;

import android.content.ComponentName;

/**
 * A {@link Runnable} task that clears the client's measurement service after a disconnect.
 */
public final class ServiceDisconnectTask implements Runnable {

	public final int kind;
	public final ServiceConnector connection;

	public ServiceDisconnectTask(final ServiceConnector connection, final int kind) {
		this.kind = kind;
		this.connection = connection;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0: {
				ServiceClient client = connection.client;
				ComponentName componentName = new ComponentName(((Database) client.database).context,
						"com.google.android.gms.measurement.AppMeasurementService");
				client.verifyThread();
				// Because of this null check, only the first of several disconnect notices starts
				// a reconnect.
				if (client.service != null) {
					client.service = null;
					AppLogger appLogger = client.getLogger();
					appLogger.verbose.logValue(componentName, "Disconnected from device MeasurementService");
					client.verifyThread();
					client.startConnection();
				}
				break;
			}
			default: {
				ServiceClient client = connection.client;
				client.service = null;
				client.runPending();
			}
		}
	}
}
