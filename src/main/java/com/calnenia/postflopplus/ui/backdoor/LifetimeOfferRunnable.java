/*
 * Fills in and shows the lifetime offer card from product details that the billing manager
 * delivered. LifetimeProductListener posts this runnable to the UI thread because it changes
 * views. It shows the general options card, sets the title, description and formatted price, and
 * wires the price button to LifetimeBuyClickListener. It then hides the key entry area, so no
 * further key can be typed once an offer appears.
 */
package com.calnenia.postflopplus.ui.backdoor;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.OfferDetails;

public class LifetimeOfferRunnable implements Runnable {

    /**
     * Kept so that LifetimeBuyClickListener can reach the activity through it.
     */
    final LifetimeProductListener productListener;
    final OfferDetails offerDetails;

    public LifetimeOfferRunnable(LifetimeProductListener productListener, OfferDetails detail) {
        this.productListener = productListener;
        this.offerDetails = detail;
    }

    @Override
    public void run() {

        // show the card
        BackdoorActivity.getOptionsCard(productListener.activity).setVisibility(View.VISIBLE);

        TextView lifetimeTitleTextView = productListener.activity.findViewById(R.id.backdoor_lifetime_title);
        lifetimeTitleTextView.setText(offerDetails.getProductDetail().getTitle());

        TextView lifetimeDescriptionTextView = productListener.activity.findViewById(R.id.backdoor_specialoffer_description);
        lifetimeDescriptionTextView.setText(offerDetails.getProductDetail().getDescription());

        AppCompatButton buyButton = productListener.activity.findViewById(R.id.backdoor_lifetime_price);
        buyButton.setText(offerDetails.getFormattedPrice());
        // Each run attaches a new listener, which replaces any earlier one on the button.
        buyButton.setOnClickListener(new LifetimeBuyClickListener(this));

        // don't allow the offer code to be entered
        BackdoorActivity.getDataEntryContainer(productListener.activity).setVisibility(View.GONE);

    }
}
