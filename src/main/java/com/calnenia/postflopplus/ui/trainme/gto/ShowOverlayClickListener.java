/*
 * Makes the training result popup visible again; RetrySpotClickListener hides the same popup.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

public class ShowOverlayClickListener implements View.OnClickListener {
    final GtoTrainingActivity trainingActivity;

    public ShowOverlayClickListener(GtoTrainingActivity trainingActivity) {
        this.trainingActivity = trainingActivity;
    }

    @Override
    public void onClick(View v) {
        GtoTrainingActivity.getTrainMeResultPopup(trainingActivity).setVisibility(View.VISIBLE);
    }
}
