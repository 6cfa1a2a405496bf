/*
 * Opens the upgrade proposition screen from the matching-spots screen, passing the string
 * SHOW_ALL_SPOTS_MATCHING with the launch.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class UpgradeClickListener implements View.OnClickListener {

  final ShowAllSpotsMatchingActivity activity;

  public UpgradeClickListener(ShowAllSpotsMatchingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    UpgradePropositionActivity.launch(activity, "SHOW_ALL_SPOTS_MATCHING");
  }
}
