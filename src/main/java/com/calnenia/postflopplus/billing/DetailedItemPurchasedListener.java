/*
 * Callback that hands the completed Purchase to its receiver.
 */
package com.calnenia.postflopplus.billing;

import com.android.billingclient.api.Purchase;

public interface DetailedItemPurchasedListener {
    void onPurchased(Purchase purchase);
}
