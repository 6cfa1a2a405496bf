/*
 * Click handler for a spot row on the profile screen. It finds the spot by the result's guid in
 * the adapter's spot catalogue and opens the spot detail screen in starting detail mode.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

import app.leaderboard2.SpotResult;
import app.valvirex.spot.Spot;

import com.calnenia.postflopplus.ui.spot.DetailMode;
import com.calnenia.postflopplus.ui.spot.SpotDetailActivity;

public class SpotRowClickListener implements View.OnClickListener {

    final LeaderboardProfileAdapter adapter;
    final SpotResult spotRanking;

    public SpotRowClickListener(final LeaderboardProfileAdapter adapter, final SpotResult spotRanking) {
        this.adapter = adapter;
        this.spotRanking = spotRanking;
    }

    @Override
    public void onClick(final View v) {
        // The guid from the leaderboard result is the key that links it to the catalogue
        // ProfileSpotsLoadTask stored on the activity.
        final Spot spot = LeaderboardProfileAdapter.getAvailableSpots(adapter).findByGuid(spotRanking.getSpotGuid());
        SpotDetailActivity.start(LeaderboardProfileAdapter.getActivity(adapter), spot, DetailMode.DETAIL_STARTING);
    }
}
