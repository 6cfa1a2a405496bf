/*
 * Hands a newly bound service to the client while holding the connector's lock. It clears the
 * connecting flag and, only if the client is not yet connected, stores the service, marks the
 * client connected and runs pending work. The two kinds differ only in log level and message.
 */
package app.analytics;

/**
 * Represents a Runnable that hands a connected measurement service to the client.
 */
public final class ServiceConnectTask implements Runnable {

	public final int kind;

	/**
	 * The associated service connection.
	 */
	public final ServiceConnector connection;

	/**
	 * The associated measurement service.
	 */
	public final MeasurementServiceApi service;

	public ServiceConnectTask(final ServiceConnector connection, final MeasurementServiceApi service, final int kind
	) {
		this.kind = kind;
		this.connection = connection;
		this.service = service;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0: {
				// If the client is already connected, the new service is dropped and only the flag
				// is cleared.
				synchronized (connection) {
					connection.connecting = false;
					if (!connection.client.isConnected()) {
						AppLogger appLogger = connection.client.getLogger();
						appLogger.verbose.log("Connected to service");
						ServiceClient client = connection.client;
						client.verifyThread();
						client.service = service;
						client.markConnected();
						client.runPending();
					}
				}
				break;
			}
			default: {
				synchronized (connection) {
					connection.connecting = false;
					if (!connection.client.isConnected()) {
						AppLogger appLogger = connection.client.getLogger();
						appLogger.debug.log("Connected to remote service");
						ServiceClient client = connection.client;
						client.verifyThread();
						client.service = service;
						client.markConnected();
						client.runPending();
					}
				}
			}
		}
	}
}
