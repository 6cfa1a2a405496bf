/*
 * Checks PastGamesActivity, the screen of played spots, fed either by its own load from a local
 * StubServer or by results handed straight to PastGamesLoadCallback. Tests read its per-format
 * pages through getSpotFormatViewContainer and playedCount, then check counts, lock overlays and
 * the Intents that clicks start. The server tests stop and restart the StubServer or play hands on
 * it, then poll with waitFor until the first cash row shows the expected count.
 */
package com.calnenia.postflopplus.ui.pastgames;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.play;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.valvirex.spot.GameType;
import app.valvirex.spot.Spot;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PlayedSpot;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.ui.spot.DetailMode;
import com.calnenia.postflopplus.ui.spot.SpotDetailActivity;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.google.android.material.tabs.TabLayout;

import com.calnenia.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A free user's played spots: one tab per format, the most played first, rows after the second
 * locked behind the upgrade offer; an open row leads to the spot's past games. Against the
 * stand-in server: refresh counts the games played meanwhile, and with the back end down the retry
 * loads the spots.
 */
@RunWith(RobolectricTestRunner.class)
public class PastGamesActivityTest {

    private final StubServer server = new StubServer();
    @Rule
    public final ExternalResource backEnd = backEnd(server);

    /**
     * Parses a minimal CASH spot from JSON with the given guid and wraps it with its number of
     * games played.
     */
    private static PlayedSpot played(String guid, int games) throws Exception {
        Spot spot = JsonHandler.parse(Spot.class, "{\"guid\":\"" + guid + "\",\"type\":\"SRP\",\"format\":\"CASH\",\"tablesize\":6,"
                + "\"playerOutOfPosition\":\"BB\",\"playerInPosition\":\"BTN\",\"preflopStartingStacksize\":100,\"pot\":5.5}");
        return new PlayedSpot(spot, games);
    }

    @Test
    public void freeUserSeesTwoSpotsPerFormatAndOpensTheirPastGames() throws Exception {
        PastGamesActivity activity = Robolectric.buildActivity(PastGamesActivity.class).setup().get();
        // the screen's own load of the stand-in's spots first, then the spots of this test
        waitFor(() -> PastGamesActivity.getSpotFormatViewContainer(activity) != null);
        // Three cash spots with 1, 7 and 3 games, deliberately not in order of games played.
        List<PlayedSpot> spots = new ArrayList<>();
        spots.add(played("cash-1", 1));
        spots.add(played("cash-2", 7));
        spots.add(played("cash-3", 3));
        // Passing results to the callback replaces what the screen loaded; idling the main looper
        // runs the UI work it posted.
        new PastGamesLoadCallback(activity).onResult(spots);
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // All three spots are CASH, so only one format tab is shown.
        assertEquals(1, tabs.getTabCount());
        RecyclerView rows = activity.findViewById(R.id.all_spots_container);
        assertEquals(4, rows.getAdapter().getItemCount());

        // Position 0 reads 7, so cash-2 comes first although it was added second, and it is
        // unlocked.
        View first = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("7", ((android.widget.TextView) first.findViewById(R.id.performance_home_played_count_value)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.performance_home_spot_row_lock_container).getVisibility());
        first.findViewById(R.id.parent_train_me_card_start).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpotDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(DetailMode.PAST_GAMES, detail.getSerializableExtra(SpotDetailActivity.BUNDLE_SCREEN_TYPE));

        // Position 2 is past the two rows a free user may open, so its lock overlay shows and
        // leads to the upgrade offer.
        View locked = rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.performance_home_spot_row_lock_container);
        assertEquals(View.VISIBLE, locked.getVisibility());
        locked.performClick();
        assertEquals(UpgradePropositionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The floating button opens the search of past games.
        activity.findViewById(R.id.fab).performClick();
        assertEquals(SearchPastGamesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheBackEndDownTheRetryLoadsTheSpots() throws Exception {
        server.stop();
        // Requests go to port 1 on the loopback address, so the first load fails and the
        // no-connection view appears.
        System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:1");
        PastGamesActivity activity = Robolectric.buildActivity(PastGamesActivity.class).setup().get();
        View noConnection = activity.findViewById(R.id.no_connection_container);
        waitFor(() -> noConnection.getVisibility() == View.VISIBLE);

        server.start(0);
        activity.findViewById(R.id.retry_button).performClick();
        // A count of "0" in the first cash row means the retry loaded the spots; the three tabs
        // then cover every format.
        waitFor(() -> "0".equals(playedCount(activity)));
        assertEquals(View.GONE, noConnection.getVisibility());
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void refreshCountsTheGamesPlayedSinceTheScreenOpened() throws Exception {
        // One played hand before opening gives a count of 1; the hand played after opening only
        // shows once refresh reloads, bringing it to 2.
        play("cash-srp-btn-vs-bb", false);
        PastGamesActivity activity = Robolectric.buildActivity(PastGamesActivity.class).setup().get();
        waitFor(() -> "1".equals(playedCount(activity)));

        play("cash-srp-btn-vs-bb", false);
        shadowOf(activity).clickMenuItem(R.id.action_menu_refresh);
        waitFor(() -> "2".equals(playedCount(activity)));
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
    }

    /** The games count of the first cash row, null before the spots have loaded. */
    public static String playedCount(PastGamesActivity activity) {
        // Null before the spots have loaded, so callers can use it inside waitFor.
        Map<?, ?> pages = PastGamesActivity.getSpotFormatViewContainer(activity);
        if (pages == null) {
            return null;
        }
        RecyclerView rows = ((View) pages.get(GameType.CASH)).findViewById(R.id.all_spots_container);
        // findViewByPosition returns null while row 0 is not laid out, and playedCount then
        // returns null as well.
        View first = rows.getLayoutManager().findViewByPosition(0);
        return first == null ? null : ((TextView) first.findViewById(R.id.performance_home_played_count_value)).getText().toString();
    }
}
