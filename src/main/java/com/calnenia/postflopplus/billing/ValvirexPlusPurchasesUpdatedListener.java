/*
 * Turns purchase-flow results into callbacks. An already-owned code notifies
 * itemAlreadyOwnedListener, any other non-OK code stops processing, and each completed purchase in
 * the list then goes to itemPurchasedListener. Both listeners are fixed at construction.
 */
package com.calnenia.postflopplus.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.List;

class ValvirexPlusPurchasesUpdatedListener implements PurchasesUpdatedListener {

    private final ItemAlreadyOwnedListener itemAlreadyOwnedListener;
    private final DetailedItemPurchasedListener itemPurchasedListener;

    ValvirexPlusPurchasesUpdatedListener(final ItemAlreadyOwnedListener itemAlreadyOwnedListener,
                                         final DetailedItemPurchasedListener itemPurchasedListener) {
        this.itemAlreadyOwnedListener = itemAlreadyOwnedListener;
        this.itemPurchasedListener = itemPurchasedListener;
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {

        ValvirexPlusLogger.i("#onPurchasesUpdated with response code [" + billingResult.getResponseCode() + "]");

        // ITEM_ALREADY_OWNED does not return. After the owned callback the purchase list, if
        // present, is still scanned, so both listeners can fire for one update.
        if (BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED == billingResult.getResponseCode()) {
            ValvirexPlusLogger.i("User already owns this item! processing now");
            itemAlreadyOwnedListener.onItemOwnedReceived();
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK){
            ValvirexPlusLogger.w("#onPurchasesUpdated was not successful. Aborting now");
            return;
        }

        // A null list, which can come with an OK or already-owned code, is only logged. Pending
        // purchases are skipped because only the PURCHASED state is forwarded.
        if (purchases != null) {
            ValvirexPlusLogger.i("#onPurchasesUpdated with [" + purchases.size() + "] purchases");

            for (Purchase purchase : purchases) {
                ValvirexPlusLogger.i("#onPurchasesUpdated found purchased item with [" + purchase.getSkus().size() + "] skus");
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    itemPurchasedListener.onPurchased(purchase);
                }
            }

        } else {
            ValvirexPlusLogger.i("#onPurchasesUpdated found ZERO purchases");
        }
    }
}
