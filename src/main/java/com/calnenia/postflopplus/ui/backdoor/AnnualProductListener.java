/*
 * Receives annual product details from the billing manager and passes them to AnnualOfferRunnable
 * through the activity's runOnUiThread, so the card's views are changed only on the UI thread.
 */
package com.calnenia.postflopplus.ui.backdoor;

import com.calnenia.postflopplus.billing.OfferDetails;
import com.calnenia.postflopplus.billing.ProductDetailsListener;

public class AnnualProductListener implements ProductDetailsListener {

    final BackdoorActivity activity;

    public AnnualProductListener(BackdoorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductInfo(OfferDetails offerDetails) {

        activity.runOnUiThread(new AnnualOfferRunnable(this, offerDetails));

    }
}
