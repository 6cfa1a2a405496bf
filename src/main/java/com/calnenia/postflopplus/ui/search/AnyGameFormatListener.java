/*
 * Handles the "any" game format checkbox. It clears every chosen format and rebuilds the format
 * group, so each option shows off and the any button shows on. It then recomputes which boxes in
 * the other groups can be clicked, since an empty format selection widens the filter.
 */
package com.calnenia.postflopplus.ui.search;

import app.valvirex.spot.SpotCatalog;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;

public class AnyGameFormatListener implements ValvirexRoundedRectCheckboxListener {

    final SearchSpotsActivity activity;
    final SpotCatalog availableSpots;

    public AnyGameFormatListener(SearchSpotsActivity activity, SpotCatalog availableSpots) {
        this.activity = activity;
        this.availableSpots = availableSpots;
    }

    @Override
    public final void onToggled(boolean isOn) {
        // Clearing must come first because setupGameFormatOptions reads the selection to draw each
        // box's state and the any button's state.
        SearchSpotsActivity.getSelectedGameFormats(activity).clear();
        activity.setupGameFormatOptions(availableSpots);
        if (isOn) {
            // Only when switched on does it also recompute clickability of the format boxes
            // themselves under the cleared selection.
            SearchSpotsActivity.refreshGameFormatCheckboxes(activity, availableSpots);
        }
        SearchSpotsActivity.refreshActionTypeCheckboxes(activity, availableSpots);
        SearchSpotsActivity.refreshStacksizeCheckboxes(activity, availableSpots);
    }
}
