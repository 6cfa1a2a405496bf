/*
 * Immutable pair of a spot guid and an integer count, both set once in the constructor and only
 * read afterwards.
 */
package com.calnenia.postflopplus.spots.offline;

public class DownloadedSpotSummary {

    private final String guid;

    private final int count;

    public DownloadedSpotSummary(String guid, int count) {
        this.guid = guid;
        this.count = count;
    }

    public String getGuid() {
        return guid;
    }

    public int getCount() {
        return count;
    }
}
