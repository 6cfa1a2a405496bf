/*
 * Wraps one spot for the spinner; a null spot is allowed and renders as the "any spot" row.
 */
package com.calnenia.postflopplus.ui.challenges;

import app.valvirex.spot.Spot;

public class SpotSpinnerItem {
    private final Spot availableSpot;

    public SpotSpinnerItem(Spot availableSpot) {
        this.availableSpot = availableSpot;
    }

    public Spot getAvailableSpot() {
        return availableSpot;
    }
}
