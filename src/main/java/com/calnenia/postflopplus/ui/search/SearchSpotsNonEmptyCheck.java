package com.calnenia.postflopplus.ui.search;

import com.calnenia.postflopplus.ui.util.layouts.AnyButtonListener;

import java.util.Set;

import app.valvirex.spot.SpotType;

public class SearchSpotsNonEmptyCheck implements AnyButtonListener {

    final SearchSpotsActivity activity;

    public SearchSpotsNonEmptyCheck(SearchSpotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean allowsToggle() {
        final Set<SpotType> selectedGameTypes = SearchSpotsActivity.getSelectedGameTypes(activity);
        return !selectedGameTypes.isEmpty();
    }
}
