package com.calnenia.postflopplus.billing;

public class SubscriptionDetailsRunnable implements Runnable {

    final BillingManager manager;
    final k1.k_2 baseDetail;
    final k1.k_2 trialDetail;
    final k1.l_2 productDetail;
    final ProductDetailsListener listener;

    public SubscriptionDetailsRunnable(BillingManager manager, k1.k_2 baseDetail, k1.k_2 trialDetail, k1.l_2 productDetail, ProductDetailsListener listener) {
        this.manager = manager;
        this.baseDetail = baseDetail;
        this.trialDetail = trialDetail;
        this.productDetail = productDetail;
        this.listener = listener;
    }

    @Override
    public void run() {
        final SubscriptionOffer subOffer = new SubscriptionOffer(baseDetail, trialDetail, productDetail);
        listener.onProductInfo(subOffer);
    }

}
