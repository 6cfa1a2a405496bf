/*
 * Drives the GTO training screens end to end under Robolectric. Each test clicks through an
 * activity, takes the Intent it starts, and builds the next activity from that Intent, so every
 * screen starts from the extras the previous one sends. The StubServer field is wrapped by the
 * backEnd rule from ScreenTests. waitFor polls until work loaded in the background shows on
 * screen. Settings, the free-training counter and the licence are set before train() builds the
 * activity. The helpers find, dealt and rows read the view tree and the activity's state for the
 * assertions.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.best;
import static com.calnenia.postflopplus.ui.ScreenTests.last;
import static com.calnenia.postflopplus.ui.ScreenTests.nextChoice;
import static com.calnenia.postflopplus.ui.ScreenTests.pick;
import static com.calnenia.postflopplus.ui.ScreenTests.playToTheEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.text;
import static com.calnenia.postflopplus.ui.ScreenTests.texts;
import static com.calnenia.postflopplus.ui.ScreenTests.upgrade;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.game.DecisionQuality;
import app.game.TrainMeTracking;
import app.tablerender.SeatHitBox;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.ui.charts.line.MultiLineChartView;
import com.calnenia.postflopplus.ui.charts.pie.SimplePieChartView;
import com.calnenia.postflopplus.ui.leaderboard.LeaderboardMainActivity;
import com.calnenia.postflopplus.ui.menu.LogoCard;
import com.calnenia.postflopplus.ui.trainme.gto.eqev.EqEvDisplayActivity;
import com.calnenia.postflopplus.util.SettingsRegistry;
import com.calnenia.stubserver.StubServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * GTO training jobs run end to end against the stand-in server, each from the Intent the app sends:
 * train a spot to the summary, the daily free quota, the range of a decision, the list of all
 * trainings, the EQ/EV display, the training options, the board filter, the villain's cards, a
 * seat's preflop range, retrying a hand, the way to the leaderboard, a bug report and a missing back
 * end.
 */
@RunWith(RobolectricTestRunner.class)
public class GtoTrainingJobsTest {

    /**
     * The one spot guid every training here starts from. The list test checks that the training
     * Intent carries exactly this guid.
     */
    private static final String SPOT = "cash-srp-btn-vs-bb";
    /**
     * The extra key, as a literal string, under which an upgrade Intent names the screen it came
     * from. Each locked feature is told apart by the value read under this key.
     */
    private static final String UPGRADE_SOURCE = "UpgradePropositionActivity.BUNDLE_KEY_SOURCE_SCREEN";
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server.
     * withoutTheBackEndTrainingOffersARetry stops and restarts it directly.
     */
    private final StubServer server = new StubServer();
    @Rule
    public final ExternalResource backEnd = backEnd(server);

    @Test
    public void trainASpotRatesEachDecisionAndFinishesToTheSummaryAndTheLeaderboard() throws Exception {
        // Set before train() builds the activity, so the best(activity) picks below have a best
        // option to find.
        new SettingsRegistry(RuntimeEnvironment.getApplication()).setGodeMode(true);
        GtoTrainingActivity activity = train();

        // the marked best option at each choice: villain acts, the hand runs to the river, all perfect
        List<String> picks = new ArrayList<>();
        // nextChoice returns false once the hand is over, so the loop picks the best option at
        // every hero decision up to the river.
        while (nextChoice(activity)) {
            picks.add(pick(activity, best(activity)));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.train_me_table_view).getVisibility());
        List<String> streets = new ArrayList<>();
        int villain = 0;
        // Builds one entry per street, the street's name followed by its card count (FLOP3 means a
        // flop with 3 cards). Every hero decision must rate PERFECT, and villain decisions are
        // only counted.
        for (StreetHistory street : GtoTrainingActivity.getStreetHistory(activity)) {
            streets.add(street.getStreetType().name() + street.getCards().size());
            for (GtoDecision decision : street.getActionHistory()) {
                if (decision.getPlayer().getPlayerType() == PlayerType.HERO) {
                    assertEquals(DecisionQuality.PERFECT, decision.getResultType());
                } else {
                    villain++;
                }
            }
        }
        assertEquals("[FLOP3, TURN4, RIVER5]", streets.toString());
        // At least three villain decisions, which is at least as many as the three streets played.
        assertTrue(villain >= 3);
        assertEquals("PERFECT", text(activity, R.id.training_gto_result_feedback_one_word_summary));
        // The blurb's count must equal the number of picks, so every hero decision of the hand
        // counts as perfect.
        assertEquals("You made " + picks.size() + " perfect decisions.", text(activity, R.id.training_gto_result_feedback_blurb));
        // the spot's frequencies: 60% for each best option taken, 30% and 10% for the others
        String history = texts(activity.findViewById(R.id.trainme_result_popup_actions_container));
        // The message is the history text itself, so a failure shows what was rendered. "(0%)"
        // must not appear, because only options with a real frequency are listed.
        assertTrue(history, history.contains("(60%)") && history.contains("(30%)") && history.contains("(10%)") && !history.contains("(0%)"));

