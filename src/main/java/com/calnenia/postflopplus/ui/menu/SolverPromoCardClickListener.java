/*
 * Tap handler for SolverPromoCard. It fetches the card's AppLauncher via the static getter and
 * calls openSolverPlus on it, ignoring the tapped view.
 */
package com.calnenia.postflopplus.ui.menu;

import android.view.View;

public class SolverPromoCardClickListener implements View.OnClickListener {

    final SolverPromoCard solverPromoCard;

    public SolverPromoCardClickListener(SolverPromoCard solverPromoCard) {
        this.solverPromoCard = solverPromoCard;
    }

    @Override
    public final void onClick(View view) {
        SolverPromoCard.getCrossPromotionService(solverPromoCard).openSolverPlus();
    }
}
