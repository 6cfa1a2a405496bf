package com.calnenia.postflopplus.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;

import java.util.Collections;

/**
 * Once product info arrives, starts the billing flow for that single item on the given activity.
 */
class PurchaseLauncher implements ProductDetailsListener {

    private Activity activity;
    private BillingClient billingClient;

    public PurchaseLauncher(Activity activity, BillingClient billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onProductInfo(OfferDetails purchaseItem) {
        String nextOfferToken = purchaseItem.getNextOfferToken();

        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(purchaseItem.getProductDetail());

        // One-time items return a null token, so the offer token is set only for subscriptions.
        if (purchaseItem.getNextOfferToken() != null) {
            productDetailsParamsBuilder = productDetailsParamsBuilder.setOfferToken(nextOfferToken);
        }

        // Each launch purchases exactly one product.
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productDetailsParamsBuilder.build()))
                .build();

        billingClient.launchBillingFlow(activity, params);
    }
}
