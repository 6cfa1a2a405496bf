package com.calnenia.postflopplus.billing;

import com.android.billingclient.api.ProductDetails;

/**
 * Common view of a one-time product or subscription for pricing and purchase.
 */
public interface OfferDetails {
    ProductDetails getProductDetail();
    String getFormattedPrice();
    long getPriceAmountMicros();
    String getNextOfferToken();
    boolean isIncludesTrial();
}
