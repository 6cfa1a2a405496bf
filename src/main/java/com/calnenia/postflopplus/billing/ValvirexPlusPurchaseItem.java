/*
 * Four purchase kinds, lifetime plus weekly, monthly and annual subscriptions, each holding a
 * fixed display label that getLabel returns.
 */
package com.calnenia.postflopplus.billing;

public enum ValvirexPlusPurchaseItem {

    LIFETIME("Lifetime Access"),
    SUBSCRIPTION_WEEKLY("Weekly Subscription"),
    SUBSCRIPTION_MONTHLY("Monthly Subscription"),
    SUBSCRIPTION_ANNUAL("Annual Subscription");

    private final String label;

    ValvirexPlusPurchaseItem(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
