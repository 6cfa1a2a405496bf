/*
 * Builds a dialog that back press and outside taps cannot close, so only its two buttons end it.
 * One button starts the app rating through AppRater and then dismisses the dialog; the other just
 * dismisses it.
 */
package com.calnenia.postflopplus.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.calnenia.postflopplus.R;
import app.rating.AppRater;
import app.rating.RatingsRegistry;

public class SuggestRateApplicationDialog extends Dialog {

    private final Activity activity;
    private RatingsRegistry ratingsRegistry;
    private final AppRater rateMeService;

    public SuggestRateApplicationDialog(Activity activity) {
        super(activity);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.activity = activity;

        // Must precede setContentView; requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_suggest_rate_application);

        this.ratingsRegistry = new RatingsRegistry(activity);

        this.rateMeService = new AppRater(activity);

        // Listeners are attached after setContentView, so findViewById can find both buttons in
        // the inflated layout.
        initializeRateButton();
        initializeNotNowbutton();
    }

    private void initializeNotNowbutton() {
        findViewById(R.id.dialog_suggest_rate_button_not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initializeRateButton() {
        findViewById(R.id.dialog_suggest_rate_button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss follows rateApplication(), so the dialog closes once rating has been started.
                rateMeService.rateApplication();
                dismiss();
            }
        });
    }
}
