/*
 * Click handler for the locked worst-flop section, which opens the upgrade screen from the
 * loader's activity with the worst-flop stats key.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class WorstFlopUpgradeClickListener implements View.OnClickListener {
    final SpotStatsRenderer renderer;

    public WorstFlopUpgradeClickListener(SpotStatsRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onClick(View view) {
        UpgradePropositionActivity.launch(renderer.loader.activity, "PERFORMANCE_WORSTFLOP_STATS");
    }
}
