/*
 * Receives lifetime product details from the billing manager and passes them to
 * LifetimeOfferRunnable through the activity's runOnUiThread, so the card's views are changed only
 * on the UI thread.
 */
package com.calnenia.postflopplus.ui.backdoor;

import com.calnenia.postflopplus.billing.OfferDetails;
import com.calnenia.postflopplus.billing.ProductDetailsListener;

public class LifetimeProductListener implements ProductDetailsListener {

    final BackdoorActivity activity;

    public LifetimeProductListener(BackdoorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductInfo(OfferDetails offerDetails) {

        activity.runOnUiThread(new LifetimeOfferRunnable(this, offerDetails));

    }
}
