/*
 * Turns a product-details response into an offer for a ProductDetailsListener. On success it takes
 * the first product and either splits its subscription offers into base and offer plans or reads
 * its one-time offer. It then hands them to BillingManager for delivery on the UI thread. Failures
 * and empty results are only logged, so the listener is never called for them.
 */
package com.calnenia.postflopplus.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class ProductDetailsCallback implements ProductDetailsResponseListener {

    final BillingManager manager;
    final ProductDetailsListener listener;

    public ProductDetailsCallback(BillingManager manager, ProductDetailsListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onProductDetailsResponse(
            BillingResult billingResult,
            QueryProductDetailsResult queryProductDetailsResult) {
        // The list is read before the response code is checked, but it is used only on success.
        List<ProductDetails>
                productDetailsList = queryProductDetailsResult.getProductDetailsList();
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (productDetailsList.isEmpty()) {
                ValvirexPlusLogger.warn("#onProductDetailsResponse No Product IDs found ... ignoring.");
                return;
            }
            ValvirexPlusLogger.debug("#onProductDetailsResponse Found at least one Product ... Using the first one.");
            // querySkuDetails requests a single product, so the first entry is normally the only
            // one.
            ProductDetails productDetails = productDetailsList.get(0);
            if ("subs".equals(productDetails.getProductType())) {
                ProductDetails.SubscriptionOfferDetails basePlan = null;
                ProductDetails.SubscriptionOfferDetails trialPlan = null;
                for (ProductDetails.SubscriptionOfferDetails offerDetails : productDetails.getSubscriptionOfferDetails()) {
                    // An offer with no offer ID is the base plan, and any other counts as the
                    // trial. When several of either kind exist, the last one seen wins, and either
                    // can stay null.
                    if (offerDetails.getOfferId() == null) {
                        basePlan = offerDetails;
                    } else {
                        trialPlan = offerDetails;
                    }
                }
                BillingManager.dispatchSubscriptionDetails(manager, basePlan, trialPlan, productDetails, listener);
            } else if ("inapp".equals(productDetails.getProductType())) {
                ProductDetails.OneTimePurchaseOfferDetails one = productDetails.getOneTimePurchaseOfferDetails();
                BillingManager.dispatchOneTimeDetails(manager, one, productDetails, listener);
            }
        } else {
            ValvirexPlusLogger.warn("#onProductDetailsResponse failed with response code [" + billingResult.getResponseCode() + "]. Not calling back.");
        }
    }
}
