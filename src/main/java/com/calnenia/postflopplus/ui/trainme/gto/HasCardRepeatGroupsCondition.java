/*
 * Lets the dialog's card-repeat toggle change state only while the flop training criteria hold at
 * least one card-repeat group. When that set is empty, allowsToggle returns false.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.layouts.AnyButtonListener;

public class HasCardRepeatGroupsCondition implements AnyButtonListener {
    final FlopCriteriaDialog dialog;

    public HasCardRepeatGroupsCondition(FlopCriteriaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean allowsToggle() {
        return !FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getCardRepeatGroups().isEmpty();
    }
}
