/*
 * Runs when the billing connection started in showReferrerPurchaseOptions calls back. It requests
 * the lifetime, annual and monthly offers in that order, and each answer fills its own card.
 */
package com.calnenia.postflopplus.ui.backdoor;

import com.calnenia.postflopplus.billing.Callback;

public class BillingRefreshListener implements Callback {

    final BackdoorActivity activity;

    public BillingRefreshListener(BackdoorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke() {
        BackdoorActivity.loadLifetimeOffer(activity);
        BackdoorActivity.loadAnnualOffer(activity);
        BackdoorActivity.loadMonthlyOffer(activity);
    }
}
