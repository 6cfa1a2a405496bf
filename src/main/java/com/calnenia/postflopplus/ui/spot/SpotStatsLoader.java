/*
 * Background thread that gathers everything the spot stats tab needs, then posts a
 * SpotStatsRenderer to the UI thread. It fetches the spot's decision counts and checks the license
 * registry once. Only for upgraded users does it query the flop classification service. Other
 * users get an empty BoardGroupStats, which the renderer does not read because it shows locked
 * rows instead.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import com.calnenia.postflopplus.performance.BoardGroupStats;
import com.calnenia.postflopplus.performance.PlayedSpot;
import com.calnenia.postflopplus.performance.SideCounts;

public class SpotStatsLoader extends Thread {
    final SpotDetailActivity activity;
    final PlayedSpot summary;
    final View pageView;

    public SpotStatsLoader(SpotDetailActivity activity, PlayedSpot summary, View pageView) {
        this.activity = activity;
        this.summary = summary;
        this.pageView = pageView;
    }

    @Override
    public void run() {
        SideCounts stats = SpotDetailActivity.getPerformanceService(activity).getSpotStat(summary.getAvailableSpot().getGuid());
        boolean upgraded = activity.getLicenseRegistry().isUpgraded();
        BoardGroupStats flopClassificationStats = upgraded
                ? SpotDetailActivity.getFlopClassificationPerformanceService(activity).getSpotStats(summary.getAvailableSpot().getGuid())
                : new BoardGroupStats();
        activity.runOnUiThread(new SpotStatsRenderer(this, stats, upgraded, flopClassificationStats));
    }
}
