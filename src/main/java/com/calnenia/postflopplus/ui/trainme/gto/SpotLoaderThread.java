/*
 * Background thread that renders the table for the activity's latest street node and records that
 * street in the street history. It then posts the image to the UI thread, pauses, and moves the
 * activity along its path. Rendering runs off the UI thread, and only the posted runnable touches
 * views.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.SpotMetadata;
import app.game.SpotState;
import app.tablerender.NashTableRenderer;
import app.tablerender.TableAssets;
import com.calnenia.postflopplus.util.ThreadSleeper;

public class SpotLoaderThread extends Thread {
    final GtoTrainingActivity activity;

    public SpotLoaderThread(GtoTrainingActivity gtoTrainingActivity) {
        this.activity = gtoTrainingActivity;
    }

    @Override
    public final void run() {
        NashTableRenderer renderer = GtoTrainingActivity.getGameTableRenderer(activity);
        SpotMetadata metadata = GtoTrainingActivity.getSpotMetadata(activity);
        SpotState state = GtoTrainingActivity.getLatestStreetNode(activity);
        GtoTrainingActivity.getSpot(activity).getAvailableSpot().getFormat();

        // The replay flag is passed through so the renderer can draw the table for replay mode.
        TableAssets tableAssets = renderer.renderTableImages(metadata, state, activity.isReplayMode());
        // The new entry takes its street, pot and board from the same latest node that was just
        // rendered.
        GtoTrainingActivity.getStreetHistory(activity).add(
                new StreetHistory(
                        GtoTrainingActivity.getLatestStreetNode(activity).getStreet(),
                        GtoTrainingActivity.getLatestStreetNode(activity).getPot(),
                        GtoTrainingActivity.getLatestStreetNode(activity).getBoardCards()
                )
        );

        // Drawing must happen on the UI thread, so the result is posted rather than shown here.
        activity.runOnUiThread(new ShowBitmapRunnable(this, tableAssets));
        // The pause of 750 ms blocks only this thread, which leaves the first table visible before
        // advanceAlongPath runs.
        ThreadSleeper.sleep(750L);
        activity.advanceAlongPath();
    }
}
