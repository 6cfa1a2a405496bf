/*
 * Click handler for the introductory offer's close control; it finishes the owning activity and
 * returns to whatever screen lies beneath.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

public class IntroOfferCloseClickListener implements View.OnClickListener {

	private final IntroductoryOfferActivity activity;

	public IntroOfferCloseClickListener(IntroductoryOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
