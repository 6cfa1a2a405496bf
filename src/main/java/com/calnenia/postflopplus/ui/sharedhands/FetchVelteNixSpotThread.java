/*
 * Background thread that fetches the tapped hand's spot from the share-hand service, using the
 * user id from the leaderboard registry. It then passes the result, null or not, to
 * OpenVelteNixSpot on the UI thread.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import app.game.SpotData;

public class FetchVelteNixSpotThread extends Thread {
    final VelteNixClickListener clickListener;

    public FetchVelteNixSpotThread(VelteNixClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        String userId = SharedHandsAdapter.getLeaderboardRegistry(clickListener.adapter).getUserId();
        SpotData velteNixSpot = SharedHandsAdapter.getShareHandService(clickListener.adapter).fetchSpot(userId, clickListener.velteNix.getShareHandId());
        // The result may be null; OpenVelteNixSpot handles that case.
        SharedHandsAdapter.getActivity(clickListener.adapter).runOnUiThread(new OpenVelteNixSpot(this, velteNixSpot));
    }
}
