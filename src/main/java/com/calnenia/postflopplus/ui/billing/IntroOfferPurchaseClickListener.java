/*
 * Click handler for the introductory offer's continue button; it asks the activity's billing
 * service to query the monthly subscription.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class IntroOfferPurchaseClickListener implements View.OnClickListener {

	private final IntroductoryOfferActivity activity;

	public IntroOfferPurchaseClickListener(IntroductoryOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		IntroductoryOfferActivity.getBillingService(activity).queryMonthlySubscription();
	}
}
