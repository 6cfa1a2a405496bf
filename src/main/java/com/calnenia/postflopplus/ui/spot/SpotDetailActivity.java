/*
 * Shows the detail screen for one training spot, which arrives as a serialized Spot plus a
 * DetailMode in the launching intent. performFirstInit reads those extras, and onCreate sets up
 * the floating start button. onResume fills the header, then either places a single detail page in
 * its own container or builds a four-page pager whose order depends on the mode, and background
 * loaders fill the stats, past games and leaderboard pages. The detail page starts two background
 * range-chart loads and lists the preflop actions. Static helpers build range charts, stats lines,
 * Elo change lines and leaderboard rows for those loaders, and static getters let the helper
 * classes reach the private services.
 */
package com.calnenia.postflopplus.ui.spot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calnenia.postflopplus.training.renderers.CardRenderer;
import hands.Hand;
import app.valvirex.spot.HandRange;
import app.valvirex.spot.PlayerAction;
import app.valvirex.spot.Spot;
import org.apache.commons.lang3.StringUtils;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.PerformanceStatsReader;
import com.calnenia.postflopplus.player.SeatPositionTranslator;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.leaderboard.LeaderboardPositions;
import com.calnenia.postflopplus.ui.trainme.gto.FlopCriteriaDialog;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.ui.util.ValueSupplier;
import com.calnenia.postflopplus.ui.views.PercentageItem;
import com.calnenia.postflopplus.ui.views.RangeCellPercentageBackground;
import com.calnenia.postflopplus.ui.views.RoundedLineIndicator;
import com.calnenia.postflopplus.ui.views.SpotPositionChoiceView;
import com.calnenia.postflopplus.util.FormatUtil;
import com.google.android.material.button.MaterialButton;
import com.viewpagerindicator.TitlePageIndicator;

