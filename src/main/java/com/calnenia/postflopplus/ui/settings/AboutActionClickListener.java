/*
 * Click handler for an About screen button that asks the activity's rate-me service to run its
 * rate-application flow.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AboutActionClickListener implements View.OnClickListener {

    final AboutActivity activity;

    @Override
    public final void onClick(View v) {
        AboutActivity.getRateMeService(activity).rateApplication();
    }

}
