/*
 * Click handler for the locked best-flop section: it opens the upgrade screen from the activity
 * that owns the stats loader, tagged with the best-flop stats key.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class BestFlopUpgradeClickListener implements View.OnClickListener {
    final SpotStatsRenderer renderer;

    public BestFlopUpgradeClickListener(SpotStatsRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onClick(View view) {
        UpgradePropositionActivity.launch(renderer.loader.activity, "PERFORMANCE_BESTFLOP_STATS");
    }
}
