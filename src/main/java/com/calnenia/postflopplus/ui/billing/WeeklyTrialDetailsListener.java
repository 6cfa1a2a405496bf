/*
 * Runs when the weekly product details arrive. It logs the title and price, writes the weekly
 * price text and then makes its container visible.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;

import com.calnenia.postflopplus.billing.OfferDetails;
import com.calnenia.postflopplus.billing.ProductDetailsListener;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class WeeklyTrialDetailsListener implements ProductDetailsListener {

	private final WeeklyTrialActivity activity;

	public WeeklyTrialDetailsListener(WeeklyTrialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProductInfo(OfferDetails offerDetails) {
		ValvirexPlusLogger.info("#onReceived WEEKLY sku details with title [" + offerDetails.getProductDetail().getTitle() + "] and price [" + offerDetails.getFormattedPrice() + "]");
		// For example, a formatted price of "$2.99" yields "then only $2.99 per week".
		WeeklyTrialActivity.getFreeTrialPriceField(activity).setText("then only " + offerDetails.getFormattedPrice() + " per week");
		// The container is revealed after its text is set, so it never shows an empty price.
		WeeklyTrialActivity.getFreeTrialPriceContainer(activity).setVisibility(View.VISIBLE);
	}
}
