/*
 * Wraps the Play billing client for product lookups, purchase handling and license restores. Each
 * query method builds a single-product details request whose response goes to
 * ProductDetailsCallback, which posts the offer to a listener on the UI thread through the
 * dispatch helpers. New purchases arrive through the updated listener and handlePurchase, which
 * marks the license, notifies the result listener and acknowledges the purchase. Restores run
 * through startConnection and queryPurchases. The three configurable SKUs come from string
 * resources and may be rewritten by setReferrer, so it should run before any query or purchase
 * check that relies on them.
 */
package com.calnenia.postflopplus.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calnenia.postflopplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import promo.PromoCode;

public class BillingManager {

    /**
     * These fixed product IDs, unlike the resource-based SKUs, are never changed by setReferrer.
     */
    private static final String WEEKLY_PRODUCT_ID = "com.calnenia.postflopplus.iap.weekly";
    private static final String INTRODUCTORY_OFFER_PRODUCT_ID = "com.calnenia.postflopplus.iap.intro";

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * builder below registers it. Only an OK result with a non-null list is processed; any other
     * result is dropped without notice.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
            if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (final Purchase purchase : purchases) {
                    handlePurchase(BillingManager.this, purchase);
                }
            }
        }
    };

    private BillingClient billingClient;
    private final Activity activity;
    private final ResultListener itemPurchasedListener;
    /**
     * Not final because setReferrer appends a promo suffix to each of these three SKUs.
     */
    private String skuLifetime;
    private String skuAnnual;
    private String skuMonthly;
    private LicenseManager licenseRegistry;

    /**
     * Uses a result listener that only logs a warning, for callers that do not pass their own.
     */
    public BillingManager(Activity activity) {
        this(activity, new ResultListener() {
            @Override
            public void onResult(PurchasableItem purchasable) {
                ValvirexPlusLogger.warn("#onPurchased on the NULL implementation of the ValvirexPlusBillingService ... THIS SHOULD NEVER HAPPEN!");
            }
        });
    }

    public BillingManager(Activity activity, ResultListener itemPurchasedListener) {
        this.activity = activity;
        this.itemPurchasedListener = itemPurchasedListener;
        this.skuLifetime = activity.getString(R.string.sku_lifetime);
        this.skuAnnual = activity.getString(R.string.sku_annual);
        this.skuMonthly = activity.getString(R.string.sku_monthly);
        this.licenseRegistry = new LicenseManager(activity);
        // Pending purchases are enabled for one-time products only, and handlePurchase ignores any
        // purchase still pending.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .enableAutoServiceReconnection()
                .build();
    }

    public static LicenseManager getLicenseRegistry(BillingManager manager) {
        return manager.licenseRegistry;
    }

    public static String getSkuAnnual(BillingManager manager) {
        return manager.skuAnnual;
    }

    public static String getSkuLifetime(BillingManager manager) {
        return manager.skuLifetime;
    }

    public static String getSkuMonthly(BillingManager manager) {
        return manager.skuMonthly;
    }

    /**
     * Returns the SKU unchanged for a null promo code; otherwise it appends a dot and the code's
     * suffix. For example, SKU "s" with suffix "p" gives "s.p".
     */
    public static String buildSku(BillingManager manager, String sku, PromoCode promoCode) {
        if (promoCode == null) {
            return sku;
        }
        return sku + "." + promoCode.getSkuSuffix();
    }

    /**
     * Posts the offer through the activity's UI thread, so the listener runs there rather than on
     * the thread that delivered the details response.
     */
    public static void dispatchSubscriptionDetails(BillingManager manager, ProductDetails.SubscriptionOfferDetails baseDetail, ProductDetails.SubscriptionOfferDetails trialDetail, ProductDetails productDetail, ProductDetailsListener listener) {
        manager.activity.runOnUiThread(new SubscriptionDetailsRunnable(manager, baseDetail, trialDetail, productDetail, listener));
    }

    public static void dispatchOneTimeDetails(BillingManager manager, ProductDetails.OneTimePurchaseOfferDetails oneTime, ProductDetails productDetail, ProductDetailsListener listener) {
        manager.activity.runOnUiThread(new OneTimeDetailsRunnable(manager, oneTime, productDetail, listener));
    }

    /**
     * Logs the current monthly SKU on every call. handlePurchase and the monthly queries read it
     * through here, so they see any referrer suffix.
     */
    public final String fetchMonthlySku() {
        ValvirexPlusLogger.debug("SKU for monthly subscription is : [" + skuMonthly + "]");
        return skuMonthly;
    }

    /**
     * On successful setup, the listener restores purchases for both product types and then runs
     * completedListener.
     */
    public final void startConnection(final Callback completedListener) {
        billingClient.startConnection(new BillingConnectionListener(this, completedListener));
    }

    /**
     * The monthly, weekly and Default query methods pair their request with a PurchaseLauncher
     * built from this activity and client. The Upgrade methods take the listener from the caller
     * instead.
     */
    public final void queryMonthlySubscription() {
        final ProductDetailsListener productDetailsListenerImpl = new PurchaseLauncher(activity, billingClient);
        final String productId = fetchMonthlySku();
        querySkuDetails(productDetailsListenerImpl, productId, "subs");
    }

    public final void queryWeeklySubscription() {
        final ProductDetailsListener productDetailsListenerImpl = new PurchaseLauncher(activity, billingClient);
        final String productId = WEEKLY_PRODUCT_ID;
        querySkuDetails(productDetailsListenerImpl, productId, "subs");
    }

    public final void queryAnnualUpgrade(final ProductDetailsListener listener) {
        // Query for Annual
        ValvirexPlusLogger.debug("#queryForAnnualUpgrade");
        final String skuToQuery = skuAnnual;
        ValvirexPlusLogger.debug("SKU for annual subscription is : [" + skuToQuery + "]");
        querySkuDetails(listener, skuToQuery, "subs");
    }

    // Query for the lifetime "in app" upgrade.
    public final void queryLifetimeUpgrade(final ProductDetailsListener listener) {
        ValvirexPlusLogger.debug("#queryForLifetimeUpgrade");
        final String skuToQuery = skuLifetime;
        ValvirexPlusLogger.debug("SKU for lifetime upgrade is : [" + skuToQuery + "]");
        querySkuDetails(listener, skuToQuery, "inapp");
    }

    public final void queryMonthlyUpgrade(final ProductDetailsListener listener) {
        ValvirexPlusLogger.debug("#queryForMonthlyUpgrade");
        querySkuDetails(listener, fetchMonthlySku(), "subs");
    }

    public final void queryLifetimeDefault() {
        final ProductDetailsListener productDetailsListenerImpl = new PurchaseLauncher(activity, billingClient);
        queryLifetimeUpgrade(productDetailsListenerImpl);
    }

    public final void queryAnnualUpgradeDefault() {
        final ProductDetailsListener productDetailsListenerImpl = new PurchaseLauncher(activity, billingClient);
        queryAnnualUpgrade(productDetailsListenerImpl);
    }

    public final void queryMonthlyUpgradeDefault() {
        queryMonthlyUpgrade(new PurchaseLauncher(activity, billingClient));
    }

    /**
     * Requests details for exactly one product. The result goes to ProductDetailsCallback, which
     * uses only the first product returned.
     */
    public final void querySkuDetails(final ProductDetailsListener listener, final String productId, final String productType) {
        final List<QueryProductDetailsParams.Product> productList = Arrays.asList(
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
        final QueryProductDetailsParams queryDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync(queryDetailsParams, new ProductDetailsCallback(this, listener));
    }

    /**
     * Ends the client connection if a client exists.
     */
    public final void disconnect() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }


    /**
     * Query Google Play Billing for existing purchases of the first remaining product type.
     * The purchased product ids are checked against the base SKUs and the SKUs of every promo
     * code, the license is marked or revoked accordingly and the remaining product types are
     * queried next.
     * <p>
     * Once no product types remain the completed listener is invoked.
     *
     * @param completedListener called once all product types have been queried
     * @param productTypes remaining product types to query
     */
    public final void queryPurchases(final Callback completedListener, final LinkedList<String> productTypes) {
        // This is the base case of the recursion. PurchaseQueryCallback removes each finished type
        // and calls back here, so an empty list means every type was handled.
        if (productTypes.isEmpty()) {
            completedListener.invoke();
        } else {
            final String productType = productTypes.getFirst();
            ValvirexPlusLogger.info("Querying purchases for productType [" + productType + "]");
            // The leading null entry makes buildSku check the plain SKUs; each promo code then
            // adds its suffixed variant.
            List<PromoCode> promoCodesToCheck = new ArrayList<>();
            promoCodesToCheck.add(null);
            promoCodesToCheck.addAll(Arrays.asList(PromoCode.values()));
            // This check runs after the list is built, so a null first entry fails here before any
            // request is sent.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            final PurchaseQueryCallback callback = new PurchaseQueryCallback(this, productType, promoCodesToCheck, productTypes, completedListener);
            // The list itself is handed on, not copied, and the callback shrinks it.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), callback);
        }
    }

    /**
     * Handles an updated purchase in any state except PENDING. Each product ID is matched against
     * the current SKUs, the matching license flag is set and the result listener hears which item
     * was bought. IDs that match nothing are skipped, but the purchase is still acknowledged.
     */
    public static void handlePurchase(BillingManager manager, Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
            List<String> productIds = purchase.getProducts();
            for (String productId : productIds) {
                String oldSkuAnnual = manager.skuAnnual;
                ValvirexPlusLogger.debug("SKU for annual subscription is : [" + oldSkuAnnual + "]");

                // The checks run in this order: annual, monthly, lifetime, weekly, intro. Because
                // the SKU fields may carry a referrer suffix, a purchase of a plain SKU made after
                // setReferrer matches none of the first three.
                if (oldSkuAnnual.equals(productId)) {
                    manager.licenseRegistry.markSubscriptionPurchased();
                    manager.itemPurchasedListener.onResult(PurchasableItem.SUBSCRIPTION_ANNUAL);
                } else if (manager.fetchMonthlySku().equals(productId)) {
                    manager.licenseRegistry.markSubscriptionPurchased();
                    manager.itemPurchasedListener.onResult(PurchasableItem.SUBSCRIPTION_MONTHLY);
                } else {
                    String oldSkuLifetime = manager.skuLifetime;
                    ValvirexPlusLogger.debug("SKU for lifetime upgrade is : [" + oldSkuLifetime + "]");
                    if (oldSkuLifetime.equals(productId)) {
                        manager.licenseRegistry.markLifetimePurchased();
                        manager.itemPurchasedListener.onResult(PurchasableItem.LIFETIME);
                    } else if (WEEKLY_PRODUCT_ID.equals(productId)) {
                        manager.licenseRegistry.markSubscriptionPurchased();
                        manager.itemPurchasedListener.onResult(PurchasableItem.SUBSCRIPTION_WEEKLY);
                    } else if (INTRODUCTORY_OFFER_PRODUCT_ID.equals(productId)) {
                        manager.licenseRegistry.markSubscriptionPurchased();
                        manager.itemPurchasedListener.onResult(PurchasableItem.SUBSCRIPTION_WEEKLY);
                    }
                }
            }
            // acknowledge the purchase if it hasn't already been acknowledged
            if (!purchase.isAcknowledged()) {
                final AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                // Acknowledgement runs asynchronously, and its listener only logs the outcome.
                manager.billingClient.acknowledgePurchase(params, new AcknowledgementListener(manager));
            }
        }
    }

    /**
     * Appends the promo code's suffix to the lifetime, annual and monthly SKUs, so "s" becomes
     * "s.p". Each call appends again, so a second call gives "s.p.p". A null code changes nothing.
     */
    public void setReferrer(PromoCode promoCode) {
        if (promoCode != null) {
            {
                final String oldSkuLifetime = this.skuLifetime;
                this.skuLifetime = this.skuLifetime + "." + promoCode.getSkuSuffix();
                ValvirexPlusLogger.info("Overriding skuLifetime of [" + oldSkuLifetime + "] to new one [" + this.skuLifetime + "]");
            }
            {
                final String oldSkuAnnual = this.skuAnnual;
                this.skuAnnual = this.skuAnnual + "." + promoCode.getSkuSuffix();
                ValvirexPlusLogger.info("Overriding oldSkuAnnual of [" + oldSkuAnnual + "] to new one [" + this.skuAnnual + "]");
            }
            {
                final String oldSkuMonthly = this.skuMonthly;
                this.skuMonthly = this.skuMonthly + "." + promoCode.getSkuSuffix();
                ValvirexPlusLogger.info("Overriding oldSkuMonthly of [" + oldSkuMonthly + "] to new one [" + this.skuMonthly + "]");
            }
        }
    }

}
