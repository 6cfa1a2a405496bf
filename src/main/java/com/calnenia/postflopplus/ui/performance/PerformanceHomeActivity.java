/*
 * Performance screen: shows overall and per-game-type training statistics in a tabbed ViewPager.
 * onCreate creates the repositories, shows the full-screen loader and passes PerformanceDataLoader
 * and PerformanceLoadCallback to runInBackground. The loader fills the stats fields through the
 * static accessors. The callback then builds the pages from those fields and hides the loader.
 * createStatCard and createStatLine turn a MoveStats into a card of bars, one per decision
 * quality, with an ELO change, or into a locked row when the user has not upgraded.
 */
package com.calnenia.postflopplus.ui.performance;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.BoardGroupStat;
import com.calnenia.postflopplus.performance.BoardGroupStats;
import com.calnenia.postflopplus.performance.MoveStats;
import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.PerformanceStatsReader;
import com.calnenia.postflopplus.performance.SpotTypeStats;
import com.calnenia.postflopplus.performance.StacksizeStats;
import com.calnenia.postflopplus.training.history.ResultSummary;
import com.calnenia.postflopplus.training.history.TrainingHistoryItem;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.spot.SpotPagerAdapter;
import com.calnenia.postflopplus.ui.util.layouts.OverallTrainingHistoryCard;
import com.calnenia.postflopplus.ui.views.RoundedLineIndicator;
import com.google.android.material.tabs.TabLayout;

