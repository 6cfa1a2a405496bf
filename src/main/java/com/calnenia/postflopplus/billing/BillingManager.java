package com.calnenia.postflopplus.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.calnenia.postflopplus.R;
import com.google.android.gms.internal.play_billing.w_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import k1.v_2;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import promo.PromoCode;

public class BillingManager {

    private static final String WEEKLY_PRODUCT_ID = "com.calnenia.postflopplus.iap.weekly";
    private static final String INTRODUCTORY_OFFER_PRODUCT_ID = "com.calnenia.postflopplus.iap.intro";

    private k1.m_2 purchasesUpdatedListener = new k1.m_2() {
        @Override
        public void a(k1.h_2 responseCode, List purchases) {
            if (responseCode.a == 0 && purchases != null) {
                for (final Purchase purchase : (List<Purchase>) purchases) {
                    handlePurchase(BillingManager.this, purchase);
                }
            }
        }
    };

    private k1.b_2 billingClient;
    private final Activity activity;
    private final ResultListener itemPurchasedListener;
    private String skuLifetime;
    private String skuAnnual;
    private String skuMonthly;
    private LicenseManager licenseRegistry;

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
        k1.a_2 builder = new k1.a_2(activity);
        builder.c = purchasesUpdatedListener;
        builder.a = new j5.d_2(3);
        builder.d = true;
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        k1.c_2 client;
        if (builder.c != null) {
            j5.d_2 pendingPurchasesParams = builder.a;
            k1.m_2 listener = builder.c;
            client = builder.a()
                    ? new v_2(pendingPurchasesParams, activity, listener, builder)
                    : new k1.c_2(pendingPurchasesParams, activity, listener, builder);
        } else {
            j5.d_2 pendingPurchasesParams = builder.a;
            client = builder.a()
                    ? new v_2(pendingPurchasesParams, activity, builder)
                    : new k1.c_2(pendingPurchasesParams, activity, builder);
        }
        billingClient = client;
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

    public static String buildSku(BillingManager manager, String sku, PromoCode promoCode) {
        if (promoCode == null) {
            return sku;
        }
        return sku + "." + promoCode.getSkuSuffix();
    }

    public static void dispatchSubscriptionDetails(BillingManager manager, k1.k_2 baseDetail, k1.k_2 trialDetail, k1.l_2 productDetail, ProductDetailsListener listener) {
        manager.activity.runOnUiThread(new SubscriptionDetailsRunnable(manager, baseDetail, trialDetail, productDetail, listener));
    }

    public static void dispatchOneTimeDetails(BillingManager manager, k1.i_2 oneTime, k1.l_2 productDetail, ProductDetailsListener listener) {
        manager.activity.runOnUiThread(new OneTimeDetailsRunnable(manager, oneTime, productDetail, listener));
    }

    public final String fetchMonthlySku() {
        ValvirexPlusLogger.debug("SKU for monthly subscription is : [" + skuMonthly + "]");
        return skuMonthly;
    }

    public final void startConnection(final Callback completedListener) {
        billingClient.e(new BillingConnectionListener(this, completedListener));
    }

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

    public final void querySkuDetails(final ProductDetailsListener listener, final String productId, final String productType) {
        final z5.d_2 paramsBuilder = new z5.d_2(17, false);
        final e3.n_2 productBuilder = new e3.n_2();
        productBuilder.a = productId;
        productBuilder.b = productType;
        if ("first_party".equals(productType)) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }
        if (productBuilder.a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        final List<k1.n_2> productList = Arrays.asList(new k1.n_2[]{new k1.n_2(productBuilder)});
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        final HashSet productTypes = new HashSet<>();
        for (k1.n_2 product : productList) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.d = com.google.android.gms.internal.play_billing.s_2.o(productList);
        if (paramsBuilder.d == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        final androidx.fragment.app.s_2 queryDetailsParams = new androidx.fragment.app.s_2(paramsBuilder);
        billingClient.d(queryDetailsParams, new ProductDetailsCallback(this, listener));
    }

    public final void disconnect() {
        if (billingClient != null) {
            billingClient.b();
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
        if (productTypes.isEmpty()) {
            completedListener.invoke();
        } else {
            final String productType = productTypes.getFirst();
            ValvirexPlusLogger.info("Querying purchases for productType [" + productType + "]");
            List<PromoCode> promoCodesToCheck = new ArrayList<>();
            promoCodesToCheck.add(null);
            promoCodesToCheck.addAll(Arrays.asList(PromoCode.values()));
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            final PurchaseQueryCallback callback = new PurchaseQueryCallback(this, productType, promoCodesToCheck, productTypes, completedListener);
            final k1.c_2 clientImpl = (k1.c_2) billingClient;
            if (k1.c_2.g(new k1.q_2(clientImpl, callback, productType), 30000L,
                    new a3.b_2(clientImpl, callback, 13, false), clientImpl.t(), clientImpl.f()) == null) {
                final k1.h_2 billingResult = clientImpl.w();
                clientImpl.B(25, 9, billingResult);
                callback.onQueryResult(billingResult, w_2.g);
            }
        }
    }

    public static void handlePurchase(BillingManager manager, Purchase purchase) {
        if (purchase.c.optInt("purchaseState", 1) != 4) {
            List<String> productIds = purchase.a();
            for (String productId : productIds) {
                String oldSkuAnnual = manager.skuAnnual;
                ValvirexPlusLogger.debug("SKU for annual subscription is : [" + oldSkuAnnual + "]");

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
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                final com.facebook.i_2 params = new com.facebook.i_2();
                params.c = token;
                manager.billingClient.a(params, new AcknowledgementListener(manager));
            }
        }
    }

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
