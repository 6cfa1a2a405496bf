/*
 * Holds a bet size as a fraction of the pot and labels it as a whole percent.
 */
package com.calnenia.postflopplus.player;

import java.math.BigDecimal;

public class PotFraction {

    private BigDecimal value;

    public PotFraction(float value) {
        this.value = new BigDecimal(value);
    }

    /**
     * Multiplies by 100 and truncates toward zero, so 0.5 gives 50%.
     */
    public String getLabel() {
        float floatValue = value.floatValue();
        return (int) (floatValue * 100) + "%";
    }

    public String getLabelOfPot() {
        return getLabel() + " pot";
    }
}