import app.game.DecisionQuality;
import app.game.SpotStore;
import app.valvirex.spot.GameType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerformanceHomeActivity extends BaseNavigationActivity {

    public static final int DEFAULT_TAB = 0;
    private TabLayout tabLayout;
    /**
     * Set only by PerformanceLoadCallback once the data is loaded, so it is null until then.
     */
    private ViewPager all_spots_view_pager;
    private PagerAdapter pagerAdapter;

    private PerformanceStatsReader flopClassificationPerformanceService;
    private PerformanceRepository performanceService;
    private TrainingHistoryRepository trainingHistoryService;

    /**
     * Source of the ELO figure shown on the overall history card.
     */
    private SpotStore trainMeTrackingRegistry;
    /**
     * These stats fields are assigned by PerformanceDataLoader and read when the pages are built,
     * so they are null before the load has run.
     */
    private ResultSummary historySummary;
    private List<TrainingHistoryItem> recents;
    private Map<GameType, StacksizeStats> stacksizePerformanceStats;
    private Map<GameType, SpotTypeStats> gameTypePerformanceStats;
    private Map<GameType, MoveStats> everythingStats;
    private Map<GameType, BoardGroupStats> flopClassificationPerformanceStatsBySpotFormat;
    private MoveStats overallStat;
    private BoardGroupStats flopClassificationPerformanceStats;
    /**
     * Holds the page view of each GameType that has recorded moves, filled by
     * PerformanceLoadCallback.
     */
    private Map<GameType, View> spotFormatViewContainer;

    // Accessors used by the background loader and its result callback.
    public static ViewPager getAllSpotsViewPager(PerformanceHomeActivity activity) {
        return activity.all_spots_view_pager;
    }

    public static Map<GameType, MoveStats> getEverythingStats(PerformanceHomeActivity activity) {
        return activity.everythingStats;
    }

    public static PerformanceStatsReader getFlopClassificationPerformanceService(PerformanceHomeActivity activity) {
        return activity.flopClassificationPerformanceService;
    }

    public static Map<GameType, BoardGroupStats> getFlopClassificationPerformanceStatsBySpotFormat(PerformanceHomeActivity activity) {
        return activity.flopClassificationPerformanceStatsBySpotFormat;
    }

    public static Map<GameType, SpotTypeStats> getGameTypePerformanceStats(PerformanceHomeActivity activity) {
        return activity.gameTypePerformanceStats;
    }

    public static PagerAdapter getPagerAdapter(PerformanceHomeActivity activity) {
        return activity.pagerAdapter;
    }

    public static PerformanceRepository getPerformanceService(PerformanceHomeActivity activity) {
        return activity.performanceService;
    }

    public static Map<GameType, View> getSpotFormatViewContainer(PerformanceHomeActivity activity) {
        return activity.spotFormatViewContainer;
    }

    public static Map<GameType, StacksizeStats> getStacksizePerformanceStats(PerformanceHomeActivity activity) {
        return activity.stacksizePerformanceStats;
    }

    public static TabLayout getTabLayout(PerformanceHomeActivity activity) {
        return activity.tabLayout;
    }

    public static TrainingHistoryRepository getTrainingHistoryService(PerformanceHomeActivity activity) {
        return activity.trainingHistoryService;
    }

    public static void setAllSpotsViewPager(PerformanceHomeActivity activity, ViewPager all_spots_view_pager) {
        activity.all_spots_view_pager = all_spots_view_pager;
    }

    public static void setEverythingStats(PerformanceHomeActivity activity, HashMap<GameType, MoveStats> everythingStats) {
        activity.everythingStats = everythingStats;
    }

    public static void setFlopClassificationPerformanceStats(PerformanceHomeActivity activity, BoardGroupStats flopClassificationPerformanceStats) {
        activity.flopClassificationPerformanceStats = flopClassificationPerformanceStats;
    }

    public static void setFlopClassificationPerformanceStatsBySpotFormat(PerformanceHomeActivity activity, HashMap<GameType, BoardGroupStats> flopClassificationPerformanceStatsBySpotFormat) {
        activity.flopClassificationPerformanceStatsBySpotFormat = flopClassificationPerformanceStatsBySpotFormat;
    }

    public static void setGameTypePerformanceStats(PerformanceHomeActivity activity, HashMap<GameType, SpotTypeStats> gameTypePerformanceStats) {
        activity.gameTypePerformanceStats = gameTypePerformanceStats;
    }

    public static void setHistorySummary(PerformanceHomeActivity activity, ResultSummary historySummary) {
        activity.historySummary = historySummary;
    }

    public static void setOverallStat(PerformanceHomeActivity activity, MoveStats overallStat) {
        activity.overallStat = overallStat;
    }

    /**
     * Accepts a SpotPagerAdapter and stores it in the field typed as the base PagerAdapter.
     */
    public static void setPagerAdapter(PerformanceHomeActivity activity, SpotPagerAdapter pagerAdapter) {
        activity.pagerAdapter = pagerAdapter;
    }

    public static void setRecents(PerformanceHomeActivity activity, List<TrainingHistoryItem> recents) {
        activity.recents = recents;
    }

    public static void setSpotFormatViewContainer(PerformanceHomeActivity activity, HashMap<GameType, View> spotFormatViewContainer) {
        activity.spotFormatViewContainer = spotFormatViewContainer;
    }

    public static void setStacksizePerformanceStats(PerformanceHomeActivity activity, HashMap<GameType, StacksizeStats> stacksizePerformanceStats) {
        activity.stacksizePerformanceStats = stacksizePerformanceStats;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.performance_home;
    }

    @Override
    public int getTitleResId() {
        return R.string.performance_title;
    }

    @Override
    public boolean usesDrawerNavigation() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repositories are created before the background load starts, because
        // PerformanceDataLoader reaches them through the static getters.
        trainingHistoryService = new TrainingHistoryRepository(this);
        trainMeTrackingRegistry = new SpotStore(this);
        performanceService = new PerformanceRepository(this);
        tabLayout = findViewById(R.id.tab_layout);
        flopClassificationPerformanceService = new PerformanceStatsReader(this);

        // The data container stays hidden and the loader visible until PerformanceLoadCallback
        // reverses both.
        findViewById(R.id.all_content_data_container).setVisibility(View.GONE);
        findViewById(R.id.full_screen_loading_container).setVisibility(View.VISIBLE);
        // The callback builds its views from fields the loader sets, so it relies on the loader
        // having run first.
        runInBackground(new PerformanceDataLoader(this), new PerformanceLoadCallback(this), false);

        // This button does not touch the stats, so it is wired at once rather than after the load.
        findViewById(R.id.view_past_games_button).setOnClickListener(new ViewPastGamesClickListener(this));
    }

    /**
     * Builds the first page: the overall history card with the current ELO, an "All Game Types"
     * stat card, and best and worst flop cards when they exist. It reads historySummary, recents,
     * overallStat and flopClassificationPerformanceStats, so it must only run after
     * PerformanceDataLoader has set them.
     */
    public static View createOverallTab(PerformanceHomeActivity performanceHomeActivity, boolean isUpgraded) {
            View view = performanceHomeActivity.getLayoutInflater().inflate(R.layout.performance_home_overall_elo_tab, null);
            OverallTrainingHistoryCard overallElo = view.findViewById(R.id.overall_history_card);
            overallElo.populate("OVERALL", performanceHomeActivity.historySummary, performanceHomeActivity.recents,
                    String.valueOf(performanceHomeActivity.trainMeTrackingRegistry.getElo()) + " ELO");

            ViewGroup container = view.findViewById(R.id.all_spots_container);
            container.addView(performanceHomeActivity.createStatCard("All Game Types",
                    performanceHomeActivity.overallStat, "PRFRMNCE_STATS_ALL", isUpgraded));
            BoardGroupStat bestStat = performanceHomeActivity.flopClassificationPerformanceStats.getBestPerformedStat();
            // getBestPerformedStat can return null, and the card is then left out. The worst-flop
            // card below is handled the same way.
            if (bestStat != null) {
                container.addView(performanceHomeActivity.createStatCard("Best Flop: " + bestStat.getLabel(),
                        bestStat.getStats(), "PRFRMNCE_STATS_ALL", isUpgraded));
            }
            BoardGroupStat worstStat = performanceHomeActivity.flopClassificationPerformanceStats.getWorstPerformedStat();
            if (worstStat != null) {
                container.addView(performanceHomeActivity.createStatCard("Worst Flop: " + worstStat.getLabel(),
                        worstStat.getStats(), "PRFRMNCE_STATS_ALL", isUpgraded));
            }
            return view;
    }

    /**
     * Builds one card headed by title. Upgraded users see four bars, for perfect, ok, mistake and
     * blunder, each sized as a share of the total, plus a signed ELO change. Other users get a
     * single locked row that opens the upgrade page, reported under upgradePageReportingCode.
     */
    public View createStatCard(String title, MoveStats move, String upgradePageReportingCode, boolean isUpgraded) {
        View view = getLayoutInflater().inflate(R.layout.general_stat_card, null);
        TextView titleView = view.findViewById(R.id.general_stat_card_title);
        titleView.setText(title);

        ViewGroup linesContainer = view.findViewById(R.id.horizontal_lines_container);
        // Clears whatever the layout holds in this container, so only the rows added below appear.
        linesContainer.removeAllViews();

        if (isUpgraded) {
            // total is a float, so each count divided by it gives a fraction rather than an
            // integer result; 3 perfect moves out of 12 gives 0.25, shown as 25%.
            float total = move.getTotalCount();
            // A zero total becomes 1, so each bar gets count/1 instead of a division by zero.
            if (total == 0) {
                total = 1;
            }
            linesContainer.addView(createStatLine(move.getPerfectCount() / total, DecisionQuality.PERFECT.getLabel(), R.color.performance_spot_detail_tab_history_line_perfect, move.getPerfectCount()));
            linesContainer.addView(createStatLine(move.getOkCount() / total, DecisionQuality.OK.getLabel(), R.color.performance_spot_detail_tab_history_line_ok, move.getOkCount()));
            linesContainer.addView(createStatLine(move.getMistakeCount() / total, DecisionQuality.MISTAKE.getLabel(), R.color.performance_spot_detail_tab_history_line_mistake, move.getMistakeCount()));
            linesContainer.addView(createStatLine(move.getBlunderCount() / total, DecisionQuality.BLUNDER.getLabel(), R.color.performance_spot_detail_tab_history_line_blunder, move.getBlunderCount()));
            long eloChange = move.getEloChange();
            View eloRow = getLayoutInflater().inflate(R.layout.spot_detail_page_stats_line_elo_change, null);
            TextView eloChangeView = eloRow.findViewById(R.id.in_position_horizontal_lines_row_elo_change);
            // Non-negative changes get a plus sign: 12 shows "+12", 0 shows "+0", and -5 shows
            // "-5".
            eloChangeView.setText(eloChange >= 0 ? "+" + eloChange : String.valueOf(eloChange));
            linesContainer.addView(eloRow);
        } else {
            // Locked row that leads to the upgrade page.
            View line = getLayoutInflater().inflate(R.layout.spot_detail_page_stats_line_row_locked, null);
            line.setOnClickListener(new PerformanceUpgradeClickListener(PerformanceHomeActivity.this, upgradePageReportingCode));
            linesContainer.addView(line);
        }
        return view;
    }

    /**
     * Builds one labelled bar row. percentage is a fraction, expected between 0 and 1 as
     * createStatCard passes count/total. It is drawn as a RoundedLineIndicator in the given color
     * and shown as a whole percent, with the raw count added in brackets when it is positive.
     */
    public View createStatLine(float percentage, String label, int color, long count) {
        View line = getLayoutInflater().inflate(R.layout.spot_detail_page_stats_line_row, null);
        ViewGroup lineContainer = line.findViewById(R.id.in_position_horizontal_lines_row_line);
        TextView perfectView = line.findViewById(R.id.in_position_horizontal_lines_row_text);
        perfectView.setText(label);
        TextView percentageView = line.findViewById(R.id.in_position_horizontal_lines_row_percent);
        if (count > 0) {
            // The int cast truncates: 2 of 3 gives 0.6667, so 100 times it is 66.67, shown as "66%
            // (2)".
            percentageView.setText((int)(100 * percentage) + "%  (" + count + ")");
        } else {
            // A zero count shows only the percentage, for example "0%".
            percentageView.setText((int)(100 * percentage) + "%");
        }
        // Clears the bar container so it holds only the indicator added below.
        lineContainer.removeAllViews();

        RoundedLineIndicator moveQuality = new RoundedLineIndicator(this, R.dimen.performance_spot_detail_tab_history_line_height, percentage, color);
        // The bar spans the full width, and its height comes from the indicator, which was built
        // from the line-height dimension.
        moveQuality.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, moveQuality.getLineIndicatorHeight()));
        lineContainer.addView(moveQuality);
        return line;
    }

}
