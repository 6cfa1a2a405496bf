package com.calnenia.postflopplus.billing;

public class OneTimeDetailsRunnable implements Runnable {

    final BillingManager manager;
    final k1.i_2 oneTime;
    final k1.l_2 productDetail;
    final ProductDetailsListener listener;

    public OneTimeDetailsRunnable(BillingManager manager, k1.i_2 oneTime, k1.l_2 productDetail, ProductDetailsListener listener) {
        this.manager = manager;
        this.oneTime = oneTime;
        this.productDetail = productDetail;
        this.listener = listener;
    }

    @Override
    public void run() {
        final BasePriceOffer baseOffer = new BasePriceOffer(oneTime, productDetail);
        listener.onProductInfo(baseOffer);
    }
}
