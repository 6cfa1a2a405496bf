/*
 * Keeps the criteria's card-repeat groups, keyed by PairType, in step with one checkbox. Checking
 * adds the group and clears the pair "any" box. Unchecking removes it and shows "any" once the set
 * is empty. After either branch, the high-card, board-card, suit and straight sections are
 * refreshed.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.PairType;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;

public class CardRepeatGroupToggleListener implements ValvirexRoundedRectCheckboxListener {
    final FlopCriteriaDialog dialog;
    final PairType group;
    final ValvirexRoundedRectCheckboxView pairAnyView;

    public CardRepeatGroupToggleListener(FlopCriteriaDialog dialog, PairType pairType, ValvirexRoundedRectCheckboxView pairAnyView) {
        this.dialog = dialog;
        this.group = pairType;
        this.pairAnyView = pairAnyView;
    }

    @Override
    public void onToggled(boolean checkedState) {
        if (checkedState) {
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getCardRepeatGroups().add(group);
            pairAnyView.setToggledOff();
        } else {
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getCardRepeatGroups().remove(group);
            // "Any" reappears only when the set has become empty. Unchecking one of two selected
            // pair types leaves it off.
            if (FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getCardRepeatGroups().isEmpty()) {
                pairAnyView.showOnState();
            }
        }
        // The refreshes come last so that each section reads the criteria after this change.
        FlopCriteriaDialog.refreshHighCardGroupViews(dialog);
        FlopCriteriaDialog.refreshBoardCardGroupViews(dialog);
        FlopCriteriaDialog.refreshSuitGroupViews(dialog);
        FlopCriteriaDialog.refreshStraightViews(dialog);
    }
}
