/*
 * Tap handler for PreflopPromoCard. It gets the card's AppLauncher through the static getter and
 * calls openPreflopPlus on it; the tapped view is not used.
 */
package com.calnenia.postflopplus.ui.menu;

import android.view.View;

public class PreflopPromoCardClickListener implements View.OnClickListener {

    final PreflopPromoCard preflopPromoCard;

    public PreflopPromoCardClickListener(PreflopPromoCard preflopPromoCard) {
        this.preflopPromoCard = preflopPromoCard;
    }

    @Override
    public final void onClick(View view) {
        PreflopPromoCard.getCrossPromotionService(preflopPromoCard).openPreflopPlus();
    }
}
