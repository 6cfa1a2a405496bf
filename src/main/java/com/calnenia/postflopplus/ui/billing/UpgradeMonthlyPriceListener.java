/*
 * Shows the store-formatted monthly price in the heavy-discount monthly price label once the
 * billing layer delivers product details; the price goes in with no suffix.
 */
package com.calnenia.postflopplus.ui.billing;

import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.OfferDetails;
import com.calnenia.postflopplus.billing.ProductDetailsListener;

public class UpgradeMonthlyPriceListener implements ProductDetailsListener {

	private final UpgradePropositionActivity activity;

	public UpgradeMonthlyPriceListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProductInfo(OfferDetails offerDetails) {
		TextView monthlyPriceLabel = (TextView) activity.findViewById(R.id.upgrade_screen_options_box_heavy_discounts_monthly_price);
		monthlyPriceLabel.setText(offerDetails.getFormattedPrice());
	}
}
