/*
 * Serializable stack size held as a BigDecimal and exposed rounded half-up to two decimals.
 * Equality and hashing use that rounded value, so 10.004 and 10.00 are equal. Jackson reads the
 * value from either property name and skips the label. After the no-arg constructor the value is
 * null, and getValue returns null.
 */
package com.calnenia.postflopplus.player;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class Stacksize implements Serializable {

    //Accepts both the full and the short property name when deserializing
    @JsonAlias({"value", "v"})
    private BigDecimal value;

    public static Stacksize ZERO() {
        Stacksize stacksize = new Stacksize();
        stacksize.setValue(BigDecimal.ZERO);
        return stacksize;
    }

    public Stacksize() {}

    public Stacksize(float value) {
        this.value = new BigDecimal(value);
    }

    public BigDecimal getValue() {
        if (this.value == null) {
            return null;
        }
        return value.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    @JsonIgnore
    public String getLabel() {
        return getValue().toPlainString();
    }

    @Override
    public String toString() {
        // Unlike getLabel, this prints the unrounded stored value, so a float-built stack shows
        // the float's full binary expansion, and a null value throws.
        return value.toPlainString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Stacksize stacksize = (Stacksize) o;
        return Objects.equals(getValue(), stacksize.getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getValue());
    }
}
