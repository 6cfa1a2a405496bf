/*
 * Decides whether a toggle is allowed by reading the activity's shared selected game-type list
 * each time it is asked.
 */
package com.calnenia.postflopplus.ui.search;

import com.calnenia.postflopplus.ui.util.layouts.AnyButtonListener;

import java.util.List;

import app.valvirex.spot.SpotType;

public class SearchSpotsNonEmptyCheck implements AnyButtonListener {

    final SearchSpotsActivity activity;

    public SearchSpotsNonEmptyCheck(SearchSpotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean allowsToggle() {
        final List<SpotType> selectedGameTypes = SearchSpotsActivity.getSelectedGameTypes(activity);
        // Example: with no game types selected the result is false; with one or more it is true.
        return !selectedGameTypes.isEmpty();
    }
}
