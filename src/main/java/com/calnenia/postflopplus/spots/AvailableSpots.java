/*
 * Holds the spot list deserialized from the catalogue and finds a single spot by guid.
 */
package com.calnenia.postflopplus.spots;

import java.util.ArrayList;
import java.util.List;

public class AvailableSpots {

    private List<AvailableSpot> spots = new ArrayList<>();

    /**
     * Scans the list in order and returns the first match. Returns null when no spot matches,
     * including when guid is null.
     */
    public AvailableSpot getSpot(String guid) {
        for (AvailableSpot availableSpot : spots) {
            if (availableSpot.getGuid().equals(guid)) {
                return availableSpot;
            }
        }
        return null;
    }

    public List<AvailableSpot> getSpots() {
        return spots;
    }

    public void setSpots(List<AvailableSpot> spots) {
        this.spots = spots;
    }
}
