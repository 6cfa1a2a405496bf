/*
 * Click handler for the lifetime option that records LIFETIME as the selected plan on the upgrade
 * activity and then refreshes the option highlight.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class UpgradeLifetimeClickListener implements View.OnClickListener {

	private final UpgradePropositionActivity activity;

	public UpgradeLifetimeClickListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UpgradePropositionActivity.setUpgradePathType(activity, UpgradePlan.LIFETIME);
		UpgradePropositionActivity.highlightSelectedOption(activity);
	}
}
