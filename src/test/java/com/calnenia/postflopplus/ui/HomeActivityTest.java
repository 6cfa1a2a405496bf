package com.calnenia.postflopplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.StandInStore;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.streaming.StreamingPlatformType;
import com.calnenia.postflopplus.streaming.ValvirexTvLiveSchedule;
import com.calnenia.postflopplus.streaming.ValvirexTvLiveScheduleService;
import com.calnenia.postflopplus.ui.billing.IntroductoryOfferActivity;
import com.calnenia.postflopplus.ui.billing.WeeklyTrialActivity;
import com.calnenia.postflopplus.ui.search.SearchSpotsActivity;
import com.calnenia.postflopplus.ui.settings.ProfileActivity;
import com.calnenia.postflopplus.ui.streaming.ValvirexTvActivity;
import com.calnenia.postflopplus.ui.util.RateMeDialog;
import com.calnenia.postflopplus.util.HomeBannerTiming;
import com.calnenia.postflopplus.util.TimeConstants;
import com.calnenia.stubserver.StubServer;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.rating.RatingsRegistry;

/**
 * Home: its cards in order, each opening its screen, for a fresh and an upgraded install; the
 * options menu; the live TV banner; and which offer or dialog the licence timing brings up.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server and its
     * own licence object.
     */
    private final StubServer server = new StubServer();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built from the application context, so the preferences written through it are the ones the
     * Home instance built later in the same test reads.
     */
    private final LicenseManager licence = new LicenseManager(context);

    @Before
    public void start() throws IOException {
        server.start();
    }

    @After
    public void stop() {
        server.stop();
        StandInStore.clear();
    }

    @Test
    public void freshInstallShowsEveryCardInOrderAndTheWeeklyTrial() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // setup() takes Home through create, start and resume, and on a fresh install the weekly
        // trial is already among the screens it has started.
        assertTrue(started(home).contains(WeeklyTrialActivity.class.getName()));
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.menu_upgrade_proposition).isVisible());
        // Cards are listed row by row and left to right by cell, with - for a card whose tap
        // starts nothing.
        assertEquals("[GtoTrainingActivity, WeeklyTrialActivity, UpgradePropositionActivity, SearchSpotsActivity, ListAllGtoTrainingActivity, -, PerformanceHomeActivity, PastGamesActivity, OfflineManagementActivity, -, "
                + "LeaderboardMainActivity, ChallengeMainActivity, SharedHandsMainActivity, SocialCommunityMainActivity, -]", String.valueOf(opened(home)));
    }

    @Test
    public void upgradedTwoDayOldInstallDropsTheOffersAndAddsRatingAndCrossPromotion() throws Exception {
        // An upgraded licence and an install two days old together remove the trial and upgrade
        // cards and bring in the market links.
        ScreenTests.upgrade();
        licence.setTimeOfInstallation(System.currentTimeMillis() - 2 * TimeConstants.ONE_DAY);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(started(home).contains(WeeklyTrialActivity.class.getName()));
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertFalse(drawer.getMenu().findItem(R.id.menu_upgrade_proposition).isVisible());
        // The market links stay whole because opened keeps any entry that contains a colon
        // unchanged.
        assertEquals("[GtoTrainingActivity, SearchSpotsActivity, ListAllGtoTrainingActivity, -, PerformanceHomeActivity, PastGamesActivity, OfflineManagementActivity, -, "
                + "LeaderboardMainActivity, ChallengeMainActivity, SharedHandsMainActivity, SocialCommunityMainActivity, market://details?id=com.calnenia.postflopplus, "
                + "market://details?id=com.calnenia.pokerrangesplus, market://details?id=com.calnenia.preflopplus, market://details?id=com.calnenia.poker.training.solverplus, -]",
                String.valueOf(opened(home)));
    }

    @Test
    public void optionsMenuOpensProfileAndSearch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains the launches from start-up, so the next getNextStartedActivity returns the one
        // the menu item caused.
        started(home);
        shadowOf(home).clickMenuItem(R.id.action_menu_profile);
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_menu_search);
        assertEquals(SearchSpotsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveTvBannerOpensValvirexTvOrIsDismissedForSixHours() {
        // A live schedule has to be stored before Home is built, or the banner has nothing to
        // show.
        streamLiveNow();
        HomeActivity dismissed = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View banner = dismissed.findViewById(R.id.home_valvirex_tv_live_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        dismissed.findViewById(R.id.valvirex_tv_close_button).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        // A second Home built right after the close tap also hides the banner, so the dismissal is
        // kept outside the activity.
        assertEquals(View.GONE, Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.home_valvirex_tv_live_container).getVisibility());

        // Home's start-up task has meanwhile stored the stand-in server's schedule (next hour)
        new HomeBannerTiming(context).getPreferences().edit().clear().commit();
        // Both steps are needed here. Without the clear the banner stays dismissed, and without a
        // fresh live schedule the one Home stored would not be live now.
        streamLiveNow();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        started(home);
        banner = home.findViewById(R.id.home_valvirex_tv_live_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Tapping the banner background both hides the banner and opens the TV screen.
        home.findViewById(R.id.home_valvirex_tv_live_bg).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(ValvirexTvActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introductoryOfferFollowsThreeWeeklyTrialsThenTheRateMeDialog() throws InterruptedException {
        long twoDaysAgo = System.currentTimeMillis() - 2 * TimeConstants.ONE_DAY;
        // Three weekly-trial showings, the last one two days ago, are the setup under which Home
        // is expected to bring up the introductory offer instead of the trial.
        licence.getPreferences().edit().putInt("FREE_TRIAL_OFFER_SHOWN_COUNT", 3).putLong("FREE_TRIAL_OFFER_SHOWN_AT", twoDaysAgo).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> started = started(home);
        assertFalse(started.contains(WeeklyTrialActivity.class.getName()));
        // the offer opens after a 750 ms pause off the main thread
        for (int i = 0; i < 60 && !started.contains(IntroductoryOfferActivity.class.getName()); i++) {
            // The real sleep lets the background pause elapse, then idling runs whatever it posted
            // to the main looper. Each round adds the new launches, for up to 60 rounds of 50 ms,
            // about 3 s in all.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started.addAll(started(home));
        }
        assertTrue(started.contains(IntroductoryOfferActivity.class.getName()));

        // Three introductory offers shown and a last rating two days back are the setup under
        // which the rate-me dialog is expected instead.
        licence.getPreferences().edit().putInt("INTRODUCTORY_OFFER_SHOWN_COUNT", 3).commit();
        new RatingsRegistry(context).getPreferences().edit().putLong("LAST_RATED_AT", twoDaysAgo).commit();
        // The activity is not kept; only the latest dialog is checked, through ShadowDialog.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateMeDialog && dialog.isShowing());
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        started(home);
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // performIdentifierAction runs the drawer's handler for that item without any tap on
            // the view.
            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            Intent next = shadowOf(home).getNextStartedActivity();
            // Screens are listed by their class name relative to the package, and links by their
            // data string.
            opened.add(next.getComponent() != null ? next.getComponent().getShortClassName() : next.getDataString());
        }
        // The first entry is Home itself, opened by the drawer's first item.
        assertEquals("[.ui.HomeActivity, .ui.trainme.gto.GtoTrainingActivity, .ui.trainme.gto.ListAllGtoTrainingActivity, .ui.search.SearchSpotsActivity, "
                + ".ui.performance.PerformanceHomeActivity, .ui.pastgames.PastGamesActivity, .ui.offline.OfflineManagementActivity, .ui.leaderboard.LeaderboardMainActivity, "
                + ".ui.challenges.ChallengeMainActivity, .ui.sharedhands.SharedHandsMainActivity, .ui.streaming.ValvirexTvActivity, .ui.billing.UpgradePropositionActivity, "
                + "market://details?id=com.calnenia.postflopplus, .ui.settings.SettingsActivity, .ui.settings.AboutActivity]", opened.toString());
    }

    /**
     * Stores a schedule that began an hour ago and ends in an hour, so it is live when Home is
     * built soon after.
     */
    private void streamLiveNow() {
        long now = System.currentTimeMillis();
        new ValvirexTvLiveScheduleService(context).updateSchedule(new ValvirexTvLiveSchedule("Live", "Now", now - TimeConstants.ONE_HOUR, now + TimeConstants.ONE_HOUR,
                "https://youtube.example/live", "Calnenia", "<p>live</p>", "channel", StreamingPlatformType.TWITCH, "calnenia"), false);
    }

    /** What Home has started so far: screens by class, else the link or action (the permission request has no component). */
    private static List<String> started(HomeActivity activity) {
        List<String> started = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue,
        // and a second call right away yields an empty list.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // An intent without a component is recorded by its data URI, else by its action, e.g.
            // a market link or a permission request.
            started.add(next.getComponent() == null ? String.valueOf(next.getData() != null ? next.getData() : next.getAction()) : next.getComponent().getClassName());
        }
        return started;
    }

    /** Taps each card in the order shown and lists the simple name of the screen it opens (- for none). */
    private static List<String> opened(HomeActivity home) {
        List<String> opened = new ArrayList<>();
        ViewGroup rows = home.findViewById(R.id.menu_cards_container);
        for (int r = 0; r < rows.getChildCount(); r++) {
            for (int cell : new int[] {R.id.cell_1, R.id.cell_2, R.id.cell_3}) {
                // A row with fewer than three cards leaves some cells missing or empty, and those
                // are skipped.
                ViewGroup holder = rows.getChildAt(r).findViewById(cell);
                if (holder == null || holder.getChildCount() == 0) {
                    continue;
                }
                // The tap goes to card_view, else to upgrade_card_view, else to the card itself,
                // whichever the card's layout contains.
                View card = holder.getChildAt(0), target = card.findViewById(R.id.card_view);
                target = target != null ? target : card.findViewById(R.id.upgrade_card_view);
                (target != null ? target : card).performClick();
                // Idling runs any click handling posted to the main looper before the launches are
                // collected.
                shadowOf(Looper.getMainLooper()).idle();
                List<String> now = started(home);
                // Only the tap's first launch is kept. A class name is cut to its simple name,
                // e.g. com.calnenia.postflopplus.ui.search.SearchSpotsActivity becomes
                // SearchSpotsActivity, while an entry with a colon, such as a market link, is kept
                // whole.
                opened.add(now.isEmpty() ? "-" : now.get(0).contains(":") ? now.get(0) : now.get(0).substring(now.get(0).lastIndexOf('.') + 1));
            }
        }
        return opened;
    }
}
