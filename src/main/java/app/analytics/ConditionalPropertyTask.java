package app.analytics;

/**
 * Represents a Runnable that takes a measurement controller and a conditional user property.
 */
public final class ConditionalPropertyTask implements Runnable {

	/**
	 * 0 sets eventParcel as a conditional property for appInfo; any other value removes it.
	 */
	public final int kind;

	public final MeasurementController controller;

	/**
	 * Holds a ConditionalUserProperty despite its name.
	 */
	public final ConditionalUserProperty eventParcel;

	/**
	 * The app information.
	 */
	public final AppMetadata appInfo;

	/**
	 * Creates the task.
	 *
	 * @param controller  the controller to be used.
	 * @param eventParcel the conditional user property for this task.
	 * @param appInfo     the app information for this task.
	 * @param kind        selects the work done by {@link #run()}.
	 */
	public ConditionalPropertyTask(final MeasurementController controller,
	                               final ConditionalUserProperty eventParcel, final AppMetadata appInfo, final int kind) {
		this.kind = kind;
		this.controller = controller;
		this.eventParcel = eventParcel;
		this.appInfo = appInfo;
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public void run() {
		switch (kind) {
			case 0: {
				final MeasurementController controller = this.controller;
				// Each branch initializes the service before using it.
				controller.service.ensureInitialized();

				controller.service.setConditionalProperty(this.eventParcel, this.appInfo);
				return;
			}
			default: {
				final MeasurementController controller;
				final ConditionalUserProperty eventParcel;
				final AppMetadata appInfo;

				controller = this.controller;
				eventParcel = this.eventParcel;
				appInfo = this.appInfo;
				controller.service.ensureInitialized();

				controller.service.removeConditionalProperty(eventParcel, appInfo);
				return;
			}
		}
	}
}
