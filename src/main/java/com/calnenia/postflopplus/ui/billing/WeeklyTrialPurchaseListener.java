/*
 * Purchase result handler for the weekly trial. It opens the upgrade-successful screen and
 * finishes the trial activity.
 */
package com.calnenia.postflopplus.ui.billing;

import android.content.Intent;

import com.calnenia.postflopplus.billing.PurchasableItem;
import com.calnenia.postflopplus.billing.ResultListener;

public class WeeklyTrialPurchaseListener implements ResultListener {

	private final WeeklyTrialActivity activity;

	public WeeklyTrialPurchaseListener(WeeklyTrialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(PurchasableItem item) {
		// Only SUBSCRIPTION_WEEKLY activates a subscription; any other item skips activation, but
		// the success screen still opens.
		switch (item) {
			case SUBSCRIPTION_WEEKLY:
				WeeklyTrialActivity.getLicenseRegistry(activity).activateSubscription();
				break;
		}

		activity.startActivity(new Intent(activity, UpgradeSuccessfulActivity.class));
		activity.finish();
	}
}
