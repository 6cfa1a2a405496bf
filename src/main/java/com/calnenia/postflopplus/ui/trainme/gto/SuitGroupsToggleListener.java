/*
 * Turning this toggle on clears every suit-group choice in the flop-criteria dialog. It turns off
 * each toggle in the dialog's suit-group view map, empties the criteria's suit-group collection
 * and refreshes those views. Turning it off changes no suit state. In both cases the high card,
 * board card, card repeat and straight views are refreshed.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;


public class SuitGroupsToggleListener implements ValvirexRoundedRectCheckboxListener {
    final FlopCriteriaDialog dialog;

    public SuitGroupsToggleListener(FlopCriteriaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onToggled(boolean toggledOn) {
        if (toggledOn) {
            // Toggle off all others
            for (ValvirexRoundedRectCheckboxView otherToggle : FlopCriteriaDialog.getSuitGroupViewMap(dialog).values()) {
                otherToggle.setToggledOff();
            }

            // Drop all selected suit groups
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getSuitGroups().clear();
            FlopCriteriaDialog.refreshSuitGroupViews(dialog);
        }

        FlopCriteriaDialog.refreshHighCardGroupViews(dialog);
        FlopCriteriaDialog.refreshBoardCardGroupViews(dialog);
        FlopCriteriaDialog.refreshCardRepeatGroupViews(dialog);
        FlopCriteriaDialog.refreshStraightViews(dialog);
    }
}
