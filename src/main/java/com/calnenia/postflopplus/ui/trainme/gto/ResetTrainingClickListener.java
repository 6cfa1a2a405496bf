package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

public class ResetTrainingClickListener implements View.OnClickListener {
    final GtoTrainingActivity trainingActivity;

    public ResetTrainingClickListener(GtoTrainingActivity trainingActivity) {
        this.trainingActivity = trainingActivity;
    }

    @Override
    public void onClick(View view) {
        // We're creating a whole new session from the settings we have right now
        GtoTrainingActivity.setMode(trainingActivity, TrainingSessionType.NEW);
        // Hide both the buttons and popups
        GtoTrainingActivity.getNextSpotButtonContainer(trainingActivity).setVisibility(View.GONE);
        // The mode is set to NEW before both overlays are hidden. startNewSpot(true) then builds a
        // fresh session from the current settings with nothing shown over it.
        GtoTrainingActivity.getTrainMeResultPopup(trainingActivity).setVisibility(View.GONE);
        // Startup!
        trainingActivity.startNewSpot(true);
    }
}
