/*
 * Tap handler for a MainScreenCard. It reads the card's activity and target class through the
 * static getters, builds an explicit Intent from them and starts it from that activity.
 */
package com.calnenia.postflopplus.ui.menu;

import android.content.Intent;
import android.view.View;

public class MainScreenCardClickListener implements View.OnClickListener {

    final MainScreenCard mainScreenCard;

    public MainScreenCardClickListener(MainScreenCard mainScreenCard) {
        this.mainScreenCard = mainScreenCard;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(MainScreenCard.getActivity(mainScreenCard), MainScreenCard.getActivityClazz(mainScreenCard));
        MainScreenCard.getActivity(mainScreenCard).startActivity(intent);
    }

}
