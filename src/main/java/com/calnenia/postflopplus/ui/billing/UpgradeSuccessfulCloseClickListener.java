/*
 * Close handler for the upgrade-successful screen; it finishes the activity and returns to
 * whatever screen lies beneath.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class UpgradeSuccessfulCloseClickListener implements View.OnClickListener {

	private final UpgradeSuccessfulActivity activity;

	public UpgradeSuccessfulCloseClickListener(UpgradeSuccessfulActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
