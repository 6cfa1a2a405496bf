/*
 * Ignores every checked-state change. Setting it on a button replaces any listener that was there
 * before.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.widget.CompoundButton;

public class NoOpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final GtoTrainingActivity activity;

    public NoOpCheckedChangeListener(final GtoTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        return;
    }
}
