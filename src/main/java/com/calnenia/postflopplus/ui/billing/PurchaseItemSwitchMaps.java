/*
 * Holds two int tables that turn an enum constant's ordinal into a fixed small case number, so
 * that a switch can branch on ValvirexPlusPurchaseItem or SelectedUpgradePathType by that number
 * rather than by ordinal. Both tables are filled once, in the static initializer when the class
 * loads, and are only read afterwards.
 */
package com.calnenia.postflopplus.ui.billing;

import com.calnenia.postflopplus.billing.ValvirexPlusPurchaseItem;

// Ordinal lookup tables for switches over ValvirexPlusPurchaseItem and SelectedUpgradePathType.
public abstract class PurchaseItemSwitchMaps {

    /**
     * One slot per purchase item ordinal, so any constant left unmapped reads as 0, the default
     * case; LIFETIME maps to 1, SUBSCRIPTION_MONTHLY to 2 and SUBSCRIPTION_ANNUAL to 3.
     */
    static final int[] $SwitchMap$com$calnenia$postflopplus$billing$ValvirexPlusPurchaseItem = new int[ValvirexPlusPurchaseItem.values().length];
    static final int[] $SwitchMap$com$calnenia$postflopplus$ui$billing$SelectedUpgradePathType;

    static {
        // Each store sits in its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError only for that entry; its slot stays 0 and the rest of the table still
        // fills.
        try {
            $SwitchMap$com$calnenia$postflopplus$billing$ValvirexPlusPurchaseItem[ValvirexPlusPurchaseItem.LIFETIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calnenia$postflopplus$billing$ValvirexPlusPurchaseItem[ValvirexPlusPurchaseItem.SUBSCRIPTION_MONTHLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calnenia$postflopplus$billing$ValvirexPlusPurchaseItem[ValvirexPlusPurchaseItem.SUBSCRIPTION_ANNUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized to SelectedUpgradePathType's constant count, so every ordinal has a slot; the six
        // upgrade paths get the numbers 1 to 6 in the order below.
        $SwitchMap$com$calnenia$postflopplus$ui$billing$SelectedUpgradePathType = new int[SelectedUpgradePathType.values().length];
        try {
            $SwitchMap$com$calnenia$postflopplus$ui$billing$SelectedUpgradePathType[SelectedUpgradePathType.HEAVY_DISCOUNT_MONTHLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calnenia$postflopplus$ui$billing$SelectedUpgradePathType[SelectedUpgradePathType.HEAVY_DISCOUNT_ANNUAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calnenia$postflopplus$ui$billing$SelectedUpgradePathType[SelectedUpgradePathType.HEAVY_DISCOUNT_LIFETIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calnenia$postflopplus$ui$billing$SelectedUpgradePathType[SelectedUpgradePathType.MONTHLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calnenia$postflopplus$ui$billing$SelectedUpgradePathType[SelectedUpgradePathType.LIFETIME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calnenia$postflopplus$ui$billing$SelectedUpgradePathType[SelectedUpgradePathType.ANNUAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
