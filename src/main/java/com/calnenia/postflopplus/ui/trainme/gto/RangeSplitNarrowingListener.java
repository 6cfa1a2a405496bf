/*
 * Saves the range-split narrowing switch into the settings registry, then rebuilds the combo list
 * with a placeholder and a reload.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.widget.CompoundButton;

public class RangeSplitNarrowingListener implements CompoundButton.OnCheckedChangeListener {
    final ActionHandRangeDisplayActivity activity;

    public RangeSplitNarrowingListener(ActionHandRangeDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setting is stored first, so anything read during the reload sees the new value.
        ActionHandRangeDisplayActivity.getSettingsRegistry(activity).setRangeSplitNarrowing(isChecked);
        activity.getCombosContainer();
        activity.addEmptyComboPlaceholder();
        activity.loadCombos();
    }
}
