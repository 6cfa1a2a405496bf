/*
 * Starts the lifetime purchase flow when the lifetime price button is tapped. It calls the
 * activity's billing manager, which it reaches through the runnable that attached this listener.
 */
package com.calnenia.postflopplus.ui.backdoor;

import android.view.View;

public class LifetimeBuyClickListener implements View.OnClickListener {

    /**
     * This is the only path to the activity. The listener is created inside
     * LifetimeOfferRunnable.run, so billingService is already set by then.
     */
    final LifetimeOfferRunnable offerRunnable;

    public LifetimeBuyClickListener(LifetimeOfferRunnable offerRunnable) {
        this.offerRunnable = offerRunnable;
    }

    @Override
    public void onClick(View view) {
        BackdoorActivity.getBillingService(offerRunnable.productListener.activity).queryLifetimeDefault();
    }
}
