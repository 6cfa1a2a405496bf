/*
 * Opens the upgrade proposition screen when tapped. It uses the range chart's activity as the
 * launching context and passes the fixed key "RANGE_SPLITS".
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class RangeSplitsUpgradeClickListener implements View.OnClickListener {
    final RangeChartUpdater rangeChartUpdater;

    public RangeSplitsUpgradeClickListener(RangeChartUpdater rangeChartUpdater) {
        this.rangeChartUpdater = rangeChartUpdater;
    }

    @Override
    public final void onClick(View v) {
        UpgradePropositionActivity.launch(rangeChartUpdater.activity, "RANGE_SPLITS");
    }
}
