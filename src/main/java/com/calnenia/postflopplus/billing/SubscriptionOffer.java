package com.calnenia.postflopplus.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public class SubscriptionOffer implements OfferDetails {

    private final ProductDetails.SubscriptionOfferDetails baseDetail;
    private ProductDetails.SubscriptionOfferDetails trialDetail;
    private ProductDetails productDetail;

    public SubscriptionOffer(
            ProductDetails.SubscriptionOfferDetails baseDetail,
            ProductDetails.SubscriptionOfferDetails trialDetail,
            ProductDetails productDetail)
    {
        this.baseDetail = baseDetail;
        this.trialDetail = trialDetail;
        this.productDetail = productDetail;
    }

    @Override
    public ProductDetails getProductDetail() {
        return productDetail;
    }

    @Override
    public String getFormattedPrice() {
        return findNonZeroPricingPhase().getFormattedPrice();
    }

    @Override
    public long getPriceAmountMicros() {
        return findNonZeroPricingPhase().getPriceAmountMicros();
    }

    /**
     * Returns the first phase with a positive price, so a free trial phase is skipped. For
     * example, phases [0, 4990000 micros] give the 4990000 phase. If every phase is free, the
     * first phase is returned. An empty phase list throws at get(0).
     */
    private ProductDetails.PricingPhase findNonZeroPricingPhase() {
        ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = getActiveSubscriptionOfferDetails();

        List<ProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetails.getPricingPhases()
                .getPricingPhaseList();

        ProductDetails.PricingPhase firstPhase = pricingPhaseList.get(0);

        for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
            if (pricingPhase.getPriceAmountMicros() > 0) {
                return pricingPhase;
            }
        }

        return firstPhase;
    }

    public ProductDetails.SubscriptionOfferDetails getTrialDetail() {
        return trialDetail;
    }

    /**
     * The trial offer wins when present, so price, offer token and trial flag all follow it.
     */
    private ProductDetails.SubscriptionOfferDetails getActiveSubscriptionOfferDetails() {
        return (trialDetail != null) ? trialDetail : baseDetail;
    }

    @Override
    public String getNextOfferToken() {
        return getActiveSubscriptionOfferDetails().getOfferToken();
    }

    @Override
    public boolean isIncludesTrial() {
        // True only when a trial offer was supplied.
        return trialDetail != null;
    }
}
