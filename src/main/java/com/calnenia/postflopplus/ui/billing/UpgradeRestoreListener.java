/*
 * Handles a restored purchase on the upgrade screen. It reports the restore to analytics,
 * activates the matching license and then opens the upgrade-successful screen.
 */
package com.calnenia.postflopplus.ui.billing;

import com.calnenia.postflopplus.billing.PurchasableItem;
import com.calnenia.postflopplus.billing.ResultListener;

public class UpgradeRestoreListener implements ResultListener {

	private final UpgradePropositionActivity activity;

	public UpgradeRestoreListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(PurchasableItem item) {
		// The true flag marks the purchase as restored, unlike UpgradePurchaseListener, which
		// passes false.
		UpgradePropositionActivity.getAnalyticsReporter(activity).trackPurchase(UpgradePropositionActivity.getSourceScreen(activity), item.name(), true);
		switch (item) {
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
