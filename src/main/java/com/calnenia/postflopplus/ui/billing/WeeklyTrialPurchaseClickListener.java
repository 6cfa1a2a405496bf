/*
 * Click handler that asks the weekly trial activity's billing service to query the weekly
 * subscription.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class WeeklyTrialPurchaseClickListener implements View.OnClickListener {

	private final WeeklyTrialActivity activity;

	public WeeklyTrialPurchaseClickListener(WeeklyTrialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		WeeklyTrialActivity.getBillingService(activity).queryWeeklySubscription();
	}
}
