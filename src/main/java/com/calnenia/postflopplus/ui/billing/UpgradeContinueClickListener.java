package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class UpgradeContinueClickListener implements View.OnClickListener {

	private final UpgradePropositionActivity activity;

	public UpgradeContinueClickListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Tracked before the purchase starts, so a click counts whatever the purchase outcome.
		activity.getAnalyticsReporter().trackUpgradeClicked(activity.getSourceScreen());

		switch (activity.getUpgradePathType()) {
			case HEAVY_DISCOUNT_MONTHLY:
				activity.getHeavyDiscountBillingService().purchaseMonthly();
				break;

			case HEAVY_DISCOUNT_ANNUAL:
				activity.getHeavyDiscountBillingService().purchaseAnnual();
				break;

			case HEAVY_DISCOUNT_LIFETIME:
				activity.getHeavyDiscountBillingService().purchaseLifetime();
				break;

			case MONTHLY:
				activity.getBillingService().purchaseMonthly();
				break;

			case LIFETIME:
				activity.getBillingService().purchaseLifetime();
				break;

			// Default shares the annual branch, so any unlisted plan buys annual, matching
			// UpgradePlan.getDefault.
			default:
			case ANNUAL:
				activity.getBillingService().purchaseAnnual();
				break;
		}
	}
}
