/*
 * Lets an "any" button toggle only while at least one high-card group is selected.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.layouts.AnyButtonListener;

public class HighCardGroupsNonEmpty implements AnyButtonListener {
    final FlopCriteriaDialog dialog;

    public HighCardGroupsNonEmpty(FlopCriteriaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean allowsToggle() {
        // The groups are read on every call, so the answer follows the current selection.
        return !FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getHighCardGroups().isEmpty();
    }
}
