/*
 * Receives the offer built from a product-details response; BillingManager's runnables call it on
 * the UI thread.
 */
package com.calnenia.postflopplus.billing;

public interface ProductDetailsListener {

    void onProductInfo(OfferDetails productDetails);

}
