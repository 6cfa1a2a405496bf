/*
 * Tests the About screen and the easter egg screen that it opens after a set sequence of taps and
 * long presses. Each link is checked through the intent it starts, read back by
 * ProfileActivityTest.opened. The debug actions are checked by reading the state they change from
 * new instances of LicenseManager, SettingsRegistry, SpotStore and the two repositories. The
 * actions that add data work in the background, so the test polls for their results, and it stops
 * the past-game threads itself once some games are in.
 */
package com.calnenia.postflopplus.ui.settings;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.game.SpotStore;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.postflopplus.util.SettingsRegistry;
import com.calnenia.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * About: credits open the credits screen; rate, feedback, our apps and subscribe open their links;
 * the version shown is the package's; the easter egg opens only after three taps and then two
 * long presses, and its debug actions do what they say.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private final StubServer server = new StubServer();
    @Rule
    public final ExternalResource backEnd = backEnd(server);

    @Test
    public void creditsOpenTheCreditScreen() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.settings_credits).performClick();
        assertEquals(CreditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void easterEggNeedsThreeTapsAndTwoLongPressesAndRunsItsDebugActions() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View easterEgg = activity.findViewById(R.id.easter_egg);
        // Two taps then two long presses must not open anything, so nothing has started yet.
        easterEgg.performClick();
        easterEgg.performClick();
        easterEgg.performLongClick();
        easterEgg.performLongClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // One more tap and one more long press after that sequence open the easter egg screen.
        easterEgg.performClick();
        easterEgg.performLongClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EasterEggActivity.class.getName(), opened.getComponent().getClassName());

        // its debug actions
        Application app = RuntimeEnvironment.getApplication();
        new TrainingHistoryRepository(app).getCount();
        // Three attempts are set so that the reset action below has something to bring back to 0.
        new SpotStore(app).setCompletedToday(3);
        EasterEggActivity eggs = Robolectric.buildActivity(EasterEggActivity.class, opened).setup().get();
        // Each upgrade and god mode pair is checked in both directions, on then off.
        eggs.findViewById(R.id.easter_egg_unlock_upgrade).performClick();
        assertTrue(new LicenseManager(app).isUpgraded());
        eggs.findViewById(R.id.easter_egg_revoke_upgrade).performClick();
        assertFalse(new LicenseManager(app).isUpgraded());
        eggs.findViewById(R.id.gode_mode_enable).performClick();
        assertTrue(new SettingsRegistry(app).isGodeMode());
        eggs.findViewById(R.id.gode_mode_disable).performClick();
        assertFalse(new SettingsRegistry(app).isGodeMode());
        eggs.findViewById(R.id.easter_egg_training_reset_daily_attempts).performClick();
        assertEquals(0, new SpotStore(app).getCompletedToday());
        eggs.findViewById(R.id.easter_egg_training_send_notification_training_gto).performClick();
        // Exactly one notification is posted by the training notification action.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
        eggs.findViewById(R.id.easter_egg_training_gto_add_lots_of_data).performClick();
        // Polls up to 200 times at 50 ms, about 10 s, until 100 history rows exist. The assertion
        // then asks for exactly 100.
        for (int i = 0; i < 200 && new TrainingHistoryRepository(app).getCount() < 100; i++) {
            Thread.sleep(50);
        }
        assertEquals(100, new TrainingHistoryRepository(app).getCount());

        // both "add past games" actions add past games of a spot that the back end deals
        PerformanceRepository pastGames = new PerformanceRepository(app);
        for (int action : new int[]{R.id.easter_egg_training_add_many_past_games, R.id.easter_egg_training_add_many_past_games_flop_filtering_enabled}) {
            // The count before the action, so the wait below needs at least one new game.
            long before = pastGames.getOverallStat().getTotalCount();
            eggs.findViewById(action).performClick();
            waitFor(() -> pastGames.getOverallStat().getTotalCount() > before);
            stopAddingPastGames();
        }
    }

    /** Each action goes on to 99999 games; once some are in, the test stops it. */
    @SuppressWarnings("removal")
    private static void stopAddingPastGames() throws InterruptedException {
        // Finds the adding threads among all live threads by their class.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AddPastGamesThread || thread instanceof AddFlopFilterablePastGamesThread) {
                thread.stop();
                // join waits until the stopped thread has ended, so the next action's count starts
                // from a settled total.
                thread.join();
            }
        }
    }

    @Test
    public void rateFeedbackOurAppsSubscribeAndVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version text is shown as the name with the code in parentheses.
        assertEquals("1.0 (1)", ((TextView) activity.findViewById(R.id.settings_versionnumber)).getText().toString());

        int[] links = {R.id.settings_rate_us, R.id.settings_send_feedback, R.id.settings_our_apps, R.id.settings_subscribe};
        // Each expected text pairs by index with the link above it.
        String[] opened = {"VIEW market://details?id=com.calnenia.postflopplus", "SEND Postflop+ Feedback (Android)",
                "VIEW " + activity.getString(R.string.about_our_apps_url), "SEND Postflop+ Subscribe (Android)"};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            assertEquals(opened[i], ProfileActivityTest.opened(activity));
        }
    }
}
