/*
 * Shows or hides one range item in the range display when its toggle is tapped. The item is moved
 * between the activity's shown and hidden collections, and then the combos are reloaded.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

public class RangeItemToggleClickListener implements View.OnClickListener {
    final RangeDisplayItem rangeDisplayItem;
    final RangeChartUpdater rangeChartUpdater;

    public RangeItemToggleClickListener(RangeChartUpdater rangeChartUpdater, RangeDisplayItem rangeDisplayItem) {
        this.rangeChartUpdater = rangeChartUpdater;
        this.rangeDisplayItem = rangeDisplayItem;
    }

    @Override
    public final void onClick(View v) {
        // An item not in the shown collection is treated as hidden. The first tap on an item found
        // in neither collection therefore shows it.
        if (ActionHandRangeDisplayActivity.getShownRangeDisplayItems(rangeChartUpdater.activity).contains(rangeDisplayItem)) {
            ActionHandRangeDisplayActivity.getShownRangeDisplayItems(rangeChartUpdater.activity).remove(rangeDisplayItem);
            ActionHandRangeDisplayActivity.getHiddenRangeDisplayItems(rangeChartUpdater.activity).add(rangeDisplayItem);
        } else {
            ActionHandRangeDisplayActivity.getShownRangeDisplayItems(rangeChartUpdater.activity).add(rangeDisplayItem);
            ActionHandRangeDisplayActivity.getHiddenRangeDisplayItems(rangeChartUpdater.activity).remove(rangeDisplayItem);
        }

        rangeChartUpdater.activity.getCombosContainer();
        // Runs only after the item has been moved between the collections, so the empty
        // placeholder and the reload by loadCombos follow the updated shown and hidden sets.
        rangeChartUpdater.activity.addEmptyComboPlaceholder();
        rangeChartUpdater.activity.loadCombos();
    }
}
