/*
 * Click handler for the heavy-discount monthly option that records HEAVY_DISCOUNT_MONTHLY as the
 * selected plan and then refreshes the option highlight on the upgrade activity.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class UpgradeHeavyDiscountMonthlyClickListener implements View.OnClickListener {

	private final UpgradePropositionActivity activity;

	public UpgradeHeavyDiscountMonthlyClickListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		UpgradePropositionActivity.setUpgradePathType(activity, UpgradePlan.HEAVY_DISCOUNT_MONTHLY);
		UpgradePropositionActivity.highlightSelectedOption(activity);
	}
}
