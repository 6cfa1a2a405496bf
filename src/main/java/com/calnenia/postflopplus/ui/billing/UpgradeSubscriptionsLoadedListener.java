/*
 * Callback the billing layer runs for heavy-discount subscriptions. It checks heavy-discount
 * entitlements, queries those offers and restores those purchases, then highlights the selected
 * option on the upgrade activity.
 */
package com.calnenia.postflopplus.ui.billing;

import com.calnenia.postflopplus.billing.Callback;

public class UpgradeSubscriptionsLoadedListener implements Callback {

	private final UpgradePropositionActivity activity;

	public UpgradeSubscriptionsLoadedListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void invoke() {
		UpgradePropositionActivity.checkHeavyDiscountEntitlements(activity);
		UpgradePropositionActivity.queryHeavyDiscountOffers(activity);
		UpgradePropositionActivity.restoreHeavyDiscountPurchases(activity);
		UpgradePropositionActivity.highlightSelectedOption(activity);
	}
}
