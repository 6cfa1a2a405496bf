package com.calnenia.postflopplus.billing;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class AcknowledgementListener {

    final BillingManager manager;

    public AcknowledgementListener(BillingManager manager) {
        this.manager = manager;
    }

    public static void onAcknowledged() {
        ValvirexPlusLogger.info("Purchase acknowledged.");
    }
}
