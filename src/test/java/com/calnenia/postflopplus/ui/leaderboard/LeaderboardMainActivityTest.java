/*
 * Drives LeaderboardMainActivity against a local StubServer that backEnd attaches to each test as
 * a JUnit rule. Tests post completed hands to the server over HTTP with hand, build the activity,
 * then poll with waitFor until the ViewPager's pages have hidden their progress bars. Pages are
 * told apart by the start of their total-players text rather than by index, and rows are read
 * through the two text helpers. One test stops the server and points StubServer.SERVER_PROPERTY at
 * its old URL, then restarts it to check the retry path; another calls the activity's static prize
 * helpers on a hand-built board without loading anything.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calnenia.postflopplus.R;
import com.calnenia.stubserver.StubServer;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.leaderboard.LeaderboardRegistry;
import app.leaderboard3.ChampionStanding;
import app.leaderboard3.CompetitionReward;
import app.leaderboard3.Leaderboard;

/**
 * The leaderboard screen against the stand-in server: two players ahead of the user this week and
 * all time.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardMainActivityTest {

    private final StubServer server = new StubServer();
    @Rule
    public final ExternalResource backEnd = backEnd(server);
    /**
     * Base URL of the running server; reassigned when a test restarts the server with start(0), so
     * later hand calls reach the new server.
     */
    private String base;

    @Before
    public void start() {
        base = server.getBaseUrl();
        // Makes "me" the current user, matching the userId that hand posts, so that player's row
        // is the one shown as YOU.
        new LeaderboardRegistry(RuntimeEnvironment.getApplication()).setUserId("me");
    }


    @Test
    public void boardsRankTheUserThirdBehindTheTwoBetterPlayers() throws Exception {
        // Elo 1900, 1800 and 1000 place me third; the changes +30, +20 and -5 are what the weekly
        // page shows instead of the Elo.
        hand("rival1", 1900, 30);
        hand("rival2", 1800, 20);
        hand("me", 1000, -5);

        LeaderboardMainActivity activity = Robolectric.buildActivity(LeaderboardMainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.leaderboard_view_pager);
        // waitFor polls until at least three pages have hidden their progress bar; the
        // assertEquals then confirms there are exactly three.
        waitFor(() -> loadedPages(pager) >= 3);
        assertEquals(3, loadedPages(pager));

        // The weekly page is found by its "resets at" text and the all-time page by its total of
        // three players.
        View weekly = page(pager, "resets at");
        View allTime = page(pager, "of 3 TOTAL PLAYERS");
        for (View page : new View[]{weekly, allTime}) {
            ViewGroup you = page.findViewById(R.id.leaderboard_you);
            assertEquals("YOU", text(you, R.id.elo_leaderboard_row_name));
            assertEquals("3", text(you, R.id.elo_leaderboard_row_position));
            ViewGroup list = page.findViewById(R.id.leaderboard_list);
            assertEquals(4, list.getChildCount()); // three players and the trailing "..." row
            assertEquals("1", text(list.getChildAt(0), R.id.elo_leaderboard_row_position));
            assertEquals("Player rival1", text(list.getChildAt(0), R.id.elo_leaderboard_row_name));
        }
        assertEquals("/3", text(allTime, R.id.elo_leaderboard_row_total_players));
        // Row 2 is me in third place: the all-time list shows the absolute Elo 1000, while the
        // weekly list shows signed changes, -5 for me and +30 for rival1 in row 0.
        assertEquals("1000", text(allTime.findViewById(R.id.leaderboard_list), R.id.elo_leaderboard_row_elo, 2));
        assertEquals("-5", text(weekly.findViewById(R.id.leaderboard_list), R.id.elo_leaderboard_row_elo, 2));
        assertEquals("+30", text(weekly.findViewById(R.id.leaderboard_list), R.id.elo_leaderboard_row_elo, 0));
    }

    @Test
    public void prizesStayHiddenUpToFifteenCompletedHands() {
        // Built without setup, so the lifecycle never runs and no network load starts; the static
        // helpers act on the hand-built board alone.
        LeaderboardMainActivity activity = Robolectric.buildActivity(LeaderboardMainActivity.class).get();
        Leaderboard board = new Leaderboard();
        // Both collections are wrapped in mutable copies because hidePrizesBelowMinimumHands is
        // expected to empty them.
        board.setCurrentPrizeWinners(new ArrayList<>(java.util.Collections.singletonList(new ChampionStanding())));
        board.setBalancedCompetitionRewards(new java.util.HashMap<>(java.util.Collections.singletonMap(1L, new CompetitionReward())));

        // With 16 completed hands the single winner stays; with 15 both winners and rewards are
        // cleared, so prizes need more than 15 hands.
        LeaderboardMainActivity.setCountOfHandsCompleted(activity, 16);
        LeaderboardMainActivity.hidePrizesBelowMinimumHands(activity, board);
        assertEquals(1, board.getCurrentPrizeWinners().size());

        LeaderboardMainActivity.setCountOfHandsCompleted(activity, 15);
        LeaderboardMainActivity.hidePrizesBelowMinimumHands(activity, board);
        assertTrue(board.getCurrentPrizeWinners().isEmpty());
        assertTrue(board.getBalancedCompetitionRewards().isEmpty());
    }

    @Test
    public void aRowOpensThatPlayersProfileAndRefreshShowsNewHands() throws Exception {
        hand("rival1", 1900, 30);
        LeaderboardMainActivity activity = Robolectric.buildActivity(LeaderboardMainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.leaderboard_view_pager);
        waitFor(() -> loadedPages(pager) == 3);
        // Only rival1 and me have played, so the all-time page reads a total of 2.
        ViewGroup list = page(pager, "of 2 TOTAL PLAYERS").findViewById(R.id.leaderboard_list);
        list.getChildAt(0).findViewById(R.id.clickable_entry_row).performClick();
        // getNextStartedActivity returns the Intent the row click started, which carries rival1's
        // id as an extra.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaderboardProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("rival1", profile.getStringExtra("LeaderboardProfileActivity.BUNDLE_USER_ID"));

        // rival2's hand is posted after the boards loaded, so only the refresh brings the total to
        // 3.
        hand("rival2", 1800, 20);
        // clickMenuItem returns true when the activity handled the refresh item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_menu_refresh));
        waitFor(() -> loadedPages(pager) == 3);
        page(pager, "of 3 TOTAL PLAYERS");
    }

    @Test
    public void anUnreachableBackEndShowsTheRetryThatLoadsTheBoards() throws Exception {
        server.stop();
        System.setProperty(StubServer.SERVER_PROPERTY, base); // nothing listens there now
        LeaderboardMainActivity activity = Robolectric.buildActivity(LeaderboardMainActivity.class).setup().get();
        View failure = activity.findViewById(R.id.no_connection_container);
        waitFor(() -> failure.getVisibility() == View.VISIBLE);

        // Restarts the server on a port it chooses; base takes the new URL so the hand below
        // reaches it before the retry.
        base = server.start(0);
        hand("rival1", 1900, 30);
        failure.findViewById(R.id.retry_button).performClick();
        ViewPager pager = activity.findViewById(R.id.leaderboard_view_pager);
        waitFor(() -> loadedPages(pager) == 3);
        assertEquals(View.GONE, failure.getVisibility());
        assertEquals("Player rival1", text(page(pager, "of 2 TOTAL PLAYERS").findViewById(R.id.leaderboard_list), R.id.elo_leaderboard_row_name, 0));
    }

    /**
     * Each hand is a GET to handCompleted with totalHands fixed at 10; openStream sends the
     * request and close discards the reply.
     */
    private void hand(String userId, int elo, int eloChange) throws IOException {
        new URL(base + "/app_v20/webservice/leaderboards/handCompleted?userId=" + userId + "&elo=" + elo
                + "&totalHands=10&handCompleteEloChange=" + eloChange).openStream().close();
    }

    /**
     * Counts pages whose progress bar is GONE, so pages still loading, or not yet created by the
     * pager, are not counted.
     */
    private static int loadedPages(ViewPager pager) {
        int loaded = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            loaded += pager.getChildAt(i).findViewById(R.id.loading_progress_bar).getVisibility() == View.GONE ? 1 : 0;
        }
        return loaded;
    }

    /**
     * Returns the first page whose total-players text starts with the prefix; throwing
     * AssertionError fails the test with the prefix in the message instead of a later
     * NullPointerException.
     */
    private static View page(ViewPager pager, String totalsPrefix) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (text(page, R.id.leaderboard_home_content_total_players).startsWith(totalsPrefix)) {
                return page;
            }
        }
        throw new AssertionError("no page reading " + totalsPrefix);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reads the TextView with the given id inside the zero-based child row of a list ViewGroup.
     */
    private static String text(View list, int id, int row) {
        return text(((ViewGroup) list).getChildAt(row), id);
    }
}
