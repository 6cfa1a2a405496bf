/*
 * Fills in the annual option of the upgrade screen from offer details. It sets the button price,
 * then a tooltip whose figure depends on the heavy-discount status, then shows one of two label
 * containers, chosen by whether the offer includes a trial.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

import java.math.BigDecimal;
import java.text.MessageFormat;

public class UpgradePriceUpdateListener implements com.calnenia.postflopplus.billing.ProductDetailsListener {

    final UpgradePropositionActivity activity;

    public UpgradePriceUpdateListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductInfo(final com.calnenia.postflopplus.billing.OfferDetails productInfo) {
        //
        //  Set the yearly price:
        //
        final TextView button = activity.findViewById(R.id.upgrade_proposition_button_yearly_price);
        button.setText(productInfo.getFormattedPrice() + "*");

        //
        //  Update the tooltip text:
        //
        final TextView tooltip = activity.findViewById(R.id.upgrade_screen_options_box_helpful_tooltip_annual);

        final BigDecimal yearlyPriceAsDecimal = new BigDecimal(productInfo.getPriceAmountMicros());
        // The int 4 is BigDecimal.ROUND_HALF_UP and keeps the dividend's scale, so the first step
        // rounds to whole micros and the second converts to currency units at two places. Example:
        // 59,990,000 micros divided by 12 is 4,999,166.67, which rounds to 4,999,167; that gives
        // 4.999167, which rounds to 5.00.
        final BigDecimal monthlyPrice = yearlyPriceAsDecimal.divide(new BigDecimal(12), 4).divide(new BigDecimal(1000000), 2, BigDecimal.ROUND_HALF_UP);

        if (UpgradePropositionActivity.getHeavyDiscountStatus(activity).isEnabled()) {
            // Converts the yearly micros to units at two places and then doubles them; for
            // example, 29,990,000 micros gives 29.99 and then 59.98. The monthly figure is not
            // used on this branch.
            final BigDecimal discountedPrice = yearlyPriceAsDecimal.divide(new BigDecimal(1000000), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(2));
            tooltip.setText(MessageFormat.format(activity.getString(R.string.upgrade_screen_tooltip_heavy_discount), discountedPrice.toPlainString() + " "));
        } else {
            tooltip.setText(MessageFormat.format(activity.getString(R.string.upgrade_screen_tooltip_annual), monthlyPrice.toPlainString() + " "));
        }

        //
        //  Update the labels:
        //
        if (productInfo.isIncludesTrial()) {
            // Each branch makes exactly one of the two containers visible and removes the other
            // from the layout.
            UpgradePropositionActivity.getStandardAnnualWithTrialLabelsContainer(activity).setVisibility(View.VISIBLE);
            UpgradePropositionActivity.getStandardAnnualNoTrialLabelsContainer(activity).setVisibility(View.GONE);
        } else {
            UpgradePropositionActivity.getStandardAnnualWithTrialLabelsContainer(activity).setVisibility(View.GONE);
            UpgradePropositionActivity.getStandardAnnualNoTrialLabelsContainer(activity).setVisibility(View.VISIBLE);
        }
    }
}
