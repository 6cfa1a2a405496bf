/*
 * First step of the three-page load chain. It fills the weekly page when a board arrives, then
 * starts the monthly fetch with MonthlyPageLoadCallback, which in turn starts the all-time fetch.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

import app.leaderboard3.Leaderboard;

import com.calnenia.postflopplus.ui.util.ResultCallback;

public class WeeklyPageLoadCallback implements ResultCallback {

    final LeaderboardMainActivity mainActivity;
    final View weeklyPage;
    final View monthlyPage;
    final View allPage;
    final boolean forceSubmission;

    public WeeklyPageLoadCallback(final LeaderboardMainActivity mainActivity, final View weeklyPage, final View monthlyPage, final View allPage, boolean forceSubmission) {
        this.mainActivity = mainActivity;
        this.weeklyPage = weeklyPage;
        this.monthlyPage = monthlyPage;
        this.allPage = allPage;
        this.forceSubmission = forceSubmission;
    }

    @Override
    public void onResult(final Object o) {
        final Leaderboard rotatingLeaderboard = (Leaderboard) o;
        // A null weekly board is skipped without a prompt, and the chain still moves on.
        if (rotatingLeaderboard != null) {
            LeaderboardMainActivity.populateRotatingLeaderboard(mainActivity, rotatingLeaderboard, weeklyPage);
        }

        // Passes the monthly and all-time pages and forceSubmission forward, because each step
        // gets only what the previous step hands it.
        mainActivity.runInBackground(new FetchMonthlyLeaderboardTask(mainActivity), new MonthlyPageLoadCallback(mainActivity, monthlyPage, allPage, forceSubmission), false);
    }
}
