/*
 * Sends day-numbered usage events to Firebase at most once per days-installed value, taking the
 * current day count from LicenseRegistry and using UsageRecordingRegistry to remember which day
 * values were already sent. Daily opens are reported up to day 7 and max-training hits up to day
 * 28; later days only write a debug log.
 */
package com.calnenia.postflopplus.util.analytics;

import android.content.Context;

import com.calnenia.postflopplus.billing.LicenseRegistry;
import com.calnenia.postflopplus.util.UsageRecordingRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class ValvirexPlusUsageReportingService {
    private final Context context;
    private final ValvirexPlusFirebaseAnalyticsReporter firebaseAnalyticsReporter;

    private UsageRecordingRegistry usageRecordingRegistry;
    private LicenseRegistry licenseRegistry;

    public ValvirexPlusUsageReportingService(Context context) {
        this.context = context;
        this.firebaseAnalyticsReporter = new ValvirexPlusFirebaseAnalyticsReporter(context);
        usageRecordingRegistry = new UsageRecordingRegistry(context);
        licenseRegistry = new LicenseRegistry(context);
    }

    public void reportDailyOpen() {
        long daysInstalled = licenseRegistry.getDaysInstalled();
        // Only report for the first week
        if (daysInstalled <= 7) {
            // A second call on the same day finds the day value recorded and returns; e.g. on day
            // 3 the first call logs DAILY_OPEN_3 and marks 3, and later calls that day only log.
            if (usageRecordingRegistry.isReportedDaysInstalled(daysInstalled)) {
                ValvirexPlusLogger.d("Already reported days installed [" + daysInstalled + "] to firebase. Not reporting again until next day.");
                return;
            } else {
                firebaseAnalyticsReporter.reportDailyOpen(daysInstalled);
                // The mark comes after the send, so if sending throws the day stays unmarked and a
                // later call tries again.
                usageRecordingRegistry.markReportedDaysInstalled(daysInstalled);
            }
        } else {
            ValvirexPlusLogger.d("Days installed [" + daysInstalled + "] is greater than a week. Not reporting custom firebase usage stats anymore.");
        }
    }

    public void reportMaxTrainingHit() {
        // Only report for the first 28 days
        long daysInstalled = licenseRegistry.getDaysInstalled();
        // The bound is inclusive: day 28 is still reported once, and from day 29 on calls only
        // log.
        if (daysInstalled <= 28) {
            if (usageRecordingRegistry.isReportedMaxTrainingsHitForDaysInstalled(daysInstalled)) {
                ValvirexPlusLogger.d("Already reported max trainings hit for days installed [" + daysInstalled + "] to firebase. Not reporting again until next day.");
                return;
            } else {
                firebaseAnalyticsReporter.reportMaxDailyTrainingHit(daysInstalled);
                usageRecordingRegistry.markReportedMaxTrainingsHitForDaysInstalled(daysInstalled);
            }
        } else {
            ValvirexPlusLogger.d("Days installed [" + daysInstalled + "] is greater than 28 days. Not reporting max trainings hit for days stats anymore.");
        }
    }
}
