package app.analytics;

/**
 * Base for components that are initialized once.
 */
public abstract class InitializableComponent extends BaseComponent {
	/**
	 * Set only by initialize(); checkInitialized() throws while this is false.
	 */
	public boolean initialized;

	public InitializableComponent(final Database database) {
		super(database);
		((Database) this.database).componentCount++;
	}

	/**
	 * Make sure this is initialized.
	 */
	public final void checkInitialized() {
		if (!initialized) {
			throw new IllegalStateException("Not initialized");
		}
	}

	/**
	 * When this returns true, {@link #initialize()} leaves the component unmarked.
	 */
	public abstract boolean isEnabled();

	/**
	 * Perform necessary one-time initialization.
	 */
	public final void initialize() {
		// A second call throws, even though the first set nothing.
		if (initialized) {
			throw new IllegalStateException("Can't initialize twice");
		}
		// An enabled component returns here, so it is not counted and checkInitialized() keeps
		// throwing.
		if (isEnabled()) {
			return;
		}
		((Database) database).initializedCount.incrementAndGet();
		initialized = true;
	}

}
