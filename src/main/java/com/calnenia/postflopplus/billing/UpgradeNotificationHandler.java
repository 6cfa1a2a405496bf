/*
 * Decides whether to show a loyalty-discount notification when triggered. It reads the
 * heavy-discount flag and the install age from LicenseRegistry, then logs and reports them. It
 * fires the notification only when the flag is enabled. Each handler builds its own notification
 * service, registry and analytics reporter from the given context.
 */
package com.calnenia.postflopplus.billing;

import android.content.Context;

import com.calnenia.postflopplus.notifications.NotificationService;
import com.calnenia.postflopplus.util.analytics.ValvirexPlusFirebaseAnalyticsReporter;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class UpgradeNotificationHandler {

    private final Context context;
    private final NotificationService notificationService;
    private final LicenseRegistry licenseRegistry;
    private final ValvirexPlusFirebaseAnalyticsReporter analyticsReporter;

    public UpgradeNotificationHandler(final Context context) {
        this.context = context;
        this.notificationService = new NotificationService(context);
        this.licenseRegistry = new LicenseRegistry(context);
        this.analyticsReporter = new ValvirexPlusFirebaseAnalyticsReporter(context);
    }

    /**
     * Every call reports that the discount trigger was received, whatever the decision. The shown
     * event is reported only after the notification fires, so on this path each shown report
     * follows a received report.
     */
    public void handleLoyaltyDiscountsNotificationFiring() {
        boolean isTimeToShowHeavyDiscounts = licenseRegistry.isTimeToShowHeavyDiscount().isEnabled();
        long durationSinceInstalled = licenseRegistry.getDurationSinceInstalledInMilliseconds();
        long daysInstalled = licenseRegistry.getDaysInstalled();

        ValvirexPlusLogger.i("Is time to show heavy discounts? [" + isTimeToShowHeavyDiscounts + "] after [" + durationSinceInstalled + "]ms, daysInstalled: [" + daysInstalled + "]");
        analyticsReporter.reportLoyaltyDiscountReceived(isTimeToShowHeavyDiscounts, daysInstalled);

        if (isTimeToShowHeavyDiscounts) {
            ValvirexPlusLogger.i("Time to show heavy discounts notification.");
            notificationService.fireHeavyDiscountsNotification();
            analyticsReporter.reportLoyaltyDiscountNotificationShown(isTimeToShowHeavyDiscounts, daysInstalled);
        } else {
            ValvirexPlusLogger.d("Not yet time to show heavy discounts. Ignoring.");
        }
    }
}
