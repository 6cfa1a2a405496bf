/*
 * Value key made of a spot type and a stack size, with equality and hashing on both fields so it
 * can be used as a map or set key.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.valvirex.spot.SpotType;

import java.util.Objects;

public class SpotTypeStackKey {
    private final SpotType type;
    private final Integer stacksize;

    public SpotTypeStackKey(SpotType type, Integer stacksize) {
        this.type = type;
        this.stacksize = stacksize;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SpotTypeStackKey that = (SpotTypeStackKey) o;
        // The spot types are compared by reference. Objects.equals lets two null stack sizes
        // match.
        return type == that.type && Objects.equals(stacksize, that.stacksize);
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal keys always hash alike.
        return Objects.hash(type, stacksize);
    }
}
