package com.calnenia.postflopplus.ui.backdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The registration screen: a key the licence server refuses leaves the app unpaid with an error;
 * a referrer code shows the referrer's offers instead of the key entry.
 */
@RunWith(RobolectricTestRunner.class)
public class BackdoorActivityTest {

    @After
    public void clearServer() {
        System.clearProperty("valvirex.server");
    }

    @Test
    public void refusedKeyShowsAnErrorAndKeepsTheAppUnpaid() throws Exception {
        // nothing listens here, so the key check and the promotion look-up both fail
        System.setProperty("valvirex.server", "http://127.0.0.1:9");
        BackdoorActivity activity = Robolectric.buildActivity(BackdoorActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.backdoor_key)).setText("ABCD-1234");
        activity.findViewById(R.id.backdoor_submit).performClick();

        TextInputLayout keyContainer = activity.findViewById(R.id.backdoor_key_container);
        for (int i = 0; i < 100 && keyContainer.getError() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(keyContainer.getError());
        assertFalse(new LicenseManager(activity).isUpgraded());
    }

    @Test
    public void referrerCodeShowsItsOffers() {
        BackdoorActivity activity = Robolectric.buildActivity(BackdoorActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.backdoor_key)).setText("loyalty");
        activity.findViewById(R.id.backdoor_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.backdoor_referrer_purchase_options_card).getVisibility());
        assertEquals("$49.99", ((TextView) activity.findViewById(R.id.backdoor_lifetime_price)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.backdoor_data_entry_container).getVisibility());
    }
}
