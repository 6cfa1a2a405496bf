/*
 * Immutably pairs an available spot with how many times it was played. It exposes that spot's
 * format, so summaries can be handled wherever an AggregatableSpotFormat is expected.
 */
package com.calnenia.postflopplus.performance;

import com.calnenia.postflopplus.spots.AggregatableSpotFormat;
import com.calnenia.postflopplus.spots.AvailableSpot;
import com.calnenia.postflopplus.spots.SpotFormat;

import java.io.Serializable;

public class SpotPerformanceSummary implements Serializable, AggregatableSpotFormat {

    private final AvailableSpot availableSpot;
    private final int played;

    public SpotPerformanceSummary(AvailableSpot availableSpot, int played) {
        this.availableSpot = availableSpot;
        this.played = played;
    }

    public AvailableSpot getAvailableSpot() {
        return availableSpot;
    }

    public int getPlayed() {
        return played;
    }

    @Override
    public SpotFormat getFormat() {
        // Delegates to the wrapped spot, so a summary built with a null spot throws
        // NullPointerException here.
        return availableSpot.getFormat();
    }
}
