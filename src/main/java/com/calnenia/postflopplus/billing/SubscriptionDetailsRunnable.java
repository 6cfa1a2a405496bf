/*
 * Carries a subscription's base and offer plans to the UI thread. BillingManager posts it there,
 * and run wraps the plans with the product in a SubscriptionOffer for the listener.
 */
package com.calnenia.postflopplus.billing;

import com.android.billingclient.api.ProductDetails;

public class SubscriptionDetailsRunnable implements Runnable {

    final BillingManager manager;
    final ProductDetails.SubscriptionOfferDetails baseDetail;
    final ProductDetails.SubscriptionOfferDetails trialDetail;
    final ProductDetails productDetail;
    final ProductDetailsListener listener;

    public SubscriptionDetailsRunnable(BillingManager manager, ProductDetails.SubscriptionOfferDetails baseDetail, ProductDetails.SubscriptionOfferDetails trialDetail, ProductDetails productDetail, ProductDetailsListener listener) {
        this.manager = manager;
        this.baseDetail = baseDetail;
        this.trialDetail = trialDetail;
        this.productDetail = productDetail;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Either plan may be null when ProductDetailsCallback found no matching offer; both are
        // passed on unchanged.
        final SubscriptionOffer subOffer = new SubscriptionOffer(baseDetail, trialDetail, productDetail);
        listener.onProductInfo(subOffer);
    }

}
