/*
 * Enumerates six upgrade path choices, three prefixed HEAVY_DISCOUNT, with getDefault returning
 * ANNUAL.
 */
package com.calnenia.postflopplus.ui.billing;

public enum SelectedUpgradePathType {

    HEAVY_DISCOUNT_MONTHLY,
    HEAVY_DISCOUNT_ANNUAL,
    HEAVY_DISCOUNT_LIFETIME,

    MONTHLY,
    ANNUAL,
    LIFETIME;

    public static SelectedUpgradePathType getDefault() {
        return ANNUAL;
    }
}
