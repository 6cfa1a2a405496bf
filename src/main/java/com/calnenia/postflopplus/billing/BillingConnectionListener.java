/*
 * Reacts to the billing client's connection state. Once setup succeeds, it starts BillingManager's
 * purchase-restore chain for subscriptions and then one-time products, and hands over the callback
 * to run when that chain ends.
 */
package com.calnenia.postflopplus.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.Arrays;
import java.util.LinkedList;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class BillingConnectionListener implements BillingClientStateListener {

    final BillingManager manager;
    final Callback completedListener;

    public BillingConnectionListener(BillingManager manager, Callback completedListener) {
        this.manager = manager;
        this.completedListener = completedListener;
    }

    @Override
    public void onBillingSetupFinished(final BillingResult billingResponse) {
        // On any code other than OK nothing is queried, so the completed callback is never invoked
        // for this connection attempt.
        if (billingResponse.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            ValvirexPlusLogger.info("The BillingClient is ready. You can query purchases here.");
            // A fresh mutable list is built because queryPurchases removes each type from it as
            // that type finishes.
            manager.queryPurchases(completedListener, new LinkedList<>(Arrays.asList("subs", "inapp")));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        ValvirexPlusLogger.info("#onBillingServiceDisconnected ... Try to restart the connection on the next request to Google Play by calling the startConnection() method.");
    }
}
