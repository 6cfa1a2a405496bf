/*
 * Click handler that opens the upgrade proposition screen from the introductory offer, passing the
 * fixed source tag INTRODUCTORY_OFFER; the offer activity stays open.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class IntroOfferUpgradeClickListener implements View.OnClickListener {

	private final IntroductoryOfferActivity activity;

	public IntroOfferUpgradeClickListener(IntroductoryOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UpgradePropositionActivity.launch(activity, "INTRODUCTORY_OFFER");
	}
}
