/*
 * Reacts to one game-type checkbox by adding or removing its SpotType in the activity's shared
 * selected list. It then rebuilds the game-type options from the catalog and refreshes the format
 * and stack-size checkboxes so they follow the new selection.
 */
package com.calnenia.postflopplus.ui.search;

import app.valvirex.spot.SpotCatalog;
import app.valvirex.spot.SpotType;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;

public class SearchSpotsGameTypeToggleListener implements ValvirexRoundedRectCheckboxListener {

    final SearchSpotsActivity activity;
    final SpotType gameType;
    final SpotCatalog availableSpots;

    public SearchSpotsGameTypeToggleListener(SearchSpotsActivity activity, SpotType gameType, SpotCatalog availableSpots) {
        this.activity = activity;
        this.gameType = gameType;
        this.availableSpots = availableSpots;
    }

    @Override
    public final void onToggled(boolean checked) {
        // The selection list is changed before the rebuild and refresh calls, so each of them runs
        // after the change; remove drops only the first matching entry.
        if (checked) {
            SearchSpotsActivity.getSelectedGameTypes(activity).add(gameType);
            activity.setupGameTypeOptions(availableSpots);
        } else {
            SearchSpotsActivity.getSelectedGameTypes(activity).remove(gameType);
            activity.setupGameTypeOptions(availableSpots);
        }
        SearchSpotsActivity.refreshGameFormatCheckboxes(activity, availableSpots);
        SearchSpotsActivity.refreshStacksizeCheckboxes(activity, availableSpots);
    }

}
