/*
 * Fills in the two history cards on the finished-training screen once the background loading has
 * finished. The session card shows the session summary and items with their summed ELO change,
 * plus a leaderboard button. The overall card shows the stored summary, the recent items and the
 * current ELO. It reads values that the activity must already hold when onResult runs.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.training.history.TrainingHistoryItem;
import com.calnenia.postflopplus.ui.util.ResultCallback;
import com.calnenia.postflopplus.ui.util.layouts.OverallTrainingHistoryCard;

import java.util.Iterator;

public class SessionHistoryCallback implements ResultCallback<Void> {
    final FinishedGtoTrainingActivity activity;

    public SessionHistoryCallback(FinishedGtoTrainingActivity finishedGtoTrainingActivity) {
        this.activity = finishedGtoTrainingActivity;
    }

    @Override
    public final void onResult(Void v) {
        // Summed into a long across every session item.
        long eloTotal = 0L;
        Iterator<TrainingHistoryItem> it = FinishedGtoTrainingActivity.getSessionHistory(activity).iterator();
        while (it.hasNext()) {
            eloTotal += it.next().getEloChange();
        }
        // A leading "+" is added for zero and for positive totals, so 12 becomes "+12", 0 becomes
        // "+0", and -5 stays "-5".
        String eloChangeLabel = eloTotal >= 0L ? "+" + eloTotal : String.valueOf(eloTotal);

        OverallTrainingHistoryCard sessionHistorySummary = activity.findViewById(R.id.session_history_card);
        sessionHistorySummary.populate(
                "THIS SESSION",
                FinishedGtoTrainingActivity.getSessionHistorySummary(activity),
                FinishedGtoTrainingActivity.getSessionHistory(activity),
                eloChangeLabel + " ELO"
        );
        // The button listener is given this callback so it can reach the activity as its launching
        // context.
        sessionHistorySummary.showLeaderboardButton(new LeaderboardClickListener(this));

        OverallTrainingHistoryCard historySummary = activity.findViewById(R.id.overall_history_card);
        // The overall card shows the absolute ELO from the tracking registry, not a change.
        historySummary.populate(
                "OVERALL",
                FinishedGtoTrainingActivity.getHistorySummary(activity),
                FinishedGtoTrainingActivity.getRecents(activity),
                String.valueOf(FinishedGtoTrainingActivity.getTrainMeTrackingRegistry(activity).getElo()) + " ELO"
        );
    }
}
