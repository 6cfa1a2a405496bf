/*
 * Maps stack sizes to their performance stats and lists the stored stack sizes in ascending
 * numeric order.
 */
package com.calnenia.postflopplus.performance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayedSpotStacksizePerformanceStats {
    private Map<Integer, PlayedSpotTypeOnlyPerformanceStats> stacksizeToStats = new HashMap<>();

    /**
     * The int is boxed to an Integer key, and setting the same stack size again replaces its
     * stats.
     */
    public void setStatsForStacksize(final int stacksize, final PlayedSpotTypeOnlyPerformanceStats stats) {
        stacksizeToStats.put(stacksize, stats);
    }

    /**
     * Returns null for a stack size that has no stats.
     */
    public PlayedSpotTypeOnlyPerformanceStats getStatsForStacksize(final int stacksize) {
        return stacksizeToStats.get(stacksize);
    }


    /**
     * Sorts a copy of the keys with Integer.compareTo, so {100, 20, 40} becomes [20, 40, 100].
     */
    public List<Integer> getAllStacksizes() {
        List<Integer> stacksizes = new ArrayList<>(stacksizeToStats.keySet());
        Collections.sort(stacksizes,
                new Comparator<Integer>() {
                    @Override
                    public int compare(Integer lhs, Integer rhs) {
                        return lhs.compareTo(rhs);
                    }
                }
        );
        return stacksizes;
    }
}
