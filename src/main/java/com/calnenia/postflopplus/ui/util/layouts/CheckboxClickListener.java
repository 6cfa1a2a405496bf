/*
 * Click handler for the rounded rectangle checkbox. A click on a checkbox that is off always turns
 * it on. A click on a checkbox that is on turns it off only when the checkbox's AnyButtonListener
 * allows it.
 */
package com.calnenia.postflopplus.ui.util.layouts;

import android.view.View;

public class CheckboxClickListener implements View.OnClickListener {

    final ValvirexRoundedRectCheckboxView checkboxView;

    public CheckboxClickListener(ValvirexRoundedRectCheckboxView valvirexRoundedRectCheckboxView) {
        checkboxView = valvirexRoundedRectCheckboxView;
    }

    @Override
    public final void onClick(View view) {
        if (ValvirexRoundedRectCheckboxView.isToggleOn(checkboxView)) {
            if (ValvirexRoundedRectCheckboxView.getAnyButtonListener(checkboxView).allowsToggle()) {
                checkboxView.setToggledOff();
            }
        } else {
            checkboxView.setToggledOn();
        }
    }
}
