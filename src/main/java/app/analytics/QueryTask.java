package app.analytics;

import java.util.concurrent.Callable;

/**
 * Represents a Callable task that takes a MeasurementController, a AppMetadata, a string, and a string.
 */
public final class QueryTask implements Callable {

	/**
	 * 0 queries user properties and any other value queries conditional properties, both for
	 * appInfo.appId.
	 */
	public final int type;

	/**
	 * The associated measurement controller.
	 */
	public final MeasurementController controller;

	/**
	 * The app information.
	 */
	public final AppMetadata appInfo;

	public final String packageName;

	public final String origin;

	/**
	 * Creates the task.
	 *
	 * @param controller  The controller to be used.
	 * @param appInfo     The app information for this task.
	 * @param packageName The first query argument.
	 * @param origin      The second query argument.
	 * @param type        Selects the query run by {@link #call()}.
	 */
	public QueryTask(final MeasurementController controller, final AppMetadata appInfo,
	                 final String packageName, final String origin, final int type) {
		this.type = type;
		this.controller = controller;
		this.appInfo = appInfo;
		this.packageName = packageName;
		this.origin = origin;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object call() {
		switch (type) {
			case 0: {
				final MeasurementController controller = this.controller;
				// The service is initialized before its database is fetched.
				controller.service.ensureInitialized();

				// packageName and origin fill the second and third query arguments, after the app
				// id taken from appInfo.
				return controller.service.getAnalyticsDatabase().queryUserProperties(appInfo.appId, packageName, origin);
			}
			default: {
				final MeasurementController controller = this.controller;
				controller.service.ensureInitialized();

				return controller.service.getAnalyticsDatabase().queryConditionalProperties(appInfo.appId, packageName, origin);
			}
		}
	}
}
