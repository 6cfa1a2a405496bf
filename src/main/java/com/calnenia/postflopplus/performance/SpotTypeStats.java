/*
 * Keeps MoveStats per SpotType, with get and put by key and a sorted listing of the keys present.
 */
package com.calnenia.postflopplus.performance;

import app.valvirex.spot.SpotType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpotTypeStats {
    private Map<SpotType, MoveStats> spotTypeToStats = new HashMap<>();

    /**
     * Returns null for a type that was never put. Putting the same type again replaces its earlier
     * stats.
     */
    public final MoveStats getStatsBySpotType(SpotType spotType) {
        return spotTypeToStats.get(spotType);
    }

    public final void putStatsBySpotType(SpotType spotType, MoveStats moveStats) {
        spotTypeToStats.put(spotType, moveStats);
    }

    /**
     * Copies the keys into a new list and sorts them by SpotType's own compareTo. The returned
     * list does not change with the map, and an empty map gives an empty list.
     */
    public List<SpotType> getAllSpotTypes() {
        List<SpotType> toRet = new ArrayList<>(spotTypeToStats.keySet());
        Collections.sort(toRet, new Comparator<SpotType>() {
            @Override
            public int compare(SpotType left, SpotType right) {
                return left.compareTo(right);
            }
        });
        return toRet;
    }
}
