/*
 * Holds one Spot, set at construction and returned unchanged by getSpot.
 */
package com.calnenia.postflopplus.ui.trainme;

import app.valvirex.spot.Spot;

public class TrainMeSpotHolder {

    private final Spot spot;

    public TrainMeSpotHolder(Spot spot) {
        this.spot = spot;
    }

    public Spot getSpot() {
        return spot;
    }
}
