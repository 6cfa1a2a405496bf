/*
 * Keeps the criteria's high-card groups in step with one checkbox. Checking adds the group and
 * turns the high-card "any" box off. Unchecking removes the group and shows "any" once none
 * remain. Afterwards the board-card, card-repeat, suit and straight sections are refreshed.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.HighCardGroup;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;

public class HighCardGroupToggleListener implements ValvirexRoundedRectCheckboxListener {
    final FlopCriteriaDialog dialog;
    final HighCardGroup group;
    final ValvirexRoundedRectCheckboxView highCardAnyView;

    public HighCardGroupToggleListener(FlopCriteriaDialog dialog, HighCardGroup group, ValvirexRoundedRectCheckboxView highCardAnyView) {
        this.dialog = dialog;
        this.group = group;
        this.highCardAnyView = highCardAnyView;
    }

    @Override
    public void onToggled(boolean checkedState) {
        if (checkedState) {
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getHighCardGroups().add(group);
            highCardAnyView.setToggledOff();
        } else {
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getHighCardGroups().remove(group);
            // The empty check runs only in the uncheck branch. Removing one of several groups
            // therefore leaves "any" off, while removing the last one turns it on.
            if (FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getHighCardGroups().isEmpty()) {
                highCardAnyView.showOnState();
            }
        }
        // The refreshes follow the criteria change so they see the new high-card selection.
        FlopCriteriaDialog.refreshBoardCardGroupViews(dialog);
        FlopCriteriaDialog.refreshCardRepeatGroupViews(dialog);
        FlopCriteriaDialog.refreshSuitGroupViews(dialog);
        FlopCriteriaDialog.refreshStraightViews(dialog);
    }
}
