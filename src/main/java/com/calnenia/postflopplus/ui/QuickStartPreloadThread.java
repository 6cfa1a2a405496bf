/*
 * Fetches one training spot on a background thread, passing an empty string, null and a default
 * BoardFilter, and stores it on the home activity through its static setter. It then logs a
 * warning for a null result, or the spot's GUID on success.
 */
package com.calnenia.postflopplus.ui;

import app.game.BoardFilter;
import com.calnenia.postflopplus.training.gto.TrainingSpotLoader;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class QuickStartPreloadThread extends Thread {

    final HomeActivity activity;

    @Override
    public void run() {
        TrainingSpotLoader trainingSpotLoader = new TrainingSpotLoader(activity);
        // A null result is stored too, so any earlier preloaded spot is replaced.
        HomeActivity.setPreLoadedQuickStartSpot(activity, trainingSpotLoader.fetchTrainingSpot("", null, new BoardFilter()));

        if (HomeActivity.getPreLoadedQuickStartSpot(activity) == null) {
            ValvirexPlusLogger.warn("Failed to preload a quick start spot.");
        } else {
            ValvirexPlusLogger.info("Successfully preloaded quick start spot for ["
                    + HomeActivity.getPreLoadedQuickStartSpot(activity).getAvailableSpot().getGuid()
                    + "]");
        }
    }
}
