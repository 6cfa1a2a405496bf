/*
 * Callback the billing layer runs for the standard products. It checks entitlements, queries the
 * offers and restores purchases, then highlights the selected option on the upgrade activity.
 */
package com.calnenia.postflopplus.ui.billing;

import com.calnenia.postflopplus.billing.Callback;

public class UpgradeProductsLoadedListener implements Callback {

	private final UpgradePropositionActivity activity;

	public UpgradeProductsLoadedListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void invoke() {
		UpgradePropositionActivity.checkEntitlements(activity);
		UpgradePropositionActivity.queryOffers(activity);
		UpgradePropositionActivity.restorePurchases(activity);
		UpgradePropositionActivity.highlightSelectedOption(activity);
	}
}
