/*
 * Supplies the value for the background load. get() returns whatever the activity's SpotLoader
 * reports as available spots, which SpotsLoadedCallback casts to a SpotCatalog.
 */
package com.calnenia.postflopplus.ui.search;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class SpotsLoader implements ValueSupplier {

    final SearchSpotsActivity activity;

    public SpotsLoader(SearchSpotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        return SearchSpotsActivity.getAvailableSpotService(activity).getAvailableSpots();
    }
}
