/*
 * Runs one of three jobs on the controller's analytics service, chosen by kind, and calls
 * ensureInitialized before each one. Kind 1 resets an app: it deletes every stored row for the app
 * id across nine tables, builds new AppMetadata from the installed package, and registers that
 * metadata again. Kind 0 checks the thread and readiness, then updates the app with the given
 * metadata. Any other kind registers the given metadata as it is.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Represents a Runnable task that takes a MeasurementController and an AppMetadata object.
 */
public final class AppMetadataTask implements Runnable {

    /**
     * Value 1 resets and re-registers the app, 0 updates it, and any other value only registers
     * it.
     */
    public final int kind;

    /**
     * The associated measurement controller.
     */
    public final MeasurementController controller;

    /**
     * Metadata about the app.
     */
    public final AppMetadata appInfo;

    /**
     * Creates the task.
     *
     * @param controller the controller to be used.
     * @param appInfo    the app metadata.
     * @param kind       selects the work done by {@link #run()}.
     */
    public AppMetadataTask(final MeasurementController controller,
                           final AppMetadata appInfo, final int kind) {
        this.kind = kind;
        this.controller = controller;
        this.appInfo = appInfo;
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public void run() {
		switch (kind) {
			case 1: {
				final MeasurementController controller = this.controller;
				final AppMetadata metadata;
				metadata = appInfo;
				controller.service.ensureInitialized();

				AnalyticsService service = controller.service;
				String appId = metadata.appId;
				final Database database = service.database;
				// When items is set, a fresh copy of it goes into itemsSnapshot before the tables
				// are cleared.
				if (service.items != null) {
					service.itemsSnapshot = new ArrayList<>();
					service.itemsSnapshot.addAll(service.items);
				}
				AnalyticsDatabase analyticsDatabase = service.getAnalyticsDatabase();
				// The app id must be non-empty, and the database must be checked for thread and
				// open state before the writable handle is taken.
				e4.Checks.requireNonEmpty(appId);
				analyticsDatabase.verifyThread();
				analyticsDatabase.checkOpen();
				try {
					SQLiteDatabase sqLiteDatabase = analyticsDatabase.getWritableDatabase();
					String[] args = {appId};
					// The rows deleted from all nine tables are added up. For example, 1 apps row
					// plus 40 events plus 2 queue rows gives 43, which is logged.
					int deleted = sqLiteDatabase.delete("apps", "app_id=?", args)
							+ sqLiteDatabase.delete("events", "app_id=?", args)
							+ sqLiteDatabase.delete("user_attributes", "app_id=?", args)
							+ sqLiteDatabase.delete("conditional_properties", "app_id=?", args)
							+ sqLiteDatabase.delete("raw_events", "app_id=?", args)
							+ sqLiteDatabase.delete("raw_events_metadata", "app_id=?", args)
							+ sqLiteDatabase.delete("queue", "app_id=?", args)
							+ sqLiteDatabase.delete("audience_filter_values", "app_id=?", args)
							+ sqLiteDatabase.delete("main_event_params", "app_id=?", args);
					if (deleted > 0) {
						analyticsDatabase.getLogger().verbose.logValues("Reset analytics data. app, records", appId, deleted);
					}
				} catch (SQLiteException e) {
					// A SQLite failure is only logged, and the rest of the reset still runs.
					analyticsDatabase.getLogger().error.logValues("Error resetting analytics data. appId, error", AppLogger.wrapAppId(appId), e);
				}
				Context context = database.context;
				ConfigLookup config = database.config;
				AppLogger logger = database.logger;
				String packageName = metadata.appId;
				String gmpAppId = metadata.gmpAppId;
				boolean measurementEnabled = metadata.measurementEnabled;
				boolean personalizationEnabled = metadata.personalizationEnabled;
				boolean collectionEnabled = metadata.collectionEnabled;
				long timestamp = metadata.timestamp;
				String extraSettings = metadata.extraSettings;
				// Stays null when there is no PackageManager or the package is not found, and in
				// that case null is what reaches registerApp below.
				AppMetadata appMetadata = null;
				String appName = "Unknown";
				PackageManager packageManager = context.getPackageManager();
				if (packageManager == null) {
					Database.requireLogger(logger);
					logger.error.log("PackageManager is null, can not log app install information");
				} else {
					String installerPackageName;
					try {
						// An IllegalArgumentException here leaves the installer as "Unknown".
						installerPackageName = packageManager.getInstallerPackageName(packageName);
					} catch (IllegalArgumentException unused) {
						Database.requireLogger(logger);
						logger.error.logValue(AppLogger.wrapAppId(packageName), "Error retrieving installer package name. appId");
						installerPackageName = "Unknown";
					}
					// A null installer becomes "manual_install", the one listed installer name
					// becomes an empty string, and any other name is kept.
					if (installerPackageName == null) {
						installerPackageName = "manual_install";
					} else if ("com.android.vending".equals(installerPackageName)) {
						installerPackageName = "";
					}
					// These defaults remain when getPackageInfo returns null without throwing.
					int versionCode = Integer.MIN_VALUE;
					String versionName = "Unknown";
					// Without package info no new metadata is built.
					boolean packageFound = true;
					try {
						PackageInfo packageInfo = k4.PackageLookup.get(context).getPackageInfo(0, packageName);
						if (packageInfo != null) {
							Context lookupContext = k4.PackageLookup.get(context).context;
							CharSequence applicationLabel = lookupContext.getPackageManager()
									.getApplicationLabel(lookupContext.getPackageManager().getApplicationInfo(packageName, 0));
							// An empty or null label keeps the name "Unknown".
							if (!TextUtils.isEmpty(applicationLabel)) {
								appName = applicationLabel.toString();
							}
							versionName = packageInfo.versionName;
							versionCode = packageInfo.versionCode;
						}
					} catch (PackageManager.NameNotFoundException e) {
						Database.requireLogger(logger);
						// appName is logged with whatever value it had reached before the lookup
						// failed.
						logger.error.logValues("Error retrieving newly installed package info. appId, appName", AppLogger.wrapAppId(packageName), appName);
						packageFound = false;
					}
					if (packageFound) {
						// The old timestamp is kept only when the flag is on; otherwise it is 0.
						// For example, timestamp 5000 with the flag off gives 0.
						long preservedTimestamp = !config.isFlagEnabled(packageName, ConfigKeys.KEEP_TIMESTAMP_ON_RESET) ? 0L : timestamp;
						AppInstanceHelper appInstanceHelper = database.appInstanceHelper;
						Database.requireComponent(appInstanceHelper);
						// The input's enable flags, gmpAppId and extraSettings carry over, and the
						// version, installer and signature hash come from the package just looked
						// up.
						appMetadata = new AppMetadata(packageName, gmpAppId, versionName, versionCode, installerPackageName, 14710L,
								appInstanceHelper.getAppSignatureHash(context, packageName), null, measurementEnabled, false, "", 0L,
								preservedTimestamp, 0, personalizationEnabled, collectionEnabled, false, extraSettings);
					}
				}
				// Registration is skipped only when the check flag is on and measurement is
				// disabled. For example, flag on and measurementEnabled false clears the data
				// without registering anything.
				if (!config.isFlagEnabled(appId, ConfigKeys.CHECK_ENABLED_ON_RESET) || metadata.measurementEnabled) {
					service.registerApp(appMetadata);
					return;
				}
				return;
			}
			case 0: {
				final MeasurementController controller = this.controller;
				final AppMetadata metadata;
				metadata = appInfo;
				controller.service.ensureInitialized();
				AnalyticsService service = controller.service;
				// Case 0 requires the service thread and ready state, then a non-empty app id,
				// before updateApp.
				service.checkThread();
				service.checkReady();
				e4.Checks.requireNonEmpty(metadata.appId);
				service.updateApp(metadata);
				return;
			}
			default: {
				final MeasurementController controller = this.controller;
				controller.service.ensureInitialized();

				controller.service.registerApp(this.appInfo);
				return;
			}
		}
    }
}
