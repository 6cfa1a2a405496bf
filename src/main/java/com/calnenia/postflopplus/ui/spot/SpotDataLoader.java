/*
 * Background thread that loads a spot's played summary and its leaderboard. It fetches the summary
 * for the activity's current spot and posts a PageLoadDispatcher to the UI thread to start the
 * stats and games loaders. Then, if a leaderboard page exists, it loads the leaderboard from this
 * same thread.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import com.calnenia.postflopplus.performance.PlayedSpot;
import app.valvirex.spot.Spot;

public class SpotDataLoader extends Thread {

    final SpotDetailActivity activity;
    final View statsPage;
    final View gamesPlayedPage;
    final View leaderboardPage;

    public SpotDataLoader(SpotDetailActivity activity, View statsPage, View gamesPlayedPage, View leaderboardPage) {
        super();
        this.activity = activity;
        this.statsPage = statsPage;
        this.gamesPlayedPage = gamesPlayedPage;
        this.leaderboardPage = leaderboardPage;
    }

    @Override
    public void run() {

        //Load stats
        Spot spot = SpotDetailActivity.getAvailableSpot(this.activity);
        String spotGuid = spot.getGuid();
        // The summary is fetched on this worker thread, keeping the lookup off the UI thread.
        PlayedSpot summary = SpotDetailActivity.getPerformanceService(this.activity).getSpotSummary(spotGuid);
        // Posting before the leaderboard load lets the stats and games loaders start without
        // waiting for the leaderboard.
        this.activity.runOnUiThread(new PageLoadDispatcher(SpotDataLoader.this, summary));

        //Load leaderboard
        if (this.leaderboardPage != null) {
            // Called from this worker thread, after the page dispatch has already been posted.
            SpotDetailActivity.loadLeaderboard(this.activity, spotGuid, this.leaderboardPage);
        }

    }

}
