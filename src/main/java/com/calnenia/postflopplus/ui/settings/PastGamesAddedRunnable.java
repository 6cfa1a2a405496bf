/*
 * Posted to the UI thread by AddPastGamesThread when generation finishes; it shows a short
 * snackbar naming the spot GUID, anchored on the add-many-past-games view that it looks up by id
 * in the thread's activity.
 */
package com.calnenia.postflopplus.ui.settings;

import com.calnenia.postflopplus.R;

import app.game.SpotData;
import com.google.android.material.snackbar.Snackbar;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class PastGamesAddedRunnable implements Runnable {

    final AddPastGamesThread thread;
    final SpotData spot;

    @Override
    public final void run() {
        Snackbar.make(
                thread.activity.findViewById(R.id.easter_egg_training_add_many_past_games),
                "Finished Adding lots of past games for spotGuid: " + this.spot.getAvailableSpot().getGuid(),
                Snackbar.LENGTH_SHORT
        ).show();
    }

}
