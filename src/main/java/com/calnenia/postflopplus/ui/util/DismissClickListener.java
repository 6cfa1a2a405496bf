/*
 * On click, closes the rate-me dialog it was built with without calling the rating service.
 */
package com.calnenia.postflopplus.ui.util;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
  final RateMeDialog dialog;

  public DismissClickListener(RateMeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
