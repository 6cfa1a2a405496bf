/*
 * Restarts training from the result screen. It switches to retry mode when no spot JSON is held,
 * hides the next-spot button and result popup, then starts a new spot.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

public class GtoRetryClickListener implements View.OnClickListener {
    final GtoTrainingActivity activity;

    public GtoRetryClickListener(GtoTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When spot JSON is present, the current mode is kept as it is.
        if (!GtoTrainingActivity.hasSpotJson(activity)) {
            GtoTrainingActivity.setMode(activity, TrainingSessionType.RETRY);
        }
        GtoTrainingActivity.getNextSpotButtonContainer(activity).setVisibility(View.GONE);
        GtoTrainingActivity.getTrainMeResultPopup(activity).setVisibility(View.GONE);
        // Both overlays are hidden before the new spot starts.
        activity.startNewSpot(false);
    }
}
