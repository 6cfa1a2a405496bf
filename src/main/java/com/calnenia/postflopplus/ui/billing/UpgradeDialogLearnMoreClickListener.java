/*
 * Learn-more handler that opens the upgrade proposition screen from the dialog's activity, using
 * the dialog's paywall event type as the source. It then dismisses the dialog.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class UpgradeDialogLearnMoreClickListener implements View.OnClickListener {

	private final UpgradeDialog dialog;

	public UpgradeDialogLearnMoreClickListener(UpgradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		UpgradePropositionActivity.launch(UpgradeDialog.getActivity(dialog), UpgradeDialog.getPaywallEventType(dialog));
		dialog.dismiss();
	}
}
