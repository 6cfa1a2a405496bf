/*
 * Final step of the license refresh started in BaseNavigationActivity.onResume. Once the billing
 * connection is ready, it updates upgrade-menu visibility, stamps the shared refresh time and
 * disconnects the manager.
 */
package com.calnenia.postflopplus.ui;

import com.calnenia.postflopplus.billing.BillingManager;
import com.calnenia.postflopplus.billing.Callback;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class PreflopBillingInitCallback implements Callback {

    private final BaseNavigationActivity activity;
    private final BillingManager service;

    @Override
    public void invoke() {
        ValvirexPlusLogger.debug("PreflopPlusBillingService initialization completed.");
        activity.updateUpgradeMenuVisibility();
        // The time is stamped only here, so a connection that never completes leaves the timer
        // unchanged and the next resume tries again.
        BaseNavigationActivity.setTimeInMillisecondsSinceLastLicenseRefresh(System.currentTimeMillis());
        service.disconnect();
    }

}
