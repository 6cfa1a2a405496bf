/*
 * Main-thread step that ends the bulk past-games run by showing a short Snackbar naming the spot's
 * GUID.
 */
package com.calnenia.postflopplus.ui.settings;

import com.calnenia.postflopplus.R;

import app.game.SpotData;
import com.google.android.material.snackbar.Snackbar;

public class PastGamesFinishedRunnable implements Runnable {

    final AddFlopFilterablePastGamesThread thread;
    final SpotData spot;

    public PastGamesFinishedRunnable(AddFlopFilterablePastGamesThread thread, SpotData spot) {
        this.thread = thread;
        this.spot = spot;
    }

    @Override
    public final void run() {

        // The Snackbar anchors on the add-many-past-games view, so that view must be in the
        // activity's current layout.
        Snackbar.make(thread.activity.findViewById(R.id.easter_egg_training_add_many_past_games), "Finished Adding lots of past games for spotGuid: " + spot.getAvailableSpot().getGuid(), Snackbar.LENGTH_SHORT)
                .show();

    }
}
