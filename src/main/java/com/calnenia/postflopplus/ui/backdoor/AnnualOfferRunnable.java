/*
 * Fills in and shows the annual offer card from product details that the billing manager
 * delivered. AnnualProductListener posts this runnable to the UI thread because it changes views.
 * It shows the card, sets the title, description and formatted price, and wires the price button
 * to AnnualBuyClickListener. It then hides the key entry area, so no further key can be typed once
 * an offer appears.
 */
package com.calnenia.postflopplus.ui.backdoor;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.OfferDetails;

public class AnnualOfferRunnable implements Runnable {

    /**
     * Kept so that AnnualBuyClickListener can reach the activity through it.
     */
    final AnnualProductListener productListener;
    final OfferDetails offerDetails;

    public AnnualOfferRunnable(AnnualProductListener productListener, OfferDetails detail) {
        this.productListener = productListener;
        this.offerDetails = detail;
    }

    @Override
    public void run() {

        // show the card
        BackdoorActivity.getAnnualOptionsCard(productListener.activity).setVisibility(View.VISIBLE);

        TextView annualTitleTextView = productListener.activity.findViewById(R.id.backdoor_specialoffer_annual_title);
        annualTitleTextView.setText(offerDetails.getProductDetail().getTitle());

        TextView annualDescriptionTextView = productListener.activity.findViewById(R.id.backdoor_specialoffer_annual_description);
        annualDescriptionTextView.setText(offerDetails.getProductDetail().getDescription());

        AppCompatButton buyButton = productListener.activity.findViewById(R.id.backdoor_annual_price);
        buyButton.setText(offerDetails.getFormattedPrice());
        // Each run attaches a new listener, which replaces any earlier one on the button.
        buyButton.setOnClickListener(new AnnualBuyClickListener(this));

        // don't allow the referrer code to be entered
        BackdoorActivity.getDataEntryContainer(productListener.activity).setVisibility(View.GONE);

    }
}
