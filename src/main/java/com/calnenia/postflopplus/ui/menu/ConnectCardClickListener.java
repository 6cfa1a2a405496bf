/*
 * Click handler for a ConnectCard. It builds an explicit Intent from the card's stored activity
 * and target class, then starts it from that same activity.
 */
package com.calnenia.postflopplus.ui.menu;

import android.content.Intent;
import android.view.View;

public class ConnectCardClickListener implements View.OnClickListener {

    final ConnectCard connectCard;

    public ConnectCardClickListener(ConnectCard connectCard) {
        this.connectCard = connectCard;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(ConnectCard.getActivity(connectCard), ConnectCard.getActivityClazz(connectCard));
        ConnectCard.getActivity(connectCard).startActivity(intent);
    }

}
