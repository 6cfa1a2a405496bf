/*
 * Tests the performance home screen for a free user and for an upgraded one, with games saved by
 * playing spots in training. The upgraded case opens the screen through openUpgraded, which
 * upgrades first and then waits for the loading view to go. The tests read the stats as "|"-joined
 * texts from ScreenTests.shownTexts and compare them with strings worked out from the games
 * played. Button clicks are checked by the class of the next intent that Robolectric records.
 */
package com.calnenia.postflopplus.ui.performance;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.play;
import static com.calnenia.postflopplus.ui.ScreenTests.shownTexts;
import static com.calnenia.postflopplus.ui.ScreenTests.upgrade;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.ui.pastgames.PastGamesActivity;
import com.calnenia.postflopplus.ui.pastgames.PastGamesActivityTest;
import com.calnenia.stubserver.StubServer;
import com.google.android.material.tabs.TabLayout;

import app.game.SpotStore;
import app.valvirex.spot.GameType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * For a free user the performance screen loads its ALL page with locked stat cards, which lead
 * to the upgrade offer; the past games button opens the past games. For an upgraded user, games
 * saved by training give the Elo history, its chart and the stat cards' values; with no games
 * only the empty ALL page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceHomeActivityTest {

    private final StubServer server = new StubServer();
    @Rule
    public final ExternalResource backEnd = backEnd(server);

    /**
     * Upgrades before the screen is built, so the screen reads the upgraded state when it is
     * created, and waits until the loading view is GONE so the stats are on screen.
     */
    private static PerformanceHomeActivity openUpgraded() throws Exception {
        upgrade();
        PerformanceHomeActivity activity = Robolectric.buildActivity(PerformanceHomeActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.full_screen_loading_container).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void freeUserStatCardsAreLockedBehindTheUpgradeOffer() throws Exception {
        // No upgrade call here, so the screen loads as for a free user.
        PerformanceHomeActivity activity = Robolectric.buildActivity(PerformanceHomeActivity.class).setup().get();
        View content = activity.findViewById(R.id.all_content_data_container);
        waitFor(() -> content.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount() >= 1);
        ViewGroup cards = activity.findViewById(R.id.all_spots_container);
        View firstCard = cards.getChildAt(0);
        ViewGroup lines = firstCard.findViewById(R.id.horizontal_lines_container);
        // A free user's first card holds a single line, and tapping it must lead to the upgrade
        // offer.
        assertEquals(1, lines.getChildCount());
        lines.getChildAt(0).performClick();
        assertEquals(UpgradePropositionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.view_past_games_button).performClick();
        assertEquals(PastGamesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradedUserSeesTheEloHistoryChartAndStatValuesOfSavedGames() throws Exception {
        // Three games: two cash, the first of them perfect, and one MTT. Hence 3 hands, 1 perfect
        // and 2 mistakes or blunders overall, and 1 of 2 perfect on the cash page.
        play("cash-srp-btn-vs-bb", true);
        play("cash-srp-btn-vs-bb", false);
        play("mtt-3bet-co-vs-btn", false);
        PerformanceHomeActivity activity = openUpgraded();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The ALL tab comes first, then one tab per format played, MTT before CASH.
        assertEquals("ALL|MTT|CASH", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText() + "|" + tabs.getTabAt(2).getText());

        // the ALL page: Elo and hands from the saved games, the Elo chart, then overall and board texture cards
        String all = shownTexts((View) activity.findViewById(R.id.overall_history_card).getParent());
        // Elo is read from SpotStore, so the expectation follows whatever the games changed it to.
        String elo = new SpotStore(activity).getElo() + " ELO";
        // 1 of 3 hands shows as 33% and 2 of 3 as 66%, so the share is cut down and not rounded.
        // The text itself is the failure message.
        assertTrue(all, all.startsWith("OVERALL|" + elo + "|Hands|3|Perfect|1|(33%)|OK|0|(0%)|Mistake / blunder|2|(66%)|All Game Types|Perfect|33%  (1)|OK|0%|"));
        assertTrue(all, all.contains("|Best Flop: ") && all.contains("|Worst Flop: "));
        // The chart must be shown and also laid out with a height.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_trainMe_chart_container).getVisibility());
        assertTrue(activity.findViewById(R.id.train_me_chart).getHeight() > 0);
        // one result box per hand, oldest first
        ViewGroup boxes = activity.findViewById(R.id.start_trainMe_past_results_checkboxes);
        // Three boxes for three hands, and the oldest one, the perfect cash game, shows the tick.
        assertEquals(3, boxes.getChildCount());
        ImageView first = boxes.getChildAt(0).findViewById(R.id.checkbox);
        assertEquals(R.drawable.ic_result_tick, shadowOf(first.getDrawable()).getCreatedFromResId());
        // a format's page: its spots, board textures, spot types and stack sizes
        String cash = shownTexts(PerformanceHomeActivity.getSpotFormatViewContainer(activity).get(GameType.CASH));
        // On the CASH page, 1 perfect of 2 cash hands gives "50%  (1)". The same figure appears
        // under the spot type and under the 100 BB stack size.
        assertTrue(cash, cash.startsWith("All Spots|Perfect|50%  (1)|OK|0%|"));
        assertTrue(cash, cash.contains("|Best Flop: ") && cash.contains("|Single Raised Pot|Perfect|50%  (1)|") && cash.contains("|100 BB|Perfect|50%  (1)|"));

        activity.findViewById(R.id.view_past_games_button).performClick();
        PastGamesActivity past = Robolectric.buildActivity(PastGamesActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> "2".equals(PastGamesActivityTest.playedCount(past)));
    }

    @Test
    public void noGamesYetShowsOnlyTheEmptyAllPage() throws Exception {
        // No games are played, so the screen shows the starting values.
        PerformanceHomeActivity activity = openUpgraded();
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        // With zero hands every share is 0% and the Elo is 1000, with a +0 change.
        assertEquals("OVERALL|1000 ELO|Hands|0|Perfect|0|(0%)|OK|0|(0%)|Mistake / blunder|0|(0%)|"
                + "All Game Types|Perfect|0%|OK|0%|Mistake|0%|Blunder|0%|ELO change|+0|",
                shownTexts((View) activity.findViewById(R.id.overall_history_card).getParent()));
        // With no games the Elo chart is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.start_trainMe_chart_container).getVisibility());
    }
}
