/*
 * Purchase result handler for the introductory offer that opens the upgrade-successful screen for
 * any reported item. It then finishes the offer activity, so back navigation does not return to
 * it.
 */
package com.calnenia.postflopplus.ui.billing;

import android.content.Intent;

import com.calnenia.postflopplus.billing.PurchasableItem;
import com.calnenia.postflopplus.billing.ResultListener;

public class IntroOfferPurchaseListener implements ResultListener {

	private final IntroductoryOfferActivity activity;

	public IntroOfferPurchaseListener(IntroductoryOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(PurchasableItem item) {
		activity.startActivity(new Intent(activity, UpgradeSuccessfulActivity.class));
		activity.finish();
	}
}
