/*
 * Exercises SettingsActivity with Robolectric. Each switch is clicked and its value read back
 * through SettingsRegistry; a second activity built afterwards must show the stored states. The
 * data rows are checked by seeding WebCache and DownloadedSpotService, clicking the clear and
 * delete rows, and polling with waitFor until the stores are empty, rather than asserting right
 * after the click. The other rows are checked through the Intent they start. Registration and
 * discount both open BackdoorActivity, and they are told apart by the hint on its key field.
 */
package com.calnenia.postflopplus.ui.settings;

import static com.calnenia.postflopplus.ui.ScreenTests.texts;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.cache.CachedResponse;
import com.calnenia.postflopplus.cache.WebCache;
import com.calnenia.postflopplus.spots.offline.DownloadedSpotService;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.postflopplus.ui.backdoor.BackdoorActivity;
import com.calnenia.postflopplus.util.SettingsRegistry;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Settings switches store their new state and show it again; the cache and the downloaded spots
 * are emptied; the subscriptions link, registration and discount code open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void trainingRemindersSwitchIsStored() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch reminders = activity.findViewById(R.id.settings_switch_training_reminders);
        // The starting value is read rather than assumed, so the test holds whatever default the
        // registry returns.
        boolean before = new SettingsRegistry(activity).isTrainingRemindersEnabled();

        reminders.performClick();

        assertEquals(!before, reminders.isChecked());
        // A new SettingsRegistry does the read, so the check goes through stored state and not
        // through an object the activity keeps.
        assertEquals(!before, new SettingsRegistry(activity).isTrainingRemindersEnabled());
    }

    @Test
    public void otherSwitchesAreStoredAndReadBack() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsRegistry registry = new SettingsRegistry(activity);
        int[] switches = {R.id.settings_switch_valvirex_tv_notifications, R.id.settings_switch_challenges_notifications,
                R.id.settings_switch_training_gto_show_bet_percentage, R.id.settings_switch_training_gto_instant_feedback};
        // stored lines up index for index with switches. The method references run after each
        // click, so each read returns the value stored at that moment.
        List<BooleanSupplier> stored = Arrays.asList(registry::isValvirexTvNotificationsEnabled, registry::isChallengesNotificationsEnabled,
                registry::isTrainingGtoShowBetPercent, registry::isTrainingGtoInstantFeedback);
        for (int i = 0; i < switches.length; i++) {
            Switch toggle = activity.findViewById(switches[i]);
            boolean before = toggle.isChecked();
            toggle.performClick();
            assertEquals(!before, stored.get(i).getAsBoolean());
        }
        // The second activity starts from the stored values. A switch whose state lived only in
        // the first activity's views would fail the comparison here.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (int i = 0; i < switches.length; i++) {
            assertEquals(stored.get(i).getAsBoolean(), ((Switch) again.findViewById(switches[i])).isChecked());
        }
    }

    @Test
    public void clearCacheAndDeleteDownloadedSpotsEmptyThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new TrainingHistoryRepository(app).getCount();
        // Seeds an entry under "spots/all". getCache for that key returns null only after the
        // clear has removed it.
        new WebCache(app).saveCache(new CachedResponse(new Date(), "spots/all", "[]"));
        // One saved spot gives delete-all something to remove, so the empty-summary check below
        // means something.
        new DownloadedSpotService(app).saveSpot("cash-srp-btn-vs-bb", "{}");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.findViewById(R.id.settings_data_clear_cache).performClick();
        waitFor(() -> new WebCache(app).getCache("spots/all") == null);
        // Delete-all asks for confirmation first. Clicking the positive button of the latest
        // AlertDialog confirms it.
        activity.findViewById(R.id.settings_downloaded_spots_delete_all).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> new DownloadedSpotService(app).getSummaryOfAllDownloadedSpots().isEmpty());
        // The confirmation message is found by searching every text under the window's decor view,
        // not one known view id.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("All pre-downloaded spots deleted."));
    }

    @Test
    public void subscriptionsRegistrationAndDiscountOpenTheirScreens() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.settings_manage_subscriptions).performClick();
        Intent subscriptions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, subscriptions.getAction());
        // The subscriptions row opens a fixed store account address with ACTION_VIEW.
        assertEquals("https://play.google.com/store/account/subscriptions", subscriptions.getDataString());

        int[] rows = {R.id.settings_registration, R.id.settings_discount_code};
        // names lines up with rows: entry i is the hint expected on the screen opened by row i.
        int[] names = {R.string.settings_registration_screen_name, R.string.settings_discount_screen_name};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // BackdoorActivity is built from the exact Intent the row started, so it gets the same
            // extras the app sends.
            BackdoorActivity backdoor = Robolectric.buildActivity(BackdoorActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals(activity.getString(names[i]), String.valueOf(((TextInputLayout) backdoor.findViewById(R.id.backdoor_key_container)).getHint()));
        }
    }
}
