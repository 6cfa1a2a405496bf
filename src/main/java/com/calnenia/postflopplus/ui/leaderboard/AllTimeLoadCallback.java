/*
 * Receives the all-time leaderboard result from the background fetch and either fills the all-time
 * page or shows the no-connection state. It is the last step of the weekly, monthly and all-time
 * load chain.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

import leaderboard.LeaderboardStanding;

import com.calnenia.postflopplus.ui.util.ResultCallback;

public class AllTimeLoadCallback implements ResultCallback {

    final LeaderboardMainActivity mainActivity;
    final View allPage;

    public AllTimeLoadCallback(final LeaderboardMainActivity mainActivity, final View allPage) {
        this.mainActivity = mainActivity;
        this.allPage = allPage;
    }

    @Override
    public void onResult(final Object o) {
        final LeaderboardStanding eloLeaderboard = (LeaderboardStanding) o;
        if (eloLeaderboard == null) {
            // A null result means the fetch failed. The retry rebuilds the whole pager through
            // setupPager rather than refetching only this page.
            mainActivity.showNoConnection(new RetryLoadCallback(this));
        } else {
            LeaderboardMainActivity.populateEloLeaderboard(mainActivity, eloLeaderboard, allPage);
        }
    }
}
