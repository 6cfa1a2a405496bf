/*
 * Receives offer details for the lifetime product and writes the formatted price into the lifetime
 * button's price label on the activity it was built with.
 */
package com.calnenia.postflopplus.ui.billing;

import android.widget.TextView;

import com.calnenia.postflopplus.R;

public class UpgradeButtonLifetimePriceListener implements com.calnenia.postflopplus.billing.ProductDetailsListener {

    final UpgradePropositionActivity activity;

    public UpgradeButtonLifetimePriceListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductInfo(final com.calnenia.postflopplus.billing.OfferDetails productInfo) {
        //
        //  Set the lifetime price:
        //
        final TextView buttonLifetimePrice = activity.findViewById(R.id.upgrade_proposition_button_lifetime_price);
        // The price is shown exactly as the offer formats it, with no suffix and no arithmetic.
        buttonLifetimePrice.setText(productInfo.getFormattedPrice());
    }
}
