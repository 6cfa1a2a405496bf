/*
 * Handles the high-card "any" checkbox. Checking it switches off every specific high-card box and
 * clears the high-card groups, so no high-card restriction remains. Unchecking it changes no
 * criteria. The other four sections are refreshed either way.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;

public class HighCardAllToggleListener implements ValvirexRoundedRectCheckboxListener {
    final FlopCriteriaDialog dialog;

    public HighCardAllToggleListener(FlopCriteriaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onToggled(boolean checkedState) {
        if (checkedState) {
            for (ValvirexRoundedRectCheckboxView v : FlopCriteriaDialog.getHighCardGroupViewMap(dialog).values()) {
                v.setToggledOff();
            }
            // The views are switched off before the set is cleared. The high-card views are then
            // refreshed so they match the now-empty set.
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getHighCardGroups().clear();
            FlopCriteriaDialog.refreshHighCardGroupViews(dialog);
        }
        FlopCriteriaDialog.refreshBoardCardGroupViews(dialog);
        FlopCriteriaDialog.refreshCardRepeatGroupViews(dialog);
        FlopCriteriaDialog.refreshSuitGroupViews(dialog);
        FlopCriteriaDialog.refreshStraightViews(dialog);
    }
}
