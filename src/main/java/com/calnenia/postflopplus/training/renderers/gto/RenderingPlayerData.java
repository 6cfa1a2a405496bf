/*
 * Carries one player's display values for table rendering: stack, pip, action, fold state, label
 * and an optional bet size percentage.
 */
package com.calnenia.postflopplus.training.renderers.gto;

import com.calnenia.postflopplus.hand.ActionType;
import com.calnenia.postflopplus.player.Stacksize;

public class RenderingPlayerData {

    private final Float betSizePercent;
    private final Stacksize stacksize;
    private final Stacksize pip;
    private final ActionType action;
    private final boolean folded;
    private final String label;

    public RenderingPlayerData(Stacksize stacksize, Stacksize pip, ActionType action, boolean folded, String label, Float betSizePercent) {
        this.betSizePercent = betSizePercent;
        this.stacksize = stacksize;
        this.pip = pip;
        this.action = action;
        this.folded = folded;
        this.label = label;
    }

    public RenderingPlayerData(Stacksize stacksize, boolean folded, String label) {
        // The short form leaves pip, action and betSizePercent null, so isBetSizePercentAvailable
        // returns false and callers must expect null from getPip and getAction.
        this(stacksize, null, null, folded, label, null);

    }

    public Float getBetSizePercent() {
        return betSizePercent;
    }

    public boolean isBetSizePercentAvailable() {
        // A boxed Float lets null mark a missing bet size; check this before unboxing
        // getBetSizePercent.
        return getBetSizePercent() != null;
    }

    public String getLabel() {
        return label;
    }

    public Stacksize getStacksize() {
        return stacksize;
    }

    public Stacksize getPip() {
        return pip;
    }

    public ActionType getAction() {
        return action;
    }

    public boolean isFolded() {
        return folded;
    }

}
