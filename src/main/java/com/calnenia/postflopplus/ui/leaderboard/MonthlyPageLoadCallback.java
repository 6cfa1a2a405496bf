/*
 * Second step of the leaderboard load chain. It fills the monthly page when a rotating board
 * arrives, then starts the all-time fetch, whose result goes to AllTimeLoadCallback together with
 * the all-time page.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

import app.leaderboard3.Leaderboard;

import com.calnenia.postflopplus.ui.util.ResultCallback;

public class MonthlyPageLoadCallback implements ResultCallback {

    final LeaderboardMainActivity mainActivity;
    final View monthlyPage;
    final View allPage;
    final boolean forceSubmission;

    public MonthlyPageLoadCallback(final LeaderboardMainActivity mainActivity, final View monthlyPage, final View allPage, final boolean forceSubmission) {
        this.mainActivity = mainActivity;
        this.monthlyPage = monthlyPage;
        this.allPage = allPage;
        this.forceSubmission = forceSubmission;
    }

    @Override
    public void onResult(final Object o) {
        final Leaderboard rotatingLeaderboard = (Leaderboard) o;
        // A null monthly board leaves the page unchanged and shows no retry prompt. Only the
        // all-time step shows the no-connection state.
        if (rotatingLeaderboard != null) {
            LeaderboardMainActivity.populateRotatingLeaderboard(mainActivity, rotatingLeaderboard, monthlyPage);
        }

        // The all-time fetch starts even when the monthly fetch returned null. forceSubmission is
        // passed on unchanged from the weekly step.
        mainActivity.runInBackground(new FetchAllTimeLeaderboardTask(mainActivity, forceSubmission), new AllTimeLoadCallback(mainActivity, allPage), false);
    }
}
