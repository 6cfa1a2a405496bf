/*
 * Background supplier that fetches the monthly rotating leaderboard and applies the minimum-hands
 * prize filter before the result reaches MonthlyPageLoadCallback.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import app.leaderboard3.Leaderboard;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class FetchMonthlyLeaderboardTask implements ValueSupplier {

    final LeaderboardMainActivity mainActivity;

    public FetchMonthlyLeaderboardTask(final LeaderboardMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public Object get() {
        final Leaderboard rotatingLeaderboard = LeaderboardMainActivity.getRotatingLeaderboardService(mainActivity).fetchLeaderboard("leaderboards/rotating/fetchMonthly");
        // No hand count is set here. In the load chain, the weekly task, which does set it, runs
        // before this one.
        LeaderboardMainActivity.hidePrizesBelowMinimumHands(mainActivity, rotatingLeaderboard);
        return rotatingLeaderboard;
    }
}
