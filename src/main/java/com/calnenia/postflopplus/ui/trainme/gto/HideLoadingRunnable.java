/*
 * Hides the flop criteria dialog's loading layer, builds each group of criteria views, fills those
 * groups with their current state, and finally sets up the start button.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

public class HideLoadingRunnable implements Runnable {

  final FlopCriteriaDialog.RefreshViewsTask refresher;

  public HideLoadingRunnable(FlopCriteriaDialog.RefreshViewsTask refresher) {
    this.refresher = refresher;
  }

  @Override
  public final void run() {
    // GONE removes the loading layer from layout as well as hiding it.
    FlopCriteriaDialog.getLoadingLayer(refresher.dialog).setVisibility(View.GONE);
    // Every init call runs before any refresh call; keep this init-then-refresh order when adding
    // a criteria group.
    FlopCriteriaDialog.initHighCardViews(refresher.dialog);
    FlopCriteriaDialog.initBoardCardViews(refresher.dialog);
    FlopCriteriaDialog.initCardRepeatViews(refresher.dialog);
    FlopCriteriaDialog.initSuitGroupViews(refresher.dialog);
    FlopCriteriaDialog.initStraightViews(refresher.dialog);
    FlopCriteriaDialog.refreshHighCardGroupViews(refresher.dialog);
    FlopCriteriaDialog.refreshBoardCardGroupViews(refresher.dialog);
    FlopCriteriaDialog.refreshCardRepeatGroupViews(refresher.dialog);
    FlopCriteriaDialog.refreshSuitGroupViews(refresher.dialog);
    FlopCriteriaDialog.refreshStraightViews(refresher.dialog);
    FlopCriteriaDialog.initStartButton(refresher.dialog);
  }
}
