/*
 * Click handler for the locked out-of-position stats section, which opens the upgrade screen from
 * the loader's activity with the out-of-position stats key.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class OopStatsUpgradeClickListener implements View.OnClickListener {
    final SpotStatsRenderer renderer;

    public OopStatsUpgradeClickListener(SpotStatsRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onClick(View view) {
        UpgradePropositionActivity.launch(renderer.loader.activity, "PERFORMANCE_OOP_STATS");
    }
}
