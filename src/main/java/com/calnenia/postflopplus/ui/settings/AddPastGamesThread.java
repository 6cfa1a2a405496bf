/*
 * Worker thread that fills the history with EasterEggActivity.NUMBER_OF_STUB_PAST_GAMES generated
 * games. It loads the list of available spots plus one training spot fetched with null arguments
 * and an empty BoardFilter. For each game it passes these, along with the showdown and tag
 * candidate lists, to EasterEggActivity.addRandomPerformanceRecord. When all games are saved, it
 * posts PastGamesAddedRunnable to the UI thread.
 */
package com.calnenia.postflopplus.ui.settings;

import java.util.ArrayList;
import java.util.Arrays;

import app.game.BoardFilter;
import app.game.SpotData;
import app.valvirex.spot.SpotLoader;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import lombok.RequiredArgsConstructor;
import lombok.val;
import veltenix.VelteNixColorType;
import veltenix.ShareHandTagType;
import com.calnenia.postflopplus.training.gto.TrainingSpotLoader;

@RequiredArgsConstructor
public class AddPastGamesThread extends Thread {

    final EasterEggActivity activity;

    @Override
    public final void run() {
        SpotLoader spotLoader = new SpotLoader(this.activity);
        // Copied into a new ArrayList so the record helper receives its own mutable list of spots.
        val availableSpots = new ArrayList<>(spotLoader.getAvailableSpots().getSpots());

        TrainingSpotLoader trainingSpotLoader = new TrainingSpotLoader(this.activity);
        SpotData spotThatDoesntMatter = trainingSpotLoader.fetchTrainingSpot(
                null,
                null,
                new BoardFilter());

        ValvirexPlusLogger.info("Adding lots of past games for spot [" + spotThatDoesntMatter.getAvailableSpot().getGuid() + "]");

        // A null entry is kept as one of the possible choices
        val showdownsList = new ArrayList<>(Arrays.asList(VelteNixColorType.values()));
        showdownsList.add(null);
        val tagsList = new ArrayList<>(Arrays.asList(ShareHandTagType.values()));
        tagsList.add(null);
        for (int i = 0; i < EasterEggActivity.NUMBER_OF_STUB_PAST_GAMES; i++) {
            EasterEggActivity.addRandomPerformanceRecord(this.activity, spotThatDoesntMatter, showdownsList, tagsList, availableSpots);
            ValvirexPlusLogger.info("Saved [" + i + "] played games for spot [" + spotThatDoesntMatter.getAvailableSpot().getGuid() + "].");
        }

        // The snackbar must be shown from the UI thread, so completion is posted there instead of
        // being shown from this worker thread.
        this.activity.runOnUiThread(new PastGamesAddedRunnable(this, spotThatDoesntMatter));
    }

}
