/*
 * Wraps a bet size given as a fraction of the pot and renders it as a truncated percentage; for
 * example, 0.333 becomes 33.3, cut to "33%".
 */
package com.calnenia.postflopplus.player;

import java.math.BigDecimal;

public class BetPercentage {

    private BigDecimal value;

    public BetPercentage(float value) {
        this.value = new BigDecimal(value);
    }

    public String getLabel() {
        return (int) (value.floatValue() * 100.00f) + "%";
    }

    public String getLabelOfPot() {
        return getLabel() + " pot";
    }

}
