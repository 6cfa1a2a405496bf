/*
 * Chooses the spot to train in the background and returns it. For a new spot it clears the current
 * one, takes the cached spot if there is one, and otherwise loads a spot. For a replay it parses
 * the current spot's raw JSON again. Afterwards it starts a GtoRefreshThread whenever no spot is
 * cached.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.SpotData;
import com.calnenia.postflopplus.ui.util.ValueSupplier;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class LoadSpotTask implements ValueSupplier {

  final GtoTrainingActivity activity;
  final boolean newSpot;

  public LoadSpotTask(GtoTrainingActivity activity, boolean newSpot) {
    this.activity = activity;
    this.newSpot = newSpot;
  }

  @Override
  public final Object get() {
    if (newSpot) {
      // Clearing the spot first means the null check below loads a spot whenever no cached spot
      // was taken.
      GtoTrainingActivity.setSpot(activity, null);
      ValvirexPlusLogger.log("New spot requested");

      if (GtoTrainingActivity.getCachedSpot(activity) != null) {
        ValvirexPlusLogger.log("Found a cached spot when a new spot is required ... using cached spot");
        GtoTrainingActivity.setSpot(activity, GtoTrainingActivity.getCachedSpot(activity));
        // The cache is emptied once its spot is used, so the same spot is not handed out twice and
        // the final check starts a refill.
        GtoTrainingActivity.setCachedSpot(activity, null);
      }
      if (GtoTrainingActivity.getSpot(activity) == null) {
        ValvirexPlusLogger.log("No spot found ... cached or existing ... loading spot now");
        GtoTrainingActivity.setSpot(activity, GtoTrainingActivity.loadSpotToTrain(activity));
      }
    } else {
      ValvirexPlusLogger.log("Replaying current spot requested");
      // Replay a fresh copy of the current spot, parsed again from its raw JSON
      String rawJson = GtoTrainingActivity.getSpot(activity).getRawJson();
      SpotData replaySpot = JsonHandler.fromJson(SpotData.class, rawJson);
      // The raw JSON is set again on the fresh copy so that later replays and bug reports can
      // still read it.
      replaySpot.setRawJson(rawJson);
      GtoTrainingActivity.setSpot(activity, replaySpot);
    }

    if (GtoTrainingActivity.getCachedSpot(activity) == null) {
      ValvirexPlusLogger.log("Cached spot is empty ... loading it now to ensure we have something cached");
      new GtoRefreshThread(activity).start();
    }
    return GtoTrainingActivity.getSpot(activity);
  }
}
