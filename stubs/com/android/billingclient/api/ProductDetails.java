/*
 * Stand-in for Google Play Billing's ProductDetails (com.android.billingclient:billing).
 * Only the members the app calls. The stand-in store makes one for each product the app asks
 * for: a one-time offer for "inapp" products, a base plan (no offer id) for "subs" products, each
 * priced in US dollars by the kind of product its id names.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {

    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    private ProductDetails(String productId, String productType, long priceAmountMicros) {
        this.productId = productId;
        this.productType = productType;
        PricingPhase price = new PricingPhase(priceAmountMicros);
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            this.oneTimePurchaseOfferDetails = null;
            // The offer token is just the product id plus ":base", not an opaque token issued by
            // Google Play.
            this.subscriptionOfferDetails = Collections.singletonList(
                    new SubscriptionOfferDetails(null, productId + ":base", new PricingPhases(Collections.singletonList(price))));
        } else {
            this.oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(price);
            this.subscriptionOfferDetails = null;
        }
    }

    /**
     * Not in the library, which gets details from Google Play; here the price comes from the id,
     * e.g. "pro_annual" costs 29990000 micros, shown as $29.99.
     */
    static ProductDetails forProduct(String productId, String productType) {
        long micros;
        if (productId.contains("lifetime")) {
            micros = 49990000L;
        } else if (productId.contains("annual")) {
            micros = 29990000L;
        } else if (productId.contains("weekly")) {
            micros = 1990000L;
        } else if (BillingClient.ProductType.SUBS.equals(productType)) {
            micros = 4990000L;
        } else {
            micros = 49990000L;
        }
        return new ProductDetails(productId, productType, micros);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Title and description are the product id here, not the text entered for the product in the
     * store.
     */
    public String getTitle() {
        return productId;
    }

    public String getDescription() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final PricingPhase price;

        OneTimePurchaseOfferDetails(PricingPhase price) {
            this.price = price;
        }

        public String getFormattedPrice() {
            return price.getFormattedPrice();
        }

        public long getPriceAmountMicros() {
            return price.getPriceAmountMicros();
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerId, String offerToken, PricingPhases pricingPhases) {
            this.offerId = offerId;
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;

        PricingPhase(long priceAmountMicros) {
            this.priceAmountMicros = priceAmountMicros;
        }

        public String getFormattedPrice() {
            // Always US dollars in US format, unlike the library, which formats in the product's
            // own currency.
            return String.format(Locale.US, "$%.2f", priceAmountMicros / 1000000.0);
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }
    }
}
