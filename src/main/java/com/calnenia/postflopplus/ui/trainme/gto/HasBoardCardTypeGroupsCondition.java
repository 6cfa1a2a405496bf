/*
 * Lets the dialog's board card type toggle change state only while the flop training criteria hold
 * at least one board card type group. When that set is empty, allowsToggle returns false.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.layouts.AnyButtonListener;

public class HasBoardCardTypeGroupsCondition implements AnyButtonListener {
    final FlopCriteriaDialog dialog;

    public HasBoardCardTypeGroupsCondition(FlopCriteriaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean allowsToggle() {
        return !FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getBoardCardTypeGroups().isEmpty();
    }
}
