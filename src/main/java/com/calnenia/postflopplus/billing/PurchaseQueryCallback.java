/*
 * Handles one step of the purchase-restore chain begun by BillingManager.queryPurchases. For the
 * product type just queried, it gathers the purchased product IDs and builds the accepted
 * subscription and lifetime ID sets. These come from the fixed IDs plus the current SKUs with each
 * promo suffix. It then sets or clears the matching license flag in LicenseManager's preferences.
 * Finally it removes the type from the shared list and calls queryPurchases again, which either
 * queries the next type or runs the completed listener.
 */
package com.calnenia.postflopplus.billing;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import promo.PromoCode;

public class PurchaseQueryCallback implements PurchasesResponseListener {

    final BillingManager manager;
    final String productType;
    /**
     * These are raw list types. promoCodesToCheck holds PromoCode values after a leading null, and
     * productTypes is the same list queryPurchases was given, which this class shrinks.
     */
    final List promoCodesToCheck;
    final LinkedList productTypes;
    final Callback completedListener;

    public PurchaseQueryCallback(BillingManager manager, String productType, List promoCodesToCheck, LinkedList productTypes, Callback completedListener) {
        this.manager = manager;
        this.productType = productType;
        this.promoCodesToCheck = promoCodesToCheck;
        this.productTypes = productTypes;
        this.completedListener = completedListener;
    }

    @Override
    public void onQueryPurchasesResponse(final BillingResult billingResponse, final List<Purchase> purchases) {
        ValvirexPlusLogger.info("Got Billing Response Code [" + billingResponse.getResponseCode() + "] for querying productType [" + productType + "]");
        // On any other code the chain stops: neither flag changes, later types are not queried and
        // the completed listener is not called.
        if (billingResponse.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // A set, so a product that appears in several purchases is counted once.
            final Set<String> purchasedProductIds = new HashSet<>();
            for (Purchase purchase : purchases) {
                List<String> productIds = purchase.getProducts();
                for (String productId : productIds) {
                    purchasedProductIds.add(productId);
                    ValvirexPlusLogger.info("Found productId [" + productId + "] was purchased! Hooray!");
                }
            }
            Set<String> lifetimeProductIds = new HashSet<>();
            Set<String> subscriptionProductIds = new HashSet<>();
            // The weekly and intro IDs are fixed; buildSku with a null code returns them
            // unchanged.
            subscriptionProductIds.add(BillingManager.buildSku(manager, "com.calnenia.postflopplus.iap.weekly", null));
            subscriptionProductIds.add(BillingManager.buildSku(manager, "com.calnenia.postflopplus.iap.intro", null));

            // For monthly SKU "m" and one promo suffix "p", the null entry adds "m" and the code
            // adds "m.p". The SKUs are read after any setReferrer, so suffixes stack: "m.p" yields
            // "m.p" and "m.p.p".
            for (PromoCode promoCode : (List<PromoCode>) promoCodesToCheck) {
                lifetimeProductIds.add(BillingManager.buildSku(manager, BillingManager.getSkuLifetime(manager), promoCode));
                subscriptionProductIds.add(BillingManager.buildSku(manager, BillingManager.getSkuMonthly(manager), promoCode));
                subscriptionProductIds.add(BillingManager.buildSku(manager, BillingManager.getSkuAnnual(manager), promoCode));
            }
            boolean subscriptionIsActive = false;
            String productIdForSubscription = null;
            // Only the branch for the queried type runs, so a subscription query never touches the
            // lifetime flag and vice versa.
            if ("subs".equals(productType)) {
                for (String productId : purchasedProductIds) {
                    if (subscriptionProductIds.contains(productId)) {
                        subscriptionIsActive = true;
                        productIdForSubscription = productId;
                        // Stops at the first match; which ID gets logged depends on set iteration
                        // order.
                        break;
                    }
                }
                if (subscriptionIsActive) {
                    ValvirexPlusLogger.info("Found a subscription [" + productIdForSubscription + "]was purchased in list: [" + Arrays.toString(purchasedProductIds.toArray()) + "]. Marking subscription purchased.");
                    LicenseManager licenseRegistry = BillingManager.getLicenseRegistry(manager);
                    licenseRegistry.markSubscriptionPurchased();
                } else {
                    ValvirexPlusLogger.info("Found no active subscriptions. Revoking license now.");
                    LicenseManager licenseRegistry = BillingManager.getLicenseRegistry(manager);
                    ValvirexPlusLogger.debug("#revokeSubscriptionPurchased");
                    // Clears the flag directly in LicenseManager's preferences. commit writes
                    // synchronously, before the chain continues.
                    SharedPreferences.Editor editor = licenseRegistry.getPreferences().edit();
                    editor.putBoolean("IS_SUBSCRIPTION", false);
                    editor.commit();
                }
            }
            boolean lifetimeIsPurchased = false;
            String productIdForLifetime = null;
            if ("inapp".equals(productType)) {
                for (String productId : purchasedProductIds) {
                    if (lifetimeProductIds.contains(productId)) {
                        lifetimeIsPurchased = true;
                        productIdForLifetime = productId;
                        break;
                    }
                }
                if (lifetimeIsPurchased) {
                    ValvirexPlusLogger.info("Found a LIFETIME PURCHASE [" + productIdForLifetime + "] was purchased in list: [" + Arrays.toString(purchasedProductIds.toArray()) + "]. Marking lifetime purchased.");
                    LicenseManager licenseRegistry = BillingManager.getLicenseRegistry(manager);
                    licenseRegistry.markLifetimePurchased();
                } else {
                    ValvirexPlusLogger.info("Found no active LIFETIME. Revoking license now.");
                    LicenseManager licenseRegistry = BillingManager.getLicenseRegistry(manager);
                    ValvirexPlusLogger.debug("#revokeLifetimePurchased");
                    // The same synchronous clear applies to the lifetime flag when no lifetime ID
                    // is among the in-app purchases.
                    SharedPreferences.Editor editor = licenseRegistry.getPreferences().edit();
                    editor.putBoolean("IS_LIFETIME", false);
                    editor.commit();
                }
            }
            // Removing the finished type is what lets the recursion end; without it,
            // queryPurchases would query the same type forever.
            productTypes.remove(productType);
            manager.queryPurchases(completedListener, productTypes);
        }
    }

}
