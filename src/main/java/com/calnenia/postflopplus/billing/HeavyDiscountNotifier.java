/*
 * Decides whether to show the heavy-discount notification. It reads the enabled state and install
 * age from LicenseManager and reports eligibility to analytics on every call. Only when the state
 * is enabled does it fire the notification and report that it was shown.
 */
package com.calnenia.postflopplus.billing;

import android.content.Context;

import analytics.AnalyticsReporter;
import com.calnenia.postflopplus.notifications.NotificationService;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class HeavyDiscountNotifier {

    private final Context context;
    private final NotificationService notificationService;
    private final LicenseManager licenseRegistry;
    private final AnalyticsReporter analyticsReporter;

    public HeavyDiscountNotifier(final Context context) {
        this.context = context;
        this.notificationService = new NotificationService(context);
        this.licenseRegistry = new LicenseManager(context);
        this.analyticsReporter = new AnalyticsReporter(context);
    }

    public final void showHeavyDiscountIfDue() {
        boolean showNow = licenseRegistry.getHeavyDiscountState().isEnabled();

        // The millisecond duration is only logged; the decision rests solely on the heavy-discount
        // state.
        long durationSinceInstalledInMS = licenseRegistry.getDurationSinceInstalledInMilliseconds();

        long daysInstalled = licenseRegistry.getDaysInstalled();

        ValvirexPlusLogger.info("Is time to show heavy discounts? [" + showNow + "] after [" + durationSinceInstalledInMS + "]ms, daysInstalled: [" + daysInstalled + "]");

        // Reported before the decision, on every call.
        analyticsReporter.reportHeavyDiscountEligibility(showNow, daysInstalled);

        if (showNow) {
            ValvirexPlusLogger.info("Time to show heavy discounts notification.");
            notificationService.fireHeavyDiscountsNotification();

            // Passes showNow, which is always true in this branch.
            analyticsReporter.reportHeavyDiscountShown(showNow, daysInstalled);
        } else {
            ValvirexPlusLogger.debug("Not yet time to show heavy discounts. Ignoring.");
        }
    }

}
