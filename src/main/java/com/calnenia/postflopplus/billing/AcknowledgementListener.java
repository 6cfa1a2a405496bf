/*
 * Logs purchase acknowledgements. BillingManager passes an instance when it acknowledges a
 * purchase, and the callback routes to a static logging method.
 */
package com.calnenia.postflopplus.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class AcknowledgementListener implements AcknowledgePurchaseResponseListener {

    final BillingManager manager;

    public AcknowledgementListener(BillingManager manager) {
        this.manager = manager;
    }

    /**
     * Logs the same message whatever response code the billing result carries.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        onAcknowledged();
    }

    public static void onAcknowledged() {
        ValvirexPlusLogger.info("Purchase acknowledged.");
    }
}
