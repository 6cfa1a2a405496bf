/*
 * One preflop action within a spot: the acting seat, the action type and the amount as a
 * Stacksize. It is Serializable and filled from JSON through its setters.
 */
package com.calnenia.postflopplus.spots;

import com.calnenia.postflopplus.hand.ActionType;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.player.Stacksize;
import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

public class SpotPreflopAction implements Serializable {

    private SeatPosition seat;
    private ActionType actionType;
    /**
     * Only the amount accepts the short key "a", so seat and actionType must appear under their
     * full names.
     */
    @JsonAlias({"amount", "a"})
    private Stacksize amount;

    public SeatPosition getSeat() {
        return seat;
    }

    public void setSeat(SeatPosition seat) {
        this.seat = seat;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public Stacksize getAmount() {
        return amount;
    }

    public void setAmount(Stacksize amount) {
        this.amount = amount;
    }
}
