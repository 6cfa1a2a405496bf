/*
 * Starts the monthly purchase flow when the monthly price button is tapped. It calls the
 * activity's billing manager, which it reaches through the runnable that attached this listener.
 */
package com.calnenia.postflopplus.ui.backdoor;

import android.view.View;

public class MonthlyBuyClickListener implements View.OnClickListener {

    /**
     * This is the only path to the activity. The listener is created inside
     * MonthlyOfferRunnable.run, so billingService is already set by then.
     */
    final MonthlyOfferRunnable offerRunnable;

    public MonthlyBuyClickListener(MonthlyOfferRunnable offerRunnable) {
        this.offerRunnable = offerRunnable;
    }

    @Override
    public void onClick(View view) {
        BackdoorActivity.getBillingService(offerRunnable.productListener.activity).queryMonthlyUpgradeDefault();
    }
}
