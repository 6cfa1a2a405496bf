/*
 * Each tap on the logo card adds one to the card's tap counter, and nothing else happens on a
 * plain tap.
 */
package com.calnenia.postflopplus.ui.menu;

import android.view.View;

public class LogoCardClickListener implements View.OnClickListener {

    final LogoCard logoCard;

    public LogoCardClickListener(LogoCard logoCard) {
        this.logoCard = logoCard;
    }

    @Override
    public final void onClick(View view) {
        LogoCard.setPressedSecret(logoCard, LogoCard.getPressedSecret(logoCard) + 1);
    }

}
