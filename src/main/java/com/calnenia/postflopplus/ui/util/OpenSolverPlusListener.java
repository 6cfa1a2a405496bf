package com.calnenia.postflopplus.ui.util;

import android.view.View;

public class OpenSolverPlusListener implements View.OnClickListener {
  final SolverPlusPromoDialog dialog;

  public OpenSolverPlusListener(SolverPlusPromoDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Opens the Play Store listing for this package; the dialog is left open.
    SolverPlusPromoDialog.getCrossPromotionService(dialog).openPlayStore("com.calnenia.poker.training.solverplus");
  }
}
