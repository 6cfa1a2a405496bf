/*
 * Fills the standard monthly price label from the delivered product details. It shows the monthly
 * banner container only when the offer includes a trial.
 */
package com.calnenia.postflopplus.ui.billing;

import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.OfferDetails;
import com.calnenia.postflopplus.billing.ProductDetailsListener;

public class UpgradeMonthlyTrialListener implements ProductDetailsListener {

	private final UpgradePropositionActivity activity;

	public UpgradeMonthlyTrialListener(UpgradePropositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProductInfo(OfferDetails offerDetails) {
		TextView priceLabel = (TextView) activity.findViewById(R.id.upgrade_proposition_button_monthly_price);
		priceLabel.setText(offerDetails.getFormattedPrice());

		// Only alpha changes here, so at 0 the banner is invisible but still occupies its space in
		// the layout.
		if (offerDetails.isIncludesTrial()) {
			UpgradePropositionActivity.getStandardMonthlyBannerContainer(activity).setAlpha(1.0f);
		} else {
			UpgradePropositionActivity.getStandardMonthlyBannerContainer(activity).setAlpha(0.0f);
		}
	}
}
