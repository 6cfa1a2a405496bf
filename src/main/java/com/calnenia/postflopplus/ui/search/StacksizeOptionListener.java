/*
 * Handles one stacksize checkbox. It adds or removes its stacksize in the shared selection and
 * redraws the stacksize group, which turns the any button off while anything is selected. It then
 * re-evaluates which action type and game format boxes remain clickable under the new stacksize
 * filter.
 */
package com.calnenia.postflopplus.ui.search;

import app.valvirex.spot.SpotCatalog;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;

public class StacksizeOptionListener implements ValvirexRoundedRectCheckboxListener {

    final SearchSpotsActivity activity;
    final Integer stacksize;
    final SpotCatalog availableSpots;

    public StacksizeOptionListener(SearchSpotsActivity activity, Integer stacksize, SpotCatalog availableSpots) {
        this.activity = activity;
        this.stacksize = stacksize;
        this.availableSpots = availableSpots;
    }

    @Override
    public final void onToggled(boolean isOn) {
        if (isOn) {
            SearchSpotsActivity.getSelectedStacksizes(activity).add(stacksize);

            activity.setupStacksizeOptions(availableSpots);
        } else {
            // The field is an Integer, so this calls remove(Object) and removes by value. With
            // selection [40, 100], unchecking 100 removes the value 100, not an element at index
            // 100.
            SearchSpotsActivity.getSelectedStacksizes(activity).remove(stacksize);
            activity.setupStacksizeOptions(availableSpots);
        }

        // Clickability of the stacksize boxes themselves is not recomputed here, only the other
        // two groups.
        SearchSpotsActivity.refreshActionTypeCheckboxes(activity, availableSpots);
        SearchSpotsActivity.refreshGameFormatCheckboxes(activity, availableSpots);
    }
}
