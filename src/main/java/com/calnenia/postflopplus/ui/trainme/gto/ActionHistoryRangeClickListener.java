/*
 * Opens the hand-range display for one earlier decision in the action history. Each listener is
 * built for one range list, one street history and one decision. On click it hides the evaluation
 * hint and passes those values to ActionHandRangeDisplayActivity.launch, together with spot
 * metadata, the flop cards and the activity's street history cut off at that decision.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

import java.util.List;

public class ActionHistoryRangeClickListener implements View.OnClickListener {
    final GtoTrainingActivity activity;
    /**
     * This is a raw List, so its element type is not checked here; it is passed on unchanged.
     */
    final List rangeDisplayItems;
    final StreetHistory streetHistory;
    final GtoDecision actionHistory;

    public ActionHistoryRangeClickListener(GtoTrainingActivity activity, final List rangeDisplayItems, final StreetHistory streetHistory, final GtoDecision actionHistory) {
        this.activity = activity;
        this.rangeDisplayItems = rangeDisplayItems;
        this.streetHistory = streetHistory;
        this.actionHistory = actionHistory;
    }

    @Override
    public void onClick(View v) {
        GtoTrainingActivity.hideEvaluationHint(activity);

        // Two street histories reach launch. The cut-off copy is taken from the activity at click
        // time, while the street type comes from the history captured when the listener was built.
        // The argument order must match launch exactly, because the two supported flags are
        // adjacent booleans and the compiler would not catch a swap.
        ActionHandRangeDisplayActivity.launch(
                activity,
                rangeDisplayItems,
                streetHistory,
                actionHistory.getWeightedFrequency(),
                GtoTrainingActivity.getSpot(activity).getMetadata().getHero(),
                actionHistory.isWeightedFrequencySupported(),
                actionHistory.isWeightedFrequencyRangesSplitsSupported(),
                actionHistory.getPlayer().getPlayerType(),
                GtoTrainingActivity.copyStreetHistoryUntil(activity, GtoTrainingActivity.getStreetHistory(activity),
                        actionHistory), actionHistory.getParentNodeId(), streetHistory.getStreetType(),
                GtoTrainingActivity.getSpot(activity).getMetadata().getSpotGuid(),
                GtoTrainingActivity.getFlopCards(activity),
                GtoTrainingActivity.getSpot(activity).getOopPlayer(),
                GtoTrainingActivity.getSpot(activity).getAvailableSpot().getPioServerId());
    }
}
