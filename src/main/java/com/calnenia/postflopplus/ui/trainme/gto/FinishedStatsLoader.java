/*
 * Value supplier that loads the overall result summary and the recent history from the activity's
 * training history service and stores both on the activity.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class FinishedStatsLoader implements ValueSupplier {

    final FinishedGtoTrainingActivity activity;

    public FinishedStatsLoader(FinishedGtoTrainingActivity finishedGtoTrainingActivity) {
        this.activity = finishedGtoTrainingActivity;
    }

    @Override
    public final Object get() {
        FinishedGtoTrainingActivity.setHistorySummary(activity,
                FinishedGtoTrainingActivity.getTrainingHistoryService(activity).getResultSummary());
        FinishedGtoTrainingActivity.setRecents(activity,
                FinishedGtoTrainingActivity.getTrainingHistoryService(activity).getRecentHistory());
        // The result travels through the activity's setters, so the returned value is always null.
        return null;
    }
}
