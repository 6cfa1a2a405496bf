/*
 * Does the data half of loading the performance screen: it queries the history and performance
 * repositories and stores each result on the activity through its static setters. It replaces the
 * four per-format maps with new empty maps, then puts one entry per GameType into each. It returns
 * null, so PerformanceLoadCallback has to read everything back from the activity fields and
 * depends on this method having finished.
 */
package com.calnenia.postflopplus.ui.performance;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

import app.valvirex.spot.GameType;

import java.util.HashMap;

public class PerformanceDataLoader implements ValueSupplier {
    private final PerformanceHomeActivity homeActivity;

    public PerformanceDataLoader(PerformanceHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public Object get() {
        PerformanceHomeActivity.setHistorySummary(homeActivity, PerformanceHomeActivity.getTrainingHistoryService(homeActivity).getResultSummary());
        PerformanceHomeActivity.setRecents(homeActivity, PerformanceHomeActivity.getTrainingHistoryService(homeActivity).getRecentHistory());
        // The new maps must be set before the loop below, which fills them through the getters.
        // Before the first load these fields are null.
        PerformanceHomeActivity.setStacksizePerformanceStats(homeActivity, new HashMap<>());
        PerformanceHomeActivity.setGameTypePerformanceStats(homeActivity, new HashMap<>());
        PerformanceHomeActivity.setEverythingStats(homeActivity, new HashMap<>());
        PerformanceHomeActivity.setFlopClassificationPerformanceStatsBySpotFormat(homeActivity, new HashMap<>());

        PerformanceHomeActivity.setOverallStat(homeActivity, PerformanceHomeActivity.getPerformanceService(homeActivity).getOverallStat());
        PerformanceHomeActivity.setFlopClassificationPerformanceStats(homeActivity, PerformanceHomeActivity.getFlopClassificationPerformanceService(homeActivity).getOverallFlopClassificationStat());
        // This loop covers every GameType constant. The callback later walks getAllOrdered() and
        // skips formats that have no recorded moves.
        for (GameType format : GameType.values()) {
            PerformanceHomeActivity.getStacksizePerformanceStats(homeActivity).put(format, PerformanceHomeActivity.getPerformanceService(homeActivity).getPositionFormatStat(format));
            PerformanceHomeActivity.getGameTypePerformanceStats(homeActivity).put(format, PerformanceHomeActivity.getPerformanceService(homeActivity).getSpotFormatStat(format));
            PerformanceHomeActivity.getEverythingStats(homeActivity).put(format, PerformanceHomeActivity.getPerformanceService(homeActivity).getFormatStat(format));
            PerformanceHomeActivity.getFlopClassificationPerformanceStatsBySpotFormat(homeActivity).put(format, PerformanceHomeActivity.getFlopClassificationPerformanceService(homeActivity).getFormatStats(format));
        }
        return null;
    }
}
