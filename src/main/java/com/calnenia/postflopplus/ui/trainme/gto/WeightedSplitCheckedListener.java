/*
 * Saves the weighted range-split frequencies switch into the settings registry, then rebuilds the
 * combo list with a placeholder and a reload.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.widget.CompoundButton;

public class WeightedSplitCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ActionHandRangeDisplayActivity activity;

    public WeightedSplitCheckedListener(ActionHandRangeDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setting is stored before loadCombos, so the reload can read the new value.
        ActionHandRangeDisplayActivity.getSettingsRegistry(activity).setWeightedRangeSplitFrequencies(isChecked);
        activity.getCombosContainer();
        activity.addEmptyComboPlaceholder();
        activity.loadCombos();
    }
}
