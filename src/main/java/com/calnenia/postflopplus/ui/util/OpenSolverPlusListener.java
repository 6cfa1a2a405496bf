/*
 * On click, calls openPlayStore on the dialog's AppLauncher with PACKAGE_NAME_SOLVER_PLUS, and
 * leaves the dialog open.
 */
package com.calnenia.postflopplus.ui.util;

import android.view.View;
import com.calnenia.postflopplus.util.OtherAppInfoUtil;

public class OpenSolverPlusListener implements View.OnClickListener {
  final SolverPlusPromoDialog dialog;

  public OpenSolverPlusListener(SolverPlusPromoDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    SolverPlusPromoDialog.getCrossPromotionService(dialog).openPlayStore(OtherAppInfoUtil.PACKAGE_NAME_SOLVER_PLUS);
  }
}
