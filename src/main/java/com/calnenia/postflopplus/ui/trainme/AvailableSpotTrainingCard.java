/*
 * Wraps one AvailableSpot so a training card can keep and return the spot it shows.
 */
package com.calnenia.postflopplus.ui.trainme;

import com.calnenia.postflopplus.spots.AvailableSpot;

public class AvailableSpotTrainingCard {

    private final AvailableSpot spot;

    public AvailableSpotTrainingCard(AvailableSpot spot) {
        this.spot = spot;
    }

    public AvailableSpot getSpot() {
        return spot;
    }
}
