/*
 * Pairs a catalog Spot with how many copies of it are stored for offline use, as built by
 * OfflineSpotSummaryService. getFormat delegates to the wrapped spot, so the pair can stand
 * wherever a FormatProvider is expected.
 */
package com.calnenia.postflopplus.spots.offline;

import app.valvirex.spot.FormatProvider;
import app.valvirex.spot.GameType;
import app.valvirex.spot.Spot;

public class AvailableSpotWithStatus implements FormatProvider {
    private final Spot availableSpot;
    private final int downloaded;

    public AvailableSpotWithStatus(Spot spot, int downloaded) {
        this.availableSpot = spot;
        this.downloaded = downloaded;

    }

    public Spot getAvailableSpot() {
        return availableSpot;
    }

    public int getDownloaded() {
        return downloaded;
    }

    @Override
    public GameType getFormat() {
        return this.availableSpot.getFormat();
    }
}
