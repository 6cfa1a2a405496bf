/*
 * Tap handler for ImmediateFreeTrialCard. It starts WeeklyTrialActivity with an explicit Intent,
 * taking both the context and the startActivity caller from the tapped view rather than from the
 * card.
 */
package com.calnenia.postflopplus.ui.menu;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.ui.billing.WeeklyTrialActivity;

public class FreeTrialCardClickListener implements View.OnClickListener {

    final ImmediateFreeTrialCard immediateFreeTrialCard;

    public FreeTrialCardClickListener(ImmediateFreeTrialCard immediateFreeTrialCard) {
        this.immediateFreeTrialCard = immediateFreeTrialCard;
    }

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), WeeklyTrialActivity.class));
    }
}
