/*
 * Forwards a tap on the rate-me card to rateApplication on the card's AppRater, reached through
 * the card's static accessor.
 */
package com.calnenia.postflopplus.ui.menu;

import android.view.View;

public class RateMeClickListener implements View.OnClickListener {

    final RateMeMenuCard rateMeCard;

    public RateMeClickListener(RateMeMenuCard rateMeMenuCard) {
        rateMeCard = rateMeMenuCard;
    }

    @Override
    public final void onClick(View view) {
        RateMeMenuCard.getRateMeService(rateMeCard).rateApplication();
    }
}
