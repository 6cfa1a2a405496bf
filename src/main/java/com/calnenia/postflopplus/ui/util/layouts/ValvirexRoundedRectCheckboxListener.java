/*
 * Callback that receives the checkbox's new state whenever setToggledOn or setToggledOff runs.
 */
package com.calnenia.postflopplus.ui.util.layouts;

public interface ValvirexRoundedRectCheckboxListener {
    public void onToggled(boolean isOn);
}
