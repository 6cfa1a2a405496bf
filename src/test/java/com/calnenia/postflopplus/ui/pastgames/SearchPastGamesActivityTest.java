/*
 * Tests the past games search screen against games saved straight through PerformanceRepository or
 * by playing spots in training, while the StubServer rule serves the back end. Each test drives
 * the screen by ticking option boxes on the first list card and pressing its search button, then
 * reads result rows from position 1 onward. The helpers found and waitForResults idle the main
 * looper and poll, because search results arrive later than the click that asks for them. Tags are
 * set through the dialog that a tapped result card opens, and they are checked both in storage and
 * on the row.
 */
package com.calnenia.postflopplus.ui.pastgames;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.hand;
import static com.calnenia.postflopplus.ui.ScreenTests.play;
import static com.calnenia.postflopplus.ui.ScreenTests.playToTheEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.game.DecisionQuality;
import app.model2.Card;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;
import veltenix.VelteNixColorType;

/**
 * Searching past games by format shows only the matching game, and a colour tag chosen in the tag
 * dialog is saved with that game. On games saved by training: the type, result and tag filters
 * narrow the results, and a found game replays in training on the same hand, unsaved.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPastGamesActivityTest {

    /**
     * The one spot guid that is played, expected back as the replay's only spot, and expected as
     * the single found game after the replay.
     */
    private static final String CASH = "cash-srp-btn-vs-bb";
    private final StubServer server = new StubServer();
    /**
     * JUnit wraps each test in this resource, built by ScreenTests.backEnd around the server
     * field.
     */
    @Rule
    public final ExternalResource backEnd = backEnd(server);

    /**
     * Runs before each test, inside the rule's setup.
     */
    @Before
    public void start() {
        // played games keep their hand JSON on external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Builds an unsaved game in which only the format and the result vary, with the same cards,
     * seats, stack and pot each time. The spot guid comes from the format name, so GameType.MTT
     * gives "MTT-spot". The Elo change is 12 for PERFECT and -30 otherwise, which is why the MTT
     * blunder row reads "-30 ELO".
     */
    private static PlayedGame game(GameType format, DecisionQuality result) {
        PlayedGame game = new PlayedGame();
        game.setCreatedOn(new Date());
        game.setSpotGuid(format.name() + "-spot");
        game.setResultType(result);
        game.setEloChange(result == DecisionQuality.PERFECT ? 12 : -30);
        game.setHeroCard1(Card.parse("Ah"));
        game.setHeroCard2(Card.parse("Kh"));
        game.setVillainCard1(Card.parse("7c"));
        game.setVillainCard2(Card.parse("7d"));
        game.setBoardCard1(Card.parse("2s"));
        game.setBoardCard2(Card.parse("9h"));
        game.setBoardCard3(Card.parse("Td"));
        game.setHeroPosition(SeatPosition.BTN);
        game.setVillainPosition(SeatPosition.BB);
        game.setIpPosition(SeatPosition.BTN);
        game.setOopPosition(SeatPosition.BB);
        game.setFormat(format);
        game.setType(SpotType.SRP);
        game.setStacksize(100);
        game.setPreflopStartingStacksize(100);
        game.setPot(5.5f);
        game.setTablesize(6);
        game.setBigBlind(2);
        return game;
    }

    /**
     * Polls at most 200 times with 20 ms sleeps, about 4 s, and idles the main looper each time so
     * posted adapter updates can land. It stops early once the item count matches. It does not
     * fail on timeout, so the caller's assertEquals on the count is the real check.
     */
    private static void waitForResults(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle, so that the rows of the last update are laid out before the caller looks
        // them up by position.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchByFormatThenTagTheFoundGame() throws Exception {
        // setup() runs create, start and resume, so the games below are recorded after the screen
        // has opened and appear only once a search runs.
        SearchPastGamesActivity activity = Robolectric.buildActivity(SearchPastGamesActivity.class).setup().get();
        PerformanceRepository repository = new PerformanceRepository(activity);
        repository.recordPlayedGame(game(GameType.CASH, DecisionQuality.PERFECT));
        // The returned game is kept for its id, which is used to read the tag back from storage.
        PlayedGame mtt = repository.recordPlayedGame(game(GameType.MTT, DecisionQuality.BLUNDER));

        // Position 0 is the search options card and results begin at position 1, so a count of 2
        // means the options card plus one game.
        RecyclerView list = activity.findViewById(R.id.found_past_games_container);
        View options = list.getLayoutManager().findViewByPosition(0);
        ((CheckBox) options.findViewById(R.id.search_past_games_search_box_spot_format_mtt)).setChecked(true);
        options.findViewById(R.id.search_button).performClick();
        waitForResults(list, 2);

        assertEquals(2, list.getAdapter().getItemCount());
        // The only found game, the MTT blunder, hence -30 ELO.
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("-30 ELO", ((TextView) row.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_elo_change)).getText().toString());
        assertEquals("SRP", ((TextView) row.findViewById(R.id.training_gto_parent_card_spot_type)).getText().toString());

        // Tapping the card opens the tag dialog, and getLatestDialog returns it.
        row.findViewById(R.id.card_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup colours = dialog.findViewById(R.id.share_hand_tag_color_type_container);
        // The first colour child is expected to be the first VelteNixColorType value, as the
        // assertion below shows.
        colours.getChildAt(0).performClick();
        dialog.findViewById(R.id.update_tag_button).performClick();

        // Reads the game back from the repository, so the test checks the saved tag and not just
        // the view.
        assertEquals(VelteNixColorType.values()[0], repository.getPlayedGame(mtt.getId()).getColorType());
        // The row's round ball becomes visible once the game is tagged.
        assertEquals(View.VISIBLE, row.findViewById(R.id.checked_round_ball).getVisibility());
    }

    @Test
    public void typeResultAndTagFiltersNarrowTheResults() throws Exception {
        // Two games of different format and type. The true flag gives the perfect game, as the
        // perfect filter below finds only CASH.
        play(CASH, true);
        play("mtt-3bet-co-vs-btn", false);
        SearchPastGamesActivity activity = openSearch();
        RecyclerView list = activity.findViewById(R.id.found_past_games_container);
        View options = list.getLayoutManager().findViewByPosition(0);

        CheckBox threeBet = options.findViewById(R.id.search_past_games_search_box_action_three_bet);
        // setChecked only changes the box, and found presses search each time.
        threeBet.setChecked(true);
        assertEquals("[MTT]", found(activity));
        // Each filter is unchecked before the next one is set, so each assertion tests a single
        // filter.
        threeBet.setChecked(false);
        CheckBox perfect = options.findViewById(R.id.search_past_games_search_box_resultType_perfect);
        perfect.setChecked(true);
        assertEquals("[CASH]", found(activity));
        perfect.setChecked(false);
        // With no filter both games show, newest first, so the MTT game played second comes first.
        assertEquals("[MTT, CASH]", found(activity));

        // tag the newest game, then search by that tag, and by that tag with a colour no game has
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.card_view).performClick();
        // The tag dialog opened by the tap on the newest game's card.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.share_hand_tag_type_container)).getChildAt(1).performClick();
        // Saving here is what lets the tag filter below find the game.
        dialog.findViewById(R.id.update_tag_button).performClick();
        ((ViewGroup) options.findViewById(R.id.tag_type_container)).getChildAt(1).performClick();
        // The tag filter stays set, so the colour added next narrows on top of it.
        assertEquals("[MTT]", found(activity));
        ((ViewGroup) options.findViewById(R.id.color_type_container)).getChildAt(0).performClick();
        // With a tag plus a colour, nothing matches, so found returns an empty list.
        assertEquals("[]", found(activity));
        assertEquals(2, list.getAdapter().getItemCount()); // the options and the no-results card
    }

    @Test
    public void replayOpensTheTrainingOnThatHand() throws Exception {
        // Keeps the hand returned by play to compare it with the hand that the replay deals.
        String hand = play(CASH, false);
        SearchPastGamesActivity activity = openSearch();
        // The search must run first so that the game's row exists at position 1.
        found(activity);
        RecyclerView list = activity.findViewById(R.id.found_past_games_container);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.play_button).performClick();

        // Robolectric records the started intent instead of launching it, so the test reads it
        // here and builds the training screen by hand.
        Intent replay = shadowOf(activity).getNextStartedActivity();
        assertEquals(GtoTrainingActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(Arrays.asList(CASH), replay.getStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS));
        GtoTrainingActivity training = Robolectric.buildActivity(GtoTrainingActivity.class, replay).setup().get();
        // Polls until the training screen has loaded its spot, since the hand is read only after
        // that.
        waitFor(() -> GtoTrainingActivity.getSpotMetadata(training) != null);
        assertTrue(training.isReplayMode());
        assertEquals(hand, hand(training));
        // a replay is not saved as another game
        playToTheEnd(training);
        // Still a single CASH game after playing the replay through.
        assertEquals("[CASH]", found(activity));
    }

    /** The search screen as the past games screen opens it. */
    private static SearchPastGamesActivity openSearch() {
        // The search is opened from the past games screen's button, so it gets the intent that
        // screen builds.
        PastGamesActivity past = Robolectric.buildActivity(PastGamesActivity.class).setup().get();
        past.findViewById(R.id.fab).performClick();
        return Robolectric.buildActivity(SearchPastGamesActivity.class, shadowOf(past).getNextStartedActivity()).setup().get();
    }

    /** Runs the search; the formats of the games found, newest first. */
    private static String found(SearchPastGamesActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.found_past_games_container);
        View loading = activity.findViewById(R.id.full_screen_loading_container);
        // findViewByPosition returns null for rows that are not laid out, so the list is scrolled
        // and idled before the options card is used.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.search_button).performClick();
        // The search is counted as finished once the full-screen loading view is no longer
        // visible.
        waitFor(() -> loading.getVisibility() != View.VISIBLE);
        List<String> formats = new ArrayList<>();
        // Starts at 1 to skip the options card, and scrolls each row into view for the same layout
        // reason.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView format = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.spot_format);
            // Rows without a spot_format view, such as the no-results card, are skipped, so an
            // empty search gives "[]".
            if (format != null) {
                formats.add(format.getText().toString());
            }
        }
        // List.toString gives the form that the tests compare, for example "[MTT, CASH]".
        return formats.toString();
    }
}
