package app.analytics;

/**
 * Represents a Runnable task that takes a measurement controller and a conditional user property.
 */
public final class ConditionalPropertyRemoveTask implements Runnable {

	/**
	 * 0 sets the property and any other value removes it; both use the metadata stored for the
	 * property's app id.
	 */
	public final int kind;

	/**
	 * The associated measurement controller.
	 */
	public final MeasurementController controller;

	/**
	 * The conditional user property referenced by the task.
	 */
	public final ConditionalUserProperty property;

	/**
	 * Creates the task.
	 *
	 * @param controller the controller to be used.
	 * @param property   the conditional property handled by the task.
	 * @param kind       selects the work done by {@link #run()}.
	 */
	public ConditionalPropertyRemoveTask(final MeasurementController controller,
	                                     final ConditionalUserProperty property, final int kind) {
		this.kind = kind;
		this.controller = controller;
		this.property = property;
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public void run() {
		switch (kind) {
			case 0: {
				MeasurementController controller = this.controller;
				controller.service.ensureInitialized();
				AnalyticsService service = controller.service;
				ConditionalUserProperty target = this.property;
				AppMetadata metadata = service.getAppMetadata(target.appId);
				// With no metadata stored for that app id, the property is neither set nor
				// removed, and nothing is reported.
				if (metadata != null) {
					service.setConditionalProperty(target, metadata);
				}
				return;
			}
			default: {
				MeasurementController controller = this.controller;
				controller.service.ensureInitialized();
				AnalyticsService service = controller.service;
				ConditionalUserProperty target = this.property;
				AppMetadata metadata = service.getAppMetadata(target.appId);
				if (metadata != null) {
					service.removeConditionalProperty(target, metadata);
				}
			}
		}
	}
}
