/*
 * Close handler for the upgrade proposition screen.
 */
package com.calnenia.postflopplus.ui.billing;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.ui.HomeActivity;

public class UpgradeCloseClickListener implements View.OnClickListener {

	private final UpgradePropositionActivity activity;

	public UpgradeCloseClickListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// With no source screen recorded, the home screen starts first, so the user lands on home
		// after the finish; with a source set, the activity only finishes.
		if (UpgradePropositionActivity.getSourceScreen(activity) == null) {
			activity.startActivity(new Intent(activity, HomeActivity.class));
		}
		activity.finish();
	}
}
