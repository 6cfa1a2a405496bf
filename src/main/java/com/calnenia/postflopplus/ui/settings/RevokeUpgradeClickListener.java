/*
 * Easter egg click handler that writes false to the EASTER_EGG_UNLOCK_UPGRADE flag in the license
 * registry's shared preferences, then shows a snackbar on the revoke view.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class RevokeUpgradeClickListener implements View.OnClickListener {

    final EasterEggActivity activity;
    final View easter_egg_revoke_upgrade;

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor editor =
                this.activity.getLicenseRegistry().getPreferences()
                        .edit();
        editor.putBoolean("EASTER_EGG_UNLOCK_UPGRADE", false);
        // commit writes synchronously, so the flag is already stored when the snackbar appears.
        editor.commit();
        Snackbar.make(this.easter_egg_revoke_upgrade, "Easter Egg Unlock Revoked", -1)
                .show();
    }

}
