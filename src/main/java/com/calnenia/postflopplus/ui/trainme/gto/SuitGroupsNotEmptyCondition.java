/*
 * Allows the suit group's any button to toggle only while at least one suit group is selected in
 * the dialog's flop criteria.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.layouts.AnyButtonListener;

public class SuitGroupsNotEmptyCondition implements AnyButtonListener {
    final FlopCriteriaDialog dialog;

    public SuitGroupsNotEmptyCondition(FlopCriteriaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean allowsToggle() {
        return !FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getSuitGroups().isEmpty();
    }
}
