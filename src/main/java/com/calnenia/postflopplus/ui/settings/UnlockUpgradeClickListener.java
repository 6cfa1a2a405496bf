/*
 * Easter egg click handler that writes true to the EASTER_EGG_UNLOCK_UPGRADE flag in the license
 * registry's shared preferences, then shows a snackbar on the unlock view.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UnlockUpgradeClickListener implements View.OnClickListener {

    final EasterEggActivity activity;
    final View easter_egg_unlock_upgrade;

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor editor =
                this.activity.getLicenseRegistry().getPreferences()
                        .edit();
        editor.putBoolean("EASTER_EGG_UNLOCK_UPGRADE", true);
        // commit writes synchronously, so the flag is already stored when the snackbar appears.
        editor.commit();
        Snackbar.make(this.easter_egg_unlock_upgrade, "Easter Egg Unlock Enabled", -1)
                .show();
    }

}