        // next hand: the last option is a mistake, which ends it
        activity.findViewById(R.id.eval_popup_training_next_button).performClick();
        // The Next button must deal a new hand that reaches a hero decision before the mistake is
        // picked.
        assertTrue(nextChoice(activity));
        pick(activity, last(activity));
        while (nextChoice(activity)) {
            pick(activity, last(activity));
        }
        assertEquals("MISTAKE", text(activity, R.id.training_gto_result_feedback_one_word_summary));
        // the mistake's own feedback shows the cross, not the tick
        assertEquals(R.drawable.ic_result_wrong, shadowOf(((ImageView) activity.findViewById(R.id.trainMe_result_box_result_icon)).getDrawable()).getCreatedFromResId());

        // finish, confirm: the summary of the two hands
        activity.findViewById(R.id.training_finish_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the confirmed finish posts, so the summary Intent has been started
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishedGtoTrainingActivity.class.getName(), summary.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The summary screen is built from the exact Intent the training sent. waitFor then holds
        // until its session card shows both hands.
        FinishedGtoTrainingActivity finished = Robolectric.buildActivity(FinishedGtoTrainingActivity.class, summary).setup().get();
        waitFor(() -> texts(finished.findViewById(R.id.session_history_card)).contains("|Hands|2|"));
        String card = texts(finished.findViewById(R.id.session_history_card));
        assertTrue(card, card.startsWith("THIS SESSION|"));
        // With two hands, one perfect hand is 1/2 = 50%, no OK hands is 0% and one mistake is 50%.
        assertTrue(card, card.contains("|Hands|2|Perfect|1|(50%)|OK|0|(0%)|Mistake / blunder|1|(50%)|"));

        // and on to the leaderboard
        find(finished.findViewById(R.id.session_history_card), Button.class).performClick();
        assertEquals(LeaderboardMainActivity.class.getName(), shadowOf(finished).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyFreeQuotaEndsTrainingWithTheUpgradeDialog() throws Exception {
        LicenseManager licence = new LicenseManager(RuntimeEnvironment.getApplication());
        TrainMeTracking tracking = new TrainMeTracking(RuntimeEnvironment.getApplication());
        tracking.saveCurrentDay();
        // saveCurrentDay marks today as the tracked day, and the count is set one short of the
        // daily limit. The single hand played below uses the last free training, which leaves 0.
        tracking.setCompletedToday(licence.getFreeTrainingPerDay() - 1);

        GtoTrainingActivity activity = train();
        playToTheEnd(activity);
        assertEquals(0, tracking.getRemainingToday());
        // With the quota used up, Next shows the upgrade dialog and leaves every option button
        // disabled instead of dealing.
        activity.findViewById(R.id.eval_popup_training_next_button).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Free users can train " + licence.getFreeTrainingPerDay() + " spots per day. Upgrade to train without limits.",
                ((TextView) dialog.findViewById(R.id.dialog_upgrade_blurb1)).getText().toString());
        for (ViewGroup button : activity.getOptionButtons()) {
            assertFalse(button.isEnabled());
        }
        dialog.findViewById(R.id.dialog_upgrade_button_learnmore).performClick();
        Intent upgrade = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpgradePropositionActivity.class.getName(), upgrade.getComponent().getClassName());
        // The upgrade screen is told the request came from GTO training.
        assertEquals("GTO_TRAINING", upgrade.getStringExtra(UPGRADE_SOURCE));
    }

