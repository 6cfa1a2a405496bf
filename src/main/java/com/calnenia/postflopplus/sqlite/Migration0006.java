/*
 * Step for version 6 that changes no schema; it starts a background thread and returns at once, so
 * the work finishes outside the upgrade. The thread fetches the advertising id and asks the server
 * broker for a previous installation time for that id. When a time comes back, the thread stores
 * it in the license registry, sets today's training count to 100 and reports a re-install to
 * analytics.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.postflopplus.billing.LicenseRegistry;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.training.AbstractTrainMeTrackingRegistry;
import com.calnenia.postflopplus.training.TrainMeTrackingRegistry;
import com.calnenia.postflopplus.util.analytics.ValvirexPlusFirebaseAnalyticsReporter;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

class Migration0006 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		final LicenseRegistry licenseRegistry = new LicenseRegistry(context);
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
					ValvirexPlusServerBroker valvirexPlusServerBroker = new ValvirexPlusServerBroker(context);
					Long checkPreviousTimeOfInstallationFor = valvirexPlusServerBroker.checkPreviousTimeOfInstallationFor(id);
					// A null answer leaves the registry and the training counts as they are.
					if(checkPreviousTimeOfInstallationFor == null) {
						ValvirexPlusLogger.w("Time of installation returned from server is empty ... ignoring.");
					} else {
						ValvirexPlusLogger.i("Found remote time of installation. This is a re-install. Addressing now.");
						licenseRegistry.setTimeOfInstallation(checkPreviousTimeOfInstallationFor);
						maxOutAllTraining(context);
						ValvirexPlusFirebaseAnalyticsReporter analyticsReporter = new ValvirexPlusFirebaseAnalyticsReporter(context);
						analyticsReporter.reportReInstall();
					}
				} catch(Throwable t) {
					// Any Throwable from the id lookup, the server call or the steps that follow
					// lands here and is only logged, so nothing escapes the thread.
					ValvirexPlusLogger.w("Failed to get android advertising id ... ignoring remote time of installation registration", t);
				}
			};
		};
		thread.start();
	}
	
	private void maxOutAllTraining(Context context) {
		ValvirexPlusLogger.i("Maxing out all training for today.");
		TrainMeTrackingRegistry registry = new TrainMeTrackingRegistry(context);
		maxOutRegistry(registry);
	}
	
	/**
	 * Calls updateCurrentDay before writing 100 as the completed count.
	 */
	private void maxOutRegistry(AbstractTrainMeTrackingRegistry registry) {
		registry.updateCurrentDay();
		registry.setCompletedToday(100L);
	}

	@Override
	public int toVersion() {
		return 6;
	}

}
