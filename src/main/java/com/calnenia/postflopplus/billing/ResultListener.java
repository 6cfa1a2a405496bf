package com.calnenia.postflopplus.billing;

/**
 * Callback receiving the purchased item in the app's own type.
 */
public interface ResultListener {

    void onResult(PurchasableItem purchaseItem);
}
