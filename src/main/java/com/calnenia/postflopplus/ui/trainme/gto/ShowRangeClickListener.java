/*
 * Click handler that hides the training activity's evaluation hint and then opens
 * ActionHandRangeDisplayActivity for one decision. The launch arguments are gathered at click time
 * from three sources: the decision (weighted frequency and its support flags, player type, parent
 * node id), the street history (street type), and the activity's spot, flop cards and street
 * history.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

import java.util.List;

public class ShowRangeClickListener implements View.OnClickListener {
    final GtoTrainingActivity trainingActivity;
    /**
     * Raw List, passed unchanged to the launch call.
     */
    final List rangeDisplayItems;
    final StreetHistory history;
    final GtoDecision actionHistory;

    public ShowRangeClickListener(GtoTrainingActivity trainingActivity, List rangeDisplayItems, StreetHistory history, GtoDecision actionHistory) {
        this.trainingActivity = trainingActivity;
        this.rangeDisplayItems = rangeDisplayItems;
        this.history = history;
        this.actionHistory = actionHistory;
    }

    @Override
    public void onClick(View v) {
        GtoTrainingActivity.hideEvaluationHint(trainingActivity);
        ActionHandRangeDisplayActivity.launch(trainingActivity, rangeDisplayItems, history, actionHistory.getWeightedFrequency(), GtoTrainingActivity.getSpot(trainingActivity).getMetadata().getHero(), actionHistory.isWeightedFrequencySupported(),
                actionHistory.isWeightedFrequencyRangesSplitsSupported(), actionHistory.getPlayer().getPlayerType(),
                GtoTrainingActivity.copyStreetHistoryUntil(trainingActivity, GtoTrainingActivity.getStreetHistory(trainingActivity), actionHistory), actionHistory.getParentNodeId(), history.getStreetType(),
                GtoTrainingActivity.getSpot(trainingActivity).getMetadata().getSpotGuid(), GtoTrainingActivity.getFlopCards(trainingActivity),
                GtoTrainingActivity.getSpot(trainingActivity).getOopPlayer(), GtoTrainingActivity.getSpot(trainingActivity).getAvailableSpot().getPioServerId());
    }
}
