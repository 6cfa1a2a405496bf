package com.calnenia.postflopplus.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Buying the lifetime upgrade through BillingManager: the stand-in store answers unpaid, so the
 * flow buys nothing; once test code gives the store a purchase, the same flow upgrades.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @After
    public void emptyStore() {
        StandInStore.clear();
    }

    @Test
    public void lifetimePurchaseUpgradesOnlyWhenTheStoreReportsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<PurchasableItem> purchased = new ArrayList<>();
        ResultListener listener = new ResultListener() {
            @Override
            public void onResult(PurchasableItem item) {
                purchased.add(item);
            }
        };

        BillingManager unpaid = new BillingManager(activity, listener);
        unpaid.startConnection(new Callback() {
            @Override
            public void invoke() {
            }
        });
        // Connection callbacks are posted to the main looper. Idling it runs them before the
        // query, and idling again afterwards lets the query's result reach the listener.
        shadowOf(Looper.getMainLooper()).idle();
        unpaid.queryLifetimeDefault();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(purchased.isEmpty());
        assertFalse(new LicenseManager(activity).isUpgraded());

        // The purchase JSON names the lifetime product; a fresh BillingManager then finds it when
        // querying.
        StandInStore.own(BillingClient.ProductType.INAPP, new Purchase(
                "{\"productId\":\"com.calnenia.postflopplus.iap.lifetime\",\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "sig"));
        BillingManager paid = new BillingManager(activity, listener);
        paid.startConnection(new Callback() {
            @Override
            public void invoke() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        paid.queryLifetimeDefault();
        shadowOf(Looper.getMainLooper()).idle();

        // One result, so the owned purchase is reported exactly once.
        assertEquals(1, purchased.size());
        assertEquals(PurchasableItem.LIFETIME, purchased.get(0));
        assertTrue(new LicenseManager(activity).isUpgraded());
    }
}
