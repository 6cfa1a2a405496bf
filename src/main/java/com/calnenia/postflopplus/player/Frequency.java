/*
 * Holds a frequency as a BigDecimal, and prints, compares and hashes it only after rounding
 * half-up to one decimal. So 33.34 and 33.3 are equal and share a hash. The label drops the
 * decimal entirely, so 33.3 shows as "33%".
 */
package com.calnenia.postflopplus.player;

import java.math.BigDecimal;
import java.util.Objects;

public class Frequency {

    private static final Frequency ZERO = new Frequency(0f);
    public static Frequency ZERO() {
        return ZERO;
    }

    private BigDecimal value;

    public Frequency(float value) {
        this.value = new BigDecimal(value);
    }

    public Frequency(BigDecimal value) {
        this.value = value;
    }

    public BigDecimal getValue() {
        return value.setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return getValue().toPlainString();
    }

    public String getLabel() {
        return getValue().intValue() + "%";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Frequency frequency = (Frequency) o;
        return Objects.equals(getValue(), frequency.getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getValue());
    }

    public boolean isPositive() {
        // Tested after rounding, so 0.04 becomes 0.0 and is not positive.
        return getValue().floatValue() > 0;
    }
}
