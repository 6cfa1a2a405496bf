/*
 * Presents a one-time purchase through the same OfferDetails view that subscriptions use. Price
 * text and micros are read from the one-time offer, and the product details pass through
 * unchanged.
 */
package com.calnenia.postflopplus.billing;

import com.android.billingclient.api.ProductDetails;

public class BasePriceOffer implements OfferDetails {

    /**
     * Both price getters read from this, so a null here makes them throw.
     */
    private final ProductDetails.OneTimePurchaseOfferDetails baseDetail;
    private ProductDetails productDetail;

    public BasePriceOffer(ProductDetails.OneTimePurchaseOfferDetails baseDetail, ProductDetails productDetail) {
        this.baseDetail = baseDetail;
        this.productDetail = productDetail;
    }

    @Override
    public ProductDetails getProductDetail() {
        return productDetail;
    }

    @Override
    public String getFormattedPrice() {
        return baseDetail.getFormattedPrice();
    }

    @Override
    public long getPriceAmountMicros() {
        // Micros are millionths of the currency unit, so 4990000 means 4.99.
        return baseDetail.getPriceAmountMicros();
    }

    /**
     * One-time purchases have no offer token; null makes the purchase flow skip setOfferToken.
     */
    @Override
    public String getNextOfferToken() {
        return null;
    }

    /**
     * A one-time purchase never includes a trial.
     */
    @Override
    public boolean isIncludesTrial() {
        return false;
    }
}
