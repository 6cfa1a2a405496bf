/*
 * Keeps the flop criteria's board-card-type groups in step with one checkbox. Checking adds this
 * listener's group and turns the "any" box off. Unchecking removes the group and, once none are
 * left, shows "any" as on. Either way, the other criteria sections are then refreshed.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.HandGroup;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;

public class BoardCardTypeToggleListener implements ValvirexRoundedRectCheckboxListener {
    final FlopCriteriaDialog dialog;
    final HandGroup group;
    final ValvirexRoundedRectCheckboxView boardAnyView;

    public BoardCardTypeToggleListener(FlopCriteriaDialog dialog, HandGroup handGroup, ValvirexRoundedRectCheckboxView boardAnyView) {
        this.dialog = dialog;
        this.group = handGroup;
        this.boardAnyView = boardAnyView;
    }

    @Override
    public void onToggled(boolean checkedState) {
        if (checkedState) {
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getBoardCardTypeGroups().add(group);
            boardAnyView.setToggledOff();
        } else {
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getBoardCardTypeGroups().remove(group);
            // An empty set is shown as "any". It is switched back on only when the last group is
            // removed, so removing one of several groups leaves it off.
            if (FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getBoardCardTypeGroups().isEmpty()) {
                boardAnyView.showOnState();
            }
        }
        // The refreshes run after the criteria change so they read the updated groups; this
        // section's own views are not refreshed here.
        FlopCriteriaDialog.refreshHighCardGroupViews(dialog);
        FlopCriteriaDialog.refreshSuitGroupViews(dialog);
        FlopCriteriaDialog.refreshCardRepeatGroupViews(dialog);
        FlopCriteriaDialog.refreshStraightViews(dialog);
    }
}
