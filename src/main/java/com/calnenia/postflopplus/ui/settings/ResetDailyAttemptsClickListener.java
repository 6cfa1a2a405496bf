/*
 * Easter egg click handler that sets the spot store's completed-today value to 0 so daily training
 * attempts start over, then shows a short confirming snackbar on the reset view.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

import app.game.SpotStore;
import com.google.android.material.snackbar.Snackbar;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ResetDailyAttemptsClickListener implements View.OnClickListener {

    final EasterEggActivity activity;
    final View easter_egg_training_reset_daily_attempts;

    @Override
    public final void onClick(View v) {
        new SpotStore(this.activity).setCompletedToday(0L);
        Snackbar.make(this.easter_egg_training_reset_daily_attempts, "Reset daily training attempts", -1)
                .show();
    }

}
