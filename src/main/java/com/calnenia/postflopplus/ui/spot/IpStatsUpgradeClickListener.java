/*
 * Click handler for the locked in-position stats section, which opens the upgrade screen from the
 * loader's activity with the in-position stats key.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class IpStatsUpgradeClickListener implements View.OnClickListener {
    final SpotStatsRenderer renderer;

    public IpStatsUpgradeClickListener(SpotStatsRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onClick(View view) {
        UpgradePropositionActivity.launch(renderer.loader.activity, "PERFORMANCE_IP_STATS");
    }
}
