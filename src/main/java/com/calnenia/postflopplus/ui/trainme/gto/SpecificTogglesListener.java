/*
 * Handles one toggle in a group of mutually exclusive straight options in the flop-criteria
 * dialog. Turning it on turns off every toggle in the group and sets the criteria's straight value
 * to this listener's onValue. Turning it off resets the value to null, shows the any toggle as on
 * and refreshes the straight views. Either way, the high card, board card, card repeat and suit
 * views are refreshed afterwards, since they depend on the straight setting.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;

import java.util.List;

public class SpecificTogglesListener implements ValvirexRoundedRectCheckboxListener {
    final FlopCriteriaDialog dialog;
    /**
     * Raw list; onToggled casts it to ValvirexRoundedRectCheckboxView elements and turns each one
     * off.
     */
    final List allSpecificToggles;
    final Boolean onValue;
    final ValvirexRoundedRectCheckboxView anyToggle;

    public SpecificTogglesListener(FlopCriteriaDialog dialog, List allSpecificToggles, Boolean onValue, ValvirexRoundedRectCheckboxView anyToggle) {
        this.dialog = dialog;
        this.allSpecificToggles = allSpecificToggles;
        this.onValue = onValue;
        this.anyToggle = anyToggle;
    }

    @Override
    public void onToggled(boolean toggledOn) {
        if (toggledOn) {
            // Toggle off all others
            for (ValvirexRoundedRectCheckboxView otherToggle : (List<ValvirexRoundedRectCheckboxView>) allSpecificToggles) {
                otherToggle.setToggledOff();
            }
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).setStraight(onValue);
        } else {
            FlopCriteriaDialog.getFlopTrainingCriteria(dialog).setStraight(null);
            // We're empty now, include the any option
            anyToggle.showOnState();
            FlopCriteriaDialog.refreshStraightViews(dialog);
        }
        FlopCriteriaDialog.refreshHighCardGroupViews(dialog);
        FlopCriteriaDialog.refreshBoardCardGroupViews(dialog);
        FlopCriteriaDialog.refreshCardRepeatGroupViews(dialog);
        FlopCriteriaDialog.refreshSuitGroupViews(dialog);
    }
}
