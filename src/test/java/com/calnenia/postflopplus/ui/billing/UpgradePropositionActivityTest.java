package com.calnenia.postflopplus.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The upgrade screen shows the store's prices; picking the monthly plan and continuing buys it
 * when the (test-only paid) store holds the purchase, and the success screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradePropositionActivityTest {

    @After
    public void emptyStore() {
        StandInStore.clear();
    }

    @Test
    public void monthlyPlanIsBoughtThroughContinue() throws Exception {
        UpgradePropositionActivity activity = Robolectric.buildActivity(UpgradePropositionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("$29.99*", ((TextView) activity.findViewById(R.id.upgrade_proposition_button_yearly_price)).getText().toString());
        assertFalse(new LicenseManager(activity).isUpgraded());

        // from here on the store sells the monthly plan
        StandInStore.own(BillingClient.ProductType.SUBS, new Purchase(
                "{\"productId\":\"com.calnenia.postflopplus.iap.monthly\",\"purchaseState\":0,\"purchaseToken\":\"token-m\",\"acknowledged\":true}", "sig"));
        activity.findViewById(R.id.upgrade_screen_options_box_monthly).performClick();
        assertTrue(activity.findViewById(R.id.upgrade_proposition_button_continue).isEnabled());
        activity.findViewById(R.id.upgrade_proposition_button_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new LicenseManager(activity).isUpgraded());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpgradeSuccessfulActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
