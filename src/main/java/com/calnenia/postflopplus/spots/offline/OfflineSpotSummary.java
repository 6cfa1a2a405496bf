/*
 * Pairs an available spot with the number of its downloads held locally. It exposes the wrapped
 * spot's format through AggregatableSpotFormat, so these summaries can be grouped by format.
 */
package com.calnenia.postflopplus.spots.offline;

import com.calnenia.postflopplus.spots.AggregatableSpotFormat;
import com.calnenia.postflopplus.spots.AvailableSpot;
import com.calnenia.postflopplus.spots.SpotFormat;

public class OfflineSpotSummary implements AggregatableSpotFormat {
    private final AvailableSpot availableSpot;
    /**
     * Downloaded count; OfflineSpotsService sets 0 here when nothing for the guid is stored
     * locally.
     */
    private final int downloaded;

    public OfflineSpotSummary(AvailableSpot availableSpot, int downloaded) {
        this.availableSpot = availableSpot;
        this.downloaded = downloaded;
    }

    public AvailableSpot getAvailableSpot() {
        return availableSpot;
    }

    public int getDownloaded() {
        return downloaded;
    }

    @Override
    public SpotFormat getFormat() {
        // Delegates to the wrapped spot, so availableSpot must be non-null.
        return availableSpot.getFormat();
    }
}
