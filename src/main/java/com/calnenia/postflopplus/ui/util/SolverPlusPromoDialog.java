/*
 * Dialog shown when a feature needs Solver Plus and it is not installed. Its single button opens
 * the Play Store through an AppLauncher, and the static getter exposes that launcher to
 * OpenSolverPlusListener.
 */
package com.calnenia.postflopplus.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.AppLauncher;

public class SolverPlusPromoDialog extends Dialog {
  private final AppLauncher crossPromotionService;
  private final Activity activity;

  public SolverPlusPromoDialog(Activity activity) {
    super(activity);

    this.activity = activity;

    // Unlike RateMeDialog, this dialog closes on back or an outside tap.
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_no_solverplus_installed_for_feature);

    crossPromotionService = new AppLauncher(activity);

    // The listener reads the launcher through getCrossPromotionService, so the launcher must be
    // created before this line.
    findViewById(R.id.open_in_solver_plus).setOnClickListener(new OpenSolverPlusListener(this));
  }

  public static AppLauncher getCrossPromotionService(SolverPlusPromoDialog dialog) {
    return dialog.crossPromotionService;
  }
}
