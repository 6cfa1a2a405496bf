/*
 * Tap handler for UpgradeDiscountCard. It calls UpgradePropositionActivity.launch with the card's
 * activity and the fixed string DISCOUNT_TIMER as its second argument.
 */
package com.calnenia.postflopplus.ui.menu;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class UpgradeCardClickListener implements View.OnClickListener {

    final UpgradeDiscountCard upgradeDiscountCard;

    public UpgradeCardClickListener(UpgradeDiscountCard upgradeDiscountCard) {
        this.upgradeDiscountCard = upgradeDiscountCard;
    }

    @Override
    public final void onClick(View view) {
        UpgradePropositionActivity.launch(UpgradeDiscountCard.getActivity(upgradeDiscountCard), "DISCOUNT_TIMER");
    }
}
