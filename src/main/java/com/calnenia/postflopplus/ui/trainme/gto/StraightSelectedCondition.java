/*
 * Allows the straight group's any button to toggle only while a straight filter is set, meaning
 * the criteria's straight value is non-null.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.layouts.AnyButtonListener;

public class StraightSelectedCondition implements AnyButtonListener {
    final FlopCriteriaDialog dialog;

    public StraightSelectedCondition(FlopCriteriaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean allowsToggle() {
        return FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getStraight() != null;
    }
}
