/*
 * Settings switch listener that writes the switch's new checked state to the settings registry as
 * the training GTO instant-feedback preference on every change.
 */
package com.calnenia.postflopplus.ui.settings;

import android.widget.CompoundButton;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class GtoInstantFeedbackListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SettingsActivity.getSettingsRegistry(this.activity).setTrainingGtoInstantFeedback(checked);
    }

}
