/*
 * Handles a completed purchase on the upgrade screen. It reports the purchase to analytics,
 * activates the matching license and then opens the upgrade-successful screen.
 */
package com.calnenia.postflopplus.ui.billing;

import com.calnenia.postflopplus.billing.PurchasableItem;
import com.calnenia.postflopplus.billing.ResultListener;

public class UpgradePurchaseListener implements ResultListener {

	private final UpgradePropositionActivity activity;

	public UpgradePurchaseListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(PurchasableItem item) {
		// The false flag marks this as a new purchase; UpgradeRestoreListener passes true for
		// restored ones.
		UpgradePropositionActivity.getAnalyticsReporter(activity).trackPurchase(UpgradePropositionActivity.getSourceScreen(activity), item.name(), false);
		switch (item) {
			// Annual and monthly subscriptions both activate the same subscription license.
			case SUBSCRIPTION_ANNUAL:
			case SUBSCRIPTION_MONTHLY:
				UpgradePropositionActivity.getLicenseRegistry(activity).activateSubscription();
				break;
			case LIFETIME:
				UpgradePropositionActivity.getLicenseRegistry(activity).activateLifetime();
				break;
			// Any other item is only tracked and activates no license, but the success screen
			// still opens.
			default:
				break;
		}

		UpgradePropositionActivity.openUpgradeSuccessful(activity);
	}
}
