/*
 * Shows the store-formatted annual price in the heavy-discount annual price label once the billing
 * layer delivers product details.
 */
package com.calnenia.postflopplus.ui.billing;

import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.OfferDetails;
import com.calnenia.postflopplus.billing.ProductDetailsListener;

public class UpgradeAnnualPriceListener implements ProductDetailsListener {

	private final UpgradePropositionActivity activity;

	public UpgradeAnnualPriceListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProductInfo(OfferDetails offerDetails) {
		TextView annualPriceLabel = (TextView) activity.findViewById(R.id.upgrade_screen_options_box_heavy_discounts_annual_price);
		// The price goes in unchanged, whereas the lifetime label appends an asterisk.
		annualPriceLabel.setText(offerDetails.getFormattedPrice());
	}
}
