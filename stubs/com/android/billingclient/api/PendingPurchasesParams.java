/*
 * Stand-in for Google Play Billing's PendingPurchasesParams (com.android.billingclient:billing).
 */
package com.android.billingclient.api;

public final class PendingPurchasesParams {

    private PendingPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Lacks the library's enablePrepaidPlans; only one-time products can be enabled.
     */
    public static final class Builder {
        private boolean oneTimeProducts;

        public Builder enableOneTimeProducts() {
            oneTimeProducts = true;
            return this;
        }

        public PendingPurchasesParams build() {
            if (!oneTimeProducts) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new PendingPurchasesParams();
        }
    }
}
