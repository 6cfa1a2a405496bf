/*
 * Click handler on the settings screen that launches UpgradePropositionActivity and passes the
 * source label SETTINGS_SCREEN.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class SettingsUpgradeClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    @Override
    public final void onClick(View v) {
        UpgradePropositionActivity.launch(activity, "SETTINGS_SCREEN");
    }

}
