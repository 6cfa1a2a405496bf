/*
 * Click handler that ignores the clicked view and passes the activity given at construction to
 * GtoTrainingActivity.showFinishConfirmation.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

public class ActivityActionClickListener implements View.OnClickListener {
  final GtoTrainingActivity trainingActivity;

  public ActivityActionClickListener(GtoTrainingActivity trainingActivity) {
    this.trainingActivity = trainingActivity;
  }

  @Override
  public void onClick(View view) {
    GtoTrainingActivity.showFinishConfirmation(trainingActivity);
  }
}
