/*
 * Drives BackdoorActivity under Robolectric: each test types into the key field, clicks submit and
 * reads the key container's error, view visibilities and what a fresh LicenseManager reports.
 * Server answers come after the click, so those tests poll, sleeping and idling the main looper
 * until an error shows. The server address comes from the valvirex.server property or from a
 * started StubServer, and purchases come from StandInStore; both are static, so clearServer resets
 * them after each test.
 */
package com.calnenia.postflopplus.ui.backdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.stubserver.StubServer;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The registration screen: a key the licence server refuses leaves the app unpaid with an error,
 * as do an empty key and a key the back end does not know; a referrer code shows the referrer's
 * offers instead of the key entry, and buys them.
 */
@RunWith(RobolectricTestRunner.class)
public class BackdoorActivityTest {

    @After
    public void clearServer() {
        // System properties outlive the test instance, so without this a later test in the same
        // JVM would still use the address set here.
        System.clearProperty("valvirex.server");
        StandInStore.clear();
    }

    @Test
    public void refusedKeyShowsAnErrorAndKeepsTheAppUnpaid() throws Exception {
        // nothing listens here, so the key check and the promotion look-up both fail
        System.setProperty("valvirex.server", "http://127.0.0.1:9");
        BackdoorActivity activity = Robolectric.buildActivity(BackdoorActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.backdoor_key)).setText("ABCD-1234");
        activity.findViewById(R.id.backdoor_submit).performClick();

        TextInputLayout keyContainer = activity.findViewById(R.id.backdoor_key_container);
        // Polls at most 100 times, 100 ms apart, so about 10 seconds in all; each round idles the
        // main looper so callbacks posted back can set the error, and the loop stops at the first
        // one.
        for (int i = 0; i < 100 && keyContainer.getError() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(keyContainer.getError());
        assertFalse(new LicenseManager(activity).isUpgraded());
    }

    @Test
    public void referrerCodeShowsItsOffers() throws Exception {
        // No server is set and the looper is idled once without polling, so the referrer offers
        // must come from work already posted to the main thread.
        BackdoorActivity activity = Robolectric.buildActivity(BackdoorActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.backdoor_key)).setText("loyalty");
        activity.findViewById(R.id.backdoor_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.backdoor_referrer_purchase_options_card).getVisibility());
        assertEquals("$49.99", ((TextView) activity.findViewById(R.id.backdoor_lifetime_price)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.backdoor_data_entry_container).getVisibility());
        assertEquals("$29.99", ((TextView) activity.findViewById(R.id.backdoor_annual_price)).getText().toString());
        assertEquals("$4.99", ((TextView) activity.findViewById(R.id.backdoor_monthly_price)).getText().toString());

        // the store (test-only paid) sells the referrer's lifetime offer
        StandInStore.own(BillingClient.ProductType.INAPP, new Purchase(
                "{\"productId\":\"com.calnenia.postflopplus.iap.lifetime.loyalty\",\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":true}", "sig"));
        // The store already owns the loyalty lifetime product, so this purchase completes within
        // the single idle below.
        activity.findViewById(R.id.backdoor_lifetime_price).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backdoor_referrer_purchased_card).getVisibility());
        assertTrue(new LicenseManager(activity).isLifetime());
    }

    @Test
    public void emptyKeyAndUnknownKeySaySo() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            BackdoorActivity activity = Robolectric.buildActivity(BackdoorActivity.class).setup().get();
            TextInputLayout keyContainer = activity.findViewById(R.id.backdoor_key_container);
            // The empty-key error is read straight after the click with no wait, so it must be set
            // during the click itself.
            activity.findViewById(R.id.backdoor_submit).performClick();
            assertEquals(activity.getString(R.string.backdoor_text_error), keyContainer.getError().toString());

            ((TextView) activity.findViewById(R.id.backdoor_key)).setText("UNKNOWN-CODE");
            activity.findViewById(R.id.backdoor_submit).performClick();
            // The wait runs only while no error is shown, so it needs the empty-key error gone
            // after the new text or submit; otherwise it ends at once and the assertion reads the
            // old message.
            for (int i = 0; i < 100 && keyContainer.getError() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Registration FAILED! Please try again or contact support for help.", String.valueOf(keyContainer.getError()));
            assertFalse(activity.isFinishing());
            assertTrue(new LicenseManager(activity).getUsedPromoCodes().isEmpty());
        } finally {
            // Runs whatever the outcome of the assertions, so the server is stopped even when the
            // test fails.
            server.stop();
        }
    }
}
