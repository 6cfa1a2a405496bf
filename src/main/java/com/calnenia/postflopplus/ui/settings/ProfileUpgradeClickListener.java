/*
 * Click handler on the profile screen that launches UpgradePropositionActivity and passes the
 * source label PROFILE_SCREEN.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ProfileUpgradeClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    @Override
    public final void onClick(View v) {
        UpgradePropositionActivity.launch(activity, "PROFILE_SCREEN");
    }

}
