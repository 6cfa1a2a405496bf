/*
 * Pairs one range hand with a single averaged EV value, bound by Jackson to the short JSON keys
 * "h" and "aEv".
 */
package com.calnenia.postflopplus.training.gto.eqev;

import com.calnenia.postflopplus.range.RangeHand;
import com.fasterxml.jackson.annotation.JsonProperty;

public class EqEvAggregatedCombo {

    @JsonProperty("h")
    private RangeHand hand;

    @JsonProperty("aEv")
    private float averageEvOfAllCombos;

    public RangeHand getHand() {
        return hand;
    }

    public void setHand(RangeHand hand) {
        this.hand = hand;
    }

    public float getAverageEvOfAllCombos() {
        return averageEvOfAllCombos;
    }

    public void setAverageEvOfAllCombos(float averageEvOfAllCombos) {
        this.averageEvOfAllCombos = averageEvOfAllCombos;
    }

}
