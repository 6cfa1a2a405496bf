package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

import java.util.List;

/**
 * Opens the range display for one decision, using the spot and flop of the current training
 * activity.
 */
public class ShowRangeClickListener implements View.OnClickListener {
    final GtoTrainingActivity trainingActivity;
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
        // The evaluation hint is hidden before the new activity is launched.
        GtoTrainingActivity.hideEvaluationHint(trainingActivity);
        GtoTrainingActivity pkrTrainingActivity = trainingActivity;
        // The street history passed on is a copy that stops before this action, and the parent
        // node id comes from the same action.
        ActionHandRangeDisplayActivity.launch(pkrTrainingActivity, rangeDisplayItems, history, actionHistory.getWeightedFrequency(), GtoTrainingActivity.getSpot(pkrTrainingActivity).getMetadata().getHero(), actionHistory.isWeightedFrequencySupported(),
                actionHistory.isWeightedFrequencyRangesSplitsSupported(), actionHistory.getPlayer().getPlayerType(),
                GtoTrainingActivity.copyStreetHistoryUntil(trainingActivity, GtoTrainingActivity.getStreetHistory(pkrTrainingActivity), actionHistory), actionHistory.getParentNodeId(), history.getStreetType(),
                GtoTrainingActivity.getSpot(pkrTrainingActivity).getMetadata().getSpotGuid(), GtoTrainingActivity.getFlopCards(pkrTrainingActivity),
                GtoTrainingActivity.getSpot(pkrTrainingActivity).getOopPlayer(), GtoTrainingActivity.getSpot(pkrTrainingActivity).getAvailableSpot().getPioServerId());
    }
}