import leaderboard2.Leaderboard;
import leaderboard2.LeaderboardClient;
import leaderboard2.LeaderboardPlayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpotDetailActivity extends BaseNavigationActivity {

    /**
     * Intent extra keys: start() writes both values and performFirstInit reads them back with
     * getSerializable.
     */
    public static final String BUNDLE_AVAILABLE_SPOT = "SpotDetailActivity.BUNDLE_AVAILABLE_SPOT";
    public static final String BUNDLE_SCREEN_TYPE = "SpotDetailActivity.BUNDLE_SCREEN_TYPE";

    /**
     * Chart rows from top to bottom, indexed in buildRangeChart by handIndex / 13, so the order
     * must match the layout.
     */
    public static final List<Integer> ROW_IDS = Arrays.asList(
            R.id.nash_chart_row_1,
            R.id.nash_chart_row_2,
            R.id.nash_chart_row_3,
            R.id.nash_chart_row_4,
            R.id.nash_chart_row_5,
            R.id.nash_chart_row_6,
            R.id.nash_chart_row_7,
            R.id.nash_chart_row_8,
            R.id.nash_chart_row_9,
            R.id.nash_chart_row_10,
            R.id.nash_chart_row_11,
            R.id.nash_chart_row_12,
            R.id.nash_chart_row_13);
    /**
     * Cells within a row from left to right, indexed by handIndex % 13.
     */
    public static final List<Integer> ROW_CELL_IDS = Arrays.asList(
            R.id.nash_chart_cell_1,
            R.id.nash_chart_cell_2,
            R.id.nash_chart_cell_3,
            R.id.nash_chart_cell_4,
            R.id.nash_chart_cell_5,
            R.id.nash_chart_cell_6,
            R.id.nash_chart_cell_7,
            R.id.nash_chart_cell_8,
            R.id.nash_chart_cell_9,
            R.id.nash_chart_cell_10,
            R.id.nash_chart_cell_11,
            R.id.nash_chart_cell_12,
            R.id.nash_chart_cell_13);

    /**
     * Created with the activity as context when the activity is constructed; helper classes in
     * this package reach them through the static getters below.
     */
    private final PerformanceStatsReader flopClassificationPerformanceService = new PerformanceStatsReader(this);
    private final PerformanceRepository performanceService = new PerformanceRepository(this);
    private final SeatPositionTranslator seatPositionLabelTypeService = new SeatPositionTranslator(this);

    /**
     * Used only by loadLeaderboard, whose load and submit calls run on the caller's thread while
     * view changes are posted to the UI thread.
     */
    private final LeaderboardClient spotLeaderboardService = new LeaderboardClient(this);

    /**
     * Set in performFirstInit. getCustomTitle, onResume and buildDetailPage dereference it without
     * a null check, so they rely on that method having returned true.
     */
    private Spot availableSpot;
    /**
     * Never null once performFirstInit has found extras, because a missing value falls back to
     * DetailMode.getDefault().
     */
    private DetailMode screenType;
    private Menu ourMenu;
    /**
     * Reassigned every time buildDetailPage runs; startTraining reads the hero position from
     * whichever view was built last.
     */
    private SpotPositionChoiceView spot_position_choice_view;
    private CardRenderer cardRenderer;

    /**
     * Static accessors so that listener and loader classes, which hold only the activity, can read
     * its private fields.
     */
    public static Spot getAvailableSpot(SpotDetailActivity activity) {
        return activity.availableSpot;
    }

    public static PerformanceStatsReader getFlopClassificationPerformanceService(SpotDetailActivity activity) {
        return activity.flopClassificationPerformanceService;
    }

    public static PerformanceRepository getPerformanceService(SpotDetailActivity activity) {
        return activity.performanceService;
    }

    public static SeatPositionTranslator getSeatPositionLabelTypeService(SpotDetailActivity activity) {
        return activity.seatPositionLabelTypeService;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The base class runs first; the button looked up below is assumed to come from the layout
        // it sets up.
        super.onCreate(savedInstanceState);

        cardRenderer = new CardRenderer(this);

        MaterialButton extended_fab = (MaterialButton) findViewById(R.id.extended_fab);
        extended_fab.setVisibility(View.VISIBLE);
        extended_fab.setText(R.string.training_gto_detail_start_button_go);
        extended_fab.setBackgroundTintList(getResources().getColorStateList(R.color.tertiaryDarkColor));
        // The button is shown and enabled here, but PAST_GAMES mode later hides its container in
        // onResume.
        extended_fab.setOnClickListener(new RefreshClickListener(this));
        extended_fab.setEnabled(true);

    }

    @Override
    public final int getTitleResId() {
        return R.string.performance_spot_detail_title;
    }

    /**
     * Produces the format's full label, two spaces, a dash, two spaces, then the out-of-position
     * seat label, " vs " and the in-position seat label, both translated for the spot's table
     * size.
     */
    @Override
    public final String getCustomTitle() {
        int tablesize = availableSpot.getTablesize();
        String oop = seatPositionLabelTypeService.translate(availableSpot.getPlayerOutOfPosition(), tablesize);
        String ip = seatPositionLabelTypeService.translate(availableSpot.getPlayerInPosition(), tablesize);
        return availableSpot.getFormat().getFullLabel() + "  -  " + oop + " vs " + ip;
    }

    @Override
    public final boolean performFirstInit() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            availableSpot = (Spot) extras.getSerializable(BUNDLE_AVAILABLE_SPOT);
            screenType = (DetailMode) extras.getSerializable(BUNDLE_SCREEN_TYPE);
            if (screenType == null) {
                screenType = DetailMode.getDefault();
            }
            if (availableSpot != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both values go through putExtra and are read back as Serializable, so each type must be
     * serializable for performFirstInit's casts to succeed.
     */
    public static void start(
            final Activity activity,
            final Spot availableSpot,
            final DetailMode screenType) {
        final Intent intent = new Intent(activity, SpotDetailActivity.class);
        intent.putExtra(BUNDLE_AVAILABLE_SPOT, availableSpot);
        intent.putExtra(BUNDLE_SCREEN_TYPE, screenType);
        activity.startActivity(intent);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.spot_detail;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return false;
    }

    @Override
    public final void onResume() {
        // Runs on every resume, so both containers are hidden first and all pages are rebuilt from
        // scratch rather than reused.
        super.onResume();

        findViewById(R.id.detail_only_container).setVisibility(View.GONE);
        findViewById(R.id.spot_detail_pager_container).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.show_hand_stacksize)).setText(FormatUtil.formatBigBlinds(availableSpot.getPreflopStartingStacksize()));
        ((TextView) findViewById(R.id.show_hand_type)).setText(availableSpot.getType().getLabel());
        ((TextView) findViewById(R.id.show_hand_pot)).setText(new BigDecimal(String.valueOf(availableSpot.getPot())).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString());

        // Started before the mode branch, so it runs in every mode.
        new OfflineSummaryLoader(this).start();

        // DETAIL_ONLY shows one detail page with no pager, and SpotDataLoader is never started for
        // it.
        if (screenType == DetailMode.DETAIL_ONLY) {
            final View detailPage = buildDetailPage();
            ViewGroup container = (ViewGroup) findViewById(R.id.detail_only_container);
            // Clears the page added by a previous resume so pages do not pile up.
            container.removeAllViews();
            container.addView(detailPage);
            container.setVisibility(View.VISIBLE);
        } else {
            final View statsPage;
            final View detailPage;
            final View leaderboardPage;
            final View pastGamesPage;

            final ViewPager viewPager = (ViewPager) findViewById(R.id.performance_spot_detail_view_pager);
            // The games played and leaderboard page positions are handed to SpotPageChangeListener.
            // They stay -1 when the mode matches neither pager branch.
            int gamesPlayedPageIndex = -1;
            int leaderboardPageIndex = -1;
            // Maps pager position to page view; ScreenPagerAdapter receives it together with the
            // mode.
            final HashMap<Integer, View> screenIdsToPages = new HashMap<>();
            // Past games come first and the leaderboard last, and the floating start button's
            // container is hidden.
            if (screenType == DetailMode.PAST_GAMES) {
                statsPage = getLayoutInflater().inflate(R.layout.spot_detail_page_stats, null);
                leaderboardPage = getLayoutInflater().inflate(R.layout.spot_detail_page_leaderboard, null);
                pastGamesPage = getLayoutInflater().inflate(R.layout.spot_detail_page_games, null);
                detailPage = buildDetailPage();

                screenIdsToPages.put(0, pastGamesPage);
                screenIdsToPages.put(1, statsPage);
                screenIdsToPages.put(2, detailPage);
                screenIdsToPages.put(3, leaderboardPage);
                gamesPlayedPageIndex = 0;
                leaderboardPageIndex = 3;
                findViewById(R.id.extended_fab_container).setVisibility(View.GONE);
            } else if (screenType == DetailMode.DETAIL_STARTING) {
                statsPage = getLayoutInflater().inflate(R.layout.spot_detail_page_stats, null);
                leaderboardPage = getLayoutInflater().inflate(R.layout.spot_detail_page_leaderboard, null);
                pastGamesPage = getLayoutInflater().inflate(R.layout.spot_detail_page_games, null);
                detailPage = buildDetailPage();

                screenIdsToPages.put(0, detailPage);
                screenIdsToPages.put(1, statsPage);
                screenIdsToPages.put(2, pastGamesPage);
                screenIdsToPages.put(3, leaderboardPage);
                gamesPlayedPageIndex = 2;
                leaderboardPageIndex = 3;
                findViewById(R.id.extended_fab_container).setVisibility(View.VISIBLE);
            } else {
                statsPage = null;
                detailPage = null;
                leaderboardPage = null;
                pastGamesPage = null;
            }
            ScreenPagerAdapter adapter = new ScreenPagerAdapter(screenIdsToPages, screenType);
            viewPager.setAdapter(adapter);
            // keep all pages loaded
            viewPager.setOffscreenPageLimit(10);
            // Bind the title indicator to the view pager
            TitlePageIndicator mIndicator = (TitlePageIndicator) findViewById(R.id.performance_spot_detail_tab_indicator);
            mIndicator.setViewPager(viewPager);
            // The listener receives the positions of the games and leaderboard pages, which stay
            // -1 for a mode that built no pages.
            mIndicator.setOnPageChangeListener(new SpotPageChangeListener(this, gamesPlayedPageIndex, leaderboardPageIndex));
            // Notified after the indicator is bound so the adapter and the titles refresh
            // together.
            adapter.notifyDataSetChanged();

            findViewById(R.id.spot_detail_pager_container).setVisibility(View.VISIBLE);

            if (screenType != DetailMode.DETAIL_ONLY) {
                // Load the page data after the pager is set up
                new SpotDataLoader(this, statsPage, pastGamesPage, leaderboardPage).start();
            }
        }
    }

    /**
     * Walks Hand.values() in declared order, filling 13 cells per row across the 13 rows, so it
     * relies on exactly 169 hands in that order; a higher index would overflow ROW_IDS. A cell is
     * shaded by its frequency only when the user is upgraded and the hand is in the given list.
     * Otherwise it gets the disabled label style and zero shading.
     */
    public static View buildRangeChart(
            final SpotDetailActivity activity,
            final List<Hand> hands,
            final Map<Hand, HandRange> ranges) {
        boolean useLicensing = activity.getLicenseRegistry().isUpgraded();
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View inflated = inflater.inflate(R.layout.training_gto_details_range_chart, null);
        // Fill the 13x13 grid of cells, one per hand
        ViewGroup row = null;
        final Hand[] allHands = Hand.values();
        for (int handIndex = 0; handIndex < allHands.length; handIndex++) {
            final int columnIndex = handIndex % 13;
            final int rowIndex = handIndex / 13;
            // A new row is looked up at each multiple of 13. For example, handIndex 14 gives row
            // 1, column 1, the second cell of the second row. Index 0 assigns row before it is
            // first used, so its initial null is never dereferenced.
            if (columnIndex == 0) {
                row = (ViewGroup) inflated.findViewById(ROW_IDS.get(rowIndex));
            }
            final ViewGroup cell = (ViewGroup) row.findViewById(ROW_CELL_IDS.get(columnIndex));
            final Hand hand = allHands[handIndex];
            final TextView handLabel = (TextView) cell.findViewById(R.id.nash_chart_cell_hand);
            handLabel.setText(hand.getLabel());
            // Stays 0 for locked charts, hands outside the list, and listed hands with no entry in
            // the map.
            float frequency = 0.0f;
            if (useLicensing && hands.contains(hand)) {
                handLabel.setTextAppearance(activity, R.style.trainingGtoDetailCellHandLabel);
                final HandRange handRange = ranges.get(hand);
                if (handRange != null) {
                    frequency = handRange.getFrequency();
                }
            } else {
                handLabel.setTextAppearance(activity, R.style.trainingGtoDetailCellHandLabelDisabled);
            }
            RangeCellPercentageBackground rangeCellPercentageBackground = (RangeCellPercentageBackground) cell.findViewById(R.id.range_percentage_cell_background);
            // The chart is freshly inflated, so each cell's background ends up with exactly one
            // item.
            rangeCellPercentageBackground.addItem(new PercentageItem(R.color.training_gto_details_range_selection, frequency));
        }
        return inflated;
    }

    /**
     * Inflates a new page on each call and, as a side effect, repoints spot_position_choice_view
     * at that page's view. The two range charts are produced by loaders passed to runInBackground
     * and placed on the page by the matching attachers.
     */
    public final View buildDetailPage() {
        View detailPage = getLayoutInflater().inflate(R.layout.spot_detail_page_detail, null);
        View spot_position_choice_view_container = detailPage.findViewById(R.id.spot_position_choice_view_container);
        // Only the container is hidden in DETAIL_ONLY; the view itself is still filled, so
        // startTraining can read its selection.
        if (DetailMode.DETAIL_ONLY == screenType) {
            spot_position_choice_view_container.setVisibility(View.GONE);
        } else {
            spot_position_choice_view_container.setVisibility(View.VISIBLE);
        }
        spot_position_choice_view = (SpotPositionChoiceView) detailPage.findViewById(R.id.spot_position_choice_view);
        spot_position_choice_view.setOopSeatPosition(seatPositionLabelTypeService.translate(availableSpot.getPlayerOutOfPosition(), availableSpot.getTablesize()));
        spot_position_choice_view.setIpSeatPosition(seatPositionLabelTypeService.translate(availableSpot.getPlayerInPosition(), availableSpot.getTablesize()));

        ((TextView) detailPage.findViewById(R.id.training_gto_details_short_description)).setText(availableSpot.getShortDescription());

        // The loader sets the heading and lock state and returns the chart; the attacher gets the
        // same page so it knows where to put the chart.
        final ValueSupplier oopRangeChartBuilder = new OopRangeChartLoader(this, detailPage, availableSpot);
        runInBackground(
                oopRangeChartBuilder,
                new OopRangeChartAttacher(this, detailPage),
                false);

        final ValueSupplier ipRangeChartLoader = new IpRangeLoader(this, detailPage, availableSpot);
        runInBackground(
                ipRangeChartLoader,
                new IpRangeChartAttacher(this, detailPage),
                false);

        final ViewGroup preflopActionContainer = (ViewGroup) detailPage.findViewById(R.id.training_gto_detail_preflop_action_container);
        // Cleared before adding so the rows appear exactly once, in the spot's preflop action
        // order.
        preflopActionContainer.removeAllViews();
        for (PlayerAction action : availableSpot.getPreflopAction()) {
            View actionRow = getLayoutInflater().inflate(R.layout.training_gto_details_preflop_action_row, null);
            TextView seatPosition = (TextView) actionRow.findViewById(R.id.seat_position);
            seatPosition.setText(seatPositionLabelTypeService.translate(action.getSeat(), availableSpot.getTablesize()));
            TextView actionType = (TextView) actionRow.findViewById(R.id.action_type);
            actionType.setText(action.getActionType().getLabel().toUpperCase());
            TextView amount = (TextView) actionRow.findViewById(R.id.amount);
            // Actions without an amount show an empty amount cell.
            if (action.getAmount() == null) {
                amount.setText("");
            } else {
                amount.setText(FormatUtil.formatBigBlindsAmount(action.getAmount()));
            }
            // Highlight the actions of the two players in the spot
            if (action.getSeat() != availableSpot.getPlayerOutOfPosition()
                    && action.getSeat() != availableSpot.getPlayerInPosition()) {
                // Seats other than the two spot players use the plain row style.
                seatPosition.setTextAppearance(this, R.style.training_gto_detail_preflop_action_row_text);
                actionType.setTextAppearance(this, R.style.training_gto_detail_preflop_action_row_text);
                amount.setTextAppearance(this, R.style.training_gto_detail_preflop_action_row_text);
            } else {
                seatPosition.setTextAppearance(this, R.style.training_gto_detail_preflop_action_row_text_highlighted);
                actionType.setTextAppearance(this, R.style.training_gto_detail_preflop_action_row_text_highlighted);
                amount.setTextAppearance(this, R.style.training_gto_detail_preflop_action_row_text_highlighted);
                // The seat colour is applied after setTextAppearance so the style does not
                // override it. Only the seat and action texts take it; the amount keeps the
                // highlighted style's colour.
                seatPosition.setTextColor(getResources().getColor(action.getSeat().getColorResourceId()));
                actionType.setTextColor(getResources().getColor(action.getSeat().getColorResourceId()));
            }
            preflopActionContainer.addView(actionRow);
        }
        return detailPage;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The play menu item starts training and consumes the event; every other item goes to the
        // base class.
        if (id == R.id.action_menu_play) {
            startTraining();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs spot_position_choice_view to have been set by buildDetailPage, because both branches
     * pass its selected hero position.
     */
    public final void startTraining() {
        // Look to see if we have a FlopFilter available for this spot
        if (availableSpot.isSupportsFlopFiltering()) {
            // Spots with flop filtering open a dialog to pick flop criteria instead of starting
            // training directly.
            new FlopCriteriaDialog(this, availableSpot, spot_position_choice_view.getSelectedPositionType()).show();
        } else {
            final Intent intent = new Intent(this, GtoTrainingActivity.class);
            // Otherwise training starts at once for a GUID list holding only this spot.
            intent.putStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS, new ArrayList<>(Arrays.asList(availableSpot.getGuid())));
            intent.putExtra(GtoTrainingActivity.BUNDLE_SPOT_HERO_POSITION_TYPE, spot_position_choice_view.getSelectedPositionType());
            startActivity(intent);
        }
    }

    // Generate a view for this row
    public final View buildLeaderboardRow(String ourUserId, LeaderboardPlayer leaderboardPlayer, int layoutId) {

        final long position = leaderboardPlayer.getPosition();
        View inflated = getLayoutInflater().inflate(layoutId, null);
        // Matching the user id ignoring case decides whether the row is the current user's, which
        // gets bold styling below.
        boolean isPlayerSelected = leaderboardPlayer.getUserId().equalsIgnoreCase(ourUserId);
        ImageView leaderboard_row_crown = (ImageView) inflated.findViewById(R.id.elo_leaderboard_row_crown);
        ImageView leaderboard_row_bitcoin = (ImageView) inflated.findViewById(R.id.elo_leaderboard_row_bitcoin);
        // The bitcoin icon is hidden on every row.
        leaderboard_row_bitcoin.setVisibility(View.GONE);

        boolean isTopThree = false;
        // Top-three positions show the crown, tinted with that position's colour.
        if (LeaderboardPositions.isTopThree(position)) {
            leaderboard_row_crown.setImageTintList(getResources().getColorStateList(LeaderboardPositions.getPositionColor(position)));
            leaderboard_row_crown.setVisibility(View.VISIBLE);
            isTopThree = true;
        } else {
            leaderboard_row_crown.setVisibility(View.GONE);
        }

        // -1 marks no colour. It is only read below when isTopThree holds, so it depends on every
        // top-three position also counting as a podium position.
        int color = -1;
        if (LeaderboardPositions.isPodiumPosition(position)) {
            color = LeaderboardPositions.getPositionColor(position);
        }

        // set the total hands
        TextView handscore = (TextView) inflated.findViewById(R.id.elo_leaderboard_row_hands);
        handscore.setText(String.valueOf(leaderboardPlayer.getSpotScore().getTotalHands()));
        TextView eloChange = (TextView) inflated.findViewById(R.id.elo_leaderboard_row_elo);

        // Non-negative changes get a plus sign: 12 gives "+12", 0 gives "+0", and -5 stays "-5".
        long r = leaderboardPlayer.getSpotScore().getEloChange();
        String text = String.valueOf(r);
        if (r >= 0L) {
            text = "+" + text;
        }

        eloChange.setText(text);

        TextView positionView = (TextView) inflated.findViewById(R.id.elo_leaderboard_row_position);
        positionView.setText(String.valueOf(position));

        // Set the row name
        TextView name = (TextView) inflated.findViewById(R.id.elo_leaderboard_row_name);


        // Top-three rows and the current user's row get the bold styles.
        if (isTopThree || isPlayerSelected) {
            handscore.setTextAppearance(SpotDetailActivity.this, R.style.elo_leaderboard_row_data_bolded);
            eloChange.setTextAppearance(SpotDetailActivity.this, R.style.elo_leaderboard_row_data_bolded);
            positionView.setTextAppearance(SpotDetailActivity.this, R.style.elo_leaderboard_row_position_bolded);
            name.setTextAppearance(SpotDetailActivity.this, R.style.elo_leaderboard_row_name_bolded);
        } else {
            handscore.setTextAppearance(SpotDetailActivity.this, R.style.elo_leaderboard_row_data);
            eloChange.setTextAppearance(SpotDetailActivity.this, R.style.elo_leaderboard_row_data);
            positionView.setTextAppearance(SpotDetailActivity.this, R.style.elo_leaderboard_row_position);
            name.setTextAppearance(SpotDetailActivity.this, R.style.elo_leaderboard_row_name);
        }
        // The colour is set after the text appearances so the styles do not overwrite it.
        if (isTopThree) {
            handscore.setTextColor(getResources().getColor(color));
            eloChange.setTextColor(getResources().getColor(color));
            positionView.setTextColor(getResources().getColor(color));
            name.setTextColor(getResources().getColor(color));
        }
        // Names are cut to at most 25 characters so long names do not stretch the row.
        name.setText(StringUtils.truncate(leaderboardPlayer.getName(), 25));

        View clickableChildView = inflated.findViewById(R.id.clickable_entry_row);
        // The views looked up here and below are null-checked because the layout passed in as
        // layoutId may not contain them.
        if (clickableChildView != null) {
            clickableChildView.setOnClickListener(new LeaderboardEntryClickListener(this, leaderboardPlayer));
        }

        // Hide the position delta indicator
        View clickableRowTextChild = inflated.findViewById(R.id.ic_leaderboard_position_delta_indicator_container);
        if (clickableRowTextChild != null) {
            clickableRowTextChild.setVisibility(View.GONE);
        }

        return inflated;
    }

    /**
     * Uses the same sign rule as the leaderboard rows: zero or more is prefixed with "+".
     */
    public static View buildEloChangeLine(SpotDetailActivity activity, long change) {
        View inflated = activity.getLayoutInflater().inflate(R.layout.spot_detail_page_stats_line_elo_change, null);
        TextView positionDelta = (TextView) inflated.findViewById(R.id.in_position_horizontal_lines_row_elo_change);
        String str = String.valueOf(change);
        if (change >= 0L) {
            str = "+" + str;
        }
        positionDelta.setText(str);
        return inflated;
    }

    /**
     * percent is a fraction scaled by 100 and truncated, so 0.427 shows "42%". A positive total is
     * appended after two spaces, so a total of 17 gives "42%  (17)"; a total of zero or less shows
     * only the percentage.
     */
    public static View buildStatsLineRow(
            final SpotDetailActivity activity,
            final float percent,
            final String text,
            final int color,
            final long total) {
        View inflated = activity.getLayoutInflater().inflate(R.layout.spot_detail_page_stats_line_row, null);
        final ViewGroup chartContainer = (ViewGroup) inflated.findViewById(R.id.in_position_horizontal_lines_row_line);
        final TextView title = (TextView) inflated.findViewById(R.id.in_position_horizontal_lines_row_text);
        title.setText(text);

        final TextView percentText = (TextView) inflated.findViewById(R.id.in_position_horizontal_lines_row_percent);
        String str = String.valueOf((int) (percent * 100f)) + "%";
        if (total > 0L) {
            str += "  (" + total + ")";
        }
        percentText.setText(str);

        // Cleared before adding so the row has a single line indicator.
        chartContainer.removeAllViews();
        RoundedLineIndicator roundedLineIndicator =
                new RoundedLineIndicator(activity,
                        R.dimen.performance_spot_detail_tab_history_line_height,
                        percent,
                        color);
        // The indicator reports its own height, which comes from the dimension passed to it, and
        // that height is used for the layout params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, roundedLineIndicator.getLineIndicatorHeight());
        roundedLineIndicator.setLayoutParams(params);
        chartContainer.addView(roundedLineIndicator);

        return inflated;
    }

    /**
     * Posts a reset of the leaderboard views, then loads the leaderboard on the calling thread. If
     * the load returns null, it submits a score and loads once more, and the result, which may
     * still be null, is posted to the content updater.
     */
    public static void loadLeaderboard(final SpotDetailActivity activity, final String spotGuid, View leaderboardRoot) {

        // Posted before the load so the earlier content is cleared before new data arrives.
        activity.runOnUiThread(new LeaderboardResetter(activity, leaderboardRoot));
        Leaderboard l = activity.spotLeaderboardService.loadLeaderboard(spotGuid);
        if (l == null) {
            activity.spotLeaderboardService.submitScore(spotGuid);
            l = activity.spotLeaderboardService.loadLeaderboard(spotGuid);
        }

        activity.runOnUiThread(new LeaderboardContentUpdater(activity, leaderboardRoot, l, spotGuid));
    }
}
