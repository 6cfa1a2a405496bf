/*
 * Immutable key that pairs a spot type with a stack size, used for grouping spots by both.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.spots.AvailableSpotType;

import java.util.Objects;

public class AllSpotsGroupedItem {

    private final AvailableSpotType type;
    private final Integer stacksize;

    public AllSpotsGroupedItem(AvailableSpotType type, Integer stacksize) {
        this.type = type;
        this.stacksize = stacksize;
    }

    /**
     * Equal when the types are the same reference and the stack sizes are equal or both null.
     * hashCode uses the same two fields, so items work as hash keys.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AllSpotsGroupedItem that = (AllSpotsGroupedItem) o;
        return type == that.type && Objects.equals(stacksize, that.stacksize);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, stacksize);
    }
}
