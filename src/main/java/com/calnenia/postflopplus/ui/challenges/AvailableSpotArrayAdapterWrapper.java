/*
 * Wraps one AvailableSpot for a spinner adapter; a null spot is allowed and represents the
 * any-spot entry.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.spots.AvailableSpot;

public class AvailableSpotArrayAdapterWrapper {

    private final AvailableSpot availableSpot;

    public AvailableSpotArrayAdapterWrapper(AvailableSpot availableSpot) {
        this.availableSpot = availableSpot;
    }

    public AvailableSpot getAvailableSpot() {
        return availableSpot;
    }
}
