/*
 * Billing callback that starts the introductory offer's subscription flow on the owning activity
 * when the billing layer invokes it.
 */
package com.calnenia.postflopplus.ui.billing;

import com.calnenia.postflopplus.billing.Callback;

public class IntroOfferBillingReadyListener implements Callback {

	private final IntroductoryOfferActivity activity;

	public IntroOfferBillingReadyListener(IntroductoryOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void invoke() {
		IntroductoryOfferActivity.launchSubscriptionFlow(activity);
	}
}
