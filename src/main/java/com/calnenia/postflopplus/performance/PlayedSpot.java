/*
 * Immutable pairing of a Spot with an int play count. getFormat forwards to the wrapped spot, so a
 * played spot can be used wherever a FormatProvider is expected.
 */
package com.calnenia.postflopplus.performance;

import app.valvirex.spot.FormatProvider;
import app.valvirex.spot.GameType;
import app.valvirex.spot.Spot;

import java.io.Serializable;

public class PlayedSpot implements Serializable, FormatProvider {
    private final Spot availableSpot;
    private final int played;

    /**
     * Java serialization of this object succeeds only if the Spot passed here is itself
     * Serializable.
     */
    public PlayedSpot(Spot availableSpot, int played) {
        this.availableSpot = availableSpot;
        this.played = played;
    }

    public Spot getAvailableSpot() {
        return availableSpot;
    }

    @Override
    public GameType getFormat() {
        return availableSpot.getFormat();
    }

    public int getPlayed() {
        return played;
    }
}
