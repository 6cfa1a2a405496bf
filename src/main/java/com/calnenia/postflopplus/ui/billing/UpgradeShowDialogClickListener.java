/*
 * Click handler that creates a ContactService bound to the upgrade activity and has it send an
 * upgrade question.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

import com.calnenia.postflopplus.settings.ContactService;

public class UpgradeShowDialogClickListener implements View.OnClickListener {

	private final UpgradePropositionActivity activity;

	public UpgradeShowDialogClickListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new ContactService(activity).sendUpgradeQuestion();
	}
}
