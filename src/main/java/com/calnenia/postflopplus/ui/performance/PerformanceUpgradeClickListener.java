/*
 * Click handler that opens the upgrade proposition screen from the performance home activity. It
 * passes along the screen name it was built with, so each caller can label where the upgrade was
 * requested.
 */
package com.calnenia.postflopplus.ui.performance;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class PerformanceUpgradeClickListener implements View.OnClickListener {

    final PerformanceHomeActivity activity;
    final String currentScreen;

    public PerformanceUpgradeClickListener(PerformanceHomeActivity activity, String currentScreen) {
        this.activity = activity;
        this.currentScreen = currentScreen;
    }

    @Override
    public final void onClick(View v) {
        UpgradePropositionActivity.launch(activity, currentScreen);
    }
}
