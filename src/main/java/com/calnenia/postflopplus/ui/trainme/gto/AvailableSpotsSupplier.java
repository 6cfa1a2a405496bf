/*
 * Supplies the spot catalog for a background load by asking the list activity's available-spot
 * service. LoadSpotsAction pairs it with AllSpotsLoadedCallback, which receives the value returned
 * here.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class AvailableSpotsSupplier implements ValueSupplier {
    final ListAllGtoTrainingActivity listActivity;

    public AvailableSpotsSupplier(ListAllGtoTrainingActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public final Object get() {
        return ListAllGtoTrainingActivity.getAvailableSpotService(listActivity).getAvailableSpots();
    }
}
