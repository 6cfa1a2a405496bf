/*
 * Sends the user to the upgrade offer screen when tapped, tagging the launch with the fixed source
 * string RANGE_SPLIT_EQ_EV.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class RangeSplitEqEvUpgradeListener implements View.OnClickListener {
    final ActionHandRangeDisplayActivity activity;

    public RangeSplitEqEvUpgradeListener(ActionHandRangeDisplayActivity actionHandRangeDisplay) {
        this.activity = actionHandRangeDisplay;
    }

    @Override
    public void onClick(View v) {
        UpgradePropositionActivity.launch(activity, "RANGE_SPLIT_EQ_EV");
    }
}
