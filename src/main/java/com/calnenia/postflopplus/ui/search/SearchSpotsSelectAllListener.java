/*
 * Handles the select-all checkbox: it empties the activity's shared selected game-type list,
 * rebuilds the game-type options from the catalog, and then refreshes the dependent checkbox
 * groups.
 */
package com.calnenia.postflopplus.ui.search;

import app.valvirex.spot.SpotCatalog;
import app.valvirex.spot.SpotType;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;

import java.util.List;

public class SearchSpotsSelectAllListener implements ValvirexRoundedRectCheckboxListener {

    final SearchSpotsActivity activity;
    final SpotCatalog availableSpots;

    public SearchSpotsSelectAllListener(SearchSpotsActivity activity, SpotCatalog availableSpots) {
        this.activity = activity;
        this.availableSpots = availableSpots;
    }

    @Override
    public final void onToggled(boolean checked) {
        final List<SpotType> selectedGameTypes = SearchSpotsActivity.getSelectedGameTypes(activity);
        // The list is cleared whatever the checked value, so both directions start the rebuild
        // from an empty selection.
        selectedGameTypes.clear();
        activity.setupGameTypeOptions(availableSpots);
        // Action-type checkboxes are refreshed only when checked is true; format and stack-size
        // checkboxes are refreshed in both cases.
        if (checked) {
            SearchSpotsActivity.refreshActionTypeCheckboxes(activity, availableSpots);
        }
        SearchSpotsActivity.refreshGameFormatCheckboxes(activity, availableSpots);
        SearchSpotsActivity.refreshStacksizeCheckboxes(activity, availableSpots);
    }

}
