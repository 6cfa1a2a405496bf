/*
 * Supplies the available spots, asking the activity's available-spot service afresh on each get
 * call.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class ShowAllSpotsSupplier implements ValueSupplier {

    final ShowAllSpotsMatchingActivity activity;

    public ShowAllSpotsSupplier(ShowAllSpotsMatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        return ShowAllSpotsMatchingActivity.getAvailableSpotService(activity).getAvailableSpots();
    }
}
