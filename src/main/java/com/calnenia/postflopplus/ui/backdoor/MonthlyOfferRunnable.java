/*
 * Fills in and shows the monthly offer card from product details that the billing manager
 * delivered. MonthlyProductListener posts this runnable to the UI thread because it changes views.
 * It shows the card, sets the title, description and formatted price, and wires the price button
 * to MonthlyBuyClickListener. It then hides the key entry area, so no further key can be typed
 * once an offer appears.
 */
package com.calnenia.postflopplus.ui.backdoor;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.OfferDetails;

public class MonthlyOfferRunnable implements Runnable {

    /**
     * Kept so that MonthlyBuyClickListener can reach the activity through it.
     */
    final MonthlyProductListener productListener;
    final OfferDetails offerDetails;

    public MonthlyOfferRunnable(MonthlyProductListener productListener, OfferDetails detail) {
        this.productListener = productListener;
        this.offerDetails = detail;
    }

    @Override
    public void run() {

        // show the card
        BackdoorActivity.getMonthlyOptionsCard(productListener.activity).setVisibility(View.VISIBLE);

        TextView monthlyTitleTextView = productListener.activity.findViewById(R.id.backdoor_specialoffer_monthly_title);
        monthlyTitleTextView.setText(offerDetails.getProductDetail().getTitle());

        TextView monthlyDescriptionTextView = productListener.activity.findViewById(R.id.backdoor_specialoffer_monthly_description);
        monthlyDescriptionTextView.setText(offerDetails.getProductDetail().getDescription());

        AppCompatButton buyButton = productListener.activity.findViewById(R.id.backdoor_monthly_price);
        buyButton.setText(offerDetails.getFormattedPrice());
        // Each run attaches a new listener, which replaces any earlier one on the button.
        buyButton.setOnClickListener(new MonthlyBuyClickListener(this));

        // don't allow the referrer code to be entered
        BackdoorActivity.getDataEntryContainer(productListener.activity).setVisibility(View.GONE);

    }
}
