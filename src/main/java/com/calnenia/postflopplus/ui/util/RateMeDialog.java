/*
 * Modal dialog asking the user to rate the app, which closes only through one of its two buttons.
 * OK rates the app through its AppRater and then closes the dialog; "not now" just closes it.
 */
package com.calnenia.postflopplus.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.calnenia.postflopplus.R;

import app.rating.AppRater;
import app.rating.RatingsRegistry;

public class RateMeDialog extends Dialog {
  private final AppRater rateMeService;
  private RatingsRegistry ratingsRegistry;
  private final Activity activity;

  public RateMeDialog(Activity activity) {
    super(activity);

    // Back presses and outside taps are blocked, so the user has to choose a button.
    setCancelable(false);
    setCanceledOnTouchOutside(false);

    this.activity = activity;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_suggest_rate_application);

    this.ratingsRegistry = new RatingsRegistry(activity);
    this.rateMeService = new AppRater(activity);

    findViewById(R.id.dialog_suggest_rate_button_ok).setOnClickListener(new RateNowClickListener(this));

    findViewById(R.id.dialog_suggest_rate_button_not_now).setOnClickListener(new DismissClickListener(this));
  }

  /**
   * Static accessor that RateNowClickListener uses to reach the private AppRater.
   */
  public static AppRater getRateMeService(RateMeDialog dialog) {
    return dialog.rateMeService;
  }
}
