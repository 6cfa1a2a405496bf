/*
 * Callback run when weekly-trial billing is ready; it starts the weekly purchase first and then
 * enables the continue button.
 */
package com.calnenia.postflopplus.ui.billing;

import com.calnenia.postflopplus.billing.Callback;

public class WeeklyTrialBillingReadyListener implements Callback {

	private final WeeklyTrialActivity activity;

	public WeeklyTrialBillingReadyListener(WeeklyTrialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void invoke() {
		WeeklyTrialActivity.startWeeklyPurchase(activity);
		WeeklyTrialActivity.enableContinueButton(activity);
	}
}
