package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

/**
 * Runs on the UI thread once board filter data is ready. It hides the loading layer and rebuilds
 * every filter group.
 */
public class HideLoadingRunnable implements Runnable {

  final BoardFilterDialog.RefreshViewsTask refresher;

  public HideLoadingRunnable(BoardFilterDialog.RefreshViewsTask refresher) {
    this.refresher = refresher;
  }

  @Override
  public final void run() {
    // Every init call runs before any refresh call, and the start button is set up last.
    BoardFilterDialog.getLoadingLayer(refresher.dialog).setVisibility(View.GONE);
    BoardFilterDialog.initHighCardViews(refresher.dialog);
    BoardFilterDialog.initBoardCardViews(refresher.dialog);
    BoardFilterDialog.initCardRepeatViews(refresher.dialog);
    BoardFilterDialog.initSuitGroupViews(refresher.dialog);
    BoardFilterDialog.initStraightViews(refresher.dialog);
    BoardFilterDialog.refreshHighCardGroupViews(refresher.dialog);
    BoardFilterDialog.refreshBoardCardGroupViews(refresher.dialog);
    BoardFilterDialog.refreshCardRepeatGroupViews(refresher.dialog);
    BoardFilterDialog.refreshSuitGroupViews(refresher.dialog);
    BoardFilterDialog.refreshStraightViews(refresher.dialog);
    BoardFilterDialog.initStartButton(refresher.dialog);
  }
}
