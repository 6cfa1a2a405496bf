/*
 * Runs when the billing layer delivers product details for the introductory offer. It logs the
 * product type, id and price, and shows the monthly price that applies after the trial. It then
 * enables the continue button and attaches IntroOfferPurchaseClickListener, so a purchase can
 * start from that button once a price has arrived.
 */
package com.calnenia.postflopplus.ui.billing;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.OfferDetails;
import com.calnenia.postflopplus.billing.ProductDetailsListener;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class IntroOfferProductDetailsListener implements ProductDetailsListener {

	private final IntroductoryOfferActivity activity;

	public IntroOfferProductDetailsListener(IntroductoryOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProductInfo(OfferDetails offerDetails) {
		ValvirexPlusLogger.info("#onReceived [" + offerDetails.getProductDetail().getProductType() + "] details for [" + offerDetails.getProductDetail().getProductId() + "] with price [" + offerDetails.getFormattedPrice() + "]");
		final TextView priceLabel = (TextView) activity.findViewById(R.id.introductory_offer_price_label);
		// Uses the store-formatted price as given, so a price of "$4.99" reads "$4.99 per month
		// after trial ends."
		priceLabel.setText(offerDetails.getFormattedPrice() + " per month after trial ends.");
		// Sets the label fully opaque so the price becomes visible.
		priceLabel.setAlpha(1.0f);
		AppCompatButton continueButton = (AppCompatButton) activity.findViewById(R.id.upgrade_proposition_button_continue);
		// Enabling the button and attaching the purchase handler together here means the purchase
		// action becomes available only after this callback runs.
		continueButton.setEnabled(true);
		continueButton.setOnClickListener(new IntroOfferPurchaseClickListener(activity));
	}
}
