/*
 * Reacts to the card-repeat toggle in the flop criteria dialog. Turning it on deselects every
 * card-repeat group view, empties the criteria's repeat groups and redraws those group views. In
 * either state, the high card, board card, suit and straight views are then redrawn from the
 * dialog's current criteria.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;

public class CardRepeatToggleListener implements ValvirexRoundedRectCheckboxListener {
    final FlopCriteriaDialog dialog;

    public CardRepeatToggleListener(FlopCriteriaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onToggled(boolean isChecked) {
        if (isChecked) {
            for (ValvirexRoundedRectCheckboxView repeatGroupView : FlopCriteriaDialog.getCardRepeatGroupViewMap(dialog).values()) {
                repeatGroupView.setToggledOff();
            }
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getCardRepeatGroups().clear();
            FlopCriteriaDialog.refreshCardRepeatGroupViews(dialog);
        }
        FlopCriteriaDialog.refreshHighCardGroupViews(dialog);
        FlopCriteriaDialog.refreshBoardCardGroupViews(dialog);
        FlopCriteriaDialog.refreshSuitGroupViews(dialog);
        FlopCriteriaDialog.refreshStraightViews(dialog);
    }
}
