/*
 * Opens the upgrade proposition screen when clicked, launched from the activity held by a
 * SpotSummaryAdapter and tagged with a fixed source string.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class PerformanceHomeUpgradeClickListener implements View.OnClickListener {

    final SpotSummaryAdapter adapter;

    public PerformanceHomeUpgradeClickListener(SpotSummaryAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        // The source string "PERFORMANCE_HOME_ROW" is passed as is, so every locked spot row
        // reports the same origin.
        UpgradePropositionActivity.launch(SpotSummaryAdapter.getActivity(adapter), "PERFORMANCE_HOME_ROW");
    }
}
