/*
 * Counts taps on a hidden view of the upgrade screen and keeps the count on the activity itself.
 * On every multiple of 30 it stores an unlock flag in the license preferences and opens the
 * success screen.
 */
package com.calnenia.postflopplus.ui.billing;

import android.content.SharedPreferences;
import android.view.View;

public class EasterEggClickListener implements View.OnClickListener {

    final UpgradePropositionActivity upgradeActivity;

    public EasterEggClickListener(UpgradePropositionActivity activity) {
        this.upgradeActivity = activity;
    }

    @Override
    public void onClick(View v) {

        // The count lives in a field of the activity instance, so it starts again from zero
        // whenever a new instance of the activity is created.
        UpgradePropositionActivity.setEasterEggTapCount(upgradeActivity, UpgradePropositionActivity.getEasterEggTapCount(upgradeActivity) + 1);

        // Every 30th tap unlocks the upgrade
        if (UpgradePropositionActivity.getEasterEggTapCount(upgradeActivity) % 30 == 0) {
            SharedPreferences.Editor prefs = UpgradePropositionActivity.getLicenseRegistry(upgradeActivity).getPreferences().edit();
            prefs.putBoolean("EASTER_EGG_UNLOCK_UPGRADE", true);
            // commit() writes synchronously, so the flag is stored before openUpgradeSuccessful
            // finishes the activity.
            prefs.commit();

            UpgradePropositionActivity.openUpgradeSuccessful(upgradeActivity);
        }
    }

}
