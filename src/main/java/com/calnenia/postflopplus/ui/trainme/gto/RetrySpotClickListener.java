/*
 * Handles retrying the current spot by stopping the activity's rating animator first and then
 * hiding the result popup. It neither starts a new spot nor changes the session mode.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

public class RetrySpotClickListener implements View.OnClickListener {
    final GtoTrainingActivity trainingActivity;

    public RetrySpotClickListener(GtoTrainingActivity trainingActivity) {
        this.trainingActivity = trainingActivity;
    }

    @Override
    public void onClick(View view) {
        trainingActivity.stopEloAnimator();
        // Hide the popup
        GtoTrainingActivity.getTrainMeResultPopup(trainingActivity).setVisibility(View.GONE);
    }
}
