/*
 * Drives ProfileActivity through Robolectric for a user with no upgrade. It finds the status card
 * and the install card by their position in the main container, clicks each link, and checks the
 * Intent the activity starts. The opened helper turns each started Intent into a short "action
 * target" string, so one array of expected strings can be compared in a loop. The install time is
 * written through LicenseManager before the activity is built, so the value is already stored when
 * setup fills the cards.
 */
package com.calnenia.postflopplus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.util.FormatUtil;
import com.calnenia.postflopplus.util.TimeConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/**
 * The profile of a user who has not upgraded: status "Free", and the link to the upgrade screen;
 * the time since installation, the links out and the way to the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void freeUserSeesFreeStatusAndTheUpgradeLink() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The status card is child 0 of profile_main_container. If the cards in the layout are
        // reordered, this index points at a different card.
        View statusCard = ((android.view.ViewGroup) activity.findViewById(R.id.profile_main_container)).getChildAt(0);

        assertEquals(activity.getString(R.string.profile_upgrade_status_value_free),
                ((TextView) statusCard.findViewById(R.id.profile_upgrade_status_value)).getText().toString());
        statusCard.findViewById(R.id.profile_card_upgrade_status_find_out_more).performClick();
        // getNextStartedActivity removes the recorded Intent as it returns it, so a later call in
        // the same test sees only newer starts.
        assertEquals(UpgradePropositionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void installTimeLinksAndSettings() {
        // The install time is 3 days, 5 hours and 1 minute (60000 ms) before now, so the elapsed
        // time is at least that much. The expected text "3 days 5 hours" below shows that the
        // minute is dropped from the display.
        long installed = System.currentTimeMillis() - 3 * TimeConstants.ONE_DAY - 5 * TimeConstants.ONE_HOUR - 60000;
        new LicenseManager(RuntimeEnvironment.getApplication()).setTimeOfInstallation(installed);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The install card is child 1. It reuses the id profile_upgrade_status_value for its text,
        // so the lookup must be scoped to this card and not to the activity.
        View installedCard = ((ViewGroup) activity.findViewById(R.id.profile_main_container)).getChildAt(1);
        assertEquals("Installed on " + FormatUtil.formatDate(new Date(installed)) + ". Thank you for using Postflop+!",
                ((TextView) installedCard.findViewById(R.id.profile_upgrade_status_value)).getText().toString());
        assertEquals("3 days 5 hours", ((TextView) installedCard.findViewById(R.id.profile_card_time_installed_duration)).getText().toString());

        // links and opened are parallel arrays: entry i of one matches entry i of the other.
        // Adding a link needs an entry at the same index in both.
        int[] links = {R.id.profile_card_open_tutorial_button, R.id.profile_card_about_us_web, R.id.profile_card_about_us_email,
                R.id.profile_card_about_us_rate, R.id.profile_card_about_us_share};
        String[] opened = {"VIEW https://poker-coach.example/tutorials/valvirex-plus", "VIEW http://www.poker-coach.example",
                "SEND Postflop+ Feedback (Android)", "VIEW market://details?id=com.calnenia.postflopplus", "SEND Postflop+ for your mobile device"};
        for (int i = 0; i < links.length; i++) {
            // Each click is read back at once by opened, which removes that click's Intent. One
            // link's Intent can then never be mistaken for the next link's.
            activity.findViewById(links[i]).performClick();
            assertEquals(opened[i], opened(activity));
        }
        // clickMenuItem on the shadow runs the activity's options-item handling as if the settings
        // item were tapped.
        shadowOf(activity).clickMenuItem(R.id.action_menu_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The action and address of a started link; for a chooser, the action and subject of the message it offers. */
    static String opened(Activity activity) {
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // Trace: a chooser wrapping a SEND Intent whose subject is S gives "SEND S"; a plain VIEW
        // Intent with data D gives "VIEW D".
        if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
            sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            // Removing the "android.intent.action." prefix turns "android.intent.action.SEND" into
            // "SEND", matching the short forms in the expected array.
            return sent.getAction().replace("android.intent.action.", "") + " " + sent.getStringExtra(Intent.EXTRA_SUBJECT);
        }
        return sent.getAction().replace("android.intent.action.", "") + " " + sent.getDataString();
    }
}
