/*
 * Maps each spot type to its performance stats and lists the stored spot types in sorted order.
 * setStatsForSpotType replaces any earlier stats for the same type.
 */
package com.calnenia.postflopplus.performance;

import com.calnenia.postflopplus.spots.AvailableSpotType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayedSpotGameTypePerformanceStats {
    private Map<AvailableSpotType, PlayedSpotTypeOnlyPerformanceStats> spotTypeToStats = new HashMap<>();

    public void setStatsForSpotType(final AvailableSpotType spotType, final PlayedSpotTypeOnlyPerformanceStats stats) {
        spotTypeToStats.put(spotType, stats);
    }

    /**
     * Looks up by spot type despite its name, and returns null for a type that was never set.
     */
    public PlayedSpotTypeOnlyPerformanceStats getStatsForStacksize(final AvailableSpotType spotType) {
        return spotTypeToStats.get(spotType);
    }

    public List<AvailableSpotType> getAllSpotTypes() {
        List<AvailableSpotType> spotTypes = new ArrayList<>(spotTypeToStats.keySet());
        // Sorts with AvailableSpotType's own compareTo, so the list follows that type's natural
        // ordering. Sorting a fresh list leaves the map untouched.
        Collections.sort(spotTypes,
                new Comparator<AvailableSpotType>() {
                    @Override
                    public int compare(AvailableSpotType lhs, AvailableSpotType rhs) {
                        return lhs.compareTo(rhs);
                    }
                }
        );
        return spotTypes;
    }
}
