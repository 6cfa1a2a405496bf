/*
 * Drives SpotDetailActivity in two ways. Built from an Intent that carries a Spot parsed from
 * inline JSON and a DetailMode, it checks the page count and when the go button hides. Reached
 * through the app's own screens against a StubServer (ListAllGtoTrainingActivity, then
 * ShowAllSpotsMatchingActivity, then the detail screen), the helpers matching, details and go each
 * take the Intent the previous screen started and wait for its content, so they must be called in
 * that order. Locked parts are checked through the source screen extra of the upgrade Intent, and
 * training starts from the Intent the board filter dialog returns.
 */
package com.calnenia.postflopplus.ui.spot;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.playToTheEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.texts;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.game.BoardFilter;
import app.game.HighCardGroup;
import app.valvirex.spot.GameType;
import app.valvirex.spot.Spot;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.ui.pastgames.UpdatePastGameTagDialog;
import com.calnenia.postflopplus.ui.sharedhands.ShareHandActivity;
import com.calnenia.postflopplus.ui.trainme.gto.FlopCriteriaDialog;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.ui.trainme.gto.ListAllGtoTrainingActivity;
import com.calnenia.postflopplus.ui.trainme.gto.ShowAllSpotsMatchingActivity;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.stubserver.StubServer;

import veltenix.ShareHandTagType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Opened to start a spot, the detail screen pages detail, stats, hand history and leaderboard, and
 * hides the "go" button on the hand history and leaderboard pages. Against the stand-in server,
 * from the list of all spots matching a cell: the spot's cards, its details, training through the
 * board filter, the locked parts for a free user, and the past games of the spot.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotDetailActivityTest {

    private static final String SPOT = "cash-srp-btn-vs-bb";
    /**
     * The extra key written out as a literal string. The tests read it from each upgrade Intent to
     * find which locked part was tapped.
     */
    private static final String UPGRADE_SOURCE = "UpgradePropositionActivity.BUNDLE_KEY_SOURCE_SCREEN";
    private final StubServer server = new StubServer();
    @Rule
    public final ExternalResource backEnd = backEnd(server);

    private static Intent detail(DetailMode mode) {
        // An inline spot ("spot-1", MTT, CO vs BTN). The tests that use detail do not read
        // anything from the server.
        Spot spot = JsonHandler.parse(Spot.class, "{\"guid\":\"spot-1\",\"type\":\"SRP\",\"format\":\"MTT\",\"tablesize\":8,"
                + "\"playerOutOfPosition\":\"CO\",\"playerInPosition\":\"BTN\",\"preflopStartingStacksize\":25,\"pot\":5.5,"
                + "\"outOfPositionRange\":\"AA,KK,AKs\",\"inPositionRange\":\"AA,QQ\"}");
        return new Intent(RuntimeEnvironment.getApplication(), SpotDetailActivity.class)
                .putExtra(SpotDetailActivity.BUNDLE_AVAILABLE_SPOT, spot)
                .putExtra(SpotDetailActivity.BUNDLE_SCREEN_TYPE, mode);
    }

    @Test
    public void detailOnlyShowsOnePageAgainWhenTheUserComesBack() {
        ActivityController<SpotDetailActivity> controller = Robolectric.buildActivity(SpotDetailActivity.class, detail(DetailMode.DETAIL_ONLY)).setup();
        // A full pause, stop, restart and resume. The container must still hold exactly one child
        // afterwards, not a second copy added on the way back.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.detail_only_container)).getChildCount());
    }

    @Test
    public void pagerHidesGoButtonOnHandHistory() {
        SpotDetailActivity activity = Robolectric.buildActivity(SpotDetailActivity.class, detail(DetailMode.DETAIL_STARTING)).setup().get();
        ViewPager pager = activity.findViewById(R.id.performance_spot_detail_view_pager);
        View goButton = activity.findViewById(R.id.extended_fab_container);

        // Four pages; index 2 is the hand history page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("HAND HISTORY", pager.getAdapter().getPageTitle(2));
        assertEquals(View.VISIBLE, goButton.getVisibility());
        // The button hides on page 2 and shows again on page 1, so switching pages toggles it both
        // ways.
        pager.setCurrentItem(2);
        assertEquals(View.GONE, goButton.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, goButton.getVisibility());
    }

    @Test
    public void allSpotsMatchingToTheDetailsPagesLockedPartsAndGoThroughTheBoardFilter() throws Exception {
        ShowAllSpotsMatchingActivity matching = matching();
        assertEquals("BB|vs|BTN|5.5  POT|Table|BTN|R  2.5|\u00b7|BB|C  2.5|Details|Play|", texts(matching.findViewById(R.id.parent_train_me_container)));
        matching.findViewById(R.id.upgrade_card_view).performClick();
        // The upgrade card on the matching screen identifies itself as SHOW_ALL_SPOTS_MATCHING.
        assertEquals("SHOW_ALL_SPOTS_MATCHING", shadowOf(matching).getNextStartedActivity().getStringExtra(UPGRADE_SOURCE));

        SpotDetailActivity detail = details(matching);
        assertEquals("BTN open, BB call|", texts(detail.findViewById(R.id.training_gto_details_short_description)));
        assertEquals("LJ|FOLD|HJ|FOLD|CO|FOLD|BTN|RAISE|2.5 BB|SB|FOLD|BB|CALL|2.5 BB|", texts(detail.findViewById(R.id.training_gto_detail_preflop_action_container)));
        assertEquals("0 total hands|", texts(detail.findViewById(R.id.performance_detail_spot_history_card_summary_hands_played)));
        assertEquals("You have not played this spot yet.|Play|", texts(detail.findViewById(R.id.performance_detail_spot_detail_page_games_content_container)));
        // no score on the spot yet: the app sends its own, and the leaderboard shows it first
        String leaderboard = texts(detail.findViewById(R.id.leaderboard_main_content));
        // The whole leaderboard text is passed as the assertion message, so a failure prints what
        // was actually shown.
        assertTrue(leaderboard, leaderboard.contains("|\u0394 ELO|1|YOU|+0|0|"));
        ((ViewGroup) detail.findViewById(R.id.out_of_position_horizontal_lines_container_oop)).getChildAt(0).performClick();
        assertEquals("PERFORMANCE_OOP_STATS", shadowOf(detail).getNextStartedActivity().getStringExtra(UPGRADE_SOURCE));
        detail.findViewById(R.id.training_gto_detail_ip_range_chart_lock_container).performClick();
        assertEquals("PRFRMNC_SPT_DTLS_IP_RNG", shadowOf(detail).getNextStartedActivity().getStringExtra(UPGRADE_SOURCE));

        // in position, flops with a nine high: training deals the spot's 9h8h4s hand
        detail.findViewById(R.id.spot_position_choice_ip).performClick();
        // go with NINE ticks only the nine-high group in the board filter.
        Intent intent = go(detail, HighCardGroup.NINE);
        assertEquals(Arrays.asList(SPOT), intent.getStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS));
        assertEquals(Position.IP, intent.getSerializableExtra(GtoTrainingActivity.BUNDLE_SPOT_HERO_POSITION_TYPE));
        assertEquals(Arrays.asList(HighCardGroup.NINE), ((BoardFilter) intent.getSerializableExtra(GtoTrainingActivity.BUNDLE_FLOP_TRAINING_CRITERIA)).getHighCardGroups());
        GtoTrainingActivity training = Robolectric.buildActivity(GtoTrainingActivity.class, intent).setup().get();
        // A listener on the first option button is the sign that the hand has been dealt.
        waitFor(() -> training.getOptionButtons().get(0).hasOnClickListeners());
        // Street 0 holds the flop cards of the dealt hand.
        assertEquals("[9h, 8h, 4s]", GtoTrainingActivity.getStreetHistory(training).get(0).getCards().toString());
    }

    @Test
    public void aPastGameOfTheSpotIsReplayedSharedAndTagged() throws Exception {
        // a hand trained from the spot's details is saved as its past game
        ShowAllSpotsMatchingActivity matching = matching();
        // null skips the filter, so training may deal any flop.
        GtoTrainingActivity training = Robolectric.buildActivity(GtoTrainingActivity.class, go(details(matching), null)).setup().get();
        // Plays the hand through, taking the first option button at each decision, so a past game
        // is saved.
        playToTheEnd(training, t -> t.getOptionButtons().get(0));

        // A new detail activity reads the saved game; the earlier one would still show zero hands.
        SpotDetailActivity detail = details(matching);
        assertEquals("1 total hands|", texts(detail.findViewById(R.id.performance_detail_spot_history_card_summary_hands_played)));
        RecyclerView games = detail.findViewById(R.id.past_games_recycler_view);
        waitFor(() -> games.getChildCount() == 1);
        View row = games.getChildAt(0);
        PlayedGame saved = new PerformanceRepository(detail).getPlayedGamesForSpot(SPOT).get(0);
        // The row text starts with the game's result label in upper case; the row text is the
        // failure message.
        assertTrue(texts(row), texts(row).startsWith(saved.getResultType().getLabel().toUpperCase() + "|"));

        row.findViewById(R.id.play_button).performClick();
        Intent replay = shadowOf(detail).getNextStartedActivity();
        // -1 is the default when the extra is missing, and it never matches a saved id.
        assertEquals(saved.getId(), replay.getLongExtra(GtoTrainingActivity.BUNDLE_REPLAYING_PLAYED_GAME_ID, -1));
        GtoTrainingActivity replaying = Robolectric.buildActivity(GtoTrainingActivity.class, replay).setup().get();
        waitFor(() -> replaying.getOptionButtons().get(0).hasOnClickListeners());

        row.findViewById(R.id.share_hand_button).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareHandActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.getId(), share.getLongExtra(ShareHandActivity.BUNDLE_PLAYED_GAME_ID, -1));

        // The tag prompt shows while the game has no tag.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tap_to_add_tag).getVisibility());
        row.findViewById(R.id.card_view).performClick();
        UpdatePastGameTagDialog tags = (UpdatePastGameTagDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) tags.findViewById(R.id.share_hand_tag_type_container)).getChildAt(0).performClick();
        // After the first tag type is picked and saved, the prompt hides and the stored game
        // carries ShareHandTagType.values()[0].
        tags.findViewById(R.id.update_tag_button).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.tap_to_add_tag).getVisibility());
        assertEquals(ShareHandTagType.values()[0], new PerformanceRepository(detail).getPlayedGamesForSpot(SPOT).get(0).getTagType());
    }

    /** All spots of the cash SRP 100 BB cell, as the list of all trainings opens it. */
    private static ShowAllSpotsMatchingActivity matching() throws InterruptedException {
        ListAllGtoTrainingActivity list = Robolectric.buildActivity(ListAllGtoTrainingActivity.class).setup().get();
        // The pager appears only after the spot list has loaded.
        waitFor(() -> ListAllGtoTrainingActivity.getAllSpotsViewPager(list) != null);
        // getSpotFormatViewContainer maps a GameType to its view; the cast is needed because the
        // map value is not typed as View.
        View cash = (View) ListAllGtoTrainingActivity.getSpotFormatViewContainer(list).get(GameType.CASH);
        // Cell 1 of the cash stack-size row opens the matching list for that cell.
        cash.findViewById(R.id.all_spots_stacksize_row_cell_1).findViewById(R.id.card_view).performClick();
        ShowAllSpotsMatchingActivity matching = Robolectric.buildActivity(ShowAllSpotsMatchingActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Waits until at least one spot card has been added.
        waitFor(() -> ((ViewGroup) matching.findViewById(R.id.parent_train_me_container)).getChildCount() > 0);
        return matching;
    }

    /** The spot's details from its card, once the range charts, stats, past games and leaderboard are loaded. */
    private static SpotDetailActivity details(ShowAllSpotsMatchingActivity matching) throws InterruptedException {
        matching.findViewById(R.id.button_details).performClick();
        SpotDetailActivity detail = Robolectric.buildActivity(SpotDetailActivity.class, shadowOf(matching).getNextStartedActivity()).setup().get();
        // Waits for four loads to finish: spot history, past games, the leaderboard, and the IP
        // range chart.
        waitFor(() -> detail.findViewById(R.id.performance_detail_spot_history_progress_bar_container).getVisibility() == View.GONE
                && detail.findViewById(R.id.performance_detail_spot_detail_page_games_progress_bar_container).getVisibility() == View.GONE
                && detail.findViewById(R.id.leaderboard_in_progress_container).getVisibility() == View.GONE
                && ((ViewGroup) detail.findViewById(R.id.training_gto_detail_ip_range_chart_container)).getChildCount() > 0);
        return detail;
    }

    /** The "go" button, the board filter (one high card group, or any flop), start: the training Intent. */
    private static Intent go(SpotDetailActivity detail, HighCardGroup highCard) throws InterruptedException {
        detail.findViewById(R.id.extended_fab).performClick();
        FlopCriteriaDialog criteria = (FlopCriteriaDialog) ShadowDialog.getLatestDialog();
        // The dialog loads its data first; its options are read only once the loading layer is no
        // longer visible.
        waitFor(() -> criteria.findViewById(R.id.loading_layer).getVisibility() != View.VISIBLE);
        if (highCard != null) {
            FlopCriteriaDialog.getHighCardGroupViewMap(criteria).get(highCard).findViewById(R.id.checkebox_bg).performClick();
        }
        criteria.findViewById(R.id.start_button).performClick();
        // Returns, and removes from the record, the Intent the start button launched, so each
        // caller gets its own.
        return shadowOf(detail).getNextStartedActivity();
    }
}
