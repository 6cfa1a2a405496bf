/*
 * Long-press handler for LogoCard. Once the card's tap counter reaches two, it opens
 * EqEvDisplayActivity with a fixed set of extras describing one spot.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.ui.trainme.gto.GtoActionPlayerType;
import com.calnenia.postflopplus.ui.trainme.gto.eqev.EqEvDisplayActivity;

import com.calnenia.postflopplus.hand.StreetType;

public class LogoCardLongClickListener implements View.OnLongClickListener {

    final LogoCard logoCard;

    public LogoCardLongClickListener(LogoCard logoCard) {
        this.logoCard = logoCard;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Hidden shortcut: after at least two taps, a long press opens the EQ/EV display for a fixed sample spot
        if (LogoCard.getPressedSecret(logoCard) >= 2) {
            // The card's activity supplies both the Intent's context and the startActivity call.
            Activity activity = LogoCard.getActivity(logoCard);
            Intent intent = new Intent(LogoCard.getActivity(logoCard), EqEvDisplayActivity.class);
            // Every value is hard-coded, so each shortcut launch shows the same flop spot, with
            // HERO as the player label and VILLAIN as the out-of-position player.
            intent.putExtra("EQ_EV_DISPLAY_STREETTYPE", StreetType.FLOP);
            intent.putExtra("EQ_EV_DISPLAY_PLAYERLABEL", GtoActionPlayerType.HERO);
            intent.putExtra("EQ_EV_DISPLAY_NODEID", "r:0:c");
            intent.putExtra("EQ_EV_DISPLAY_SPOTID", "srphjvsbtn60bb");
            intent.putExtra("EQ_EV_DISPLAY_BOARDCARDSSTRINGREP", "3c4dJh");
            intent.putExtra("EQ_EV_DISPLAY_OOP_PLAYER", GtoActionPlayerType.VILLAIN);
            activity.startActivity(intent);
            // Returning true consumes the long press. With fewer than two taps, false leaves it
            // unconsumed.
            return true;
        }
        return false;
    }

}
