package com.calnenia.postflopplus.billing;

/**
 * Callback receiving the purchased item in the app's own type.
 */
public interface ItemPurchasedListener {

    void onPurchased(ValvirexPlusPurchaseItem purchaseItem);
}
