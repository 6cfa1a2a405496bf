/*
 * Opens the EQ/EV display for the node shown in the range display. Street, player, node, spot and
 * out-of-position player come from ActionHandRangeDisplayActivity's static getters, and only the
 * flop label is built from the held instance. All of them go into intent extras before the
 * activity starts.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.hand.StreetType;

import com.calnenia.postflopplus.ui.trainme.gto.eqev.EqEvDisplayActivity;

public class EqEvLaunchClickListener implements View.OnClickListener {
    final ActionHandRangeDisplayActivity activity;

    public EqEvLaunchClickListener(ActionHandRangeDisplayActivity actionHandRangeDisplay) {
        this.activity = actionHandRangeDisplay;
    }

    @Override
    public void onClick(View v) {
        // These getters are static and take no instance, so they do not read the activity held by
        // this listener.
        StreetType streetType = ActionHandRangeDisplayActivity.getStreetType();
        PlayerType playerType = ActionHandRangeDisplayActivity.getPlayerType();
        String nodeId = ActionHandRangeDisplayActivity.getNodeId();
        String spotId = ActionHandRangeDisplayActivity.getSpotId();
        String flopCardsText = ActionHandRangeDisplayActivity.buildFlopCardsLabel(activity);
        PlayerType oop = ActionHandRangeDisplayActivity.getOop();

        // The extra keys must match the ones the EQ/EV display reads. A key renamed on one side
        // leaves that value unset. The display reads both players as GtoActionPlayerType.
        Intent i = new Intent(activity, EqEvDisplayActivity.class);
        i.putExtra("EQ_EV_DISPLAY_STREETTYPE", streetType);
        // The PlayerType is converted by constant name. valueOf throws IllegalArgumentException if
        // GtoActionPlayerType has no constant with that name, and a null playerType throws
        // NullPointerException at name().
        i.putExtra("EQ_EV_DISPLAY_PLAYERLABEL", GtoActionPlayerType.valueOf(playerType.name()));
        i.putExtra("EQ_EV_DISPLAY_NODEID", nodeId);
        i.putExtra("EQ_EV_DISPLAY_SPOTID", spotId);
        i.putExtra("EQ_EV_DISPLAY_BOARDCARDSSTRINGREP", flopCardsText);
        // The out-of-position player is converted by name in the same way, with the same failure
        // cases.
        i.putExtra("EQ_EV_DISPLAY_OOP_PLAYER", GtoActionPlayerType.valueOf(oop.name()));
        activity.startActivity(i);
    }
}
