/*
 * Dialog button handler that dismisses the dialog and then queries the weekly subscription again
 * through the activity's billing service.
 */
package com.calnenia.postflopplus.ui.billing;

import android.content.DialogInterface;

public class WeeklyTrialRetryDialogListener implements DialogInterface.OnClickListener {

	private final WeeklyTrialActivity activity;

	public WeeklyTrialRetryDialogListener(WeeklyTrialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		WeeklyTrialActivity.getBillingService(activity).queryWeeklySubscription();
	}
}
