package com.calnenia.postflopplus.billing;

import logging.Logger;

public class AcknowledgementListener {

    final BillingManager manager;

    public AcknowledgementListener(BillingManager manager) {
        this.manager = manager;
    }

    public static void onAcknowledged() {
        Logger.info("Purchase acknowledged.");
    }
}
