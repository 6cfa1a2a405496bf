/*
 * Click handler for the annual option that records ANNUAL as the selected plan on the upgrade
 * activity and then refreshes the option highlight.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class UpgradeAnnualClickListener implements View.OnClickListener {

	private final UpgradePropositionActivity activity;

	public UpgradeAnnualClickListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UpgradePropositionActivity.setUpgradePathType(activity, UpgradePlan.ANNUAL);
		UpgradePropositionActivity.highlightSelectedOption(activity);
	}
}
