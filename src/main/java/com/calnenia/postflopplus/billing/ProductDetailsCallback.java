package com.calnenia.postflopplus.billing;

import java.util.List;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class ProductDetailsCallback {

    final BillingManager manager;
    final ProductDetailsListener listener;

    public ProductDetailsCallback(BillingManager manager, ProductDetailsListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void onProductDetailsResponse(
            k1.h_2 billingResult,
            z5.d_2 queryProductDetailsResult) {
        List<k1.l_2>
                productDetailsList = (List<k1.l_2>) queryProductDetailsResult.d;
        if (billingResult.a == 0) {
            if (productDetailsList.isEmpty()) {
                ValvirexPlusLogger.warn("#onProductDetailsResponse No Product IDs found ... ignoring.");
                return;
            }
            ValvirexPlusLogger.debug("#onProductDetailsResponse Found at least one Product ... Using the first one.");
            k1.l_2 productDetails = productDetailsList.get(0);
            if ("subs".equals(productDetails.d)) {
                k1.k_2 basePlan = null;
                k1.k_2 trialPlan = null;
                for (k1.k_2 offerDetails : (List<k1.k_2>) productDetails.i) {
                    if (offerDetails.a == null) {
                        basePlan = offerDetails;
                    } else {
                        trialPlan = offerDetails;
                    }
                }
                BillingManager.dispatchSubscriptionDetails(manager, basePlan, trialPlan, productDetails, listener);
            } else if ("inapp".equals(productDetails.d)) {
                k1.i_2 one = productDetails.a();
                BillingManager.dispatchOneTimeDetails(manager, one, productDetails, listener);
            }
        } else {
            ValvirexPlusLogger.warn("#onProductDetailsResponse failed with response code [" + billingResult.a + "]. Not calling back.");
        }
    }
}
