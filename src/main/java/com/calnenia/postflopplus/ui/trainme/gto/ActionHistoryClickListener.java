/*
 * Opens the range display screen for one recorded decision when its history entry is tapped. The
 * listener holds the training activity, the items to chart, the street the decision belongs to and
 * the decision itself. On click it gathers what the display needs from the decision and from the
 * activity's current spot, then launches the screen.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

import java.util.List;

public class ActionHistoryClickListener implements View.OnClickListener {
    final List rangeDisplayItems;
    final StreetHistory history;
    final GtoDecision actionHistory;
    final GtoTrainingActivity trainingActivity;

    public ActionHistoryClickListener(GtoTrainingActivity trainingActivity, List rangeDisplayItems, StreetHistory history, GtoDecision actionHistory) {
        this.trainingActivity = trainingActivity;
        this.rangeDisplayItems = rangeDisplayItems;
        this.history = history;
        this.actionHistory = actionHistory;
    }

    @Override
    public final void onClick(View v) {
        // The street history passed along is cut at this decision through copyStreetHistoryUntil,
        // so the display receives only the actions up to the tapped one. The decision's parent
        // node id and the street type are passed with it.
        ActionHandRangeDisplayActivity.launch(trainingActivity, rangeDisplayItems, history,
                actionHistory.getWeightedFrequency(),
                GtoTrainingActivity.getSpot(trainingActivity).getMetadata().getHero(),
                actionHistory.isWeightedFrequencySupported(),
                actionHistory.isWeightedFrequencyRangesSplitsSupported(),
                actionHistory.getPlayer().getPlayerType(),
                GtoTrainingActivity.copyStreetHistoryUntil(trainingActivity, GtoTrainingActivity.getStreetHistory(trainingActivity), actionHistory),
                actionHistory.getParentNodeId(),
                history.getStreetType(),
                GtoTrainingActivity.getSpot(trainingActivity).getMetadata().getSpotGuid(),
                GtoTrainingActivity.getFlopCards(trainingActivity),
                GtoTrainingActivity.getSpot(trainingActivity).getOopPlayer(),
                GtoTrainingActivity.getSpot(trainingActivity).getAvailableSpot().getPioServerId());
    }
}
