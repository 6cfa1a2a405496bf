/*
 * Tap handler for GtoRangesPromoCard. It fetches the card's AppLauncher through the static getter
 * and calls openGtoRangesPlus on it, ignoring the tapped view.
 */
package com.calnenia.postflopplus.ui.menu;

import android.view.View;

public class GtoRangesCardClickListener implements View.OnClickListener {

    final GtoRangesPromoCard gtoRangesPromoCard;

    public GtoRangesCardClickListener(GtoRangesPromoCard gtoRangesPromoCard) {
        this.gtoRangesPromoCard = gtoRangesPromoCard;
    }

    @Override
    public final void onClick(View view) {
        GtoRangesPromoCard.getCrossPromotionService(gtoRangesPromoCard).openGtoRangesPlus();
    }
}
