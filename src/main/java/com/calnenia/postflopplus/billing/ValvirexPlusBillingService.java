/*
 * Wraps a Play Billing client for one activity: it connects, restores license state from existing
 * purchases, looks up product offers and records new purchases. initialize starts the connection
 * and, on success, runs updatePurchaseState, which checks subscriptions and then one-time
 * products, marking or revoking each license kind in LicenseRegistry before it invokes the
 * caller's callback. The query and purchase methods fetch one product's details and hand a
 * SubscriptionOffer or BasePriceOffer to a listener on the UI thread. Completed purchases arrive
 * through purchasesUpdatedListener, which updates the registry, notifies itemPurchasedListener and
 * acknowledges. setReferrer has to run before any query or purchase that should use the suffixed
 * SKUs.
 */
package com.calnenia.postflopplus.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import com.calnenia.postflopplus.util.referral.Referrer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ValvirexPlusBillingService {

    /**
     * The two fixed product ids are never changed by setReferrer, and the purchase sync checks
     * them only in plain form, without any referrer suffix.
     */
    private static final String WEEKLY_PRODUCT_ID = "com.calnenia.postflopplus.iap.weekly";

    private static final String INTRODUCTORY_OFFER_PRODUCT_ID = "com.calnenia.postflopplus.iap.intro";

    private final Activity activity;
    private final ResultListener itemPurchasedListener;
    /**
     * Read from string resources in the constructor and rewritten by setReferrer. Every query,
     * purchase and purchase match reads the current value.
     */
    private String skuLifetime;
    private String skuAnnual;
    private String skuMonthly;

    private LicenseRegistry licenseRegistry;

    private BillingClient billingClient;


    public ValvirexPlusBillingService(Activity activity) {
        // The default listener only logs a warning, so purchases handled by this instance update
        // the registry but reach no caller.
        this(activity, new ResultListener() {
            @Override
            public void onResult(PurchasableItem purchasedItem) {
                ValvirexPlusLogger.w("#onPurchased on the NULL implementation of the ValvirexPlusBillingService ... THIS SHOULD NEVER HAPPEN!");
            }
        });
    }

    public ValvirexPlusBillingService(Activity activity, ResultListener itemPurchasedListener) {
        this.activity = activity;
        this.itemPurchasedListener = itemPurchasedListener;

        this.skuLifetime = activity.getString(R.string.sku_lifetime);
        this.skuAnnual = activity.getString(R.string.sku_annual);
        this.skuMonthly = activity.getString(R.string.sku_monthly);

        licenseRegistry = new LicenseRegistry(activity);

        // purchasesUpdatedListener is a field initializer, so it is already set when the
        // constructor body runs, even though it is declared further down the class. Pending
        // one-time purchases are enabled, and the client reconnects on its own after a drop.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .enableAutoServiceReconnection()
                .build();
    }

    /**
     * The callback runs only after a successful setup and a complete purchase sync. If setup
     * returns any non-OK code, the callback is never invoked.
     */
    public void initialize(final Callback initializationFinishedListener) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    ValvirexPlusLogger.i("The BillingClient is ready. You can query purchases here.");
                    updatePurchaseState(initializationFinishedListener);
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                ValvirexPlusLogger.i("#onBillingServiceDisconnected ... Try to restart the connection on the next request to Google Play by calling the startConnection() method.");

            }
        });
    }

    public void updatePurchaseState(Callback billingInitializationFinishedListener) {
        // Subscriptions are checked first, then one-time products. A mutable LinkedList is needed
        // because the recursive step removes each type once it is done.
        LinkedList<String> productTypes = new LinkedList<>(Arrays.asList(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP));
        updatePurchaseState(billingInitializationFinishedListener, productTypes);
    }

    /**
     * Handles the head of productTypes, then recurses from the async response with the shortened
     * list; the callback fires once the list is empty. If a query returns a non-OK code, the chain
     * stops there: licenses for the remaining types are left untouched and the callback is not
     * invoked.
     */
    private void updatePurchaseState(final Callback completedListener, final LinkedList<String> productTypes) {

        if (productTypes.isEmpty()) {
            completedListener.invoke();
            return;
        }

        String productType = productTypes.getFirst();
        ValvirexPlusLogger.i("Querying purchases for productType [" + productType + "]");

        // null stands for the plain SKUs without any referrer suffix
        final List<Referrer> referrersToCheck = new ArrayList<>();
        referrersToCheck.add(null);
        // With N referrers the list holds N + 1 entries, and each entry yields one variant of
        // every resource-based SKU.
        referrersToCheck.addAll(Arrays.asList(Referrer.values()));

        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        ValvirexPlusLogger.i("Got Billing Response Code [" + billingResult.getResponseCode() + "] for querying productType [" + productType + "]");

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            // Collects every product id of every returned purchase into one set,
                            // since a single purchase may carry several ids.
                            Set<String> purchasedProducts = new HashSet<>();
                            for (Purchase purchase : purchases) {
                                for (String subscriptionSKU : purchase.getProducts()) {
                                    purchasedProducts.add(subscriptionSKU);
                                    ValvirexPlusLogger.i("Found productId [" + subscriptionSKU + "] was purchased! Hooray!");
                                }
                            }

                            // The known SKUs are the plain ones plus every referrer-suffixed
                            // variant, whichever referrer setReferrer applied. With two referrers,
                            // the lifetime set holds 3 ids and the subscription set 8: weekly and
                            // intro in plain form, plus monthly and annual in 3 forms each.
                            Set<String> LIFETIME_PURCHASE_SKUS = new HashSet<>();
                            Set<String> SUBSCRIPTION_SKUS = new HashSet<>();

                            SUBSCRIPTION_SKUS.add(getSkuFromReferrer(WEEKLY_PRODUCT_ID, null));
                            SUBSCRIPTION_SKUS.add(getSkuFromReferrer(INTRODUCTORY_OFFER_PRODUCT_ID, null));

                            for (Referrer referrer : referrersToCheck) {
                                LIFETIME_PURCHASE_SKUS.add(getSkuFromReferrer(skuLifetime, referrer));
                                SUBSCRIPTION_SKUS.add(getSkuFromReferrer(skuMonthly, referrer));
                                SUBSCRIPTION_SKUS.add(getSkuFromReferrer(skuAnnual, referrer));
                            }

                            // One matching id is enough. A SUBS response with no recognised id
                            // revokes the subscription license, so an empty or unknown purchase
                            // list clears the flag.
                            if (BillingClient.ProductType.SUBS.equals(productType)) {
                                String activeSubscription = null;
                                boolean foundActiveSubscription = false;
                                for (String purchasedSKU : purchasedProducts) {
                                    if (SUBSCRIPTION_SKUS.contains(purchasedSKU)) {
                                        activeSubscription = purchasedSKU;
                                        foundActiveSubscription = true;
                                        break;
                                    }
                                }
                                if (foundActiveSubscription) {
                                    ValvirexPlusLogger.i("Found a subscription [" + activeSubscription + "]was purchased in list: [" + Arrays.toString(purchasedProducts.toArray()) + "]. Marking subscription purchased.");
                                    licenseRegistry.markSubscriptionPurchased();
                                } else {
                                    ValvirexPlusLogger.i("Found no active subscriptions. Revoking license now.");
                                    licenseRegistry.revokeSubscriptionPurchased();
                                }
                            }

                            // The lifetime flag follows the same rule: any single match marks it,
                            // and no match revokes it.
                            if (BillingClient.ProductType.INAPP.equals(productType)) {
                                String activeLifetimeSKU = null;
                                boolean foundActiveLifetimeSKU = false;
                                for (String purchasedSKU : purchasedProducts) {
                                    if (LIFETIME_PURCHASE_SKUS.contains(purchasedSKU)) {
                                        activeLifetimeSKU = purchasedSKU;
                                        foundActiveLifetimeSKU = true;
                                        break;
                                    }
                                }

                                if (foundActiveLifetimeSKU) {
                                    ValvirexPlusLogger.i("Found a LIFETIME PURCHASE [" + activeLifetimeSKU + "] was purchased in list: [" + Arrays.toString(purchasedProducts.toArray()) + "]. Marking lifetime purchased.");
                                    licenseRegistry.markLifetimePurchased();
                                } else {
                                    ValvirexPlusLogger.i("Found no active LIFETIME. Revoking license now.");
                                    licenseRegistry.revokeLifetimePurchased();
                                }
                            }

                            // remove drops the first matching element, which is the head just
                            // processed, so each type is queried once.
                            productTypes.remove(productType);
                            updatePurchaseState(completedListener, productTypes);
                        }
                    }
                }
        );
    }

    /**
     * Ends the connection opened by initialize on the client created in the constructor.
     */
    public void cleanup() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Each purchase method looks up its product's offer and passes a fresh PurchaseLauncher, built
     * on this activity and client, as the details listener.
     */
    public void purchaseWeekly() {
        queryForWeeklyUpgrade(new PurchaseLauncher(activity, billingClient));
    }

    public void purchaseLifetime() {
        queryForLifetimeUpgrade(new PurchaseLauncher(activity, billingClient));
    }

    public void purchaseMonthly() {
        queryForMonthlyUpgrade(new PurchaseLauncher(activity, billingClient));
    }

    public void purchaseAnnual() {
        queryForAnnualUpgrade(new PurchaseLauncher(activity, billingClient));
    }

    public void purchaseIntroductoryOffer() {
        queryForIntroductoryOffer(new PurchaseLauncher(activity, billingClient));
    }

    /**
     * The weekly id is queried as it stands. The monthly, annual and lifetime queries use the
     * current SKU fields, which may carry a referrer suffix.
     */
    public void queryForWeeklyUpgrade(ProductDetailsListener resultListener) {
        queryForProducts(resultListener, WEEKLY_PRODUCT_ID, BillingClient.ProductType.SUBS);
    }

    public void queryForIntroductoryOffer(ProductDetailsListener resultListener) {
        queryForProducts(resultListener, getSkuMonthly(), BillingClient.ProductType.SUBS);
    }

    public void queryForLifetimeUpgrade(ProductDetailsListener resultListener) {
        ValvirexPlusLogger.d("#queryForLifetimeUpgrade");
        queryForProducts(resultListener, getSkuLifetime(), BillingClient.ProductType.INAPP);
    }

    public void queryForMonthlyUpgrade(ProductDetailsListener resultListener) {
        ValvirexPlusLogger.d("#queryForMonthlyUpgrade");
        queryForProducts(resultListener, getSkuMonthly(), BillingClient.ProductType.SUBS);
    }

    public void queryForAnnualUpgrade(ProductDetailsListener resultListener) {
        ValvirexPlusLogger.d("#queryForAnnualUpgrade");
        queryForProducts(resultListener, getSkuAnnual(), BillingClient.ProductType.SUBS);
    }



    /**
     * Asks for exactly one product. On a non-OK code or an empty result the listener is never
     * called, so callers get no signal in those cases.
     */
    private void queryForProducts(final ProductDetailsListener resultListener, final String skuName, final String skuType) {

        List<QueryProductDetailsParams.Product> productList = Arrays.asList(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(skuName)
                        .setProductType(skuType)
                        .build()
        );

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {

                        List<ProductDetails> details = result.getProductDetailsList();

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (details.isEmpty()) {
                                ValvirexPlusLogger.w("#onProductDetailsResponse No Product IDs found ... ignoring.");
                            } else {
                                ValvirexPlusLogger.d("#onProductDetailsResponse Found at least one Product ... Using the first one.");

                                // Only the first returned product is used; since a single id was
                                // requested, this is that product.
                                ProductDetails productDetail = details.get(0);
                                // A product whose type is neither SUBS nor INAPP produces no
                                // callback.
                                if (BillingClient.ProductType.SUBS.equals(productDetail.getProductType())) {
                                    // the base plan has no offer id; any other offer is treated as the trial
                                    ProductDetails.SubscriptionOfferDetails baseDetail = null;
                                    ProductDetails.SubscriptionOfferDetails trialDetail = null;
                                    List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetail.getSubscriptionOfferDetails();
                                    // Each offer overwrites its slot, so when there are several
                                    // offers of one kind the last one in list order wins. A base
                                    // plan plus one trial offer fills both slots, while a base
                                    // plan alone leaves trialDetail null.
                                    for (ProductDetails.SubscriptionOfferDetails next : offerDetails) {
                                        if (next.getOfferId() == null) {
                                            baseDetail = next;
                                        } else {
                                            trialDetail = next;
                                        }
                                    }
                                    notifyOfferDetailFound(resultListener, productDetail, baseDetail, trialDetail);
                                } else if (BillingClient.ProductType.INAPP.equals(productDetail.getProductType())) {
                                    ProductDetails.OneTimePurchaseOfferDetails oneTimeOfferDetails = productDetail.getOneTimePurchaseOfferDetails();
                                    notifyOneTimeDetailFound(resultListener, productDetail, oneTimeOfferDetails);
                                }
                            }
                        } else {
                            ValvirexPlusLogger.w("#onProductDetailsResponse failed with response code [" + billingResult.getResponseCode() + "]. Not calling back.");
                        }
                    }
                }
        );
    }

    private void notifyOfferDetailFound(final ProductDetailsListener resultListener,
                                        final ProductDetails productDetail,
                                        final ProductDetails.SubscriptionOfferDetails baseDetail,
                                        final ProductDetails.SubscriptionOfferDetails trialDetail) {
        // Building and delivering the offer inside runOnUiThread means the listener always runs on
        // the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SubscriptionOffer poker_sku = new SubscriptionOffer(baseDetail, trialDetail, productDetail);
                resultListener.onProductInfo(poker_sku);
            }
        });
    }

    private void notifyOneTimeDetailFound(final ProductDetailsListener resultListener,
                                        final ProductDetails productDetail,
                                        final ProductDetails.OneTimePurchaseOfferDetails oneTime) {
        // One-time products use the same UI-thread delivery, with the single price offer wrapped
        // in a BasePriceOffer.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BasePriceOffer poker_sku = new BasePriceOffer(oneTime, productDetail);
                resultListener.onProductInfo(poker_sku);
            }
        });
    }

    /**
     * Receives the results of purchase flows run with this client. Non-OK codes and a null list
     * are ignored, so cancelled or failed flows produce no callback.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }
    };

    /**
     * Only completed purchases count; pending ones are neither recorded nor acknowledged here.
     * Each product id is matched against the current SKU fields and the two fixed ids, and a match
     * updates the registry and notifies the listener once. Ids that match none of these, such as a
     * variant with another referrer's suffix, are skipped.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            for (String subscriptionSKU : purchase.getProducts()) {
                if (getSkuAnnual().equals(subscriptionSKU)) {
                    licenseRegistry.markSubscriptionPurchased();
                    itemPurchasedListener.onResult(PurchasableItem.SUBSCRIPTION_ANNUAL);
                } else if (getSkuMonthly().equals(subscriptionSKU)) {
                    licenseRegistry.markSubscriptionPurchased();
                    itemPurchasedListener.onResult(PurchasableItem.SUBSCRIPTION_MONTHLY);
                } else if (getSkuLifetime().equals(subscriptionSKU)) {
                    licenseRegistry.markLifetimePurchased();
                    itemPurchasedListener.onResult(PurchasableItem.LIFETIME);
                } else if (WEEKLY_PRODUCT_ID.equals(subscriptionSKU)) {
                    licenseRegistry.markSubscriptionPurchased();
                    itemPurchasedListener.onResult(PurchasableItem.SUBSCRIPTION_WEEKLY);
                } else if (INTRODUCTORY_OFFER_PRODUCT_ID.equals(subscriptionSKU)) {
                    licenseRegistry.markSubscriptionPurchased();
                    itemPurchasedListener.onResult(PurchasableItem.SUBSCRIPTION_WEEKLY);
                }
            }

            // Every purchase in the PURCHASED state that is not yet acknowledged gets
            // acknowledged, whether or not its id matched above. The acknowledgement response is
            // only logged, whatever its code.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        ValvirexPlusLogger.i("Purchase acknowledged.");
                    }
                });
            }
        }
    }

    /**
     * Appends a dot and the referrer's suffix to the lifetime, annual and monthly SKUs; a null
     * referrer leaves them unchanged. Each call builds on the current values: with monthly read as
     * "m" and suffix "s", one call gives "m.s" and a second call gives "m.s.s".
     */
    public void setReferrer(Referrer presetReferralSource) {

        if (presetReferralSource != null) {

            String oldSkuLifetime = skuLifetime;
            skuLifetime = skuLifetime + "." + presetReferralSource.getSkuSuffix();
            ValvirexPlusLogger.i("Overriding skuLifetime of [" + oldSkuLifetime + "] to new one [" + skuLifetime + "]");

            String oldSkuAnnual = skuAnnual;
            skuAnnual = skuAnnual + "." + presetReferralSource.getSkuSuffix();
            ValvirexPlusLogger.i("Overriding oldSkuAnnual of [" + oldSkuAnnual + "] to new one [" + skuAnnual + "]");

            String oldSkuMonthly = skuMonthly;
            skuMonthly = skuMonthly + "." + presetReferralSource.getSkuSuffix();
            ValvirexPlusLogger.i("Overriding oldSkuMonthly of [" + oldSkuMonthly + "] to new one [" + skuMonthly + "]");
        }
    }

    /**
     * Each of the three getters returns the current field and logs it at debug level on every
     * call.
     */
    private String getSkuLifetime() {
        String skuForLifetimeAccess = skuLifetime;
        ValvirexPlusLogger.d("SKU for lifetime upgrade is : [" + skuForLifetimeAccess + "]");
        return skuForLifetimeAccess;
    }

    private String getSkuAnnual() {
        String skuForAnnualAccess = skuAnnual;
        ValvirexPlusLogger.d("SKU for annual subscription is : [" + skuForAnnualAccess + "]");
        return skuForAnnualAccess;
    }

    private String getSkuMonthly() {
        String skuForMonthlyAccess = skuMonthly;
        ValvirexPlusLogger.d("SKU for monthly subscription is : [" + skuForMonthlyAccess + "]");
        return skuForMonthlyAccess;
    }

    /**
     * Builds the same form as setReferrer without changing any state: a null referrer returns the
     * SKU unchanged, otherwise the result is the SKU, a dot and the suffix.
     */
    private String getSkuFromReferrer(String originalSku, Referrer referrer) {
        if (referrer == null) {
            return originalSku;
        }

        return originalSku + "." + referrer.getSkuSuffix();
    }
}
