package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-only access to the billing stand-in's store: tests add the purchases it should report as
 * owned, and clear them afterwards. Main code has no way to do this.
 */
public final class StandInStore {

    private StandInStore() {
    }

    public static void own(String productType, Purchase purchase) {
        synchronized (BillingClient.ownedPurchases) {
            List<Purchase> owned = BillingClient.ownedPurchases.get(productType);
            if (owned == null) {
                owned = new ArrayList<>();
                BillingClient.ownedPurchases.put(productType, owned);
            }
            owned.add(purchase);
        }
    }

    public static void clear() {
        synchronized (BillingClient.ownedPurchases) {
            BillingClient.ownedPurchases.clear();
        }
    }
}
