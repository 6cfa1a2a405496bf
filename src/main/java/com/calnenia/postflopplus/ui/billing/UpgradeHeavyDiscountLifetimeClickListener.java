/*
 * Click handler for the heavy-discount lifetime option that records HEAVY_DISCOUNT_LIFETIME as the
 * selected plan and then refreshes the option highlight on the upgrade activity.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class UpgradeHeavyDiscountLifetimeClickListener implements View.OnClickListener {

	private final UpgradePropositionActivity activity;

	public UpgradeHeavyDiscountLifetimeClickListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		UpgradePropositionActivity.setUpgradePathType(activity, UpgradePlan.HEAVY_DISCOUNT_LIFETIME);
		UpgradePropositionActivity.highlightSelectedOption(activity);
	}
}
