/*
 * Binds one hand in the range display to the combo panel. A click renders that hand's combos from
 * the shared display items through renderStatComboContainer.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

import hands.Hand;

import java.util.List;

public class RangeHandClickListener implements View.OnClickListener {
    final ActionHandRangeDisplayActivity activity;
    /**
     * The hand is fixed at construction, so each hand shown needs its own listener instance.
     */
    final Hand iteratingRangeHand;
    final List rangeDisplayItems;

    public RangeHandClickListener(ActionHandRangeDisplayActivity activity, final Hand iteratingRangeHand, final List rangeDisplayItems) {
        this.activity = activity;
        this.iteratingRangeHand = iteratingRangeHand;
        this.rangeDisplayItems = rangeDisplayItems;
    }

    @Override
    public void onClick(View v) {
        ActionHandRangeDisplayActivity.renderStatComboContainer(activity, iteratingRangeHand, rangeDisplayItems);
    }
}
