/*
 * Keeps the criteria's suit groups, keyed by FlopType, in step with one checkbox. Checking adds
 * the group and turns the suit "any" box off. Unchecking removes it and shows "any" when the set
 * becomes empty. Then the high-card, board-card, card-repeat and straight sections are refreshed.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.FlopType;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;

public class SuitGroupToggleListener implements ValvirexRoundedRectCheckboxListener {
    final FlopCriteriaDialog dialog;
    final FlopType group;
    final ValvirexRoundedRectCheckboxView suitAnyView;

    public SuitGroupToggleListener(FlopCriteriaDialog dialog, FlopType flopType, ValvirexRoundedRectCheckboxView suitAnyView) {
        this.dialog = dialog;
        this.group = flopType;
        this.suitAnyView = suitAnyView;
    }

    @Override
    public void onToggled(boolean checkedState) {
        if (checkedState) {
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getSuitGroups().add(group);
            suitAnyView.setToggledOff();
        } else {
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getSuitGroups().remove(group);
            // "Any" comes back only once no suit group is left. Dropping one of several groups
            // keeps it off.
            if (FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getSuitGroups().isEmpty()) {
                suitAnyView.showOnState();
            }
        }
        // The refreshes run after the set changes so each section reads the updated suits.
        FlopCriteriaDialog.refreshHighCardGroupViews(dialog);
        FlopCriteriaDialog.refreshBoardCardGroupViews(dialog);
        FlopCriteriaDialog.refreshCardRepeatGroupViews(dialog);
        FlopCriteriaDialog.refreshStraightViews(dialog);
    }
}
