/*
 * Bulk-creates stub past games off the main thread and reports back on the UI thread when done.
 * run first narrows the loader's available spots to those that support flop filtering, then
 * fetches one training spot that every generated record is tied to. It then saves
 * EasterEggActivity.NUMBER_OF_STUB_PAST_GAMES random performance records, each drawing from every
 * colour and tag value plus null. Finally it posts PastGamesFinishedRunnable, which reads this
 * thread's activity field to find its anchor view.
 */
package com.calnenia.postflopplus.ui.settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.calnenia.postflopplus.training.gto.TrainingSpotLoader;

import app.game.BoardFilter;
import app.game.SpotData;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import veltenix.ShareHandTagType;
import veltenix.VelteNixColorType;
import app.valvirex.spot.Spot;
import app.valvirex.spot.SpotLoader;

public class AddFlopFilterablePastGamesThread extends Thread {

    /**
     * Package-visible so PastGamesFinishedRunnable can reach the activity through the thread it is
     * given.
     */
    final EasterEggActivity activity;

    public AddFlopFilterablePastGamesThread(EasterEggActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        final SpotLoader spotLoader = new SpotLoader(activity);
        final List<Spot> activeSpots = spotLoader.getAvailableSpots().getSpots();
        // Filtering a copy leaves the list held by the loader's result unchanged.
        final List<Spot> spots = new ArrayList<>(activeSpots);
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // from the list inside a for-each loop would raise.
        for (Iterator<Spot> iterator = spots.iterator(); iterator.hasNext(); ) {
            Spot s = iterator.next();
            if (!s.isSupportsFlopFiltering()) {
                iterator.remove();
            }
        }

        final SpotData spot = new TrainingSpotLoader(activity).fetchTrainingSpot(null, null, new BoardFilter());
        ValvirexPlusLogger.info("Adding lots of past games for spot [" + spot.getAvailableSpot().getGuid() + "]");

        // a null entry stands for "no colour" / "no tag"
        List<VelteNixColorType> velteNixColorTypes = new ArrayList<>(Arrays.asList(VelteNixColorType.values()));
        velteNixColorTypes.add(null);
        List<ShareHandTagType> velteNixTagTypes = new ArrayList<>(Arrays.asList(ShareHandTagType.values()));
        velteNixTagTypes.add(null);

        // Runs on this worker thread; the logged index is zero-based, so the last message shows
        // one less than the total.
        for (int i = 0; i < EasterEggActivity.NUMBER_OF_STUB_PAST_GAMES; i++) {
            EasterEggActivity.addRandomPerformanceRecord(activity, spot, velteNixColorTypes, velteNixTagTypes, spots);
            ValvirexPlusLogger.info("Saved [" + i + "] played games for spot [" + spot.getAvailableSpot().getGuid() + "].");
        }

        // The Snackbar touches views, so it is posted to the main thread, and only after every
        // record has been saved.
        activity.runOnUiThread(new PastGamesFinishedRunnable(this, spot));
    }
}
