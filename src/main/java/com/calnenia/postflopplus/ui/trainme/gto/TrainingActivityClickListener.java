/*
 * Click listener that asks the GtoTrainingActivity to show its finish-training confirmation.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

public class TrainingActivityClickListener implements View.OnClickListener {
    final GtoTrainingActivity activity;

    public TrainingActivityClickListener(GtoTrainingActivity gtoTrainingActivity) {
        this.activity = gtoTrainingActivity;
    }

    @Override
    public final void onClick(View view) {
        GtoTrainingActivity.showFinishConfirmation(activity);
    }
}
