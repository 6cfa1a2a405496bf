/*
 * Handles the upgrade screen's continue button. It reports the click to analytics together with
 * the source screen, then starts the purchase query for the currently selected plan.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class UpgradeContinueClickListener implements View.OnClickListener {

	private final UpgradePropositionActivity activity;

	public UpgradeContinueClickListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UpgradePropositionActivity.getAnalyticsReporter(activity).trackUpgradeClicked(UpgradePropositionActivity.getSourceScreen(activity));

		// The three heavy-discount plans query a separate heavy-discount billing service; the
		// monthly, lifetime and annual plans use the regular billing service.
		switch (UpgradePropositionActivity.getUpgradePathType(activity)) {
			case HEAVY_DISCOUNT_MONTHLY:
				UpgradePropositionActivity.getHeavyDiscountBillingService(activity).queryMonthlyUpgradeDefault();
				break;

			case HEAVY_DISCOUNT_ANNUAL:
				UpgradePropositionActivity.getHeavyDiscountBillingService(activity).queryAnnualUpgradeDefault();
				break;

			case HEAVY_DISCOUNT_LIFETIME:
				UpgradePropositionActivity.getHeavyDiscountBillingService(activity).queryLifetimeDefault();
				break;

			case MONTHLY:
				UpgradePropositionActivity.getBillingService(activity).queryMonthlyUpgradeDefault();
				break;

			case LIFETIME:
				UpgradePropositionActivity.getBillingService(activity).queryLifetimeDefault();
				break;

			// Default shares the ANNUAL branch, so any plan value without a case queries the
			// annual upgrade, which matches UpgradePlan.getDefault.
			default:
			case ANNUAL:
				UpgradePropositionActivity.getBillingService(activity).queryAnnualUpgradeDefault();
				break;
		}
	}
}
