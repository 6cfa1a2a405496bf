/*
 * Click handler for the monthly option that records MONTHLY as the selected plan on the upgrade
 * activity and then refreshes the option highlight.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class UpgradeMonthlyClickListener implements View.OnClickListener {

	private final UpgradePropositionActivity activity;

	public UpgradeMonthlyClickListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UpgradePropositionActivity.setUpgradePathType(activity, UpgradePlan.MONTHLY);
		UpgradePropositionActivity.highlightSelectedOption(activity);
	}
}
