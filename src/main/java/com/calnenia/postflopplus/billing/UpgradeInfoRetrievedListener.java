/*
 * Single callback that receives one OfferDetails value when it is delivered.
 */
package com.calnenia.postflopplus.billing;

public interface UpgradeInfoRetrievedListener {
    void onReceived(OfferDetails sku);
}
