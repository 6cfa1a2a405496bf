/*
 * Handles the "any" stacksize checkbox. It empties the stacksize selection, redraws the stacksize
 * group, and re-evaluates which action type and game format boxes stay clickable. An empty
 * stacksize selection means every stacksize in allStacksizes counts in findMatchingSpots.
 */
package com.calnenia.postflopplus.ui.search;

import app.valvirex.spot.SpotCatalog;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;

public class AnyStacksizeListener implements ValvirexRoundedRectCheckboxListener {

    final SearchSpotsActivity activity;
    final SpotCatalog availableSpots;

    public AnyStacksizeListener(SearchSpotsActivity activity, SpotCatalog availableSpots) {
        this.activity = activity;
        this.availableSpots = availableSpots;
    }

    @Override
    public final void onToggled(boolean isOn) {
        // Clearing must come first because setupStacksizeOptions draws each box and the any button
        // from the current selection.
        SearchSpotsActivity.getSelectedStacksizes(activity).clear();
        activity.setupStacksizeOptions(availableSpots);
        if (isOn) {
            // Only when switched on are the stacksize boxes re-enabled or disabled against the now
            // wider filter.
            SearchSpotsActivity.refreshStacksizeCheckboxes(activity, availableSpots);
        }
        SearchSpotsActivity.refreshActionTypeCheckboxes(activity, availableSpots);
        SearchSpotsActivity.refreshGameFormatCheckboxes(activity, availableSpots);
    }
}
