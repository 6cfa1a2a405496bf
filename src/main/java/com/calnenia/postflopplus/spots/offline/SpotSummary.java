/*
 * Immutable pair of a spot guid and the number of stored copies counted for it.
 */
package com.calnenia.postflopplus.spots.offline;

public class SpotSummary {
    private final String guid;
    private final int count;

    public SpotSummary(String guid, int count) {
        this.guid = guid;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getGuid() {
        return guid;
    }
}
