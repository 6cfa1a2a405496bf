/*
 * Background thread that fetches the games played for this spot, keyed by the spot's guid, and
 * hands the list to a PlayedGamesUpdater on the UI thread. Callers run it with start(). The page
 * view is kept so the updater can find its widgets.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import com.calnenia.postflopplus.performance.PlayedSpot;

import java.util.List;

public class PlayedGamesLoader extends Thread {
    final SpotDetailActivity activity;
    final PlayedSpot summary;
    final View pageView;

    public PlayedGamesLoader(SpotDetailActivity spotDetailActivity, PlayedSpot summary, View pageView) {
        this.activity = spotDetailActivity;
        this.summary = summary;
        this.pageView = pageView;
    }

    @Override
    public void run() {
        List playedGames = SpotDetailActivity.getPerformanceService(activity).getPlayedGamesForSpot(summary.getAvailableSpot().getGuid());
        activity.runOnUiThread(new PlayedGamesUpdater(this, playedGames));
    }
}
