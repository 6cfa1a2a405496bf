package com.calnenia.postflopplus.billing;

import java.util.Arrays;
import java.util.LinkedList;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class BillingConnectionListener implements k1.d_2 {

    final BillingManager manager;
    final Callback completedListener;

    public BillingConnectionListener(BillingManager manager, Callback completedListener) {
        this.manager = manager;
        this.completedListener = completedListener;
    }

    @Override
    public void c(final k1.h_2 billingResponse) {
        if (billingResponse.a == 0) {
            ValvirexPlusLogger.info("The BillingClient is ready. You can query purchases here.");
            manager.queryPurchases(completedListener, new LinkedList<>(Arrays.asList("subs", "inapp")));
        }
    }

    @Override
    public void d() {
        ValvirexPlusLogger.info("#onBillingServiceDisconnected ... Try to restart the connection on the next request to Google Play by calling the startConnection() method.");
    }
}
