/*
 * Switches the training screen to its finished state and must run on the UI thread because it
 * changes views. It shows the next-spot button container, hides the action option buttons, and
 * then has the activity complete the current spot.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

public class ShowTrainingViewRunnable implements Runnable {
    final GtoTrainingActivity trainingActivity;

    public ShowTrainingViewRunnable(GtoTrainingActivity trainingActivity) {
        this.trainingActivity = trainingActivity;
    }

    @Override
    public final void run() {
        GtoTrainingActivity.getNextSpotButtonContainer(trainingActivity).setVisibility(View.VISIBLE);
        GtoTrainingActivity.getOptionButtonsContainer(trainingActivity).setVisibility(View.GONE);
        GtoTrainingActivity.completeSpot(trainingActivity);
    }
}
