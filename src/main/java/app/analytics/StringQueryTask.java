package app.analytics;

import java.util.concurrent.Callable;

/**
 * Represents a Callable task that takes a MeasurementController, a string, a string, and a string.
 */
public final class StringQueryTask implements Callable {

	/**
	 * 0 queries user properties and any other value queries conditional properties; both pass
	 * appId, origin and name unchanged.
	 */
	public final int type;
	/**
	 * The associated measurement controller.
	 */
	public final MeasurementController controller;

	/**
	 * The app id.
	 */
	public final String appId;

	/**
	 * The origin.
	 */
	public final String origin;

	/**
	 * The name.
	 */
	public final String name;

	/**
	 * Creates the task.
	 *
	 * @param controller The controller to be used.
	 * @param appId      The app id.
	 * @param origin     The origin.
	 * @param name       The name.
	 * @param type       Selects the query run by {@link #call()}.
	 */
	public StringQueryTask(final MeasurementController controller, final String appId,
	                       final String origin, final String name, final int type) {
		this.type = type;
		this.controller = controller;
		this.appId = appId;
		this.origin = origin;
		this.name = name;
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
				AnalyticsDatabase analyticsDatabase = controller.service.getAnalyticsDatabase();
				String origin = this.origin;
				String name = this.name;

				// The app id comes from this field rather than from AppMetadata, so the caller
				// supplies it directly.
				return analyticsDatabase.queryUserProperties(this.appId, origin, name);
			}
			default: {
				final MeasurementController controller = this.controller;
				controller.service.ensureInitialized();
				AnalyticsDatabase analyticsDatabase = controller.service.getAnalyticsDatabase();
				String origin = this.origin;
				String name = this.name;

				return analyticsDatabase.queryConditionalProperties(this.appId, origin, name);
			}
		}
	}
}