    @Test
    public void historyRowOpensTheActionRangeAndAFreeUserIsOfferedTheUpgrade() throws Exception {
        // Enabled before the activity is built so the history bar shows the decisions as they are
        // made.
        new SettingsRegistry(RuntimeEnvironment.getApplication()).setTrainingGtoInstantFeedback(true);
        GtoTrainingActivity activity = train();
        nextChoice(activity);
        pick(activity, activity.getOptionButtons().get(0));
        assertTrue(nextChoice(activity));

        // the bar: preflop actions, FLOP, the villain's check, the hero's decision (, TURN ...)
        rows(activity).get(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActionHandRangeDisplayActivity.class.getName(), intent.getComponent().getClassName());

        ActionHandRangeDisplayActivity range = Robolectric.buildActivity(ActionHandRangeDisplayActivity.class, intent).setup().get();
        View lock = range.findViewById(R.id.combinatorics_line_lock_container);
        // The lock has a click listener only after the range has loaded, so waiting for the
        // listener waits for the load.
        waitFor(() -> lock.hasOnClickListeners());
        assertEquals(View.VISIBLE, lock.getVisibility());
        // A free user still gets the combinatorics rows, with the lock shown over them.
        assertTrue(((ViewGroup) range.findViewById(R.id.combinatorics_container)).getChildCount() > 0);
        lock.performClick();
        Intent upgrade = shadowOf(range).getNextStartedActivity();
        assertEquals(UpgradePropositionActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("COMBINATORICS", upgrade.getStringExtra(UPGRADE_SOURCE));
        // For a free user the EQ/EV button also leads to the upgrade screen, with its own source
        // tag.
        range.findViewById(R.id.open_eq_ev_display).performClick();
        assertEquals("RANGE_SPLIT_EQ_EV", shadowOf(range).getNextStartedActivity().getStringExtra(UPGRADE_SOURCE));
    }

    @Test
    public void listAllTrainingsByFormatAndOpenTheSpotsOfACell() throws Exception {
        ListAllGtoTrainingActivity list = Robolectric.buildActivity(ListAllGtoTrainingActivity.class).setup().get();
        // The pager is null until the list of spots has loaded.
        waitFor(() -> ListAllGtoTrainingActivity.getAllSpotsViewPager(list) != null);
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals("[MTT, CASH, SPINS]", labels.toString());

        // The format containers are keyed by GameType. The CASH container's text starts with its
        // 100 BB SRP row, which has one spot.
        View cash = (View) ListAllGtoTrainingActivity.getSpotFormatViewContainer(list).get(app.valvirex.spot.GameType.CASH);
        assertTrue(texts(cash), texts(cash).startsWith("100 BB|SRP|1 SPOT|"));
        cash.findViewById(R.id.all_spots_stacksize_row_cell_1).findViewById(R.id.card_view).performClick();
        Intent spots = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowAllSpotsMatchingActivity.class.getName(), spots.getComponent().getClassName());

        ShowAllSpotsMatchingActivity matching = Robolectric.buildActivity(ShowAllSpotsMatchingActivity.class, spots).setup().get();
        ViewGroup container = matching.findViewById(R.id.parent_train_me_container);
        waitFor(() -> container.getChildCount() > 0);
        // play asks for flop criteria first, then starts the training
        container.findViewById(R.id.button_play).performClick();
        Dialog criteria = ShadowDialog.getLatestDialog();
        assertTrue(criteria instanceof FlopCriteriaDialog);
        View loading = criteria.findViewById(R.id.loading_layer);
        // The start button is pressed only after the loading layer is gone, once the flop criteria
        // have loaded.
        waitFor(() -> loading.getVisibility() != View.VISIBLE);
        criteria.findViewById(R.id.start_button).performClick();
        Intent training = shadowOf(matching).getNextStartedActivity();
        assertEquals(GtoTrainingActivity.class.getName(), training.getComponent().getClassName());
        assertEquals(Arrays.asList(SPOT), training.getStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS));
    }

    @Test
    public void eqEvDisplayShowsTheTabsAndChartsOfTheLookup() throws Exception {
        // Home's logo card: two taps, then a long press
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain View bound by LogoCard stands for Home's logo card. The started Intent is then
        // built into the EQ/EV screen as Home would send it.
        View logo = new View(home);
        new LogoCard(home, 0).bindView(logo);
        logo.performClick();
        logo.performClick();
        assertTrue(logo.performLongClick());
        Intent intent = shadowOf(home).getNextStartedActivity();

        EqEvDisplayActivity eqEv = Robolectric.buildActivity(EqEvDisplayActivity.class, intent).setup().get();
        TabLayout tabs = eqEv.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("EQ", tabs.getTabAt(0).getText());
        assertEquals("EV", tabs.getTabAt(1).getText());
        ViewPager pager = eqEv.findViewById(R.id.view_pager);
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        ViewGroup charts = page.findViewById(R.id.eq_ev_display_container);
        // The first page's charts load in the background, so waitFor holds until the container has
        // children.
        waitFor(() -> charts.getChildCount() > 0);
        // the range split first: a 13x13 grid of hands
        assertTrue(texts(charts), texts(charts).contains("AA|AKs|AQs|"));

        // The parent of the line toggle holds the row of chart toggles, which reads as the range
        // split followed by LINE and PIE.
        assertEquals("RANGE SPLIT| LINE | PIE |", texts((View) page.findViewById(R.id.eq_ev_display_page_chart_toggle_line).getParent()));
        // Each toggle is clicked on its checkbox background. find then looks through the chart
        // container, depth first, for the chart class it expects.
        page.findViewById(R.id.eq_ev_display_page_chart_toggle_line).findViewById(R.id.checkebox_bg).performClick();
        assertNotNull(find(charts, MultiLineChartView.class));
        page.findViewById(R.id.eq_ev_display_page_chart_toggle_pie).findViewById(R.id.checkebox_bg).performClick();
        assertNotNull(find(charts, SimplePieChartView.class));
        // each legend entry has a dot for the class colour to tint
        for (int dot : new int[] {R.id.legend_dot_1, R.id.legend_dot_2, R.id.legend_dot_3, R.id.legend_dot_4}) {
            assertNotNull(((ImageView) charts.findViewById(dot)).getDrawable());
        }
    }

    @Test
    public void trainingOptionsSetTheHeroPositionBetPercentAndInstantFeedback() throws Exception {
        GtoTrainingActivity activity = train();
        assertTrue(nextChoice(activity));
        ViewGroup bar = activity.findViewById(R.id.training_action_history_container);
        assertTrue(texts(bar), texts(bar).contains("FLOP|"));
        // Before the click the bar shows the street label FLOP. After the click the label is gone.
        activity.findViewById(R.id.settings_switch_training_gto_instant_feedback_percentage).performClick();
        assertFalse(texts(bar), texts(bar).contains("FLOP|"));

        // The percentage label on the third option button stays hidden until the bet-percentage
        // switch is turned on. It then shows 33%.
        TextView percent = activity.findViewById(R.id.training_gto_option_2).findViewById(R.id.training_available_action_button_percentage);
        assertEquals(View.GONE, percent.getVisibility());
        activity.findViewById(R.id.settings_switch_training_gto_show_bet_percentage).performClick();
        assertEquals(View.VISIBLE, percent.getVisibility());
        assertEquals("(33%)", percent.getText().toString());

        // out of position from the next hand on: the hero is the big blind
        activity.findViewById(R.id.spot_position_choice_oop).performClick();
        playToTheEnd(activity);
        activity.findViewById(R.id.eval_popup_training_next_button).performClick();
        assertTrue(nextChoice(activity));
        assertEquals("BB", GtoTrainingActivity.getSpot(activity).getMetadata().getHero().getPosition().name());
    }

    @Test
    public void boardFilterNarrowsTheFlopsDealt() throws Exception {
        // as a cell of the list of all trainings sends it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAllSpotsMatchingActivity.class)
                .putExtra(ShowAllSpotsMatchingActivity.BUNDLE_AVAILABLE_SPOT_FORMAT, app.valvirex.spot.GameType.CASH)
                .putExtra(ShowAllSpotsMatchingActivity.BUNDLE_AVAILABLE_SPOT_TYPE, app.valvirex.spot.SpotType.SRP)
                .putExtra(ShowAllSpotsMatchingActivity.BUNDLE_STACKSIZE, Integer.valueOf(100));
        ShowAllSpotsMatchingActivity matching = Robolectric.buildActivity(ShowAllSpotsMatchingActivity.class, intent).setup().get();
        ViewGroup container = matching.findViewById(R.id.parent_train_me_container);
        waitFor(() -> container.getChildCount() > 0);
        container.findViewById(R.id.button_play).performClick();
        Dialog criteria = ShadowDialog.getLatestDialog();
        // The start button turns enabled once the criteria have loaded, and only then are the
        // groups checked.
        waitFor(() -> criteria.findViewById(R.id.start_button).isEnabled());
        assertEquals(" ANY |RAINBOW|TWO-TONE|MONOTONE|", texts((View) criteria.findViewById(R.id.s_t).getParent()));
        // two-tone flops only: of the high cards only the nine is left
        criteria.findViewById(R.id.s_t).findViewById(R.id.checkebox_bg).performClick();
        // After the two-tone click, only checkboxes that still have a click listener can be
        // chosen: the nine has one and the king has none.
        assertTrue(criteria.findViewById(R.id.hc_9).findViewById(R.id.checkebox_bg).hasOnClickListeners());
        assertFalse(criteria.findViewById(R.id.hc_k).findViewById(R.id.checkebox_bg).hasOnClickListeners());
        // narrowing another group leaves the other suits open beside the chosen one
        criteria.findViewById(R.id.p_u).findViewById(R.id.checkebox_bg).performClick();
        assertTrue(criteria.findViewById(R.id.s_r).findViewById(R.id.checkebox_bg).hasOnClickListeners());
        criteria.findViewById(R.id.start_button).performClick();

        GtoTrainingActivity activity = Robolectric.buildActivity(GtoTrainingActivity.class, shadowOf(matching).getNextStartedActivity()).setup().get();
        // Three hands in a row must all be dealt the flop 9h8h4s. dealt puts the flop first and
        // then a space, so a prefix check covers the flop alone.
        for (int hand = 0; hand < 3; hand++) {
            assertTrue(nextChoice(activity));
            assertTrue(dealt(activity), dealt(activity).startsWith("9h8h4s "));
            playToTheEnd(activity);
            activity.findViewById(R.id.eval_popup_training_next_button).performClick();
        }
    }

    @Test
    public void afterTheHandTheVillainsCardsAreRevealedOnTap() throws Exception {
        GtoTrainingActivity activity = train();
        playToTheEnd(activity);
        View cards = activity.findViewById(R.id.villain_card_container);
        // The villain's cards stay hidden after the hand until the tap prompt is pressed, and the
        // prompt itself is then hidden.
        assertEquals(View.GONE, cards.getVisibility());
        activity.findViewById(R.id.villain_card_container_tap_to_show).performClick();
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.villain_card_container_tap_to_show).getVisibility());
        assertNotNull(((ImageView) activity.findViewById(R.id.villain_card_1)).getDrawable());
    }

    @Test
    public void upgradedUserSeesTheCombinatoricsAndTheEqEvOfTheDecisionsParentNode() throws Exception {
        upgrade();
        GtoTrainingActivity activity = train();
        assertTrue(nextChoice(activity));
        rows(activity).get(0).performClick(); // the villain's check on the flop
        ActionHandRangeDisplayActivity range = Robolectric.buildActivity(ActionHandRangeDisplayActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup combinatorics = range.findViewById(R.id.combinatorics_container);
        waitFor(() -> combinatorics.getChildCount() > 0);
        // For an upgraded user the lock is gone and the combinatorics rows are filled.
        assertEquals(View.GONE, range.findViewById(R.id.combinatorics_line_lock_container).getVisibility());

        range.findViewById(R.id.open_eq_ev_display).performClick();
        Intent intent = shadowOf(range).getNextStartedActivity();
        assertEquals(EqEvDisplayActivity.class.getName(), intent.getComponent().getClassName());
        // the parent of the check's node: its ':'-separated path less the last step
        String check = GtoTrainingActivity.getStreetHistory(activity).getFirst().getActionHistory().get(0).getNodeId();
        // The node id handed to EQ/EV plus ":1" must equal the check's node id, so the parent id
        // is the check's id without its last step. For example, a check at 0:1 would hand over 0.
        assertEquals(check, intent.getStringExtra("EQ_EV_DISPLAY_NODEID") + ":1");
        EqEvDisplayActivity eqEv = Robolectric.buildActivity(EqEvDisplayActivity.class, intent).setup().get();
        ViewGroup charts = ((ViewPager) eqEv.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.eq_ev_display_container);
        waitFor(() -> charts.getChildCount() > 0);
        assertTrue(texts(charts), texts(charts).contains("AA|AKs|AQs|"));
    }

    @Test
    public void tappingASeatShowsItsPreflopRange() throws Exception {
        upgrade();
        GtoTrainingActivity activity = train();
        assertTrue(nextChoice(activity));
        // Waits 150 ms, which is longer than the 100 ms the table ignores.
        Thread.sleep(150); // the table ignores a tap within 100 ms
        // a touch on the table at a point of the big blind's seat
        for (SeatHitBox seat : GtoTrainingActivity.getGameTableBitmap(activity).getSeatCoOrdinates()) {
            // Scans a 2000 × 2000 area in steps of 5, with x = p % 2000 and y = p / 2000. For
            // example, p = 10005 gives the point (5, 5). The loop runs only for the BB seat and
            // sends one ACTION_DOWN at the first point inside the seat.
            for (int p = 0; seat.getSeatPosition() == SeatPosition.BB && p < 2000 * 2000; p += 5) {
                if (seat.contains(p % 2000, p / 2000)) {
                    activity.findViewById(R.id.train_me_table_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p % 2000, p / 2000, 0));
                    break;
                }
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PreflopRangeChartDialog);
        assertEquals("BB PREFLOP RANGE", ((TextView) dialog.findViewById(R.id.training_range_chart_dialog_title)).getText().toString());
        // The upgraded user gets the chart without its lock.
        assertEquals(View.GONE, dialog.findViewById(R.id.training_gto_detail_oop_range_chart_lock_container).getVisibility());
        // the big blind calls with TT, not with AA
        ArrayList<View> tt = new ArrayList<>();
        ArrayList<View> aa = new ArrayList<>();
        dialog.findViewById(R.id.training_range_chart_dialog_view).findViewsWithText(tt, "TT", View.FIND_VIEWS_WITH_TEXT);
        dialog.findViewById(R.id.training_range_chart_dialog_view).findViewsWithText(aa, "AA", View.FIND_VIEWS_WITH_TEXT);
        // Compares the first view whose text is TT with the first whose text is AA. Different text
        // colours show that one hand is in the range and the other is not.
        assertTrue(((TextView) tt.get(0)).getCurrentTextColor() != ((TextView) aa.get(0)).getCurrentTextColor());
    }

    @Test
    public void retryHandIsLockedForFreeUsers() throws Exception {
        GtoTrainingActivity activity = train();
        playToTheEnd(activity);
        // For a free user, the same-hand button shows the upgrade dialog instead of dealing again.
        activity.findViewById(R.id.eval_popup_training_same_hand_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_upgrade_button_learnmore).performClick();
        assertEquals("GTO_RETRY_LOCKED", shadowOf(activity).getNextStartedActivity().getStringExtra(UPGRADE_SOURCE));
    }

    @Test
    public void upgradedUserRetriesTheSameHand() throws Exception {
        upgrade();
        GtoTrainingActivity activity = train();
        assertTrue(nextChoice(activity));
        // The hand is recorded once. Each of three retries must then deal the same flop and the
        // same hero cards.
        String hand = dealt(activity);
        for (int retry = 0; retry < 3; retry++) {
            playToTheEnd(activity);
            activity.findViewById(R.id.eval_popup_training_same_hand_button).performClick();
            assertTrue(nextChoice(activity));
            assertEquals(hand, dealt(activity));
        }
    }

    @Test
    public void aBugReportFromTrainingOpensTheMailEvenWhenItsAttachmentCannotBeSaved() throws Exception {
        // storage is not mounted, so the spot's text attachment is not saved
        GtoTrainingActivity activity = train();
        assertTrue(nextChoice(activity));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_bug_report));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started Intent carries the mail Intent under EXTRA_INTENT, as a chooser does, so the
        // mail is read from there.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail is still a SEND_MULTIPLE Intent with the bug metadata in its text, even though
        // the attachment was not saved.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Bug Metadata:"));
    }

    @Test
    public void withoutTheBackEndTrainingOffersARetry() throws Exception {
        // The server is stopped and the back end is pointed at an address where nothing listens,
        // so the first load fails.
        server.stop();
        System.setProperty("valvirex.server", "http://127.0.0.1:1"); // nothing listens there
        GtoTrainingActivity activity = train();
        View offline = activity.findViewById(R.id.no_connection_container);
        waitFor(() -> offline.getVisibility() == View.VISIBLE);
        // The server is started again before retry is pressed, and the retried load then has to
        // reach a hero decision and hide the offline panel.
        server.start(0);
        offline.findViewById(R.id.retry_button).performClick();
        assertTrue(nextChoice(activity));
        assertEquals(View.GONE, offline.getVisibility());
    }

    private static GtoTrainingActivity train() {
        // as the search screen sends it, hero in position
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GtoTrainingActivity.class)
                .putStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS, new ArrayList<>(Arrays.asList(SPOT)))
                .putExtra(GtoTrainingActivity.BUNDLE_SPOT_HERO_POSITION_TYPE, Position.IP);
        // Builds the training activity from the same extras as the search screen: the one SPOT
        // guid and Position.IP for the hero.
        return Robolectric.buildActivity(GtoTrainingActivity.class, intent).setup().get();
    }

    /**
     * Depth-first, pre-order search that returns the first view, the given one included, that is
     * an instance of type. It returns null when no view matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The flop and the hero's cards, e.g. "Ks7d2c AhKd". */
    private static String dealt(GtoTrainingActivity activity) {
        // Joins the short strings of the flop cards, then a space, then the hero's two cards.
        // Equal strings therefore mean the same flop and the same hero hand.
        StringBuilder out = new StringBuilder();
        for (app.model2.Card card : GtoTrainingActivity.getFlopCards(activity)) {
            out.append(card.toShortString());
        }
        app.game.HeroHand hero = GtoTrainingActivity.getSpot(activity).getMetadata().getHero();
        return out + " " + hero.getCard1().toShortString() + hero.getCard2().toShortString();
    }

    /** The rows of the history bar that open a range. */
    private static List<View> rows(GtoTrainingActivity activity) {
        // Collects the bar's children that have a click listener, in child order. Children without
        // one, such as plain labels, are left out, so indices count only clickable rows.
        ViewGroup bar = activity.findViewById(R.id.training_action_history_container);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).hasOnClickListeners()) {
                rows.add(bar.getChildAt(i));
            }
        }
        return rows;
    }
}
