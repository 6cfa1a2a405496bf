/*
 * Click handler for the empty-state play button; it reaches the spot detail activity through the
 * updater's loader and starts training.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

public class PlayButtonClickListener implements View.OnClickListener {
    final PlayedGamesUpdater updater;

    public PlayButtonClickListener(PlayedGamesUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View view) {
        updater.loader.activity.startTraining();
    }
}
