/*
 * Runs on the UI thread after the fetch and first ends the loading state. If no spot came back, it
 * shows a retry snackbar on the row; otherwise it opens GTO training in shared-hand mode with the
 * fetched spot.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.app.Activity;
import android.content.Intent;

import app.game.SpotData;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.google.android.material.snackbar.Snackbar;

public class OpenVelteNixSpot implements Runnable {
    final FetchVelteNixSpotThread fetchThread;
    final SpotData spot;

    public OpenVelteNixSpot(FetchVelteNixSpotThread fetchThread, SpotData velteNixSpot) {
        this.fetchThread = fetchThread;
        this.spot = velteNixSpot;
    }

    @Override
    public final void run() {
        // This ends the loading state on both paths, pairing with the start in
        // VelteNixClickListener.onClick.
        SharedHandsAdapter.getOnFinishedLoadHandListener(fetchThread.clickListener.adapter).onDone();
        if (this.spot == null) {
            Snackbar.make(fetchThread.clickListener.holder.getRow(), "Could not load spot. Please try again.", Snackbar.LENGTH_SHORT).show();
        } else {
            Activity a = SharedHandsAdapter.getActivity(fetchThread.clickListener.adapter);
            // The spot travels through this static field rather than the intent, so it must be set
            // before startActivity is called.
            GtoTrainingActivity.preLoadedQuickstartSpot = this.spot;
            Intent intent = new Intent(a, GtoTrainingActivity.class);
            intent.putExtra(GtoTrainingActivity.BUNDLE_SHARED_HAND_MODE, true);
            a.startActivity(intent);
        }
    }
}
