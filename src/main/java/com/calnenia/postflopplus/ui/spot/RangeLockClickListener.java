/*
 * Opens the upgrade offer screen when the locked in-position range chart is tapped, passing a
 * fixed source string.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class RangeLockClickListener implements View.OnClickListener {

    final IpRangeLoader loader;

    public RangeLockClickListener(IpRangeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View view) {

        // The activity is taken from the IpRangeLoader that attached this listener.
        UpgradePropositionActivity.launch(this.loader.activity, "PRFRMNC_SPT_DTLS_IP_RNG");

    }

}
