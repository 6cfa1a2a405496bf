/*
 * Dialog button handler that starts the home screen and then finishes the weekly trial activity.
 */
package com.calnenia.postflopplus.ui.billing;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnenia.postflopplus.ui.HomeActivity;

public class WeeklyTrialHomeDialogListener implements DialogInterface.OnClickListener {

	private final WeeklyTrialActivity activity;

	public WeeklyTrialHomeDialogListener(WeeklyTrialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		activity.startActivity(new Intent(activity, HomeActivity.class));
		activity.finish();
	}
}
