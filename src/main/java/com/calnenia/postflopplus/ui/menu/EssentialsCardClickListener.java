/*
 * Tap handler for an EssentialsCard. It creates an explicit Intent for the card's target class,
 * uses the card's activity as context, and starts the Intent from that activity.
 */
package com.calnenia.postflopplus.ui.menu;

import android.content.Intent;
import android.view.View;

public class EssentialsCardClickListener implements View.OnClickListener {

    final EssentialsCard essentialsCard;

    public EssentialsCardClickListener(EssentialsCard essentialsCard) {
        this.essentialsCard = essentialsCard;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(EssentialsCard.getActivity(essentialsCard), EssentialsCard.getActivityClazz(essentialsCard));
        EssentialsCard.getActivity(essentialsCard).startActivity(intent);
    }

}
