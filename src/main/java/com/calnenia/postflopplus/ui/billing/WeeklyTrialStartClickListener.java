/*
 * Click handler that asks the weekly trial activity to show its exit confirmation.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class WeeklyTrialStartClickListener implements View.OnClickListener {

	private final WeeklyTrialActivity activity;

	public WeeklyTrialStartClickListener(WeeklyTrialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showExitConfirmation();
	}
}
