/*
 * Shows the store-formatted lifetime price in the heavy-discount lifetime price label once the
 * billing layer delivers product details.
 */
package com.calnenia.postflopplus.ui.billing;

import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.OfferDetails;
import com.calnenia.postflopplus.billing.ProductDetailsListener;

public class UpgradeLifetimePriceListener implements ProductDetailsListener {

	private final UpgradePropositionActivity activity;

	public UpgradeLifetimePriceListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProductInfo(OfferDetails offerDetails) {
		TextView lifetimePriceLabel = (TextView) activity.findViewById(R.id.upgrade_screen_options_box_heavy_discounts_lifetime_price);
		// Appends an asterisk to the price, so a formatted price of "$99.99" becomes "$99.99*".
		lifetimePriceLabel.setText(offerDetails.getFormattedPrice() + "*");
	}
}
