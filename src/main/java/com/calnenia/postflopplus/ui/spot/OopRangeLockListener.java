/*
 * Click handler for the out-of-position range lock overlay: it opens the upgrade proposition
 * screen from the loader's activity, passing a fixed source tag.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class OopRangeLockListener implements View.OnClickListener {
    final OopRangeChartLoader loader;

    public OopRangeLockListener(OopRangeChartLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        UpgradePropositionActivity.launch(loader.activity, "PRFRMNC_SPT_DTLS_OOP_RNG");
    }
}
