/*
 * Background check run once from the version 6 migration. It reads the device advertising id and
 * asks WebService for an installation time recorded against it. If one comes back, it stores that
 * time as the install time, records 100 completed trainings for the current day, and reports a
 * reinstall to analytics.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;

import com.calnenia.postflopplus.billing.LicenseManager;

import analytics.AnalyticsReporter;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import app.game.SpotStore;
import app.game.TrainMeTracking;
import app.webservice.WebService;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class ReinstallCheckThread extends Thread {
    final ReinstallCheckMigration migration;
    final Context context;
    final LicenseManager licenseRegistry;

    public ReinstallCheckThread(ReinstallCheckMigration migration, Context context, LicenseManager licenseRegistry) {
        this.migration = migration;
        this.context = context;
        this.licenseRegistry = licenseRegistry;
    }

    @Override
    public final void run() {
        try {
            String advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();

            new WebService(context);
            Long remoteTimeOfInstall = WebService.fetchInstallationTime(advertisingId);

            // A null answer means the server has no earlier installation for this id. The thread
            // then ends without changing anything.
            if (remoteTimeOfInstall == null) {
                ValvirexPlusLogger.warn("Time of installation returned from server is empty ... ignoring.");
                return;
            }

            ValvirexPlusLogger.info("Found remote time of installation. This is a re-install. Addressing now.");

            // Replaces the local time that InstallTimeMigration stored with the server's earlier
            // value.
            licenseRegistry.setTimeOfInstallation(remoteTimeOfInstall);

            ValvirexPlusLogger.info("Maxing out all training for today.");
            // saveCurrentDay runs before setCompletedToday, so the count of 100 is tied to today.
            TrainMeTracking trainMeTracking = new SpotStore(context);
            trainMeTracking.saveCurrentDay();
            trainMeTracking.setCompletedToday(100L);

            final AnalyticsReporter analyticsReporter = new AnalyticsReporter(context);
            analyticsReporter.reportReinstall();
        } catch (Throwable e) {
            ValvirexPlusLogger.error("Failed to get android advertising id ... ignoring remote time of installation registration", e);
        }
    }

}
