/*
 * Tests the spot search screen, which narrows the spots by type, format and stack size and starts
 * training on the ones that match. One test feeds a hand-built catalog straight to
 * SpotsLoadedCallback. The others open the screen so that it loads from the StubServer, and wait
 * for the play button to get its listener as the sign that loading is done. Dimmed boxes are read
 * through their background alpha by the boxes helper. The retry test stops the server before the
 * load and starts it again before tapping retry.
 */
package com.calnenia.postflopplus.ui.search;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.valvirex.spot.SpotCatalog;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Picking a game format in the search filters trains on the spots of that format only; against the
 * stand-in server, the filters narrow each other's choices, play trains on the matches from the
 * chosen seat, and a failed load offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSpotsActivityTest {

    private final StubServer server = new StubServer();
    @Rule
    public final ExternalResource backEnd = backEnd(server);

    @Test
    public void playTrainsOnTheSpotsOfTheChosenFormat() {
        SearchSpotsActivity activity = Robolectric.buildActivity(SearchSpotsActivity.class).setup().get();
        // Two spots that differ in format, table size, stack and pot, so a format choice leaves
        // exactly one.
        SpotCatalog catalog = JsonHandler.parse(SpotCatalog.class, "{\"spots\":["
                + "{\"guid\":\"mtt-1\",\"type\":\"SRP\",\"format\":\"MTT\",\"tablesize\":8,\"playerOutOfPosition\":\"CO\",\"playerInPosition\":\"BTN\",\"preflopStartingStacksize\":25,\"pot\":5.5},"
                + "{\"guid\":\"cash-1\",\"type\":\"SRP\",\"format\":\"CASH\",\"tablesize\":6,\"playerOutOfPosition\":\"CO\",\"playerInPosition\":\"BTN\",\"preflopStartingStacksize\":100,\"pot\":6.5}]}");
        // Passing the catalog to the callback by hand fills the filters without waiting for a load
        // from the server.
        new SpotsLoadedCallback(activity).onResult(catalog);

        // the format boxes hold MTT, then CASH
        activity.findViewById(R.id.game_format_option_2).findViewById(R.id.checkebox_bg).performClick();
        // Only the CASH spot matches, so its guid is the training intent's only spot.
        activity.findViewById(R.id.play_button).performClick();

        Intent training = shadowOf(activity).getNextStartedActivity();
        assertEquals(GtoTrainingActivity.class.getName(), training.getComponent().getClassName());
        assertEquals(Arrays.asList("cash-1"), training.getStringArrayListExtra("GtoTrainingActivity.BUNDLE_SPOT_GUIDS"));
    }

    @Test
    public void filtersNarrowEachOtherAndPlayTrainsOnTheMatchesFromTheChosenSeat() throws Exception {
        SearchSpotsActivity activity = search();
        // The load is counted as done once the play button has a click listener.
        waitFor(() -> activity.findViewById(R.id.play_button).hasOnClickListeners());
        assertEquals("ANY|SRP|3-BET|BvB", boxes(activity, R.id.game_type_option_any, R.id.game_type_option_1, R.id.game_type_option_2, R.id.game_type_option_3));
        assertEquals("ANY|MTT|Cash|Spins", boxes(activity, R.id.game_format_option_any, R.id.game_format_option_1, R.id.game_format_option_2, R.id.game_format_option_3));
        assertEquals("ANY|25|40|100", boxes(activity, R.id.stacksize_option_any, R.id.stacksize_option_1, R.id.stacksize_option_2, R.id.stacksize_option_3));

        // 100 BB: only the cash SRP spot is left, the other types and formats are dimmed
        activity.findViewById(R.id.stacksize_option_3).findViewById(R.id.checkebox_bg).performClick();
        // Choosing 100 BB leaves only the cash SRP spot, so the other types and formats are dimmed
        // and shown in parentheses by boxes.
        assertEquals("SRP|(3-BET)|(BvB)", boxes(activity, R.id.game_type_option_1, R.id.game_type_option_2, R.id.game_type_option_3));
        assertEquals("(MTT)|Cash|(Spins)", boxes(activity, R.id.game_format_option_1, R.id.game_format_option_2, R.id.game_format_option_3));
        // The chosen seat goes into the intent as Position.OOP.
        activity.findViewById(R.id.spot_position_choice_oop).performClick();
        activity.findViewById(R.id.play_button).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList("cash-srp-btn-vs-bb"), intent.getStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS));
        assertEquals(Position.OOP, intent.getSerializableExtra(GtoTrainingActivity.BUNDLE_SPOT_HERO_POSITION_TYPE));
        // Builds the training screen from that intent and waits for its option buttons, to show
        // the intent is enough to start a hand.
        GtoTrainingActivity training = Robolectric.buildActivity(GtoTrainingActivity.class, intent).setup().get();
        waitFor(() -> training.findViewById(R.id.option_buttons_container).getVisibility() == View.VISIBLE);

        // "any" stack again: every format can be chosen again; the daily card offers the upgrade
        activity.findViewById(R.id.stacksize_option_any).findViewById(R.id.checkebox_bg).performClick();
        // After "any" stack, no format box is dimmed, so none has parentheses.
        assertEquals("MTT|Cash|Spins", boxes(activity, R.id.game_format_option_1, R.id.game_format_option_2, R.id.game_format_option_3));
        activity.findViewById(R.id.upgrade_card_view).performClick();
        // The upgrade intent carries the screen it came from, here "SEARCH".
        assertEquals("SEARCH", shadowOf(activity).getNextStartedActivity().getStringExtra("UpgradePropositionActivity.BUNDLE_KEY_SOURCE_SCREEN"));
    }

    @Test
    public void withoutTheBackEndTheSearchOffersARetryThatLoadsTheSpots() throws Exception {
        // The server is down before the screen opens, so the first load fails and the
        // no-connection view shows.
        server.stop();
        SearchSpotsActivity activity = search();
        View noConnection = activity.findViewById(R.id.no_connection_container);
        waitFor(() -> noConnection.getVisibility() == View.VISIBLE);

        server.start(0);
        noConnection.findViewById(R.id.retry_button).performClick();
        // The retry counts as loaded when play gets its listener, and the no-connection view must
        // then be GONE with the stack boxes filled.
        waitFor(() -> activity.findViewById(R.id.play_button).hasOnClickListeners());
        assertEquals(View.GONE, noConnection.getVisibility());
        assertEquals("ANY|25|40|100", boxes(activity, R.id.stacksize_option_any, R.id.stacksize_option_1, R.id.stacksize_option_2, R.id.stacksize_option_3));
    }

    /** The search screen as Home opens it. */
    private static SearchSpotsActivity search() {
        return Robolectric.buildActivity(SearchSpotsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchSpotsActivity.class)).setup().get();
    }

    /** The labels of the boxes, "|"-separated; a dimmed box's label in parentheses. */
    private static String boxes(SearchSpotsActivity activity, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            View box = activity.findViewById(id);
            // Labels are trimmed before being compared.
            String label = ((TextView) box.findViewById(R.id.labelView)).getText().toString().trim();
            // The separator is added only before the second and later labels. Any alpha below 1
            // counts as dimmed.
            out.append(out.length() == 0 ? "" : "|").append(box.findViewById(R.id.checkebox_bg).getAlpha() < 1f ? "(" + label + ")" : label);
        }
        return out.toString();
    }
}
