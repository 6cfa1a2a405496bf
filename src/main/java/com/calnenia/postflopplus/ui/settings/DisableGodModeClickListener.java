/*
 * Easter egg click handler that stores false for the gode mode setting through a new
 * SettingsRegistry for the activity, then shows a short toast confirming it is disabled.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;
import android.widget.Toast;

import com.calnenia.postflopplus.util.SettingsRegistry;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class DisableGodModeClickListener implements View.OnClickListener {

    final EasterEggActivity activity;

    @Override
    public final void onClick(View v) {
        new SettingsRegistry(activity).setGodeMode(false);
        Toast.makeText(
                activity,
                "Gode mode DISABLED",
                Toast.LENGTH_SHORT).show();
    }

}
