/*
 * Carries a one-time product's offer to the UI thread. BillingManager posts it there, and run
 * wraps the offer and product in a BasePriceOffer for the listener.
 */
package com.calnenia.postflopplus.billing;

import com.android.billingclient.api.ProductDetails;

public class OneTimeDetailsRunnable implements Runnable {

    final BillingManager manager;
    final ProductDetails.OneTimePurchaseOfferDetails oneTime;
    final ProductDetails productDetail;
    final ProductDetailsListener listener;

    public OneTimeDetailsRunnable(BillingManager manager, ProductDetails.OneTimePurchaseOfferDetails oneTime, ProductDetails productDetail, ProductDetailsListener listener) {
        this.manager = manager;
        this.oneTime = oneTime;
        this.productDetail = productDetail;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Whatever ProductDetailsCallback read is wrapped unchanged, including a null offer.
        final BasePriceOffer baseOffer = new BasePriceOffer(oneTime, productDetail);
        listener.onProductInfo(baseOffer);
    }
}
