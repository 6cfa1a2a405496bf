/*
 * Drives the paid-upgrade screens under Robolectric: UpgradePropositionActivity,
 * WeeklyTrialActivity and IntroductoryOfferActivity are built from Intents like the app's own,
 * then clicked and checked through their price texts, the activities they start, whether they
 * finish and what a fresh LicenseManager reports. StandInStore is the shared state: a test adds a
 * purchase with own before the click that buys it, so the flow completes and the success screen
 * starts; with no purchase the flow starts nothing. The main looper is idled after each step so
 * posted billing callbacks run, and emptyStore clears the store after each test.
 */
package com.calnenia.postflopplus.ui.billing;

import static com.calnenia.postflopplus.ui.ScreenTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.ui.HomeActivity;
import com.calnenia.postflopplus.util.TimeConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The upgrade screen shows the store's prices; picking the monthly plan and continuing buys it
 * when the (test-only paid) store holds the purchase, and the success screen follows. The unpaid
 * store leaves the user on the offer; owned purchases are restored; the heavy discount shows its
 * plans and countdown. The weekly trial and the introductory offer, which Home opens when the
 * licence says so, show their price, buy, link out and close.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradePropositionActivityTest {

    @After
    public void emptyStore() {
        // Owned purchases are static, so a leftover one would make a later test start already
        // upgraded.
        StandInStore.clear();
    }

    @Test
    public void monthlyPlanIsBoughtThroughContinue() throws Exception {
        UpgradePropositionActivity activity = Robolectric.buildActivity(UpgradePropositionActivity.class).setup().get();
        // Runs the tasks posted during setup, which fill in the prices checked next.
        shadowOf(Looper.getMainLooper()).idle();

        // The yearly price on this screen carries a trailing asterisk, unlike the monthly and
        // lifetime prices in the unpaid-store test.
        assertEquals("$29.99*", ((TextView) activity.findViewById(R.id.upgrade_proposition_button_yearly_price)).getText().toString());
        assertFalse(new LicenseManager(activity).isUpgraded());

        // from here on the store sells the monthly plan
        StandInStore.own(BillingClient.ProductType.SUBS, new Purchase(
                "{\"productId\":\"com.calnenia.postflopplus.iap.monthly\",\"purchaseState\":0,\"purchaseToken\":\"token-m\",\"acknowledged\":true}", "sig"));
        // Picking the monthly box must leave continue enabled, and continue then buys the plan
        // that box selected.
        activity.findViewById(R.id.upgrade_screen_options_box_monthly).performClick();
        assertTrue(activity.findViewById(R.id.upgrade_proposition_button_continue).isEnabled());
        activity.findViewById(R.id.upgrade_proposition_button_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new LicenseManager(activity).isUpgraded());
        // getNextStartedActivity also removes the Intent from the shadow's queue, so each later
        // call sees only newer starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpgradeSuccessfulActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidStoreLeavesTheUserOnTheOfferWithQuestionsAndClose() {
        UpgradePropositionActivity activity = offer();
        assertEquals("$4.99", text(activity, R.id.upgrade_proposition_button_monthly_price));
        assertEquals("$49.99", text(activity, R.id.upgrade_proposition_button_lifetime_price));

        activity.findViewById(R.id.upgrade_screen_options_box_lifetime).performClick();
        activity.findViewById(R.id.upgrade_proposition_button_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new LicenseManager(activity).isUpgraded());
        // With no purchase in the store nothing is bought: no screen starts and the offer stays
        // open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.upgrade_ask_questions).performClick();
        // The question link starts an Intent wrapping the ACTION_SEND mail in EXTRA_INTENT;
        // reading it takes it off the queue, so the close check below starts clean.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // opened from another screen: close goes back to it
        activity.findViewById(R.id.upgrade_proposition_close).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownedLifetimeIsRestoredOnOpening() throws Exception {
        // The purchase is owned before the screen opens, so isLifetime turning true shows that the
        // screen restores existing purchases while it opens.
        own(BillingClient.ProductType.INAPP, "com.calnenia.postflopplus.iap.lifetime");
        assertTrue(new LicenseManager(offer()).isLifetime());
    }

    @Test
    public void heavyDiscountShowsItsPlansAndCountdown() throws Exception {
        // installed 15 days and one hour ago: today's discount ends in 23 hours
        LicenseManager licence = new LicenseManager(RuntimeEnvironment.getApplication());
        // Set on the application before offer() builds the screen, so the screen reads an install
        // age of 15 days and one hour.
        licence.setTimeOfInstallation(System.currentTimeMillis() - 15 * TimeConstants.ONE_DAY - TimeConstants.ONE_HOUR);
        UpgradePropositionActivity activity = offer();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.upgrade_screen_options_box_heavy_discounts_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.upgrade_screen_options_box_standard_upgrades_container).getVisibility());
        assertEquals("$4.99", text(activity, R.id.upgrade_screen_options_box_heavy_discounts_monthly_price));
        assertEquals("$29.99", text(activity, R.id.upgrade_screen_options_box_heavy_discounts_annual_price));
        assertEquals("$49.99*", text(activity, R.id.upgrade_screen_options_box_heavy_discounts_lifetime_price));
        // The countdown text appears after opening, so this polls up to 200 times, 50 ms apart,
        // about 10 seconds, idling the looper each round.
        for (int i = 0; i < 200 && text(activity, R.id.discount_timer).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The timer text doubles as the failure message. With 23 hours left less the time spent in
        // setup, the reading should sit just under 23:00:00, in the 22:59 minute.
        assertTrue(text(activity, R.id.discount_timer), text(activity, R.id.discount_timer).startsWith("22:59:"));
    }

    @Test
    public void weeklyTrialShowsItsPriceBuysAndClosesToHome() throws Exception {
        WeeklyTrialActivity activity = open(WeeklyTrialActivity.class);
        assertEquals("then only $1.99 per week", text(activity, R.id.free_trial_price_field));
        // Opening the weekly trial once must raise its shown count to exactly 1.
        assertEquals(1, new LicenseManager(activity).getWeeklyTrialShownCount());

        // closing asks first; "try for free" starts the purchase again, which the unpaid store cancels
        activity.findViewById(R.id.free_trial_close).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Owning the weekly product before continue lets the purchase complete, so the success
        // screen starts and the licence reports upgraded.
        own(BillingClient.ProductType.SUBS, "com.calnenia.postflopplus.iap.weekly");
        activity.findViewById(R.id.free_trial_button_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UpgradeSuccessfulActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new LicenseManager(activity).isUpgraded());

        // On a second opening the negative answer in the close dialog goes to Home and finishes
        // the screen.
        WeeklyTrialActivity again = open(WeeklyTrialActivity.class);
        again.findViewById(R.id.free_trial_close).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void introductoryOfferShowsItsPriceLinksBuysAndCloses() throws Exception {
        IntroductoryOfferActivity activity = open(IntroductoryOfferActivity.class);
        assertEquals("$4.99 per month after trial ends.", text(activity, R.id.introductory_offer_price_label));

        // Each link starts an ACTION_VIEW Intent for its string resource URL; assertView consumes
        // it so the next link is checked on its own.
        activity.findViewById(R.id.intro_offer_random_links_privacy).performClick();
        assertView(activity, R.string.intro_offer_privacy_url);
        activity.findViewById(R.id.intro_offer_random_links_terms).performClick();
        assertView(activity, R.string.intro_offer_terms_url);
        activity.findViewById(R.id.show_all_plans_link).performClick();
        assertEquals(UpgradePropositionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The introductory offer buys the monthly product, so owning it here lets continue reach
        // the success screen.
        own(BillingClient.ProductType.SUBS, "com.calnenia.postflopplus.iap.monthly");
        activity.findViewById(R.id.upgrade_proposition_button_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UpgradeSuccessfulActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new LicenseManager(activity).isUpgraded());
        activity.findViewById(R.id.upgrade_proposition_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Opens the screen as Home does. */
    private static <T extends Activity> T open(Class<T> screen) {
        // Builds the screen with an explicit Intent, as Home starts it, then idles so work posted
        // during setup has run before the test reads the views.
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void own(String type, String productId) throws Exception {
        // Adds a purchase of the given type and product to StandInStore, built from Purchase JSON
        // with a fixed token and signature, so the next buy of that product succeeds.
        StandInStore.own(type, new Purchase("{\"productId\":\"" + productId + "\",\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":true}", "sig"));
    }

    private static void assertView(Activity activity, int url) {
        // Takes the next started Intent and checks that it is a VIEW of the given string
        // resource's URL.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getString(url), view.getDataString());
    }

    /** Opens the offer with the Intent the app's screens send. */
    private static UpgradePropositionActivity offer() {
        // A plain activity plays the calling screen: launch records its Intent in that activity's
        // started queue, and building the offer from that same Intent gives it whatever launch
        // adds for the PROFILE_SCREEN source.
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradePropositionActivity.launch(profile, "PROFILE_SCREEN");
        UpgradePropositionActivity activity = Robolectric.buildActivity(UpgradePropositionActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
