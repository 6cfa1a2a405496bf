/*
 * Cancel button handler that dismisses the upgrade dialog and leaves the underlying screen
 * unchanged.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class UpgradeDialogCancelClickListener implements View.OnClickListener {

	private final UpgradeDialog dialog;

	public UpgradeDialogCancelClickListener(UpgradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
