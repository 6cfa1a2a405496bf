/*
 * Holds a weighted combo count together with the action type and stack size it belongs to, all
 * fixed at construction, and serializable so it can be passed along. It also maps the action type
 * onto the EqEvActionType constant of the same name.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import com.calnenia.postflopplus.hand.ActionType;
import com.calnenia.postflopplus.player.Stacksize;
import com.calnenia.postflopplus.training.gto.eqev.EqEvActionType;

import java.io.Serializable;

public class EqEvComboCount implements Serializable {
    /**
     * Boxed Float, so it holds null if null is passed to the constructor.
     */
    private final Float weightedTotalCombosRangeActionFrequency;
    private final ActionType actionType;
    private final Stacksize stacksize;

    public EqEvComboCount(Float weightedTotalCombosRangeActionFrequency, ActionType actionType, Stacksize stacksize) {
        this.weightedTotalCombosRangeActionFrequency = weightedTotalCombosRangeActionFrequency;
        this.actionType = actionType;
        this.stacksize = stacksize;
    }

    public Float getWeightedTotalCombosRangeActionFrequency() {
        return weightedTotalCombosRangeActionFrequency;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public EqEvActionType getEqEvActionType() {
        // Looks up the EqEvActionType constant by the ActionType's name; valueOf throws
        // IllegalArgumentException when no constant has that name, and a null action type throws
        // NullPointerException here.
        return EqEvActionType.valueOf(getActionType().name());
    }

    public Stacksize getStacksize() {
        return stacksize;
    }
}
