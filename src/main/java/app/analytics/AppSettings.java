/*
 * Holds public identifying fields of the measured app. Because isEnabled returns true,
 * initialize() returns early and never sets initialized.
 */
package app.analytics;

/**
 * Holds identifying settings of the measured app.
 */
public final class AppSettings extends InitializableComponent {

	public String adId;
	public String appIdentifier;
	public int eventLimit;
	public String appId;
	public long firstOpenTime;
	public int frequency;
	public String appName;
	public String gmpAppId;

	@Override
	public final boolean isEnabled() {
		return true;
	}

	public AppSettings(final Database database) {
		super(database);
	}
}
