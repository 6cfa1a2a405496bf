/*
 * Click handler that opens the introductory offer's privacy policy page in whichever app handles a
 * view intent for its address.
 */
package com.calnenia.postflopplus.ui.billing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calnenia.postflopplus.R;

public class PrivacyLinkClickListener implements View.OnClickListener {

	private final IntroductoryOfferActivity activity;

	public PrivacyLinkClickListener(IntroductoryOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The address is read from resources on each click, so it follows the current
		// configuration.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.intro_offer_privacy_url))));
	}
}
