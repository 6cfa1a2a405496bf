/*
 * Holds one player's action, stack size, pip and an optional bet-size percentage as read by
 * Jackson; VillainActionNode uses it for the hero's state.
 */
package com.calnenia.postflopplus.training;

import com.calnenia.postflopplus.hand.ActionType;
import com.calnenia.postflopplus.player.Stacksize;
import com.fasterxml.jackson.annotation.JsonAlias;

public class PlayerState {

    private ActionType action;

    @JsonAlias(value = { "stacksize", "s" })
    private Stacksize stacksize;

    private Stacksize pip;

    /**
     * Boxed so it stays null when neither "betSizePercent" nor "b" is present.
     */
    @JsonAlias(value = { "betSizePercent", "b" })
    private Float betSizePercent;

    public Float getBetSizePercent() {
        return betSizePercent;
    }

    public void setBetSizePercent(Float betSizePercent) {
        this.betSizePercent = betSizePercent;
    }

    public ActionType getAction() {
        return action;
    }

    public void setAction(ActionType action) {
        this.action = action;
    }

    public Stacksize getStacksize() {
        return stacksize;
    }

    public void setStacksize(Stacksize stacksize) {
        this.stacksize = stacksize;
    }

    public Stacksize getPip() {
        return pip;
    }

    public void setPip(Stacksize pip) {
        this.pip = pip;
    }

}
