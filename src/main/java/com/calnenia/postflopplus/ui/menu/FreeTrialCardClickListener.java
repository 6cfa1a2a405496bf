package com.calnenia.postflopplus.ui.menu;

import android.view.View;

/**
 * ImmediateFreeTrialCard.bindView sets this on the free trial card's card_view.
 */
public class FreeTrialCardClickListener implements View.OnClickListener {

    final ImmediateFreeTrialCard immediateFreeTrialCard;

    public FreeTrialCardClickListener(ImmediateFreeTrialCard immediateFreeTrialCard) {
        this.immediateFreeTrialCard = immediateFreeTrialCard;
    }

    @Override
    public final void onClick(View view) {
        // Clicking the free trial card does nothing.
    }
}
