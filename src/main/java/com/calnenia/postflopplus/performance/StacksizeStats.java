/*
 * Keeps MoveStats per integer stack size, with get and put by size and an ascending listing of the
 * sizes present.
 */
package com.calnenia.postflopplus.performance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StacksizeStats {
    private Map<Integer, MoveStats> stacksizeToStats = new HashMap<>();

    /**
     * The int is boxed to an Integer key. Returns null for a size never put, and a repeated put
     * for the same size replaces the earlier stats.
     */
    public final MoveStats getStatsByStacksize(int stacksize) {
        return stacksizeToStats.get(stacksize);
    }

    public final void putStatsByStacksize(int stacksize, MoveStats moveStats) {
        stacksizeToStats.put(stacksize, moveStats);
    }

    /**
     * Copies the keys into a new list on each call and sorts them in ascending numeric order. For
     * example, keys 100, 20 and 40 come back as [20, 40, 100].
     */
    public List<Integer> getAllStacksizes() {
        List<Integer> accountIds = new ArrayList<>(stacksizeToStats.keySet());
        Collections.sort(accountIds, new Comparator<Integer>() {
            @Override
            public int compare(Integer left, Integer right) {
                return left.compareTo(right);
            }
        });
        return accountIds;
    }
}
