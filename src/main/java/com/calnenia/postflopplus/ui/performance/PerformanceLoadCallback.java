/*
 * Second half of loading the performance screen: it builds every pager page from the stats
 * PerformanceDataLoader stored on the activity, then connects tabs to pager and hides the loader.
 * Page 0 is the overall tab. A GameType gets its own page and tab, in getAllOrdered order, only if
 * it has at least one recorded move. That page holds cards for all spots, best and worst flop,
 * each spot type and each stack size. Labels and page keys are added in step, so label n always
 * belongs to page n.
 */
package com.calnenia.postflopplus.ui.performance;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.BoardGroupStat;
import com.calnenia.postflopplus.performance.BoardGroupStats;
import com.calnenia.postflopplus.performance.MoveStats;
import com.calnenia.postflopplus.performance.SpotTypeStats;
import com.calnenia.postflopplus.performance.StacksizeStats;
import com.calnenia.postflopplus.ui.spot.SpotPagerAdapter;
import com.calnenia.postflopplus.ui.spot.TabLabel;
import com.calnenia.postflopplus.ui.util.ResultCallback;
import com.google.android.material.tabs.TabLayout;

import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerformanceLoadCallback implements ResultCallback {
    private final PerformanceHomeActivity homeActivity;

    public PerformanceLoadCallback(PerformanceHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResult(Object result) {
        // The license state is read once and passed to every card built here.
        boolean isUpgraded = homeActivity.getLicenseRegistry().isUpgraded();
        View overallTab = PerformanceHomeActivity.createOverallTab(homeActivity, isUpgraded);

        // The content becomes visible before the pages are filled in; the loader is hidden only at
        // the end.
        homeActivity.findViewById(R.id.all_content_data_container).setVisibility(View.VISIBLE);
        PerformanceHomeActivity.setAllSpotsViewPager(homeActivity, (ViewPager) homeActivity.findViewById(R.id.all_spots_view_pager));

        // Pages are keyed by position. Key 0 and the "ALL" label are added first, and x holds the
        // next free position.
        Map<Integer, View> pages = new HashMap<>();
        pages.put(0, overallTab);
        PerformanceHomeActivity.setSpotFormatViewContainer(homeActivity, new HashMap<>());
        int x = 1;
        List<TabLabel> tabLabels = new ArrayList<>();
        tabLabels.add(new AllSpotsTab(this));
        for (GameType format : GameType.getAllOrdered()) {
            MoveStats formatStat = PerformanceHomeActivity.getEverythingStats(homeActivity).get(format);
            SpotTypeStats spotFormatStat = PerformanceHomeActivity.getGameTypePerformanceStats(homeActivity).get(format);
            StacksizeStats stacksizeStat = PerformanceHomeActivity.getStacksizePerformanceStats(homeActivity).get(format);
            BoardGroupStats flopStat = PerformanceHomeActivity.getFlopClassificationPerformanceStatsBySpotFormat(homeActivity).get(format);

            // A format with no stats or a zero total gets neither a page nor a label, so the
            // positions stay contiguous. If only the third ordered format has data, it becomes
            // page 1.
            if (formatStat != null && formatStat.getTotalCount() > 0) {
                tabLabels.add(format);
                View formatTab = homeActivity.getLayoutInflater().inflate(R.layout.spot_formats_list_all_spots, null);
                PerformanceHomeActivity.getSpotFormatViewContainer(homeActivity).put(format, formatTab);
                pages.put(x++, formatTab);
                ViewGroup formatContainer = formatTab.findViewById(R.id.all_spots_container);
                // Clears whatever the inflated layout holds, so the card order is exactly the one
                // added below.
                formatContainer.removeAllViews();
                formatContainer.addView(homeActivity.createStatCard("All Spots", formatStat, "PRFRMNCE_STATS_ALL", isUpgraded));
                if (flopStat != null) {
                    BoardGroupStat bestFlop = flopStat.getBestPerformedStat();
                    if (bestFlop != null) {
                        formatContainer.addView(homeActivity.createStatCard("Best Flop: " + bestFlop.getLabel(),
                                bestFlop.getStats(), "PRFRMNCE_STATS_ALL", isUpgraded));
                    }
                    BoardGroupStat worstFlop = flopStat.getWorstPerformedStat();
                    if (worstFlop != null) {
                        formatContainer.addView(homeActivity.createStatCard("Worst Flop: " + worstFlop.getLabel(),
                                worstFlop.getStats(), "PRFRMNCE_STATS_ALL", isUpgraded));
                    }
                }
                // Relies on the loader having stored spot-type and stack-size stats for every
                // format it stored move stats for.
                for (SpotType spot : spotFormatStat.getAllSpotTypes()) {
                    formatContainer.addView(homeActivity.createStatCard(spot.getLongLabel(),
                            spotFormatStat.getStatsBySpotType(spot), "PRFRMNCE_STATS_" + spot.getReportingLabel(), isUpgraded));
                }
                // A stack size of 100 gives the title "100 BB" and the reporting code
                // "PRFRMNCE_STATS_100BB".
                for (Integer stacksize : stacksizeStat.getAllStacksizes()) {
                    formatContainer.addView(homeActivity.createStatCard(stacksize + " BB",
                            stacksizeStat.getStatsByStacksize(stacksize), "PRFRMNCE_STATS_" + stacksize + "BB", isUpgraded));
                }
            }
        }


        // Adds one tab per label, in page order.
        for (TabLabel tabLabel : tabLabels) {
            TabLayout tabLayout = PerformanceHomeActivity.getTabLayout(homeActivity);
            TabLayout.Tab tab = PerformanceHomeActivity.getTabLayout(homeActivity).newTab();
            tab.setText(tabLabel.getLabel());
            tabLayout.addTab(tab);
        }

        PerformanceHomeActivity.setPagerAdapter(homeActivity, new SpotPagerAdapter(pages, tabLabels));
        PerformanceHomeActivity.getAllSpotsViewPager(homeActivity).setAdapter(PerformanceHomeActivity.getPagerAdapter(homeActivity));
        // Keeps up to 10 pages on each side of the current one alive, so built pages are not
        // destroyed while swiping.
        PerformanceHomeActivity.getAllSpotsViewPager(homeActivity).setOffscreenPageLimit(10);
        PerformanceHomeActivity.getPagerAdapter(homeActivity).notifyDataSetChanged();
        // Links the tab strip to the pager, so selecting a tab changes the page and swiping
        // updates the selected tab.
        PerformanceHomeActivity.getTabLayout(homeActivity).setupWithViewPager(PerformanceHomeActivity.getAllSpotsViewPager(homeActivity));
        // The loader is hidden only after the pager and tabs have been attached.
        homeActivity.findViewById(R.id.full_screen_loading_container).setVisibility(View.GONE);
    }
}
