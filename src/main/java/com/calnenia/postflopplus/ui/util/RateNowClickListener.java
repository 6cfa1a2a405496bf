/*
 * On click, calls rateApplication on the dialog's AppRater and then dismisses the dialog.
 */
package com.calnenia.postflopplus.ui.util;

import android.view.View;

public class RateNowClickListener implements View.OnClickListener {
  final RateMeDialog dialog;

  public RateNowClickListener(RateMeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    RateMeDialog.getRateMeService(dialog).rateApplication();
    dialog.dismiss();
  }
}
